/*
 * Abstract base for the card detail layout binding. It holds a header with a title and an icon, a
 * body, two selectable card rows, a summary, a divider, a footer and the binding of a nested
 * bottom panel. The static inflate overloads inflate the cardDetail layout through the
 * data-binding library and return the subclass instance it builds, whose constructor fills these
 * fields. Only titleText and iconImage are marked non-null; the other view fields carry no
 * nullness annotation.
 */
package aod.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.oplus.aod.view.CardListSelectedItemRelativeLayout;

import aod.res.LayoutIds;

public abstract class CardDetailBinding extends ViewDataBinding {

    /**
     * Binding for the nested bottom panel, which the subclass sets to null when no bottom panel
     * view is found in the tree.
     */
    public final AodBottomPanelBinding helper;
    public final ConstraintLayout bodyLayout;

    public final ConstraintLayout headerLayout;

    @androidx.annotation.NonNull
    public final ImageView iconImage;

    public final View divider;

    public final LinearLayout footerLayout;
    public final CardListSelectedItemRelativeLayout firstCard;
    public final CardListSelectedItemRelativeLayout secondCard;

    public final TextView summaryView;

    @androidx.annotation.NonNull
    public final TextView titleText;


    /**
     * The parameter order differs from the field order. Several parameters share a type (two
     * constraint layouts, two cards, two text views), so passing them out of order would still
     * compile but attach the wrong views.
     */
    protected CardDetailBinding(@androidx.annotation.Nullable Object _bindingComponent, @androidx.annotation.NonNull View root
      , int localFieldCount
        
        
    , ConstraintLayout headerLayout
        
        
    , ConstraintLayout bodyLayout
        
        
    , TextView titleText
        
        
    , ImageView iconImage
        
        
    , CardListSelectedItemRelativeLayout firstCard
        
        
    , CardListSelectedItemRelativeLayout secondCard
        
        
    , TextView summaryView
        
        
    , View divider
        
        
    , AodBottomPanelBinding helper
        
        
    , LinearLayout footerLayout
        
        ) {
        super(_bindingComponent, root, localFieldCount);
        
        this.headerLayout = headerLayout;
        
        
        
        this.bodyLayout = bodyLayout;
        
        
        
        this.titleText = titleText;
        
        
        
        this.iconImage = iconImage;
        
        
        
        this.firstCard = firstCard;
        
        
        
        this.secondCard = secondCard;
        
        
        
        this.summaryView = summaryView;
        
        
        
        this.divider = divider;
        
        
        
        this.helper = helper;
        
        
        
        this.footerLayout = footerLayout;
        
        
    }


    /**
     * Inflates with a null component. When attachToRoot is true, the new tree is added to root as
     * LayoutInflater does.
     */
    @androidx.annotation.NonNull
    public static CardDetailBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    /**
     * Inflates the cardDetail layout id through inflateInternal. The cast holds because the
     * binding the library creates for that layout extends this type.
     */
    @androidx.annotation.NonNull
    public static CardDetailBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        return (CardDetailBinding)ViewDataBinding.<CardDetailBinding>inflateInternal(inflater, LayoutIds.cardDetail, root, attachToRoot, component);
    }
}
