/*
 * Concrete settings-screen binding whose root linear layout includes the shared toolbar layout, so
 * it owns a child ToolbarBinding alongside the eight views from AodSettingsBinding. The static
 * tables tell mapBindings that view 0 includes aod_include_layout_toolbar at slot 1 and that eight
 * ids go to slots 2 to 9. Each binding operation is forwarded to the child: invalidateAll
 * invalidates it, executeBindings runs it, and hasPendingBindings reports its state.
 */
package aod.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import aod.res.LayoutIds;
import aod.res.ViewIds;
import com.coui.appcompat.button.COUIButton;
import com.oplus.anim.EffectiveAnimationView;
import com.oplus.aod.view.aod.AodStyleRecycleView;

public class AodSettingsToolbarBinding extends AodSettingsBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The count 10 matches the mapBindings array size. setIncludes says the view in slot 0
        // contains one include whose binding lands in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, new String[]{"aod_include_layout_toolbar"}, new int[]{1}, new int[]{LayoutIds.aod_include_layout_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.settings_divider, 2);
        sViewsWithIds.put(ViewIds.settings_header, 3);
        sViewsWithIds.put(ViewIds.settings_start_animation, 4);
        sViewsWithIds.put(ViewIds.settings_footer, 5);
        sViewsWithIds.put(ViewIds.settings_end_animation, 6);
        sViewsWithIds.put(ViewIds.settings_save_button, 7);
        sViewsWithIds.put(ViewIds.settings_content, 8);
        sViewsWithIds.put(ViewIds.settings_style_list, 9);
    }
    private final LinearLayout rootLinearLayout;
    private long mDirtyFlags = -1L;
    private final ToolbarBinding toolbarBinding;

    private AodSettingsToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AodStyleRecycleView) bindings[9], (LinearLayout) bindings[3], (EffectiveAnimationView) bindings[4], (EffectiveAnimationView) bindings[6], (LinearLayout) bindings[5], (LinearLayout) bindings[8], (View) bindings[2], (COUIButton) bindings[7]);
        this.toolbarBinding = (ToolbarBinding) bindings[1];
        // Registering the child routes its rebind requests through this binding instead of letting
        // it schedule its own pass.
        setContainedBinding(this.toolbarBinding);
        this.rootLinearLayout = (LinearLayout) bindings[0];
        this.rootLinearLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public AodSettingsToolbarBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
        executeBindingsOn(this.toolbarBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(this.mDirtyFlags != 0) {
                return true;
            }
        }
        // The child is checked after the lock is released, since only this binding's own flag is
        // guarded here.
        if(this.toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }
        // The child is invalidated before requestRebind, so the single pass scheduled here rebinds
        // both.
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
