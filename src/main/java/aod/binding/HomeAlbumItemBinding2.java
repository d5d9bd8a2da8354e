/*
 * Declares the views of the home_album_item layout together with the album they show, and inflates
 * that layout through the data binding library. A subclass stores the views and implements
 * setAlbum to record the album for the next binding pass. inflate passes a null binding component
 * to inflateInternal, which inflates LayoutIds.home_album_item and casts the result.
 */
package aod.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import aod.res.LayoutIds;
import com.oplus.aod.bean.HomeAlbumListBean;
import com.oplus.aod.view.MeasureMultiLineWidthTextView;

public abstract class HomeAlbumItemBinding2 extends ViewDataBinding {
    /**
     * Read during the subclass's executeBindings; it stays null until setAlbum is called.
     */
    protected HomeAlbumListBean.Album album;
    public final ImageView coverImage;
    public final RelativeLayout contentLayout;
    public final RelativeLayout rootLayout;
    public final MeasureMultiLineWidthTextView nameView;
    public final TextView titleView;

    /**
     * The implementation stores the album and schedules a rebind rather than updating the views at
     * once.
     */
    public abstract void setAlbum(HomeAlbumListBean.Album album);

    protected HomeAlbumItemBinding2(Object bindingComponent, View root, int localFieldCount, RelativeLayout rootLayout, ImageView coverImage, RelativeLayout contentLayout, TextView titleView, MeasureMultiLineWidthTextView nameView) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.coverImage = coverImage;
        this.contentLayout = contentLayout;
        this.titleView = titleView;
        this.nameView = nameView;
    }

    public static HomeAlbumItemBinding2 inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToParent) {
        DataBindingUtil.getDefaultComponent();
        return inflateInternal(inflater, viewGroup, attachToParent, null);
    }

    public static HomeAlbumItemBinding2 inflateInternal(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToParent, Object bindingComponent) {
        return (HomeAlbumItemBinding2) ViewDataBinding.inflateInternal(inflater, LayoutIds.home_album_item, viewGroup, attachToParent, bindingComponent);
    }
}
