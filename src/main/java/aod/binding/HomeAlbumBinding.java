/*
 * Abstract binding holder for a home album section, keeping a recycler view, a constraint
 * container and a title text view, plus a protected album bean that subclasses bind into the
 * views. setAlbum is left to the subclass, which stores the bean and schedules a rebind, and the
 * static helpers inflate the home album layout.
 */
package aod.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import resources.AodResourceLayouts;

import com.oplus.aod.bean.HomeAlbumListBean;
import com.oplus.aod.view.aod.AodStyleRecycleView;

public abstract class HomeAlbumBinding extends ViewDataBinding {
    public final AodStyleRecycleView recyclerView;

    public final ConstraintLayout container;

    public final TextView title;

    /**
     * Last bean given to setAlbum; null until one is set.
     */
    protected HomeAlbumListBean album;

    protected HomeAlbumBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AodStyleRecycleView recyclerView, ConstraintLayout container, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.container = container;
        this.title = title;
    }

    public abstract void setAlbum(HomeAlbumListBean album);

    public static HomeAlbumBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        // Forwards to the four-argument overload with a null component.
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    /**
     * Inflates the home album layout through inflateInternal with the given component, which may
     * be null.
     */
    public static HomeAlbumBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, Object component) {
        return inflateInternal(inflater, AodResourceLayouts.homeAlbumLayout, root, attachToRoot, component);
    }
}
