/*
 * Concrete binding for the home album item. mapBindings fills a 4-slot array, with the root
 * container at 0, the two text views at 1 and 2 by tag, and the button at 3 by id. setAlbum, or
 * setVariable with the album id, stores the bean and sets a dirty bit. executeBindings later
 * snapshots the bits and writes the bean into the text views through AlbumViewBinder. The dirty
 * bits live in one long guarded by the instance lock.
 */
package aod.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import app.aod.home.AlbumViewBinder;
import aod.res.ViewIds;

public class HomeAlbumItemBindingImpl extends HomeAlbumItemBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the button is found by id. The container and the two text views are located by
        // their binding tags.
        sViewsWithIds.put(ViewIds.button, 3);
    }

    public HomeAlbumItemBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent _bindingComponent, @androidx.annotation.NonNull  View root) {
        this(_bindingComponent, root, mapBindings(_bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private HomeAlbumItemBindingImpl(androidx.databinding.DataBindingComponent _bindingComponent, View root, Object[] bindings) {
        // The base parameter title receives slot 2 and subtitle receives slot 1, so slot numbers
        // do not follow the parameter order.
        super(_bindingComponent, root, 0
            , (ImageButton) bindings[3]
            
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            
            , (TextView) bindings[2]
            
            , (TextView) bindings[1]
            
            );
        
        // Clears the binding tags of the three tagged views once they are mapped.
        container.setTag(null);
        
        title.setTag(null);
        
        subtitle.setTag(null);
        
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Bit 0 marks an album change and bit 1 marks a full invalidation. The constructor's
     * invalidateAll replaces this initial value with 2.
     */
    private long mDirtyFlags = -1L;
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a setAlbum during the pass sets a new bit and
        // requests another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.oplus.aod.  bean.        HomeAlbumListBean album = this.album;
        // Either bit triggers both updates. After setAlbum alone the flags are 1, and 1 & 3 = 1;
        // after invalidateAll they are 2, and 2 & 3 = 2. The title field receives setBeanCount and
        // the subtitle field receives setBeanTitle.
        if ((dirtyFlags & 0x3L) != 0) {
            AlbumViewBinder.setBeanCount(this.title, album);
            AlbumViewBinder.setBeanTitle(this.subtitle, album);
        }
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
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    /**
     * The field is written before the bit is set under the lock. Property listeners are then
     * notified with id 3, and requestRebind schedules a pass that reads the new value.
     */
    public void setAlbum(@androidx.annotation.Nullable com.oplus.aod.  bean.        HomeAlbumListBean album) {
        this.album = album;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the album id is handled here. A non-null value of another type makes the cast throw
        // ClassCastException, and any other id returns false.
        if (com.oplus.aod.BR.album == variableId) {
            setAlbum((com.oplus.aod.bean.HomeAlbumListBean) variable);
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
