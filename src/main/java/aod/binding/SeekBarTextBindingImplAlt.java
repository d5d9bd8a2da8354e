/*
 * Concrete seek bar text binding that looks up the end and start text views by id, passes them to
 * SeekBarTextBinding and keeps the root LinearLayout in a private field. mapBindings fills three
 * slots: slot 0 the root, slot 1 endText, slot 2 startText. With no variables or observed fields,
 * the dirty flag only tracks whether a rebind is pending, and executeBindings resets it to 0.
 */
package aod.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import aod.resources.AodResourceIds;

import com.oplus.aod.view.aod.AodSeekBarTextView;

public class SeekBarTextBindingImplAlt extends SeekBarTextBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Every bit set at first, replaced by 1 in the constructor and cleared by each pass.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout container;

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
        // Slot numbers tie ids to the constructor's casts: endText becomes slot 1, startText slot
        // 2.
        sViewsWithIds.put(AodResourceIds.endText, 1);
        sViewsWithIds.put(AodResourceIds.startText, 2);
    }

    public SeekBarTextBindingImplAlt(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root,
                3, sIncludes, sViewsWithIds));
    }
    private SeekBarTextBindingImplAlt(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The start view comes from slot 2 and the end view from slot 1, matching the superclass
        // parameter order.
        super(bindingComponent, root, 0
                , (AodSeekBarTextView) bindings[2], (AodSeekBarTextView) bindings[1]
        );
        this.container = (LinearLayout) bindings[0];
        // Removes the root's lookup tag, after which setRootTag records this binding on the root.
        this.container.setTag(null);
        setRootTag(root);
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
