/*
 * Declares four views of a card list item (title, subtitle and detail text, and an icon), which a
 * subclass finds and passes to the constructor in detail, subtitle, icon, title order.
 */
package aod.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class CardListItemBinding2 extends ViewDataBinding {
    public final TextView detailView;
    public final ImageView iconView;
    public final TextView subtitleView;
    public final TextView titleView;

    protected CardListItemBinding2(Object bindingComponent, View root, int localFieldCount, TextView detailView, TextView subtitleView, ImageView iconView, TextView titleView) {
        super(bindingComponent, root, localFieldCount);
        this.detailView = detailView;
        this.subtitleView = subtitleView;
        this.iconView = iconView;
        this.titleView = titleView;
    }
}
