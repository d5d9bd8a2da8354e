/*
 * Concrete binding for a list layout that looks up the recycler view and text view by id and
 * passes them, with the root as container, to RecyclerBinding. mapBindings builds a three-slot
 * array from the static id table, with the root in slot 0. With no variables or observed fields,
 * the dirty flag only records whether a rebind is pending.
 */
package aod.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.COUIRecyclerView;

import aod.resources.AodResourceIds;

public class RecyclerBindingImpl extends RecyclerBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * -1 reads as pending until invalidateAll sets 1 and executeBindings clears it to 0.
     */
    private long mDirtyFlags = -1L;

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        // Written under the lock shared with hasPendingBindings and executeBindings, then a pass
        // is scheduled.
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    static {
        // Slot numbers must match the constructor's casts: emptyText is slot 1 and recyclerView
        // slot 2.
        sViewsWithIds.put(AodResourceIds.emptyText, 1);
        sViewsWithIds.put(AodResourceIds.recyclerView, 2);
    }

    public RecyclerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root plus two mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root,
                3, sIncludes, sViewsWithIds));
    }
    private RecyclerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (COUIRecyclerView) bindings[2], (LinearLayout) bindings[0], (TextView) bindings[1]
        );
        // Clears the root's lookup tag, then setRootTag ties this binding to the root view.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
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
