/*
 * Declares handles for a layout with two side panels, a frame and two rounded image views, and
 * inflates it from LayoutIds.round_images. The constructor stores the views in the order left
 * panel, right panel, frame, first image, second image. The inflate overloads cast the inflated
 * binding to this type.
 */
package aod.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import aod.res.LayoutIds;

public abstract class RoundImagesBinding extends androidx.databinding.ViewDataBinding {
  public final android.widget.FrameLayout frame;

  public final com.oplus.aod.view.RoundRectImageView imageFirst;

  public final com.oplus.aod.view.RoundRectImageView imageSecond;

  public final android.widget.LinearLayout leftPanel;

  public final android.widget.LinearLayout rightPanel;

  /**
   * The two panels share a type, and so do the two images, so swapping them in a subclass call
   * compiles but binds the wrong views.
   */
  protected RoundImagesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout leftPanel,
      android.widget.LinearLayout rightPanel, android.widget.FrameLayout frame,
      com.oplus.aod.view.RoundRectImageView imageFirst,
      com.oplus.aod.view.RoundRectImageView imageSecond) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.frame = frame;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
  }

  public static RoundImagesBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, parent, attachToParent, null);
  }

  public static RoundImagesBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent,
      Object component) {
    return ((RoundImagesBinding)inflateInternal(inflater, LayoutIds.round_images, parent, attachToParent, component));
  }
}
