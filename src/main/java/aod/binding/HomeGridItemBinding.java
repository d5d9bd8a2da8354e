/*
 * Base holder for a home grid item. It has six public view references fixed at construction, a
 * protected HomeItemBean slot that a subclass fills through setItem, and two inflate helpers. The
 * helpers inflate the home_grid_item layout through the data binding library and cast the result
 * to this type.
 */
package aod.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oplus.aod.bean.HomeItemBean;
import com.oplus.aod.view.RoundRectImageView;

import resources.AodResourceLayouts;

public abstract class HomeGridItemBinding extends ViewDataBinding {
    public final RelativeLayout rootLayout;
    public final ImageView imageView;
    public final TextView titleView;
    public final RoundRectImageView coverView;
    public final RoundRectImageView backgroundView;
    public final FrameLayout container;

    /**
     * Holds the last item given to setItem and stays null until a subclass setter runs.
     */
    protected HomeItemBean mItem;

protected HomeGridItemBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout rootLayout,
 ImageView imageView,
 TextView titleView,
 RoundRectImageView coverView,
 RoundRectImageView backgroundView,
 FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.imageView = imageView;
    this.titleView = titleView;
    this.coverView = coverView;
    this.backgroundView = backgroundView;
    this.container = container;
}
public abstract void setItem(HomeItemBean item);

public static HomeGridItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
  // The three-argument form delegates with a null binding component.
  DataBindingUtil.getDefaultComponent();
  return inflate(inflater, parent, attachToParent, null);
}
public static HomeGridItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent,
                                          Object _bindingComponent) {
  // Throws ClassCastException if home_grid_item is bound by a class other than a
  // HomeGridItemBinding.
  return (HomeGridItemBinding) ViewDataBinding.inflateInternal(inflater, AodResourceLayouts.home_grid_item, parent, attachToParent, _bindingComponent);
}
}
