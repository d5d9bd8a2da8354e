/*
 * Concrete binding for a container that includes the toolbar layout. mapBindings fills a 3-slot
 * array with the root container at 0, the included toolbar's binding at 1 and the frame, found by
 * id, at 2. The constructor links the nested binding, and each later call on the outer binding
 * also reaches the inner one. invalidateAll invalidates it, hasPendingBindings asks it, and
 * executeBindings runs its pass.
 */
package aod.binding;

import android.view.View;

import aod.res.LayoutIds;
import aod.res.ViewIds;

public class ToolbarContainerBindingImpl extends ToolbarContainerBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The include table is sized for all 3 slots. Its entry says the view at slot 0 contains
        // one include of the toolbar layout, whose binding goes to slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(
        3
        );
        sIncludes.setIncludes(0, new String[]{"aod_include_layout_toolbar"}, new int[]{1}, new int[]{ LayoutIds.toolbarInclude});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.frame, 2);
    }

    public ToolbarContainerBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent _bindingComponent, @androidx.annotation.NonNull  View root) {
        // Three slots are needed: the root, the included toolbar binding and the frame.
        this(_bindingComponent, root, mapBindings(_bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ToolbarContainerBindingImpl(androidx.databinding.DataBindingComponent _bindingComponent, View root, Object[] bindings) {
        // Passes one local field to the base, and slot 1 is cast to the nested ToolbarBinding
        // rather than to a view.
        super(_bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[2]
            , (ToolbarBinding) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            );
        // Links the toolbar binding to this one, so rebind requests from it are routed through
        // this binding.
        setContainedBinding(toolbarLayout);
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    private long mDirtyFlags = -1L;
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the toolbar binding's pending work inside this pass, after this binding's own flags
        // are cleared.
        executeBindingsOn(toolbarLayout);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar binding also counts as pending here.
        if (toolbarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2;
        }
        // Invalidates the toolbar binding before scheduling, so the next pass refreshes both
        // bindings.
        toolbarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
