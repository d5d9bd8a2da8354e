/*
 * Concrete binding for the card list item. mapBindings fills a 4-slot array with the root in slot
 * 0 and the icon, title and check views in slots 1 to 3. The constructor passes the root on as
 * layoutItem. No variables are bound, so the dirty flag only marks a requested rebind, which
 * executeBindings clears.
 */
package aod.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import aod.res.ViewIds;

import com.oplus.aod.view.CardListSelectedItemRelativeLayout;

public class CardListItemBindingImpl2 extends CardListItemBinding3 {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray sParams = new SparseIntArray();
        sViewsWithIds = sParams;
        sParams.put(ViewIds.card_item_icon, 1);
        sParams.put(ViewIds.card_item_title, 2);
        sParams.put(ViewIds.card_item_check, 3);
    }

    private long mDirtyFlags = -1L;

    public CardListItemBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private CardListItemBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, becomes layoutItem. That field is therefore the item's root view, and
        // the root must be a CardListSelectedItemRelativeLayout or the cast throws.
        super(bindingComponent, root, 0
                , (ImageView) bindings[3]
                , (CardListSelectedItemRelativeLayout) bindings[0]
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
        );
        // The tag is cleared through layoutItem because it is the root view itself, so no separate
        // root field is needed.
        this.layoutItem.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
