/*
 * Binds one album to a home list item. setAlbum, or setVariable with the album id, stores the
 * album, marks it dirty and schedules a rebind. executeBindings later pushes the album's count and
 * title into two text views through AlbumViewBinder. mapBindings fills five slots: the root, name
 * view and title view are found by tag in slots 0 to 2, and album_cover and album_content by id in
 * slots 3 and 4.
 */
package aod.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.aod.home.AlbumViewBinder;
import aod.res.ViewIds;
import com.oplus.aod.bean.HomeAlbumListBean;
import com.oplus.aod.view.MeasureMultiLineWidthTextView;

public class HomeAlbumItemBindingImpl2 extends HomeAlbumItemBinding2 {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.album_cover, 3);
        sViewsWithIds.put(ViewIds.album_content, 4);
    }
    // bit 0: album changed, bit 1: full rebind requested
    private long mDirtyFlags = -1L;

    private HomeAlbumItemBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RelativeLayout) bindings[0], (ImageView) bindings[3], (RelativeLayout) bindings[4], (TextView) bindings[2], (MeasureMultiLineWidthTextView) bindings[1]);
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.nameView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public HomeAlbumItemBindingImpl2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public void setAlbum(HomeAlbumListBean.Album album) {
        this.album = album;
        synchronized(this) {
            // OR-ing keeps a pending full-rebind bit set alongside the album bit instead of
            // overwriting it.
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags = 0L;
        synchronized(this) {
            flags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        HomeAlbumListBean.Album album = this.album;
        // Mask 3 covers both bits: flags are 2 right after construction and 3 after setAlbum on a
        // fresh binding. Either way both views are updated, with a null album if setAlbum has not
        // run yet.
        if ((flags & 3L) != 0) {
            AlbumViewBinder.setAlbumCount(this.titleView, album);
            AlbumViewBinder.setAlbumTitle(this.nameView, album);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 2L;
        }
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.oplus.aod.BR.Album == variableId) {
            // A value of any other type makes this cast throw ClassCastException.
            setAlbum((HomeAlbumListBean.Album) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
