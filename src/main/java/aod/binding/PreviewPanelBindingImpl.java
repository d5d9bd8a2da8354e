/*
 * Concrete preview-panel binding that nests two included layouts. The root (slot 0) includes the
 * toolbar at slot 3, and the bottom layout (slot 1) includes the switch item at slot 2;
 * preview_root is found by id at slot 4. It binds no data of its own, so each operation is
 * forwarded to both children, switch first and then toolbar. Its own dirty flag only records that
 * a pass is pending.
 */
package aod.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import aod.res.LayoutIds;
import aod.res.ViewIds;
import com.oplus.aod.view.PreviewRootLayout;

public class PreviewPanelBindingImpl extends PreviewPanelBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 5 is the mapBindings array size: the root, the bottom layout, two include slots and the
        // preview root.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"aod_include_layout_toolbar"}, new int[]{3}, new int[]{LayoutIds.aod_include_layout_toolbar});
        sIncludes.setIncludes(1, new String[]{"aod_ramless_home_item_switch"}, new int[]{2}, new int[]{LayoutIds.aod_ramless_home_item_switch});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.preview_root, 4);
    }
    private long mDirtyFlags = -1L;

    private PreviewPanelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2, (ToolbarBinding) bindings[3], (CardListDetailBindingBase) bindings[2], (LinearLayout) bindings[1], (PreviewRootLayout) bindings[4], (RelativeLayout) bindings[0]);
        // Both children are registered so that their rebind requests route through this binding,
        // whose executeBindings then runs them.
        setContainedBinding(this.toolbarBinding);
        setContainedBinding(this.switchBinding);
        this.bottomLayout.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public PreviewPanelBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
        executeBindingsOn(this.switchBinding);
        executeBindingsOn(this.toolbarBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Children are checked outside the lock; if either one is pending, the panel reports
        // pending.
        if(this.switchBinding.hasPendingBindings()) {
            return true;
        }
        if(this.toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 4L;
        }
        // Both children are invalidated before the single requestRebind, so one scheduled pass
        // covers all three bindings.
        this.switchBinding.invalidateAll();
        this.toolbarBinding.invalidateAll();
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
