/*
 * Declares a gesture recycler view and a plain view, passed in by a subclass as list and bg and
 * stored as aodRvList and gestureView.
 */
package aod.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.oplus.aod.view.aod.GestureRecyclerView;

public abstract class GestureListBinding extends ViewDataBinding {
    public final GestureRecyclerView aodRvList;
    public final View gestureView;

    protected GestureListBinding(Object bindingComponent, View root, int localFieldCount, GestureRecyclerView list, View bg) {
        super(bindingComponent, root, localFieldCount);
        this.aodRvList = list;
        this.gestureView = bg;
    }
}
