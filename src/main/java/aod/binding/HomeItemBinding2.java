/*
 * Binds a HomeItemBean to a home grid item by loading the bean's thumbnail resource into the item
 * image. setItem, or setVariable with the item id, stores the bean in mItem, sets dirty bit 0 and
 * schedules a rebind. executeBindings snapshots and clears the flags under the lock, then calls
 * AlbumViewBinder.loadImage when either bit is set. mapBindings fills six slots: the root and
 * image by tag in 0 and 1, and two thumbnails, a frame and a text view by id in 2 to 5.
 */
package aod.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.aod.home.AlbumViewBinder;
import aod.res.ViewIds;
import com.oplus.aod.bean.HomeItemBean;
import com.oplus.aod.view.RoundRectImageView;

public class HomeItemBinding2 extends HomeGridItemBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.item_thumbnail_one, 2);
        sViewsWithIds.put(ViewIds.item_thumbnail_two, 3);
        sViewsWithIds.put(ViewIds.item_frame, 4);
        sViewsWithIds.put(ViewIds.item_text, 5);
    }
    // bit 0: item changed, bit 1: full rebind requested
    private long mDirtyFlags = -1L;

    private HomeItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RelativeLayout) bindings[0], (ImageView) bindings[1], (TextView) bindings[5], (RoundRectImageView) bindings[2], (RoundRectImageView) bindings[3], (FrameLayout) bindings[4]);
        this.rootLayout.setTag(null);
        this.imageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public HomeItemBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    @Override
    public void setItem(HomeItemBean bean) {
        this.mItem = bean;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags = 0L;
        synchronized(this) {
            flags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        HomeItemBean bean = this.mItem;
        // Stays null when no bean is set, so a full rebind still calls loadImage, but with a null
        // resource.
        String bindingMethod = null;
        if ((flags & 3L) != 0 && bean != null) {
            bindingMethod = bean.getThumbnailResource();
        }
        // Mask 3 matches both bits. For example, flags are 2 after construction and 3 after
        // setItem, so the image is reloaded on any pass that follows either.
        if ((flags & 3L) != 0) {
            AlbumViewBinder.loadImage(this.imageView, bindingMethod);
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
        // Only the item variable id is accepted. Any other id leaves the binding unchanged and
        // returns false, and a value that is not a HomeItemBean makes the cast throw.
        if (com.oplus.aod.BR.item == variableId) {
            setItem((HomeItemBean) variable);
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
