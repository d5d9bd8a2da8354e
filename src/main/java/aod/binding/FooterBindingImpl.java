/*
 * Finds the footer layout's views in a 5-slot array and passes four of them to FooterBinding,
 * keeping the ScrollView root itself. With no variables, the dirty flag only marks the pass that
 * invalidateAll schedules and executeBindings clears.
 */
package aod.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.coui.appcompat.button.COUIButton;

import aod.resources.AodResourceIds;

public class FooterBindingImpl extends FooterBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The constructor pairs these slots as follows: homeLayout (1) becomes rightTextView,
        // footerLeft (2) leftTextView, edit_summary_container (3) contentLayout, and button (4)
        // button.
        sViewsWithIds.put(AodResourceIds.homeLayout, 1);
        sViewsWithIds.put(AodResourceIds.footerLeft, 2);
        sViewsWithIds.put(AodResourceIds.edit_summary_container, 3);
        sViewsWithIds.put(AodResourceIds.button, 4);
    }
    // views
    private final ScrollView scrollView;
    // dirty flags
    private long mDirtyFlags = -1L;

    public FooterBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, sViewsWithIds));
    }
    private FooterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (COUIButton) bindings[4]
            , (LinearLayout) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        // The layout root must be a ScrollView for this cast to succeed.
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        setRootTag(root);
        // Leaves flag 1 set, so a binding is reported pending until executeBindings runs once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, since the layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
