/*
 * Base holder for a home list item. It has a FrameLayout container, a thumbnail ImageView, a
 * protected item slot that setItem fills in a subclass, and inflate helpers for the home_item
 * layout.
 */
package aod.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oplus.aod.bean.HomeItemBean;

import resources.AodResourceLayouts;

public abstract class HomeItemBinding extends ViewDataBinding {
    public final FrameLayout container;
    public final ImageView thumbnailView;

    /**
     * Null until setItem is called. HomeItemBindingImpl only stores the reference here.
     */
    protected HomeItemBean mItem;

protected HomeItemBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout container,
 ImageView thumbnailView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.thumbnailView = thumbnailView;
}
public abstract void setItem(HomeItemBean item);

public static HomeItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
  DataBindingUtil.getDefaultComponent();
  // Passes a null binding component to the four-argument overload.
  return inflate(inflater, parent, attachToParent, null);
}
public static HomeItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent,
                                      Object _bindingComponent) {
  // The cast requires home_item to be bound by a HomeItemBinding subclass.
  return (HomeItemBinding) ViewDataBinding.inflateInternal(inflater, AodResourceLayouts.home_item, parent, attachToParent, _bindingComponent);
}
}
