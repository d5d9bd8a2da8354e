/*
 * Abstract base for a binding that exposes one custom recycler view. A subclass passes the located
 * view to the constructor, which stores it after the base class takes the root and local field
 * count.
 */
package aod.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.oplus.aod.view.aod.AodStyleRecycleView;

public abstract class StyleRecycleBinding extends ViewDataBinding {

    @androidx.annotation.NonNull
    public final AodStyleRecycleView recyclerView;


    protected StyleRecycleBinding(@androidx.annotation.Nullable Object _bindingComponent, @androidx.annotation.NonNull View root
      , int localFieldCount
        
        
    , AodStyleRecycleView recyclerView
        
        ) {
        super(_bindingComponent, root, localFieldCount);
        
        this.recyclerView = recyclerView;
        
        
    }


}
