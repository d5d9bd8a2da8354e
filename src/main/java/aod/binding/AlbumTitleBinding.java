/*
 * Abstract base for a data-binding class that exposes a title text view inside a constraint layout
 * and holds an album bean. A subclass locates both views, passes them in through the constructor,
 * and writes the bean into the title during its binding pass.
 */
package aod.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class AlbumTitleBinding extends ViewDataBinding {

    @androidx.annotation.NonNull
    public final ConstraintLayout container;

    @androidx.annotation.NonNull
    public final TextView title;

    @androidx.annotation.Nullable
    protected com.oplus.aod.  bean.        HomeAlbumListBean album;


    /**
     * Hands the root view and local field count to the data-binding base first, then stores the
     * two views the subclass has already located.
     */
    protected AlbumTitleBinding(@androidx.annotation.Nullable Object _bindingComponent, @androidx.annotation.NonNull View root
      , int localFieldCount
        
        
    , ConstraintLayout container
        
        
    , TextView title
        
        ) {
        super(_bindingComponent, root, localFieldCount);
        
        this.container = container;
        
        
        
        this.title = title;
        
        
    }


}
