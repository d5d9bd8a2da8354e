/*
 * Declares public handles to the views of a card list layout: three selectable card rows, four
 * icons, eight labels, a footer and the root LinearLayout. The protected constructor only stores
 * each view a subclass passes in. The class declares no bindable variables and no inflate helper.
 * The parameter order differs from the field order, so a subclass must supply the views in
 * constructor order.
 */
package aod.binding;

import android.view.View;

import com.oplus.aod.view.CardListSelectedItemRelativeLayout;

public abstract class AodCardListBinding extends androidx.databinding.ViewDataBinding {
  public final CardListSelectedItemRelativeLayout cardOne;

  public final CardListSelectedItemRelativeLayout cardThree;

  public final CardListSelectedItemRelativeLayout cardTwo;

  public final android.widget.ImageView iconFour;

  public final android.widget.ImageView iconOne;

  public final android.widget.ImageView iconThree;

  public final android.widget.ImageView iconTwo;

  public final android.widget.LinearLayout root;

  public final android.widget.TextView labelEight;

  public final android.widget.TextView labelFive;

  public final android.widget.TextView labelFour;

  public final android.widget.TextView labelOne;

  public final android.widget.TextView labelSeven;

  public final android.widget.TextView labelSix;

  public final android.widget.TextView labelThree;

  public final android.widget.TextView labelTwo;

  public final android.widget.RelativeLayout footer;

  /**
   * Each argument goes to the field of the same name. Swapping two same-typed views here compiles
   * but attaches the wrong view to a field.
   */
  protected AodCardListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout root, CardListSelectedItemRelativeLayout cardOne,
      CardListSelectedItemRelativeLayout cardTwo,
      CardListSelectedItemRelativeLayout cardThree, android.widget.ImageView iconOne,
      android.widget.ImageView iconTwo, android.widget.ImageView iconThree,
      android.widget.TextView labelOne, android.widget.TextView labelTwo,
      android.widget.TextView labelThree, android.widget.TextView labelFour,
      android.widget.TextView labelFive, android.widget.TextView labelSix,
      android.widget.ImageView iconFour, android.widget.TextView labelSeven,
      android.widget.TextView labelEight, android.widget.RelativeLayout footer) {
    // _localFieldCount is forwarded to ViewDataBinding, which sizes its observable-field tracking
    // from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.cardOne = cardOne;
    this.cardTwo = cardTwo;
    this.cardThree = cardThree;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.labelFive = labelFive;
    this.labelSix = labelSix;
    this.iconFour = iconFour;
    this.labelSeven = labelSeven;
    this.labelEight = labelEight;
    this.footer = footer;
  }
}
