/*
 * Abstract binding holder that exposes only a recycler view and provides static helpers to inflate
 * the recycler list layout and get its binding. The overload without a component forwards null to
 * the full overload, which calls inflateInternal.
 */
package aod.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.COUIRecyclerView;

import resources.AodResourceLayouts;

public abstract class RecyclerViewBinding extends ViewDataBinding {
    public final COUIRecyclerView recyclerView;

    protected RecyclerViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            COUIRecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    public static RecyclerViewBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    public static RecyclerViewBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, Object component) {
        // attachToRoot decides whether the inflated view is added to root.
        return inflateInternal(inflater, AodResourceLayouts.recyclerListLayout, root, attachToRoot, component);
    }
}
