/*
 * Concrete binding for the embellishment-chip layout. A static id table tells mapBindings which
 * child views to collect, and the constructor hands them on to FlexboxListBinding. The dirty-flag
 * methods keep the usual rebind cycle running even though no variables or observable fields are
 * bound.
 */
package aod.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.COUIRecyclerView;

import aod.res.ViewIds;

/** Impl of FlexboxListBinding for layout_aod_detail_additional, in the form of the other *BindingImpl classes. */
public class LayoutAodDetailAdditionalBinding extends FlexboxListBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Holds slots 1 to 5 of the bindings array; slot 0 is not listed here and holds the container,
     * whose tag the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.additional_container, 1);
        sViewsWithIds.put(ViewIds.additional_text, 2);
        sViewsWithIds.put(ViewIds.additional_recycler_view, 3);
        sViewsWithIds.put(ViewIds.navigation_bar_space, 4);
        sViewsWithIds.put(ViewIds.additional_extra_view, 5);
    }

    /**
     * Starts at -1, with every bit set, so the binding counts as pending even before invalidateAll
     * runs.
     */
    private long mDirtyFlags = -1L;

    public LayoutAodDetailAdditionalBinding(DataBindingComponent bindingComponent, View root) {
        // The 6 is the size of the bindings array: slot 0 plus the five ids in the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private LayoutAodDetailAdditionalBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[0], (LinearLayout) bindings[1], (TextView) bindings[2],
                (COUIRecyclerView) bindings[3], (View) bindings[4], (View) bindings[5]);
        // Clears the container's tag once mapping has read it, then setRootTag stores this binding
        // on the root view.
        this.container.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and schedules a rebind, so hasPendingBindings reports true until the
        // first executeBindings.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // There is nothing to apply, so executing only clears the flag; the same lock guards every
        // read and write of mDirtyFlags.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
