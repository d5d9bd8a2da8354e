/*
 * Abstract data-binding base for a card list item with a check icon, a row layout, an icon and a
 * title. Its static inflate methods build the concrete binding from LayoutIds.card_list_item
 * through ViewDataBinding.inflateInternal.
 */
package aod.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import aod.res.LayoutIds;

import com.oplus.aod.view.CardListSelectedItemRelativeLayout;

public abstract class CardListItemBinding3 extends ViewDataBinding {
    public final ImageView ivCheck;
    public final CardListSelectedItemRelativeLayout layoutItem;
    public final ImageView ivIcon;
    public final TextView tvTitle;

    protected CardListItemBinding3(Object bindingComponent, View view, int indexInBinding, ImageView ivCheck, CardListSelectedItemRelativeLayout layoutItem, ImageView ivIcon, TextView tvTitle) {
        super(bindingComponent, view, indexInBinding);

        this.ivCheck = ivCheck;
        this.layoutItem = layoutItem;
        this.ivIcon = ivIcon;
        this.tvTitle = tvTitle;
    }

    public static CardListItemBinding3 inflate(LayoutInflater inflater,
                                               ViewGroup root, boolean bind) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        // Passes null as the binding component to the four-argument overload. The boolean is
        // forwarded as the attach-to-root flag.
        return inflate(inflater, root, bind, null);
    }

    public static CardListItemBinding3 inflate(LayoutInflater inflater,
                                               ViewGroup root, boolean bind, Object bindingComponent) {
        // The cast assumes the binding created for card_list_item is a CardListItemBinding3. Any
        // other binding class for that layout throws ClassCastException.
        return (CardListItemBinding3) ViewDataBinding.inflateInternal(inflater, LayoutIds.card_list_item,
                root, bind, bindingComponent);
    }
}
