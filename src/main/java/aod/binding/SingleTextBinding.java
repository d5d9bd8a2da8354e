/*
 * Abstract base for a binding that exposes a single text view and declares no variables, so the
 * subclass only supplies the located view through the constructor.
 */
package aod.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SingleTextBinding extends ViewDataBinding {

    @androidx.annotation.NonNull
    public final TextView text;


    protected SingleTextBinding(@androidx.annotation.Nullable Object _bindingComponent, @androidx.annotation.NonNull View root
      , int localFieldCount
        
        
    , TextView text
        
        ) {
        super(_bindingComponent, root, localFieldCount);
        
        this.text = text;
        
        
    }


}
