/*
 * Binds the settings item layout, which includes the toolbar layout as a nested binding. The
 * constructor maps fifteen slots, passes thirteen views to SettingsItemBinding and registers the
 * toolbar binding as contained in this one. The three lifecycle methods then cover both bindings:
 * invalidateAll resets both, and hasPendingBindings reports true if either has work.
 * executeBindings clears its own flag before running the toolbar's bindings.
 */
package aod.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.coui.appcompat.couiswitch.COUISwitch;
import com.oplus.aod.view.CardListSelectedItemRelativeLayout;

import aod.resources.AodResourceIds;
import resources.AodResourceLayouts;

public class SettingsItemBindingImpl extends SettingsItemBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Fifteen slots: slot 0 is the root LinearLayout, whose toolbar include fills slot 1, and
        // ids fill slots 2 to 14.
        includes = new ViewDataBinding.IncludedLayouts(15);
        includes.setIncludes(
            0,
            new String[] {"aod_include_layout_toolbar"},
            new int[] {1},
            new int[] {AodResourceLayouts.aod_include_layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        // The constructor pairs these slots as follows: setting_content (2) becomes
        // footerCardLayout, scContent (14) switchView, allow_checked (12) titleView, never_checked
        // (13) summaryView, and moreOptionCount (11) topCardLayout.
        sViewsWithIds.put(AodResourceIds.setting_content, 2);
        sViewsWithIds.put(AodResourceIds.style_title, 3);
        sViewsWithIds.put(AodResourceIds.itemTitle, 4);
        sViewsWithIds.put(AodResourceIds.scCard, 5);
        sViewsWithIds.put(AodResourceIds.dividerView, 6);
        sViewsWithIds.put(AodResourceIds.itemSummary, 7);
        sViewsWithIds.put(AodResourceIds.subtitle, 8);
        sViewsWithIds.put(AodResourceIds.action, 9);
        sViewsWithIds.put(AodResourceIds.separator, 10);
        sViewsWithIds.put(AodResourceIds.moreOptionCount, 11);
        sViewsWithIds.put(AodResourceIds.allow_checked, 12);
        sViewsWithIds.put(AodResourceIds.never_checked, 13);
        sViewsWithIds.put(AodResourceIds.scContent, 14);
    }
    // views
    private final ToolbarBinding toolbarView;
    private final LinearLayout contentLayout;
    // dirty flags
    private long mDirtyFlags = -1L;

    public SettingsItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, includes, sViewsWithIds));
    }
    private SettingsItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument is picked by slot index, not by id order. For example, itemTitle (slot 4)
        // feeds valueView and action (slot 9) feeds iconView.
        super(bindingComponent, root, 0
            , (View) bindings[6]
            , (View) bindings[10]
            , (COUISwitch) bindings[14]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            , (CardListSelectedItemRelativeLayout) bindings[11]
            , (TextView) bindings[4]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (ImageView) bindings[9]
            , (CardListSelectedItemRelativeLayout) bindings[5]
            , (TextView) bindings[3]
            , (CardListSelectedItemRelativeLayout) bindings[2]
            );
        this.toolbarView = (ToolbarBinding) bindings[1];
        // Registers the toolbar as a child binding, so its rebinds are driven from this one.
        setContainedBinding(this.toolbarView);
        // The layout root must be a LinearLayout or this cast throws.
        this.contentLayout = (LinearLayout) bindings[0];
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        // Invalidating the child too means a full refresh also reaches the toolbar views.
        this.toolbarView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Example: with this flag already 0 but the toolbar still dirty, the result is true.
        if (toolbarView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs any pending toolbar bindings during this pass, since this binding has nothing of
        // its own to write.
        executeBindingsOn(this.toolbarView);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
