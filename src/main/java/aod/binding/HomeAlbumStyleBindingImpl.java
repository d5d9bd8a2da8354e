/*
 * Wires the home album style layout and keeps its included title in step with the album bean.
 * mapBindings fills four slots: slot 0 is the root, also exposed as container, slot 1 is the
 * included title, slot 2 the recycler, and slot 3 the cover. setAlbum and invalidateAll set dirty
 * bits and request a rebind. executeBindings takes and clears the bits under a lock, and pushes
 * the album into the title when bit 0x2 or 0x4 is set.
 */
package aod.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import aod.res.LayoutIds;
import aod.res.ViewIds;

public class HomeAlbumStyleBindingImpl extends HomeAlbumStyleBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots in total. Inside slot 0, the aod_home_item_style_title include is inflated
        // with its layout id, and its binding goes to slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"aod_home_item_style_title"},
            new int[] {1},
            new int[] {LayoutIds.aod_home_item_style_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.album_recycler, 2);
        sViewsWithIds.put(ViewIds.album_cover, 3);
    }


    public HomeAlbumStyleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private HomeAlbumStyleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.oplus.aod.view.aod.AodStyleRecycleView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (HomeAlbumItemBinding) bindings[1]
            );
        // container is slot 0, the root itself, so this clears the root's mapping tag.
        this.container.setTag(null);
        setContainedBinding(this.title);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit. title.invalidateAll below marks the included views
                // for refresh as well.
                mDirtyFlags = 0x4L;
        }
        title.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (title.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setAlbum(com.oplus.aod.bean.HomeAlbumListBean Album) {
        this.mAlbum = Album;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // album property id
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing in one locked step keeps a concurrent setAlbum bit for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.oplus.aod.bean.HomeAlbumListBean album = mAlbum;
        // The mask 0x6 is the album bit 0x2 OR the refresh bit 0x4. For example, setAlbum on a
        // fresh binding gives 0x4 | 0x2 = 0x6, so the title gets the album.
        if ((dirtyFlags & 0x6L) != 0) {
            this.title.setAlbum(album);
        }
        executeBindingsOn(title);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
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
