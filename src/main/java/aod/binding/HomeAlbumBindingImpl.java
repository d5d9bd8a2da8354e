/*
 * Concrete home album binding that writes the album's title into the title view whenever the album
 * changes or everything is invalidated. setAlbum and invalidateAll each set a dirty bit under the
 * lock and request a rebind; executeBindings later takes and clears those bits and calls
 * AlbumViewBinder.setBeanTitle. Views come from a four-slot array built once by mapBindings: slot
 * 0 is the outer linear layout, slot 1 the title, and slots 2 and 3 the ids in the static table.
 */
package aod.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import aod.resources.AodResourceIds;
import app.aod.home.AlbumViewBinder;

import com.oplus.aod.bean.HomeAlbumListBean;
import com.oplus.aod.view.aod.AodStyleRecycleView;

public class HomeAlbumBindingImpl extends HomeAlbumBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bit 0 marks a new album and bit 1 a full invalidate; -1 keeps every bit set until the
     * constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout container2;

    @Override
    public void setAlbum(HomeAlbumListBean album) {
        // The field is written before the flag, so the next executeBindings reads this album.
        this.album = album;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        // Notifies property-change listeners with id 3 before scheduling the rebind.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags under the lock means a setAlbum that lands after the copy
        // leaves a fresh bit and a new rebind request, so its change is bound on the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // The album may be null, for example after invalidateAll with no album set; it is passed
        // on unchanged.
        HomeAlbumListBean album = this.album;
        // bit 0: album changed, bit 1: everything invalidated
        if ((dirtyFlags & 3L) != 0) {
            // Example: invalidateAll leaves flags at 2, and 2 & 3 = 2, so the title is set;
            // setAlbum leaves bit 0, which passes too; with flags 0 nothing runs.
            AlbumViewBinder.setBeanTitle(this.title, album);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 1 alone; a pending bit 0 is overwritten, but either bit triggers the same
            // title update.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    static {
        // Slots 0 and 1 are absent here; mapBindings finds the root and the title from their tags,
        // which the constructor then clears.
        sViewsWithIds.put(AodResourceIds.albumContainer, 2);
        sViewsWithIds.put(AodResourceIds.albumRecyclerView, 3);
    }

    public HomeAlbumBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root,
                4, sIncludes, sViewsWithIds));
    }
    private HomeAlbumBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AodStyleRecycleView) bindings[3], (ConstraintLayout) bindings[2], (TextView) bindings[1]
        );
        // Clears the tags used to locate the title and the outer layout so they no longer carry
        // lookup values.
        this.title.setTag(null);
        this.container2 = (LinearLayout) bindings[0];
        this.container2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the album variable is accepted; passing a value of another type throws
        // ClassCastException at the cast.
        if (com.oplus.aod.BR.album == variableId) {
            setAlbum((HomeAlbumListBean) variable);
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
