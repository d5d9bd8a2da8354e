/*
 * Concrete card-item binding whose root is a selectable card list item layout holding the four
 * views of CardListItemBinding2. mapBindings fills five slots: the root in slot 0, and the detail,
 * title, subtitle and icon ids in slots 1 to 4. The constructor reorders these slots to the base
 * class's parameter order. No variables are bound: setVariable returns false and executeBindings
 * only clears the dirty flag.
 */
package aod.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import aod.res.ViewIds;
import com.coui.appcompat.cardlist.COUICardListSelectedItemLayout;

public class CardSelectItemBinding extends CardListItemBinding2 {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.card_item_detail, 1);
        sViewsWithIds.put(ViewIds.card_item_title, 2);
        sViewsWithIds.put(ViewIds.card_item_subtitle, 3);
        sViewsWithIds.put(ViewIds.card_item_icon, 4);
    }
    private final COUICardListSelectedItemLayout selectedLayout;
    private long mDirtyFlags = -1L;

    private CardSelectItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes detailView, slot 3 subtitleView, slot 4 iconView and slot 2 titleView,
        // following the base constructor order rather than slot order.
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[3], (ImageView) bindings[4], (TextView) bindings[2]);
        this.selectedLayout = (COUICardListSelectedItemLayout) bindings[0];
        // The root was located by its tag, which is cleared before setRootTag ties this binding to
        // the root.
        this.selectedLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public CardSelectItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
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
            this.mDirtyFlags = 1L;
        }
        super.requestRebind();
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
