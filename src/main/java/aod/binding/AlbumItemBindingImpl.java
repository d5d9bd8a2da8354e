/*
 * Binds an album to the album item views. setAlbum stores the album, marks bit 0x1 dirty and
 * requests a rebind, while invalidateAll marks bit 0x2 and also requests one. When executeBindings
 * runs, it takes a snapshot of the flags and clears them under the object lock. It then reads the
 * thumbnail and title from the album and hands them to AlbumViewBinder for the play icon and title
 * views. Each method that reads or writes mDirtyFlags does so inside synchronized(this).
 */
package aod.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.aod.home.AlbumViewBinder;

import com.coui.appcompat.progressbar.COUICircularProgressBar;
import com.oplus.aod.bean.HomeAlbumListBean;

import aod.resources.AodResourceIds;

public class AlbumItemBindingImpl extends AlbumItemBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Id-to-slot table for mapBindings: cover goes to slot 3 and loading_view to slot 4,
        // matching the casts in the private constructor.
        sViewsWithIds.put(AodResourceIds.cover, 3);
        sViewsWithIds.put(AodResourceIds.loading_view, 4);
    }
    // views
    private final ConstraintLayout rootLayout;
    // dirty flags
    private long mDirtyFlags = -1L;

    public AlbumItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 5-slot array from the root's view tree. Slot 0 is the root and slots
        // 3 and 4 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, sViewsWithIds));
    }
    private AlbumItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[3]
            , (COUICircularProgressBar) bindings[4]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            );
        // Slots 1 and 2 are absent from sViewsWithIds, so mapping finds them by their tags. Those
        // tags, and the root's, are cleared once the references are held.
        this.playIconView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // Starts with a pending pass, so the views are filled (with nulls) even if setAlbum is
        // never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, replacing the initial -1 or a pending 0x1. The 0x3 mask in
            // executeBindings still matches 0x2.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setAlbum(HomeAlbumListBean.Album Album) {
        // The album is stored before its bit is set, so any rebind that sees the bit also sees the
        // new album.
        this.mAlbum = Album;
        synchronized(this) {
            // Example: flags of 0 become 0x1 here, and executeBindings then computes 0x1 & 0x3 = 1
            // and rebinds.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing in one locked step means a setAlbum arriving mid-rebind sets its
            // bit again for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so both getters use the same album even if setAlbum runs
        // concurrently.
        HomeAlbumListBean.Album album = mAlbum;
        java.lang.String albumThumbnail = null;
        java.lang.String albumTitle = null;

        // Either the album bit or the invalidate-all bit leads here. With a null album both
        // strings stay null and are still passed on below.
        if ((dirtyFlags & 0x3L) != 0) {

                if (album != null) {
                    // read album.thumbnail
                    albumThumbnail = album.getThumbnail();
                    // read album.title
                    albumTitle = album.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            AlbumViewBinder.loadImage(this.playIconView, albumThumbnail);
            AlbumViewBinder.setTitleText(this.titleView, albumTitle);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false and leaves the album unchanged. A value that is not an Album
        // throws ClassCastException.
        if (com.oplus.aod.BR.Album == variableId) {
            setAlbum((HomeAlbumListBean.Album) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field is tracked and nothing is ever
        // reported changed.
        return false;
    }
}
