/*
 * Abstract binding holder for a switch card, keeping the card layout, its switch, a container and
 * title and summary text views as final fields that the subclass sets once through the protected
 * constructor. No inflate helpers are defined, so the concrete binding is built from an already
 * inflated root.
 */
package aod.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.coui.appcompat.cardlist.COUICardListSelectedItemLayout;
import com.coui.appcompat.couiswitch.COUISwitch;

public abstract class CardSwitchBinding extends ViewDataBinding {
    public final COUICardListSelectedItemLayout cardLayout;

    public final COUISwitch switchView;

    public final LinearLayout container;

    public final TextView titleText;

    public final TextView summaryText;

    protected CardSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount,
            COUICardListSelectedItemLayout cardLayout, COUISwitch switchView,
            LinearLayout container, TextView titleText, TextView summaryText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardLayout = cardLayout;
        this.switchView = switchView;
        this.container = container;
        this.titleText = titleText;
        this.summaryText = summaryText;
    }
}
