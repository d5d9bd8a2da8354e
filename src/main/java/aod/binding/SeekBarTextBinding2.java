/*
 * Holds two AodSeekBarTextView handles, seekTextOne and seekTextTwo, stored as a subclass passes
 * them. The base binding arguments are forwarded to ViewDataBinding.
 */
package aod.binding;

import android.view.View;

import com.oplus.aod.view.aod.AodSeekBarTextView;

public abstract class SeekBarTextBinding2 extends androidx.databinding.ViewDataBinding {
  public final AodSeekBarTextView seekTextOne;

  public final AodSeekBarTextView seekTextTwo;

  protected SeekBarTextBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      AodSeekBarTextView seekTextOne, AodSeekBarTextView seekTextTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.seekTextOne = seekTextOne;
    this.seekTextTwo = seekTextTwo;
  }
}
