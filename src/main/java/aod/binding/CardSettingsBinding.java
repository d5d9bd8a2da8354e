/*
 * Abstract data-binding holder for the card settings layout, keeping final references to three
 * text views, a switch, an icon and two selectable item rows. A concrete subclass finds these
 * views and passes them to the protected constructor, so each field is set once and never
 * reassigned. The static inflate helpers inflate the card settings layout resource and return the
 * binding as this type.
 */
package aod.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import resources.AodResourceLayouts;

import com.coui.appcompat.couiswitch.COUISwitch;
import com.oplus.aod.view.CardListSelectedItemRelativeLayout;

public abstract class CardSettingsBinding extends ViewDataBinding {
    public final TextView title;

    public final COUISwitch switchView;

    public final CardListSelectedItemRelativeLayout firstItem;

    public final TextView subtitle;

    public final ImageView icon;

    public final CardListSelectedItemRelativeLayout secondItem;

    public final TextView summary;

    protected CardSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView title, COUISwitch switchView, CardListSelectedItemRelativeLayout firstItem,
            TextView subtitle, ImageView icon, CardListSelectedItemRelativeLayout secondItem,
            TextView summary) {
        // The base ViewDataBinding keeps the root view, the binding component and the count of
        // observed local fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.switchView = switchView;
        this.firstItem = firstItem;
        this.subtitle = subtitle;
        this.icon = icon;
        this.secondItem = secondItem;
        this.summary = summary;
    }

    /**
     * Overload without a binding component; it forwards to the four-argument form with a null
     * component.
     */
    public static CardSettingsBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    /**
     * Inflates through ViewDataBinding.inflateInternal; attachToRoot decides, as with
     * LayoutInflater.inflate, whether the new view is added to root.
     */
    public static CardSettingsBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, Object component) {
        return inflateInternal(inflater, AodResourceLayouts.cardSettingsLayout, root, attachToRoot, component);
    }
}
