/*
 * Holds two FrameLayout handles, left and right, stored as a subclass passes them along with the
 * base binding arguments.
 */
package aod.binding;

import android.view.View;
import android.widget.FrameLayout;

public abstract class FramePairBinding extends androidx.databinding.ViewDataBinding {
  public final FrameLayout left;

  public final FrameLayout right;

  protected FramePairBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout left, FrameLayout right) {
    super(_bindingComponent, _root, _localFieldCount);
    this.left = left;
    this.right = right;
  }
}
