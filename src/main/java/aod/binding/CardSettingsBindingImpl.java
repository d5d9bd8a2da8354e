/*
 * Concrete binding for the card settings layout that looks up its views by id once, in the
 * constructor, and hands them to CardSettingsBinding. mapBindings fills an eight-slot array: slot
 * 0 is the root card layout and slots 1 to 7 come from the id table in the static block. The
 * layout has no variables and no observed fields, so the dirty flag only records whether a rebind
 * is pending, and executeBindings just clears it.
 */
package aod.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import aod.resources.AodResourceIds;

import com.coui.appcompat.cardlist.COUICardListSelectedItemLayout;
import com.coui.appcompat.couiswitch.COUISwitch;
import com.oplus.aod.view.CardListSelectedItemRelativeLayout;

public class CardSettingsBindingImpl extends CardSettingsBinding {
    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; the casts in the private constructor
     * rely on these slot numbers, so the two must change together.
     */
    private static final SparseIntArray sViewsWithIds
            = new SparseIntArray();
    /**
     * Starts with every bit set so the binding counts as pending even before the constructor's
     * invalidateAll; 0 means nothing left to bind.
     */
    private long mDirtyFlags = -1L;
    private final COUICardListSelectedItemLayout rootLayout;

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    static {
        sViewsWithIds.put(AodResourceIds.firstItem, 1);
        sViewsWithIds.put(AodResourceIds.settingsSummary, 2);
        sViewsWithIds.put(AodResourceIds.settingsSwitch, 3);
        sViewsWithIds.put(AodResourceIds.settingsTitle, 4);
        sViewsWithIds.put(AodResourceIds.secondItem, 5);
        sViewsWithIds.put(AodResourceIds.settingsSubtitle, 6);
        sViewsWithIds.put(AodResourceIds.settingsIcon, 7);
    }

    public CardSettingsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eight slots: the root plus the seven ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root,
                8, sIncludes, sViewsWithIds));
    }
    private CardSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: the title id sits in slot 4, so bindings[4] becomes title; slot 3 becomes
        // switchView and slot 1 firstItem.
        super(bindingComponent, root, 0
                , (TextView) bindings[4], (COUISwitch) bindings[3], (CardListSelectedItemRelativeLayout) bindings[1], (TextView) bindings[6], (ImageView) bindings[7], (CardListSelectedItemRelativeLayout) bindings[5], (TextView) bindings[2]
        );
        this.rootLayout = (COUICardListSelectedItemLayout) bindings[0];
        // Clears the tag that let mapBindings find the root; setRootTag then records this binding
        // on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Queues the first binding pass.
        invalidateAll();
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
