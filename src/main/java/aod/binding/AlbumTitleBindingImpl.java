/*
 * Concrete binding for the album title layout. The public constructor has mapBindings collect the
 * root container and the title from the inflated tree. The private constructor stores them and
 * schedules a first pass, and executeBindings pushes the album bean into the title view. One long
 * of dirty bits, guarded by the instance lock, records pending work between invalidateAll and the
 * next pass.
 */
package aod.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.aod.home.AlbumViewBinder;

public class AlbumTitleBindingImpl extends AlbumTitleBinding  {

    /**
     * Both tables stay null: the layout has no includes and no views looked up by id, so the two
     * views are found through their binding tags.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public AlbumTitleBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent _bindingComponent, @androidx.annotation.NonNull  View root) {
        // Asks mapBindings for a 2-slot array, with the root container at index 0 and the title at
        // index 1.
        this(_bindingComponent, root, mapBindings(_bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private AlbumTitleBindingImpl(androidx.databinding.DataBindingComponent _bindingComponent, View root, Object[] bindings) {
        super(_bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            
            , (TextView) bindings[1]
            
            );
        
        // Clears the tags that mapBindings used to locate these views once they are stored in
        // fields.
        container.setTag(null);
        
        title.setTag(null);
        
        // Registers this binding on the root view so the view can be mapped back to its binding.
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 2 before any
     * pass runs.
     */
    private long mDirtyFlags = -1L;
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so changes that arrive during the pass set fresh bits
        // and lead to another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.oplus.aod.  bean.        HomeAlbumListBean album = this.album;
        // Mask 0x3 covers bit 1, set by invalidateAll, and bit 0. For example, after the
        // constructor the flags are 2, and 2 & 3 = 2, so the title is set from album.
        if ((dirtyFlags & 0x3L) != 0) {
            AlbumViewBinder.setBeanTitle(this.title, album);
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
     * No variable id is accepted here, so every call returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
