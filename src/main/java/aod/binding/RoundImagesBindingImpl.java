/*
 * Maps the round images layout into six slots, slot 0 for the root and slots 1 to 5 for the ids in
 * the static table, and passes them to the parent constructor. The layout has no variables, so the
 * dirty flag only marks the first pending pass, and executeBindings clears it.
 */
package aod.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import aod.res.ViewIds;

public class RoundImagesBindingImpl extends RoundImagesBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.round_images_right_panel, 1);
        sViewsWithIds.put(ViewIds.round_images_left_panel, 2);
        sViewsWithIds.put(ViewIds.round_images_frame, 3);
        sViewsWithIds.put(ViewIds.round_images_first, 4);
        sViewsWithIds.put(ViewIds.round_images_second, 5);
    }

    // views
    private final android.widget.LinearLayout mboundView0;

    public RoundImagesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private RoundImagesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot numbers are not in parameter order. leftPanel is slot 2
        // (round_images_left_panel) and rightPanel is slot 1 (round_images_right_panel), while
        // frame, first and second follow as slots 3, 4 and 5.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[3]
            , (com.oplus.aod.view.RoundRectImageView) bindings[4]
            , (com.oplus.aod.view.RoundRectImageView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit suffices because nothing is observed. hasPendingBindings reports true
                // until executeBindings runs.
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
        // No variables are declared in this layout, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
