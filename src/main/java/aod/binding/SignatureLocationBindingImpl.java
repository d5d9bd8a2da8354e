/*
 * Concrete binding for the signature location layout. mapBindings fills three slots: the
 * LinearLayout root in slot 0 and the top and bottom location views in slots 1 and 2. No variables
 * are bound, so the dirty flag only records that a rebind was requested, and executeBindings
 * clears it.
 */
package aod.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import aod.res.ViewIds;

import com.oplus.aod.view.aod.AodSignatureTextLocationView;

public class SignatureLocationBindingImpl extends SignatureLocationBinding {

    private static final IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;

        sparseIntArray.put(ViewIds.text_location_top, 1);
        sparseIntArray.put(ViewIds.text_location_bottom, 2);
    }

    private final LinearLayout mRootLayout;
    /**
     * The initializer runs after the base constructor but before the body below. invalidateAll in
     * that body then replaces -1 with 1.
     */
    private long mDirtyFlags = -1L;

    private SignatureLocationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AodSignatureTextLocationView) bindings[1]
                , (AodSignatureTextLocationView) bindings[2]
        );
        this.mRootLayout = (LinearLayout) bindings[0];
        // The root must be a LinearLayout or the cast throws. Its tag is cleared before setRootTag
        // links the view to this binding.
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public SignatureLocationBindingImpl(androidx.databinding.DataBindingComponent component, View root) {
        // 3 is the array size: the root plus the two IDs in sViewsWithIds. It must grow with the
        // table.
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This is true from construction until the first executeBindings call, and again after
            // each invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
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
