/*
 * Binding for a LinearLayout-rooted layout that includes a toolbar layout. Slot 1 holds the
 * included ToolbarBinding, and slots 2 and 3 hold the gesture view and the recycler view.
 * Invalidation, pending checks and execution all pass through to the toolbar binding. This binding
 * therefore reports pending work while either itself or the toolbar has any.
 */
package aod.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import aod.res.LayoutIds;
import aod.res.ViewIds;

import com.oplus.aod.view.aod.GestureRecyclerView;

public class GestureLayoutBinding extends GestureListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ToolbarBinding mToolbarBinding;
    private long mDirtyFlags;
    private final LinearLayout mRootLayout;

    static {
        // There are four slots in all. setIncludes on slot 0, the root, puts the included
        // aod_include_layout_toolbar binding in slot 1, which is why sViewsWithIds starts at 2.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(4);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(0, new String[]{"aod_include_layout_toolbar"}, new int[]{1}, new int[]{LayoutIds.aod_include_layout_toolbar});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(ViewIds.gesture_view, 2);
        sparseIntArray.put(ViewIds.gesture_recycler_view, 3);
    }

    private GestureLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (GestureRecyclerView) bindings[3], (View) bindings[2]);
        this.mDirtyFlags = -1L;
        ToolbarBinding toolbarBinding = (ToolbarBinding) bindings[1];
        this.mToolbarBinding = toolbarBinding;
        // Marks the toolbar binding as contained in this one, so the toolbar's rebinds are driven
        // by this binding.
        setContainedBinding(toolbarBinding);
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.mRootLayout = linearLayout;
        linearLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public GestureLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        // Runs the toolbar's pending bindings in the same pass, after this binding's own flag has
        // been cleared.
        ViewDataBinding.executeBindingsOn(this.mToolbarBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // The toolbar is checked outside the lock, so a pending toolbar rebind on its own is
        // enough to report work.
        if (this.mToolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // The toolbar is invalidated as well, so a full rebind also refreshes the included layout.
        this.mToolbarBinding.invalidateAll();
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
