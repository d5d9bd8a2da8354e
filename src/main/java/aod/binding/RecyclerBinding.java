/*
 * Abstract binding holder keeping a recycler view, its LinearLayout container and a text view as
 * final fields, set once by the subclass through the protected constructor.
 */
package aod.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.COUIRecyclerView;

public abstract class RecyclerBinding extends ViewDataBinding {
    public final COUIRecyclerView recyclerView;

    public final LinearLayout container;

    public final TextView emptyText;

    protected RecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            COUIRecyclerView recyclerView, LinearLayout container, TextView emptyText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.container = container;
        this.emptyText = emptyText;
    }
}
