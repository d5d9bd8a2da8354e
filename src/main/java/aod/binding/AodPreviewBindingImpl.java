/*
 * Concrete binding for the preview layout that locates its sixteen views and has no variables or
 * expressions to evaluate. The static table maps fifteen view ids to slots 1 to 15 of the array
 * that mapBindings fills; slot 0 is the root view. The private constructor casts each slot to the
 * type the base class expects. The dirty flag only records whether a pass is pending:
 * invalidateAll sets it and schedules a rebind, and executeBindings clears it.
 */
package aod.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import aod.res.ViewIds;
import com.oplus.aod.editpage.OperationContainerLayout;
import com.oplus.aod.view.AodRoundImageView;
import com.oplus.aod.view.PreviewRootLayout;
import com.oplus.aod.view.RoundRectImageView;

public class AodPreviewBindingImpl extends AodPreviewBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.preview_info, 1);
        sViewsWithIds.put(ViewIds.preview_image, 2);
        sViewsWithIds.put(ViewIds.preview_root, 3);
        sViewsWithIds.put(ViewIds.preview_root_wallpaper, 4);
        sViewsWithIds.put(ViewIds.preview_frame, 5);
        sViewsWithIds.put(ViewIds.preview_thumbnail_one, 6);
        sViewsWithIds.put(ViewIds.preview_thumbnail_two, 7);
        sViewsWithIds.put(ViewIds.preview_frame_container, 8);
        sViewsWithIds.put(ViewIds.preview_wallpaper, 9);
        sViewsWithIds.put(ViewIds.preview_layout, 10);
        sViewsWithIds.put(ViewIds.operation_container, 11);
        sViewsWithIds.put(ViewIds.preview_top, 12);
        sViewsWithIds.put(ViewIds.preview_overlay, 13);
        sViewsWithIds.put(ViewIds.preview_title, 14);
        sViewsWithIds.put(ViewIds.preview_subtitle, 15);
    }
    private long mDirtyFlags = -1L;

    private AodPreviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are not passed in index order. Slot 0, the root, becomes bottomLayout. Slot 10
        // (preview_layout) becomes previewLayout, while slot 3 (preview_root) becomes
        // secondPreview and slot 4 (preview_root_wallpaper) becomes secondWallpaper.
        super(bindingComponent, root, 0, (RelativeLayout) bindings[12], (RelativeLayout) bindings[0], (FrameLayout) bindings[8], (PreviewRootLayout) bindings[10], (FrameLayout) bindings[5], (ImageView) bindings[2], (AodRoundImageView) bindings[9], (ImageView) bindings[13], (RoundRectImageView) bindings[6], (RoundRectImageView) bindings[7], (OperationContainerLayout) bindings[11], (PreviewRootLayout) bindings[3], (AodRoundImageView) bindings[4], (RelativeLayout) bindings[1], (TextView) bindings[14], (TextView) bindings[15]);
        // The root is located by its layout tag rather than an id, so that tag is cleared before
        // setRootTag attaches this binding to the root.
        this.bottomLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public AodPreviewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 16 is the array size: the root plus the fifteen mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }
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
