/*
 * Declares the views of the home album style layout: a cover image, a container, a recycler and an
 * included title binding. It also holds the album bean that a subclass forwards to that title. The
 * inflate overloads build the binding from LayoutIds.home_album_style and cast it to this type.
 */
package aod.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import aod.res.LayoutIds;

import com.oplus.aod.bean.HomeAlbumListBean;
import com.oplus.aod.view.aod.AodStyleRecycleView;

public abstract class HomeAlbumStyleBinding extends androidx.databinding.ViewDataBinding {
  public final ImageView cover;

  public final LinearLayout container;

  public final AodStyleRecycleView recycler;

  public final HomeAlbumItemBinding title;

  /**
   * Holds the last album given to setAlbum, which the subclass reads on each rebind pass.
   */
  protected HomeAlbumListBean mAlbum;

  protected HomeAlbumStyleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AodStyleRecycleView recycler, ImageView cover, LinearLayout container,
      HomeAlbumItemBinding title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycler = recycler;
    this.cover = cover;
    this.container = container;
    this.title = title;
  }

  public abstract void setAlbum(HomeAlbumListBean album);

  public static HomeAlbumStyleBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, parent, attachToParent, null);
  }

  public static HomeAlbumStyleBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    // The cast fails unless the layout produces a subclass of this type.
    return ((HomeAlbumStyleBinding)inflateInternal(inflater, LayoutIds.home_album_style, parent, attachToParent, component));
  }
}
