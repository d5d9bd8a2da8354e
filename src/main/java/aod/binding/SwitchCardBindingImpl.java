/*
 * Binds a switch card layout's views to the typed view fields of SwitchCardBinding. It declares no
 * binding variables or observed fields, so a binding pass only clears the dirty flag. The public
 * constructor finds the views through mapBindings using the static id table. The private
 * constructor then casts each array slot into the matching superclass field, tags the root and
 * requests a first rebind.
 */
package aod.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import aod.res.ViewIds;

import com.coui.appcompat.cardlist.COUICardListSelectedItemLayout;

public class SwitchCardBindingImpl extends SwitchCardBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each number is the index in the bindings array that the private constructor casts. Slot
        // 0 is the root. The 7 passed to mapBindings must stay one above the highest index.
        sViewsWithIds.put(ViewIds.switch_card_first_item, 1);
        sViewsWithIds.put(ViewIds.switch_card_title, 2);
        sViewsWithIds.put(ViewIds.switch_card_switch, 3);
        sViewsWithIds.put(ViewIds.switch_card_second_item, 4);
        sViewsWithIds.put(ViewIds.switch_card_label, 5);
        sViewsWithIds.put(ViewIds.switch_card_icon, 6);
    }

    // views
    private final COUICardListSelectedItemLayout mboundView0;

    public SwitchCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SwitchCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.coui.appcompat.couiswitch.COUISwitch) bindings[3]
            , (com.oplus.aod.view.CardListSelectedItemRelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (com.oplus.aod.view.CardListSelectedItemRelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (com.coui.appcompat.cardlist.COUICardListSelectedItemLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single dirty bit is enough because nothing is bound. It stays set, so
                // hasPendingBindings reports true, until executeBindings resets it.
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
        // With no variables declared, every variable id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
