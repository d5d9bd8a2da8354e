/*
 * Declares the sixteen view references of the aod_preview layout and inflates that layout through
 * the data binding library. The views include two preview roots, two round wallpaper images, two
 * thumbnails, an operation container, and title and subtitle text. A subclass looks the views up
 * and passes them to the constructor. inflate passes a null binding component to inflateInternal,
 * which inflates LayoutIds.aod_preview and casts the result.
 */
package aod.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import aod.res.LayoutIds;
import com.oplus.aod.editpage.OperationContainerLayout;
import com.oplus.aod.view.AodRoundImageView;
import com.oplus.aod.view.PreviewRootLayout;
import com.oplus.aod.view.RoundRectImageView;

public abstract class AodPreviewBinding extends ViewDataBinding {
    public final FrameLayout frameContainer;
    public final ImageView overlayImage;
    public final RelativeLayout bottomLayout;
    public final RelativeLayout infoLayout;
    public final RelativeLayout topLayout;
    public final PreviewRootLayout previewLayout;
    public final PreviewRootLayout secondPreview;
    public final FrameLayout previewFrame;
    public final ImageView previewImage;
    public final AodRoundImageView wallpaperImage;
    public final AodRoundImageView secondWallpaper;
    public final RoundRectImageView thumbnailOne;
    public final RoundRectImageView thumbnailTwo;
    public final OperationContainerLayout operationContainer;
    public final TextView subtitleText;
    public final TextView titleText;

    /**
     * Argument order is top, bottom, frame container, first preview root, preview frame, preview
     * image, first wallpaper, overlay, two thumbnails, operation container, second preview root,
     * second wallpaper, info, title, subtitle. This matches neither field order nor slot order.
     * Swapping two arguments of the same type, such as the two preview roots or the two
     * wallpapers, compiles but binds the wrong views.
     */
    protected AodPreviewBinding(Object bindingComponent, View root, int localFieldCount, RelativeLayout topLayout, RelativeLayout bottomLayout, FrameLayout frameContainer, PreviewRootLayout previewRoot, FrameLayout previewFrame, ImageView previewImage, AodRoundImageView wallpaperImage, ImageView overlayImage, RoundRectImageView thumbnailOne, RoundRectImageView thumbnailTwo, OperationContainerLayout operationContainer, PreviewRootLayout secondPreview, AodRoundImageView secondWallpaper, RelativeLayout infoLayout, TextView titleText, TextView subtitleText) {
        super(bindingComponent, root, localFieldCount);
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.frameContainer = frameContainer;
        this.previewLayout = previewRoot;
        this.previewFrame = previewFrame;
        this.previewImage = previewImage;
        this.wallpaperImage = wallpaperImage;
        this.overlayImage = overlayImage;
        this.thumbnailOne = thumbnailOne;
        this.thumbnailTwo = thumbnailTwo;
        this.operationContainer = operationContainer;
        this.secondPreview = secondPreview;
        this.secondWallpaper = secondWallpaper;
        this.infoLayout = infoLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public static AodPreviewBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToParent) {
        DataBindingUtil.getDefaultComponent();
        return inflateInternal(inflater, viewGroup, attachToParent, null);
    }

    /**
     * A layout whose binding is another class makes this cast throw ClassCastException.
     */
    public static AodPreviewBinding inflateInternal(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToParent, Object bindingComponent) {
        return (AodPreviewBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.aod_preview, viewGroup, attachToParent, bindingComponent);
    }
}
