/*
 * Declares the holder for the album item layout. It has four public view references fixed at
 * construction, a protected album slot that a subclass fills through setAlbum, and static inflate
 * helpers. The helpers inflate the album_item layout through the data binding library and cast the
 * result to this type.
 */
package aod.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.coui.appcompat.progressbar.COUICircularProgressBar;
import com.oplus.aod.bean.HomeAlbumListBean;

import resources.AodResourceLayouts;

public abstract class AlbumItemBinding extends ViewDataBinding {
    public final AppCompatImageView coverView;
    public final COUICircularProgressBar loadingView;
    public final ImageView playIconView;
    public final TextView titleView;

    /**
     * Holds the last album passed to setAlbum. AlbumItemBindingImpl reads it during each rebind,
     * and when it is null it passes null title and thumbnail to the binder calls.
     */
    protected HomeAlbumListBean.Album mAlbum;

protected AlbumItemBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView coverView,
 COUICircularProgressBar loadingView,
 ImageView playIconView,
 TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverView = coverView;
    this.loadingView = loadingView;
    this.playIconView = playIconView;
    this.titleView = titleView;
}
public abstract void setAlbum(HomeAlbumListBean.Album album);

/**
 * Passes a null binding component to the four-argument overload.
 */
public static AlbumItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
  DataBindingUtil.getDefaultComponent();
  return inflate(inflater, parent, attachToParent, null);
}
public static AlbumItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent,
                                       Object _bindingComponent) {
  // The cast throws ClassCastException if album_item is bound by a class other than an
  // AlbumItemBinding.
  return (AlbumItemBinding) ViewDataBinding.inflateInternal(inflater, AodResourceLayouts.album_item, parent, attachToParent, _bindingComponent);
}
}
