/*
 * Declares handles for a title layout made of a divider, a text view and an icon, and inflates it
 * from LayoutIds.aod_title. The constructor stores the views a subclass passes in divider, text,
 * icon order. The inflate overloads cast the inflated binding to this type.
 */
package aod.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import aod.res.LayoutIds;

public abstract class AodTitleBinding extends androidx.databinding.ViewDataBinding {
  public final android.view.View divider;

  public final android.widget.ImageView icon;

  public final android.widget.TextView titleText;

  protected AodTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.view.View divider, android.widget.TextView titleText,
      android.widget.ImageView icon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.titleText = titleText;
    this.icon = icon;
  }

  public static AodTitleBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    DataBindingUtil.getDefaultComponent();
    // The three-argument form delegates with a null component.
    return inflate(inflater, parent, attachToParent, null);
  }

  public static AodTitleBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent,
      Object component) {
    return ((AodTitleBinding)inflateInternal(inflater, LayoutIds.aod_title, parent, attachToParent, component));
  }
}
