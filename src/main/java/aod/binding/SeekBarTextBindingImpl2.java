/*
 * Connects a layout holding two AodSeekBarTextView views to SeekBarTextBinding2, letting
 * mapBindings fill three slots from the root. Slot 0 is the root LinearLayout, slot 1 is
 * seek_text_second, and slot 2 is seek_text_first. Nothing in the layout is bound to data, so the
 * dirty flag only tells whether the first pass is still owed.
 */
package aod.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import aod.res.ViewIds;

public class SeekBarTextBindingImpl2 extends SeekBarTextBinding2  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.seek_text_second, 1);
        sViewsWithIds.put(ViewIds.seek_text_first, 2);
    }

    // views
    private final android.widget.LinearLayout mboundView0;

    public SeekBarTextBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SeekBarTextBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 (seek_text_first) becomes seekTextOne, and slot 1 (seek_text_second) becomes
        // seekTextTwo.
        super(bindingComponent, root, 0
            , (com.oplus.aod.view.aod.AodSeekBarTextView) bindings[2]
            , (com.oplus.aod.view.aod.AodSeekBarTextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones field default during construction, so hasPendingBindings
                // stays true only until the first executeBindings.
                mDirtyFlags = 0x1L;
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
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist here, so any id is reported as not set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
