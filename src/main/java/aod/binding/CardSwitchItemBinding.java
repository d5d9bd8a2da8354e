/*
 * Abstract base for a card list item binding with two selectable cards. One card holds a text
 * column with a title and a summary, next to a switch. The other holds a title and an icon, and a
 * divider sits between them. The static inflate overloads inflate the cardSwitchItem layout
 * through the data-binding library and return the subclass instance, whose constructor fills all
 * nine non-null fields. No bindable variables are declared, so callers set text, icons and switch
 * state directly on these fields.
 */
package aod.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.coui.appcompat.couiswitch.COUISwitch;
import com.oplus.aod.view.CardListSelectedItemRelativeLayout;

import aod.res.LayoutIds;

public abstract class CardSwitchItemBinding extends ViewDataBinding {

    @androidx.annotation.NonNull
    public final View divider;

    @androidx.annotation.NonNull
    public final CardListSelectedItemRelativeLayout firstCard;

    @androidx.annotation.NonNull
    public final ImageView iconImage;

    @androidx.annotation.NonNull
    public final CardListSelectedItemRelativeLayout switchCard;

    @androidx.annotation.NonNull
    public final TextView switchSummary;

    @androidx.annotation.NonNull
    public final LinearLayout switchTextLayout;

    @androidx.annotation.NonNull
    public final TextView switchTitle;

    @androidx.annotation.NonNull
    public final COUISwitch switchView;

    @androidx.annotation.NonNull
    public final TextView titleText;


    /**
     * Several parameters share a type (two cards, three text views). A subclass passing them out
     * of order would compile but wire the wrong views to these fields.
     */
    protected CardSwitchItemBinding(@androidx.annotation.Nullable Object _bindingComponent, @androidx.annotation.NonNull View root
      , int localFieldCount
        
        
    , COUISwitch switchView
        
        
    , CardListSelectedItemRelativeLayout switchCard
        
        
    , TextView switchSummary
        
        
    , TextView titleText
        
        
    , ImageView iconImage
        
        
    , CardListSelectedItemRelativeLayout firstCard
        
        
    , LinearLayout switchTextLayout
        
        
    , TextView switchTitle
        
        
    , View divider
        
        ) {
        super(_bindingComponent, root, localFieldCount);
        
        this.switchView = switchView;
        
        
        
        this.switchCard = switchCard;
        
        
        
        this.switchSummary = switchSummary;
        
        
        
        this.titleText = titleText;
        
        
        
        this.iconImage = iconImage;
        
        
        
        this.firstCard = firstCard;
        
        
        
        this.switchTextLayout = switchTextLayout;
        
        
        
        this.switchTitle = switchTitle;
        
        
        
        this.divider = divider;
        
        
    }


    /**
     * Inflates with a null component. When attachToRoot is true, the new tree is added to root as
     * LayoutInflater does.
     */
    @androidx.annotation.NonNull
    public static CardSwitchItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    /**
     * Inflates the cardSwitchItem layout id through inflateInternal. The cast relies on the
     * library building a subclass of this type for that layout.
     */
    @androidx.annotation.NonNull
    public static CardSwitchItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        return (CardSwitchItemBinding)ViewDataBinding.<CardSwitchItemBinding>inflateInternal(inflater, LayoutIds.cardSwitchItem, root, attachToRoot, component);
    }
}
