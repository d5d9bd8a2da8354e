/*
 * Concrete binding for a layout with a LinearLayout root and two tagged child views. The static ID
 * table tells mapBindings which array slot each found view goes in, and the private constructor
 * hands slots 1 and 2 to the base class. No variables are bound, so the dirty flag only records
 * that a rebind was requested, and executeBindings just clears it.
 */
package aod.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import aod.res.ViewIds;

import com.oplus.aod.view.aod.LetterAodAddSubView;
import com.oplus.aod.view.aod.LineAodAddSubView;

public class AodAddSubBindingImpl extends AodAddSubBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout mRootLayout;
    private long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // The values are slots in the array that mapBindings returns. Slot 0 holds the root, so
        // child views start at 1.
        sparseIntArray.put(ViewIds.letter_add_sub_view, 1);
        sparseIntArray.put(ViewIds.line_add_sub_view, 2);
    }

    private AodAddSubBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (LetterAodAddSubView) bindings[1], (LineAodAddSubView) bindings[2]);
        this.mDirtyFlags = -1L;
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.mRootLayout = linearLayout;
        // Clearing the root's tag removes the layout tag that data binding used to identify the
        // view. setRootTag then records this binding on the root.
        linearLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public AodAddSubBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // 3 is the array size: the root plus the two IDs in sViewsWithIds. It must grow if an ID
        // is added to the table.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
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
