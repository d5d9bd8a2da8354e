/*
 * Holds references to the views of the aod_icons layout (six icon images, a preview root and an
 * operation container) and inflates that layout through the data binding library. inflate passes a
 * null binding component to inflateInternal. The library then inflates LayoutIds.aod_icons, builds
 * the concrete binding for it, and the result is cast to this abstract type.
 */
package aod.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import aod.res.LayoutIds;
import com.oplus.aod.editpage.OperationContainerLayout;
import com.oplus.aod.view.PreviewRootLayout;

public abstract class AodIconsBinding extends ViewDataBinding {
    public final ImageView iconFive;
    public final ImageView iconFour;
    public final ImageView iconOne;
    public final OperationContainerLayout operationLayout;
    public final PreviewRootLayout previewLayout;
    public final ImageView iconSix;
    public final ImageView iconThree;
    public final ImageView iconTwo;

    /**
     * Subclasses must pass arguments in this order: icons one to five, preview root, operation
     * layout, then icon six. This differs from the field declaration order, and swapping two icon
     * arguments still compiles but binds the wrong views.
     */
    protected AodIconsBinding(Object bindingComponent, View root, int localFieldCount, ImageView iconOne, ImageView iconTwo, ImageView iconThree, ImageView iconFour, ImageView iconFive, PreviewRootLayout previewRoot, OperationContainerLayout operationOperationLayout, ImageView iconSix) {
        super(bindingComponent, root, localFieldCount);
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.iconFive = iconFive;
        this.previewLayout = previewRoot;
        this.operationLayout = operationOperationLayout;
        this.iconSix = iconSix;
    }

    public static AodIconsBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToParent) {
        DataBindingUtil.getDefaultComponent();
        return inflateInternal(inflater, viewGroup, attachToParent, null);
    }

    /**
     * If the binding built for this layout is not an AodIconsBinding, the cast throws
     * ClassCastException.
     */
    public static AodIconsBinding inflateInternal(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToParent, Object bindingComponent) {
        return (AodIconsBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.aod_icons, viewGroup, attachToParent, bindingComponent);
    }
}
