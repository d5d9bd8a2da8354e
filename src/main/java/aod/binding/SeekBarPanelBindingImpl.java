/*
 * Concrete binding for the seek bar panel. mapBindings fills three slots: the root LinearLayout in
 * slot 0, which is passed on as layoutPanel, the label in slot 1 and the seek bar in slot 2. No
 * variables are bound, so the dirty flag only marks a requested rebind, which executeBindings
 * clears.
 */
package aod.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import aod.res.ViewIds;

import com.coui.appcompat.seekbar.COUISeekBar;

public class SeekBarPanelBindingImpl extends SeekBarPanelBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(ViewIds.seek_bar_label, 1);
        sparseIntArray.put(ViewIds.seek_bar, 2);
    }

    private long mDirtyFlags;

    private SeekBarPanelBindingImpl(androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
        // The root in slot 0 becomes layoutPanel, so that field is the panel's root view. The seek
        // bar from slot 2 comes first in the parameter list.
        super(component, view, 0, (COUISeekBar) bindings[2], (LinearLayout) bindings[0], (TextView) bindings[1]);
        this.mDirtyFlags = -1L;
        // The tag is cleared through layoutPanel because it is the root view. setRootTag then
        // links the root to this binding.
        this.layoutPanel.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public SeekBarPanelBindingImpl(androidx.databinding.DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 3, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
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
