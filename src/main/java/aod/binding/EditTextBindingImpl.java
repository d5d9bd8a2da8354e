/*
 * Concrete binding for the edit text layout that looks up its views by id in the constructor and
 * passes them to EditTextBinding. mapBindings returns five slots: slot 0 is the root, stored as
 * innerContainer, and slots 1 to 4 follow the static id table. No variables or observed fields
 * exist, so executeBindings only clears the pending flag.
 */
package aod.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import aod.resources.AodResourceIds;

import com.oplus.aod.view.aod.ColorEditTextWithScrollView;

public class EditTextBindingImpl extends EditTextBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts fully set so the binding reads as pending until the first executeBindings.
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
        // Slot numbers must match the casts in the private constructor, for example editText in
        // slot 2 becomes the editText field.
        sViewsWithIds.put(AodResourceIds.editContainer, 1);
        sViewsWithIds.put(AodResourceIds.editText, 2);
        sViewsWithIds.put(AodResourceIds.editHint, 3);
        sViewsWithIds.put(AodResourceIds.clearButton, 4);
    }

    public EditTextBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root,
                5, sIncludes, sViewsWithIds));
    }
    private EditTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root in slot 0 fills innerContainer, while the editContainer id in slot 1 fills
        // container.
        super(bindingComponent, root, 0
                , (ColorEditTextWithScrollView) bindings[2], (LinearLayout) bindings[1], (LinearLayout) bindings[0], (TextView) bindings[3], (ImageButton) bindings[4]
        );
        // Clears the root's lookup tag, then setRootTag ties this binding to the root view.
        this.innerContainer.setTag(null);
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
