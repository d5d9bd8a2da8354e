/*
 * Concrete button-panel binding that finds five views by id plus a root linear layout, and
 * evaluates no expressions. mapBindings fills a six-slot array with the root in slot 0 and the
 * mapped ids in slots 1 to 5. The constructor reorders the slots for the base class, clears the
 * root's tag, attaches itself to the root and marks itself dirty. setVariable rejects every
 * variable id, and executeBindings only clears the dirty flag.
 */
package aod.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import aod.res.ViewIds;
import com.coui.appcompat.button.COUIButton;

public class ButtonPanelBindingImpl extends ButtonPanelBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.panel_icon, 1);
        sViewsWithIds.put(ViewIds.panel_summary, 2);
        sViewsWithIds.put(ViewIds.panel_title, 3);
        sViewsWithIds.put(ViewIds.panel_secondary_button, 4);
        sViewsWithIds.put(ViewIds.panel_primary_button, 5);
    }
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    private ButtonPanelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5 (panel_primary_button) becomes primaryButton and slot 4 becomes secondaryButton.
        // Slot 3 (panel_title) becomes titleText and slot 2 becomes summaryText.
        super(bindingComponent, root, 0, (COUIButton) bindings[5], (COUIButton) bindings[4], (ImageView) bindings[1], (TextView) bindings[3], (TextView) bindings[2]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public ButtonPanelBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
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
            // Any nonzero value marks a pass as pending; executeBindings clears it without reading
            // which bits were set.
            this.mDirtyFlags = 2L;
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
