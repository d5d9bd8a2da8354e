/*
 * Concrete binding for a preview layout with a RelativeLayout root. mapBindings fills nine slots:
 * the root in slot 0 and eight child views in slots 1 to 8. The constructor passes the eight child
 * views to AodIconsBinding in that class's parameter order. No variables are bound, so the dirty
 * flag only records a requested rebind.
 */
package aod.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import aod.res.ViewIds;

import com.oplus.aod.editpage.OperationContainerLayout;
import com.oplus.aod.view.PreviewRootLayout;

public class PreviewLayoutBinding extends AodIconsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final RelativeLayout mRootLayout;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slot numbers do not follow the parameter order of AodIconsBinding. The constructor
        // passes slots 5, 4, 3, 2 and 1, then 6, 8 and 7.
        sparseIntArray.put(ViewIds.preview_icon_one, 1);
        sparseIntArray.put(ViewIds.preview_icon_two, 2);
        sparseIntArray.put(ViewIds.preview_icon_three, 3);
        sparseIntArray.put(ViewIds.preview_icon_four, 4);
        sparseIntArray.put(ViewIds.preview_image, 5);
        sparseIntArray.put(ViewIds.preview_root_layout, 6);
        sparseIntArray.put(ViewIds.preview_icon_five, 7);
        sparseIntArray.put(ViewIds.operation_container_layout, 8);
    }

    private PreviewLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Each cast must match the class of the view found. Slots 1 to 5 and 7 are ImageView, slot
        // 6 is PreviewRootLayout and slot 8 is OperationContainerLayout; a mismatch throws
        // ClassCastException here.
        super(bindingComponent, view, 0, (ImageView) bindings[5], (ImageView) bindings[4], (ImageView) bindings[3], (ImageView) bindings[2], (ImageView) bindings[1], (PreviewRootLayout) bindings[6], (OperationContainerLayout) bindings[8], (ImageView) bindings[7]);
        this.mDirtyFlags = -1L;
        RelativeLayout relativeLayout = (RelativeLayout) bindings[0];
        this.mRootLayout = relativeLayout;
        relativeLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public PreviewLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // 9 is the array size: the root plus the eight IDs in sViewsWithIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds));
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
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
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
