/*
 * Declares the views of the button_panel layout (an icon, title and summary text, and primary and
 * secondary buttons) and inflates that layout through the data binding library. inflate passes a
 * null binding component to inflateInternal, which inflates LayoutIds.button_panel and casts the
 * resulting binding to this type.
 */
package aod.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import aod.res.LayoutIds;
import com.coui.appcompat.button.COUIButton;

public abstract class ButtonPanelBinding extends ViewDataBinding {
    public final ImageView iconView;
    public final COUIButton primaryButton;
    public final COUIButton secondaryButton;
    public final TextView summaryText;
    public final TextView titleText;

    /**
     * The two buttons share a type, so passing them in swapped order compiles but binds each to
     * the other field.
     */
    protected ButtonPanelBinding(Object bindingComponent, View root, int localFieldCount, COUIButton primaryButton, COUIButton secondaryButton, ImageView iconView, TextView titleText, TextView summaryText) {
        super(bindingComponent, root, localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.iconView = iconView;
        this.titleText = titleText;
        this.summaryText = summaryText;
    }

    public static ButtonPanelBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToParent) {
        DataBindingUtil.getDefaultComponent();
        return inflateInternal(inflater, viewGroup, attachToParent, null);
    }

    public static ButtonPanelBinding inflateInternal(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToParent, Object bindingComponent) {
        return (ButtonPanelBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.button_panel, viewGroup, attachToParent, bindingComponent);
    }
}
