/*
 * Concrete binding for a linear layout that includes the toolbar layout alongside an anchor view
 * and a frame container. mapBindings fills four slots: the root in 0, the included toolbar binding
 * in 1, and frame_anchor and frame_container by id in 2 and 3. Every invalidate, execute and
 * pending check is forwarded to the toolbar child, since this binding has no variables of its own.
 */
package aod.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import aod.res.LayoutIds;
import aod.res.ViewIds;

public class ToolbarFrameBinding extends FrameIncludeBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The count 4 matches the mapBindings array size. The include sits inside the root view in
        // slot 0, and its binding goes to slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"aod_include_layout_toolbar"}, new int[]{1}, new int[]{LayoutIds.aod_include_layout_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.frame_anchor, 2);
        sViewsWithIds.put(ViewIds.frame_container, 3);
    }
    private final LinearLayout rootLinearLayout;
    private long mDirtyFlags = -1L;
    private final ToolbarBinding toolbarBinding;

    private ToolbarFrameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (View) bindings[2], (FrameLayout) bindings[3]);
        this.toolbarBinding = (ToolbarBinding) bindings[1];
        // Registered as a child so that its rebind requests are routed through this binding.
        setContainedBinding(this.toolbarBinding);
        this.rootLinearLayout = (LinearLayout) bindings[0];
        this.rootLinearLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public ToolbarFrameBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
        executeBindingsOn(this.toolbarBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked after the lock is released, since the child guards its own flag.
        if(this.toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }
        // Invalidated before requestRebind so that the scheduled pass rebinds the toolbar too.
        this.toolbarBinding.invalidateAll();
        super.requestRebind();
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
