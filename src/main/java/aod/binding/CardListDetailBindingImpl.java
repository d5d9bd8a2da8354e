/*
 * Concrete binding for the card-list detail layout. The static table maps fifteen view IDs to
 * slots 1 to 15, and mapBindings fills a 16-slot array with the root in slot 0. The private
 * constructor casts each slot to the type the base class expects. No variables are bound, so the
 * dirty flag only tracks whether a rebind was requested, and executeBindings clears it without
 * touching any view.
 */
package aod.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import aod.res.ViewIds;

import com.coui.appcompat.cardlist.COUICardListSelectedItemLayout;
import com.coui.appcompat.couiswitch.COUISwitch;
import com.oplus.aod.view.CardListSelectedItemRelativeLayout;

public class CardListDetailBindingImpl extends CardListDetailBindingBase {
    private static final IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;

        // Slot numbers do not follow the order of the base-class parameters. The constructor picks
        // each slot by number; for example, the switch is slot 3 but is passed first.
        sparseIntArray.put(ViewIds.detail_layout_first, 1);
        sparseIntArray.put(ViewIds.detail_footer, 2);
        sparseIntArray.put(ViewIds.detail_switch, 3);
        sparseIntArray.put(ViewIds.detail_layout_third, 4);
        sparseIntArray.put(ViewIds.detail_summary_second, 5);
        sparseIntArray.put(ViewIds.detail_title_second, 6);
        sparseIntArray.put(ViewIds.detail_layout_root, 7);
        sparseIntArray.put(ViewIds.detail_layout_fourth, 8);
        sparseIntArray.put(ViewIds.detail_title_third, 9);
        sparseIntArray.put(ViewIds.detail_value_fourth, 10);
        sparseIntArray.put(ViewIds.detail_summary_third, 11);
        sparseIntArray.put(ViewIds.detail_arrow_third, 12);
        sparseIntArray.put(ViewIds.detail_layout_second, 13);
        sparseIntArray.put(ViewIds.detail_summary_first, 14);
        sparseIntArray.put(ViewIds.detail_arrow_first, 15);
    }

    /**
     * The root view from slot 0, kept apart from the base-class fields. It is a
     * COUICardListSelectedItemLayout, not the layoutRoot LinearLayout.
     */
    private final COUICardListSelectedItemLayout mCardItemLayout;

    /**
     * Starts at -1 so a binding is pending from creation. The initializer runs after the base
     * constructor; invalidateAll in the constructor body then sets the flag to 1, and
     * executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;

    public CardListDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 16 is the array size: slot 0 for the root plus the fifteen IDs in the table. It must
        // grow if an ID is added.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private CardListDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (COUISwitch) bindings[3]
                , (CardListSelectedItemRelativeLayout) bindings[1]
                , (TextView) bindings[14]
                , (ImageView) bindings[15]
                , (CardListSelectedItemRelativeLayout) bindings[13]
                , (TextView) bindings[6]
                , (TextView) bindings[5]
                , (CardListSelectedItemRelativeLayout) bindings[4]
                , (TextView) bindings[9]
                , (TextView) bindings[11]
                , (ImageView) bindings[12]
                , (TextView) bindings[10]
                , (CardListSelectedItemRelativeLayout) bindings[8]
                , (TextView) bindings[2]
                , (LinearLayout) bindings[7]
        );
        // The root is cast to COUICardListSelectedItemLayout, so a different root class throws
        // ClassCastException. Its tag is then cleared, and setRootTag records this binding on the
        // view.
        this.mCardItemLayout = (COUICardListSelectedItemLayout) bindings[0];
        this.mCardItemLayout.setTag(null);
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
