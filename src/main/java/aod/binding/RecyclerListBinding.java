/*
 * Abstract base for a list layout binding that exposes a linear root, a recycler view and a text
 * view. It declares no variables, so the subclass only locates the views and callers work on them
 * directly.
 */
package aod.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class RecyclerListBinding extends ViewDataBinding {

    @androidx.annotation.NonNull
    public final TextView emptyText;

    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.COUIRecyclerView recyclerView;

    @androidx.annotation.NonNull
    public final LinearLayout root;


    /**
     * The rootLayout argument is stored in the public root field, while the untyped View root goes
     * only to the base class.
     */
    protected RecyclerListBinding(@androidx.annotation.Nullable Object _bindingComponent, @androidx.annotation.NonNull View root
      , int localFieldCount
        
        
    , LinearLayout rootLayout
        
        
    , androidx.recyclerview.widget.COUIRecyclerView recyclerView
        
        
    , TextView emptyText
        
        ) {
        super(_bindingComponent, root, localFieldCount);
        
        this.root = rootLayout;
        
        
        
        this.recyclerView = recyclerView;
        
        
        
        this.emptyText = emptyText;
        
        
    }
}
