/*
 * Builds the card list binding by letting mapBindings fill a 17-slot array from the inflated root
 * and handing the slots to the parent constructor. Slot 0 is the root, and slots 1 to 16 are the
 * views listed by id in the static table. The layout has no variables or expressions, so the dirty
 * flag only records whether a first pass is still pending, and executeBindings just clears it.
 */
package aod.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import aod.res.ViewIds;

import com.oplus.aod.view.CardListSelectedItemRelativeLayout;

public class AodCardListBindingImpl extends AodCardListBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Assigns each view id its slot number. The numbering does not follow the order of the
        // fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.card_list_card_three, 1);
        sViewsWithIds.put(ViewIds.card_list_footer, 2);
        sViewsWithIds.put(ViewIds.card_list_label_eight, 3);
        sViewsWithIds.put(ViewIds.card_list_icon_four, 4);
        sViewsWithIds.put(ViewIds.card_list_label_seven, 5);
        sViewsWithIds.put(ViewIds.card_list_icon_three, 6);
        sViewsWithIds.put(ViewIds.card_list_card_two, 7);
        sViewsWithIds.put(ViewIds.card_list_label_six, 8);
        sViewsWithIds.put(ViewIds.card_list_label_four, 9);
        sViewsWithIds.put(ViewIds.card_list_label_two, 10);
        sViewsWithIds.put(ViewIds.card_list_icon_two, 11);
        sViewsWithIds.put(ViewIds.card_list_card_one, 12);
        sViewsWithIds.put(ViewIds.card_list_label_five, 13);
        sViewsWithIds.put(ViewIds.card_list_label_three, 14);
        sViewsWithIds.put(ViewIds.card_list_label_one, 15);
        sViewsWithIds.put(ViewIds.card_list_icon_one, 16);
    }

    public AodCardListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 17 is the root slot plus the 16 id slots above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private AodCardListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index must match the id table. For example, cardOne takes slot 12, which the table
        // gives to card_list_card_one, and footer takes slot 2, card_list_footer. The count of
        // local fields is zero because nothing is observed.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (CardListSelectedItemRelativeLayout) bindings[12]
            , (CardListSelectedItemRelativeLayout) bindings[7]
            , (CardListSelectedItemRelativeLayout) bindings[1]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            );
        // this.root is the LinearLayout field cast from slot 0, while the bare root in setRootTag
        // is the View parameter.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough, since there is nothing else to mark; it keeps
                // hasPendingBindings true until the first pass.
                mDirtyFlags = 0x1L;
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
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
