/*
 * Holds a title text view, a switch and a container LinearLayout. The constructor takes them in
 * title, switch, container order and stores each in its same-named field.
 */
package aod.binding;

import android.view.View;

public abstract class SwitchLayoutBinding extends androidx.databinding.ViewDataBinding {
  public final android.widget.LinearLayout container;

  public final com.coui.appcompat.couiswitch.COUISwitch switchView;

  public final android.widget.TextView title;

  protected SwitchLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView title, com.coui.appcompat.couiswitch.COUISwitch switchView,
      android.widget.LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.switchView = switchView;
    this.title = title;
  }
}
