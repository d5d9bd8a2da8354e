/*
 * Concrete binding for the switch card item layout. mapBindings walks the inflated tree into a
 * 10-slot array, taking slots 1 to 9 from the id table and slot 0 for the root. The private
 * constructor casts the slots into the base fields, keeps the root privately, clears its tag and
 * schedules a pass. With no variables, executeBindings only resets the dirty flag that
 * hasPendingBindings reports.
 */
package aod.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.coui.appcompat.couiswitch.COUISwitch;
import com.oplus.aod.view.CardListSelectedItemRelativeLayout;

import aod.res.ViewIds;

public class CardSwitchItemBindingImpl extends CardSwitchItemBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The slot numbers here must agree with the casts in the private constructor, and slot 0
        // is reserved for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.switchCard, 1);
        sViewsWithIds.put(ViewIds.switchTextLayout, 2);
        sViewsWithIds.put(ViewIds.switchTitle, 3);
        sViewsWithIds.put(ViewIds.switchSummary, 4);
        sViewsWithIds.put(ViewIds.switchView, 5);
        sViewsWithIds.put(ViewIds.divider, 6);
        sViewsWithIds.put(ViewIds.firstCard, 7);
        sViewsWithIds.put(ViewIds.titleText, 8);
        sViewsWithIds.put(ViewIds.iconImage, 9);
    }
    @androidx.annotation.NonNull
    private final com.coui.appcompat.cardlist.COUICardListSelectedItemLayout root0;

    public CardSwitchItemBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent _bindingComponent, @androidx.annotation.NonNull  View root) {
        // Uses 10 slots: the root plus the nine id-mapped views.
        this(_bindingComponent, root, mapBindings(_bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private CardSwitchItemBindingImpl(androidx.databinding.DataBindingComponent _bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order: switch 5, switch card 1,
        // summary 4, title 8, icon 9, first card 7, text layout 2, switch title 3, divider 6.
        super(_bindingComponent, root, 0
            , (COUISwitch) bindings[5]
            
            , (CardListSelectedItemRelativeLayout) bindings[1]
            
            , (TextView) bindings[4]
            
            , (TextView) bindings[8]
            
            , (ImageView) bindings[9]
            
            , (CardListSelectedItemRelativeLayout) bindings[7]
            
            , (LinearLayout) bindings[2]
            
            , (TextView) bindings[3]
            
            , (View) bindings[6]
            
            );
        // The root list-item layout has no field in the base class, so this class holds it.
        this.root0 = (com.coui.appcompat.cardlist.COUICardListSelectedItemLayout) bindings[0];
        // Only the root has a binding tag to clear, since the other views were found by id.
        this.root0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    private long mDirtyFlags = -1L;
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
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
            // Any nonzero value marks a pass as pending until executeBindings resets it.
            mDirtyFlags = 1;
        }
        requestRebind();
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
