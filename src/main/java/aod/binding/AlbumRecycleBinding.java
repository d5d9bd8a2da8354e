/*
 * Declares the view handles for the album recycle layout: a recycler, an included title binding,
 * and the album bean that a subclass forwards into that title. The two inflate overloads build the
 * binding from LayoutIds.album_recycle, and the three-argument form delegates to the four-argument
 * one with a null component.
 */
package aod.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import aod.res.LayoutIds;

import com.oplus.aod.bean.HomeAlbumListBean;
import com.oplus.aod.view.aod.AodStyleRecycleView;

public abstract class AlbumRecycleBinding extends androidx.databinding.ViewDataBinding {
  public final AodStyleRecycleView recycler;

  public final HomeAlbumItemBinding title;

  /**
   * Holds the last album passed to setAlbum, which the subclass reads during each rebind pass.
   */
  protected HomeAlbumListBean mAlbum;

  protected AlbumRecycleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AodStyleRecycleView recycler, HomeAlbumItemBinding title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycler = recycler;
    this.title = title;
  }

  public abstract void setAlbum(HomeAlbumListBean album);

  public static AlbumRecycleBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, parent, attachToParent, null);
  }

  public static AlbumRecycleBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    // The cast succeeds only if the layout resource produces a binding that is a subclass of this
    // type.
    return ((AlbumRecycleBinding)inflateInternal(inflater, LayoutIds.album_recycle, parent, attachToParent, component));
  }
}
