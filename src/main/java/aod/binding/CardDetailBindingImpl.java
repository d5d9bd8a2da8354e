/*
 * Concrete binding for the card detail layout. The public constructor has mapBindings fill an
 * 11-slot array, taking nine views from the id table and the root and footer from their tags. The
 * private constructor casts each slot into the base fields, wraps the bottom panel view in its own
 * binding, clears tags and schedules a pass. The layout binds no variables, so each pass only
 * resets the dirty flag.
 */
package aod.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import aod.res.ViewIds;

public class CardDetailBindingImpl extends CardDetailBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is the root, and slot 1, the
        // footer, is not listed because it is found by tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.summaryView, 4);
        sViewsWithIds.put(ViewIds.titleText, 8);
        sViewsWithIds.put(ViewIds.iconImage, 9);
        sViewsWithIds.put(ViewIds.divider, 6);
        sViewsWithIds.put(ViewIds.bodyLayout, 3);
        sViewsWithIds.put(ViewIds.headerLayout, 10);
        sViewsWithIds.put(ViewIds.firstCard, 7);
        sViewsWithIds.put(ViewIds.secondCardLayout, 5);
        sViewsWithIds.put(ViewIds.bottomPanel, 2);
    }
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout root0;

    public CardDetailBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent _bindingComponent, @androidx.annotation.NonNull  View root) {
        // The array size is 11, one more than the highest slot used, which is 10 for the header
        // layout.
        this(_bindingComponent, root, mapBindings(_bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private CardDetailBindingImpl(androidx.databinding.DataBindingComponent _bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order, not slot order: header 10, body
        // 3, title 8, icon 9, first card 7, second card 5, summary 4, divider 6, bottom panel 2,
        // footer 1. The bottom panel view is wrapped by AodBottomPanelBinding.bind only when it
        // exists; otherwise helper is null.
        super(_bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            
            , (TextView) bindings[8]
            
            , (ImageView) bindings[9]
            
            , (com.oplus.aod.  view.        CardListSelectedItemRelativeLayout) bindings[7]
            
            , (com.oplus.aod.  view.        CardListSelectedItemRelativeLayout) bindings[5]
            
            , (TextView) bindings[4]
            
            , (View) bindings[6]
            
            , (bindings[2] != null) ? AodBottomPanelBinding.bind((View) bindings[2]) : null
            
            , (android.widget.LinearLayout) bindings[1]
            
            );
        // The footer and root are the two views located by tag, so their tags are cleared here.
        this.footerLayout.setTag(null);
        // The root is kept privately as a LinearLayout because the base class has no field for it.
        this.root0 = (android.widget.LinearLayout) bindings[0];
        this.root0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    private long mDirtyFlags = -1L;
    @Override
    protected void executeBindings() {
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
            // Any nonzero value marks a pass as pending; executeBindings reads no individual bits.
            mDirtyFlags = 2;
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
