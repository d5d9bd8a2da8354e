/*
 * Binds a card list item layout: the static tables send the included toolbar layout and eight view
 * IDs to slots in a ten-slot bindings array, and the constructor unpacks those slots into the
 * superclass fields, the toolbar binding and the root LinearLayout. The class declares no
 * variables, so a rebind only clears its single dirty flag and passes execution to the toolbar
 * binding. Invalidation and pending-binding checks also cover both this binding and the toolbar.
 */
package aod.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oplus.aod.view.CardListSelectedItemRelativeLayout;

import aod.resources.AodResourceIds;
import resources.AodResourceLayouts;

public class CardListItemBindingImpl extends CardListItemBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ten slots: slot 0 is the root layout, slot 1 the included toolbar, and slots 2 to 9 the
        // views with IDs.
        includes = new ViewDataBinding.IncludedLayouts(10);
        // The toolbar layout is included inside the root (slot 0), and its binding is stored in
        // slot 1.
        includes.setIncludes(
            0,
            new String[] {"aod_include_layout_toolbar"},
            new int[] {1},
            new int[] {AodResourceLayouts.aod_include_layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AodResourceIds.setting_content, 2);
        sViewsWithIds.put(AodResourceIds.style_title, 3);
        sViewsWithIds.put(AodResourceIds.itemTitle, 4);
        sViewsWithIds.put(AodResourceIds.scCard, 5);
        sViewsWithIds.put(AodResourceIds.itemSummary, 6);
        sViewsWithIds.put(AodResourceIds.subtitle, 7);
        sViewsWithIds.put(AodResourceIds.action, 8);
        sViewsWithIds.put(AodResourceIds.separator, 9);
    }
    // views
    private final ToolbarBinding toolbarViewRoot;
    private final LinearLayout contentLayout;
    // dirty flags
    private long mDirtyFlags = -1L;

    public CardListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills the array before the private constructor runs, so every slot is ready
        // to be cast.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includes, sViewsWithIds));
    }
    private CardListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[9]
            , (TextView) bindings[4]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            , (ImageView) bindings[8]
            , (CardListSelectedItemRelativeLayout) bindings[5]
            , (TextView) bindings[3]
            , (CardListSelectedItemRelativeLayout) bindings[2]
            );
        this.toolbarViewRoot = (ToolbarBinding) bindings[1];
        // Registering the toolbar as a contained binding ties its rebinding to this one.
        setContainedBinding(this.toolbarViewRoot);
        this.contentLayout = (LinearLayout) bindings[0];
        this.contentLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass binds the toolbar as well.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        this.toolbarViewRoot.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that invalidateAll and executeBindings use to write the
            // flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarViewRoot.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flag is reset before the toolbar is bound, so an invalidation that arrives
            // during binding sets it again and is not lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(this.toolbarViewRoot);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every ID is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so a change never triggers a rebind.
        return false;
    }
}
