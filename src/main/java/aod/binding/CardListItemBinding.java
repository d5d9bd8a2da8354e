/*
 * Base holder for the card list item layout. It keeps eight view references set once in the
 * constructor and exposed as public finals, and declares no variables. CardListItemBindingImpl
 * finds the views and passes them in.
 */
package aod.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.oplus.aod.view.CardListSelectedItemRelativeLayout;

public abstract class CardListItemBinding extends ViewDataBinding {
public final View barView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView summaryView;
    public final ImageView iconView;
    public final CardListSelectedItemRelativeLayout cardLayout;
    public final TextView actionView;
    public final CardListSelectedItemRelativeLayout detailCardLayout;
/**
 * The argument order must match the casts in CardListItemBindingImpl. Most parameters share a type
 * with another one (four TextViews, two card layouts), so a mismatch compiles but binds the wrong
 * views.
 */
protected CardListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
 View barView,
 TextView titleView,
 TextView subtitleView,
 TextView summaryView,
 ImageView iconView,
 CardListSelectedItemRelativeLayout cardLayout,
 TextView actionView,
 CardListSelectedItemRelativeLayout detailCardLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barView = barView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.summaryView = summaryView;
    this.iconView = iconView;
    this.cardLayout = cardLayout;
    this.actionView = actionView;
    this.detailCardLayout = detailCardLayout;
}
}
