/*
 * Abstract data-binding base that exposes fifteen views of a card-list detail layout as public
 * final fields. They are a switch, four CardListSelectedItemRelativeLayout rows with their titles,
 * summaries, arrows and a value, a footer and a LinearLayout. A subclass finds the views and
 * passes them in parameter order. The constructor stores them as given and forwards the component,
 * root and index to ViewDataBinding.
 */
package aod.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.coui.appcompat.couiswitch.COUISwitch;
import com.oplus.aod.view.CardListSelectedItemRelativeLayout;

public abstract class CardListDetailBindingBase extends ViewDataBinding {
    public final COUISwitch switchEnable;
    public final CardListSelectedItemRelativeLayout layoutFirst;
    public final TextView tvSummaryFirst;
    public final ImageView ivArrowFirst;
    public final CardListSelectedItemRelativeLayout layoutSecond;
    public final TextView tvTitleSecond;
    public final TextView tvSummarySecond;
    public final CardListSelectedItemRelativeLayout layoutThird;
    public final TextView tvTitleThird;
    public final TextView tvSummaryThird;
    public final ImageView ivArrowThird;
    public final TextView tvValueFourth;
    public final CardListSelectedItemRelativeLayout layoutFourth;
    public final TextView tvFooter;
    /**
     * This is a child found by ID, not the binding's root view. In CardListDetailBindingImpl it
     * comes from slot 7, while slot 0 holds the root.
     */
    public final LinearLayout layoutRoot;

    /**
     * Several parameters share a type (four row layouts and seven TextViews). A subclass that
     * passes them in the wrong order still compiles but fills the wrong fields, and no argument is
     * checked for null.
     */
    protected CardListDetailBindingBase(Object bindingComponent, View view, int indexInBinding, COUISwitch switchEnable, CardListSelectedItemRelativeLayout layoutFirst, TextView tvSummaryFirst, ImageView ivArrowFirst, CardListSelectedItemRelativeLayout layoutSecond, TextView tvTitleSecond, TextView tvSummarySecond, CardListSelectedItemRelativeLayout layoutThird, TextView tvTitleThird, TextView tvSummaryThird, ImageView ivArrowThird, TextView tvValueFourth, CardListSelectedItemRelativeLayout layoutFourth, TextView tvFooter, LinearLayout layoutRoot) {
        super(bindingComponent, view, indexInBinding);

        this.switchEnable = switchEnable;
        this.layoutFirst = layoutFirst;
        this.tvSummaryFirst = tvSummaryFirst;
        this.ivArrowFirst = ivArrowFirst;
        this.layoutSecond = layoutSecond;
        this.tvTitleSecond = tvTitleSecond;
        this.tvSummarySecond = tvSummarySecond;
        this.layoutThird = layoutThird;
        this.tvTitleThird = tvTitleThird;
        this.tvSummaryThird = tvSummaryThird;
        this.ivArrowThird = ivArrowThird;
        this.tvValueFourth = tvValueFourth;
        this.layoutFourth = layoutFourth;
        this.tvFooter = tvFooter;
        this.layoutRoot = layoutRoot;
    }
}
