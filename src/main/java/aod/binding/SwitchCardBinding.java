/*
 * Abstract binding holder for a switch card with two selectable item rows, keeping the switch,
 * both rows, a title, an icon and a summary text view as final fields. Subclasses pass every view
 * to the protected constructor once, and the fields are never reassigned. No inflate helpers are
 * defined here, so a concrete binding must be built from an existing root.
 */
package aod.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.coui.appcompat.couiswitch.COUISwitch;
import com.oplus.aod.view.CardListSelectedItemRelativeLayout;

public abstract class SwitchCardBinding extends ViewDataBinding {
    public final COUISwitch switchView;

    public final CardListSelectedItemRelativeLayout firstItem;

    public final TextView title;

    public final ImageView icon;

    public final CardListSelectedItemRelativeLayout secondItem;

    public final TextView summary;

    protected SwitchCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
            COUISwitch switchView, CardListSelectedItemRelativeLayout firstItem, TextView title,
            ImageView icon, CardListSelectedItemRelativeLayout secondItem, TextView summary) {
        super(_bindingComponent, _root, _localFieldCount);
        this.switchView = switchView;
        this.firstItem = firstItem;
        this.title = title;
        this.icon = icon;
        this.secondItem = secondItem;
        this.summary = summary;
    }
}
