/*
 * Concrete binding for a linear layout that holds two frame layouts found by the left and right
 * ids. mapBindings fills a 3-slot array with the root at 0 and the frames at 1 and 2. The
 * constructor passes slots 1 and 2 to the parent constructor in that order, keeps the root
 * privately and schedules a pass. No variables are bound, so a pass only clears the dirty flag.
 */
package aod.binding;

import android.view.View;

import aod.res.ViewIds;

public class FrameLinearBinding extends FramePairBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The left frame maps to slot 1 and the right frame to slot 2, matching the cast order in
        // the private constructor.
        sViewsWithIds.put(ViewIds.left, 1);
        sViewsWithIds.put(ViewIds.right, 2);
    }
    /**
     * This private root field differs from the constructor's View root parameter and is assigned
     * from slot 0.
     */
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout root;

    public FrameLinearBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent _bindingComponent, @androidx.annotation.NonNull  View root) {
        // Three slots are used: the root and the two id-mapped frames.
        this(_bindingComponent, root, mapBindings(_bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FrameLinearBinding(androidx.databinding.DataBindingComponent _bindingComponent, View root, Object[] bindings) {
        super(_bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            );
        this.root = (android.widget.LinearLayout) bindings[0];
        // Clears the root's binding tag once the root is stored.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * The constructor's invalidateAll replaces this value with 1, so a pass is pending right after
     * construction.
     */
    private long mDirtyFlags = -1L;
    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole pass, and after it hasPendingBindings returns false.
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
