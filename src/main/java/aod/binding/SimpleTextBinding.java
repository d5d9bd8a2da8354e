/*
 * Binding for a layout with one text view inside a root LinearLayout; it finds the text view by id
 * and passes both views to the BaseBinding constructor. mapBindings builds two slots, the root
 * first and the titleText view second. With no variables or observed fields, the dirty flag only
 * records whether a rebind is pending.
 */
package aod.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import aod.resources.AodResourceIds;

public class SimpleTextBinding extends BaseBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with every bit set so the binding reads as pending before the first pass.
     */
    private long mDirtyFlags = -1L;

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
        // titleText fills slot 1; slot 0 is the root.
        sViewsWithIds.put(AodResourceIds.titleText, 1);
    }

    public SimpleTextBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root plus the one mapped id.
        this(bindingComponent, root, mapBindings(bindingComponent, root,
                2, sIncludes, sViewsWithIds));
    }
    private SimpleTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[0], (TextView) bindings[1]
        );
        // Clears the tag on the inherited container field before setRootTag ties this binding to
        // the root.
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
