/*
 * Finds the edit page views by id and hands eight of them to EditPageBinding, keeping the
 * RelativeLayout root private here. With no variables, it keeps one dirty flag that invalidateAll
 * sets to 1 and executeBindings clears, and nothing is written to the views in between.
 */
package aod.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.coui.appcompat.button.COUIButton;
import com.oplus.aod.editpage.widget.DraggableVerticalLayout;
import com.oplus.aod.view.EditNestedScrollView;

import aod.resources.AodResourceIds;

public class EditPageBindingImpl extends EditPageBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Nine slots: slot 0 is the root and ids fill 1 to 8. The constructor casts by slot, so
        // summaryNumber (slot 5) becomes headerLayout, and summaryText and summarySubtitle (slots
        // 6 and 7) become dividerTop and dividerBottom.
        sViewsWithIds.put(AodResourceIds.displayEditLayout, 1);
        sViewsWithIds.put(AodResourceIds.draggableLayout, 2);
        sViewsWithIds.put(AodResourceIds.scrollView, 3);
        sViewsWithIds.put(AodResourceIds.edit_summary_container, 4);
        sViewsWithIds.put(AodResourceIds.summaryNumber, 5);
        sViewsWithIds.put(AodResourceIds.summaryText, 6);
        sViewsWithIds.put(AodResourceIds.summarySubtitle, 7);
        sViewsWithIds.put(AodResourceIds.button, 8);
    }
    // views
    private final RelativeLayout footerLayout;
    // dirty flags
    private long mDirtyFlags = -1L;

    public EditPageBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes, sViewsWithIds));
    }
    private EditPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (COUIButton) bindings[8]
            , (RelativeLayout) bindings[5]
            , (View) bindings[6]
            , (View) bindings[7]
            , (LinearLayout) bindings[4]
            , (DraggableVerticalLayout) bindings[2]
            , (CoordinatorLayout) bindings[1]
            , (EditNestedScrollView) bindings[3]
            );
        // The layout root must be a RelativeLayout or this cast throws.
        this.footerLayout = (RelativeLayout) bindings[0];
        this.footerLayout.setTag(null);
        setRootTag(root);
        // Starts with a pending pass, so hasPendingBindings reports true until the first rebind
        // clears the flag.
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
        // No variables are declared, so setVariable refuses every id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
