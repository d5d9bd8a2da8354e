/*
 * Abstract data-binding base that holds the six views of the embellishment-chip layout as public
 * final fields, each set once by the constructor. A subclass maps the inflated view tree and
 * passes every view in, so callers reach the chip list, its label and the spacer views through
 * these fields without any further lookups.
 */
package aod.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.COUIRecyclerView;

/** Binding of layout_aod_detail_additional (the embellishment chips of the edit page, FlexboxListItemView). */
public abstract class FlexboxListBinding extends ViewDataBinding {
    public final LinearLayout container;
    public final LinearLayout additionalContainer;
    public final TextView additionalText;
    public final COUIRecyclerView recyclerView;
    public final View navigationBarSpace;
    public final View extraView;

    /**
     * localFieldCount goes straight to ViewDataBinding; the one subclass shown passes 0 because it
     * observes no fields.
     */
    protected FlexboxListBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout container,
            LinearLayout additionalContainer, TextView additionalText, COUIRecyclerView recyclerView,
            View navigationBarSpace, View extraView) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.additionalContainer = additionalContainer;
        this.additionalText = additionalText;
        this.recyclerView = recyclerView;
        this.navigationBarSpace = navigationBarSpace;
        this.extraView = extraView;
    }
}
