/*
 * Holds the views of a style list layout: a FrameLayout root kept here and an AodStyleRecycleView
 * passed up to StyleRecycleBinding. With no variables, the dirty flag only marks the pass that
 * invalidateAll schedules, and executeBindings just clears it.
 */
package aod.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oplus.aod.view.aod.AodStyleRecycleView;

import aod.resources.AodResourceIds;

public class AodStyleListBindingImpl extends StyleRecycleBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // rv_list fills slot 1 of the 2-slot bindings array, and slot 0 is the root FrameLayout.
        sViewsWithIds.put(AodResourceIds.rv_list, 1);
    }
    // views
    private final FrameLayout container;
    // dirty flags
    private long mDirtyFlags = -1L;

    public AodStyleListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, sViewsWithIds));
    }
    private AodStyleListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AodStyleRecycleView) bindings[1]
            );
        // The layout root must be a FrameLayout or this cast throws.
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        // Leaves flag 1 set, so hasPendingBindings reports true until the first executeBindings.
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
        // The layout declares no variables, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
