/*
 * Base holder for the settings item layout, with thirteen public view references set once in the
 * constructor. They include a switch, three card layouts and six text views. It declares no
 * variables, and SettingsItemBindingImpl finds each view by id and passes it here in parameter
 * order.
 */
package aod.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.coui.appcompat.couiswitch.COUISwitch;
import com.oplus.aod.view.CardListSelectedItemRelativeLayout;

public abstract class SettingsItemBinding extends ViewDataBinding {
    public final View dividerView;
    public final View separatorView;
    public final COUISwitch switchView;
    public final TextView titleView;
    public final TextView summaryView;
    public final CardListSelectedItemRelativeLayout topCardLayout;
    public final TextView valueView;
    public final TextView hintView;
    public final TextView extraView;
    public final ImageView iconView;
    public final CardListSelectedItemRelativeLayout bottomCardLayout;
    public final TextView badgeView;
    public final CardListSelectedItemRelativeLayout footerCardLayout;
/**
 * Most parameters share a type with another one (six TextViews, three card layouts, two Views), so
 * the order must match the casts in SettingsItemBindingImpl exactly, or the wrong views get bound
 * without any error.
 */
protected SettingsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
 View dividerView,
 View separatorView,
 COUISwitch switchView,
 TextView titleView,
 TextView summaryView,
 CardListSelectedItemRelativeLayout topCardLayout,
 TextView valueView,
 TextView hintView,
 TextView extraView,
 ImageView iconView,
 CardListSelectedItemRelativeLayout bottomCardLayout,
 TextView badgeView,
 CardListSelectedItemRelativeLayout footerCardLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerView = dividerView;
    this.separatorView = separatorView;
    this.switchView = switchView;
    this.titleView = titleView;
    this.summaryView = summaryView;
    this.topCardLayout = topCardLayout;
    this.valueView = valueView;
    this.hintView = hintView;
    this.extraView = extraView;
    this.iconView = iconView;
    this.bottomCardLayout = bottomCardLayout;
    this.badgeView = badgeView;
    this.footerCardLayout = footerCardLayout;
}
}
