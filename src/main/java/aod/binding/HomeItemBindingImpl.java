/*
 * Finds the home item's container and thumbnail and passes them to HomeItemBinding, with the
 * container serving as the root in slot 0. setItem, reached directly or through setVariable,
 * stores the item in mItem. The dirty flag is set by invalidateAll and cleared by executeBindings,
 * which writes nothing to the views.
 */
package aod.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oplus.aod.bean.HomeItemBean;

import aod.resources.AodResourceIds;

public class HomeItemBindingImpl extends HomeItemBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // thumbnail fills slot 1 of the 2-slot array, and slot 0 is the root container itself.
        sViewsWithIds.put(AodResourceIds.thumbnail, 1);
    }
    // dirty flags
    private long mDirtyFlags = -1L;

    public HomeItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, sViewsWithIds));
    }
    private HomeItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[0]
            , (ImageView) bindings[1]
            );
        this.container.setTag(null);
        setRootTag(root);
        // Starts with a pending pass, so hasPendingBindings is true until executeBindings zeroes
        // the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets bit 0x2, replacing the initial -1.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setItem(HomeItemBean Item) {
        // Only stores the reference, and the dirty flags are not changed.
        this.mItem = Item;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Example: an id equal to BR.Item stores the cast item and returns true, while any other
        // id stores nothing and returns false. A value of the wrong type throws
        // ClassCastException.
        if (com.oplus.aod.BR.Item == variableId) {
            setItem((HomeItemBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
