/*
 * Abstract base for the home album list item binding: a container with title and subtitle text
 * views, an image button, and an album bean that the subclass renders into the two text views.
 * Callers supply the bean through setAlbum, which the subclass implements to record the change and
 * schedule a rebind.
 */
package aod.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class HomeAlbumItemBinding extends ViewDataBinding {

    @androidx.annotation.NonNull
    public final ImageButton button;

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;

    @androidx.annotation.NonNull
    public final TextView subtitle;

    @androidx.annotation.NonNull
    public final TextView title;

    /**
     * Holds the last bean given to setAlbum. It is null until then, and null is passed on to the
     * view setters as is.
     */
    @androidx.annotation.Nullable
    protected com.oplus.aod.  bean.        HomeAlbumListBean album;


    /**
     * Stores the four views in the order the subclass passes them. Title and subtitle share a
     * type, so swapping them would still compile.
     */
    protected HomeAlbumItemBinding(@androidx.annotation.Nullable Object _bindingComponent, @androidx.annotation.NonNull View root
      , int localFieldCount
        
        
    , ImageButton button
        
        
    , androidx.constraintlayout.widget.ConstraintLayout container
        
        
    , TextView title
        
        
    , TextView subtitle
        
        ) {
        super(_bindingComponent, root, localFieldCount);
        
        this.button = button;
        
        
        
        this.container = container;
        
        
        
        this.title = title;
        
        
        
        this.subtitle = subtitle;
        
        
    }


    /**
     * Set the item.
     * @param album The album bean to be binding
     */
    public abstract void setAlbum(@androidx.annotation.Nullable com.oplus.aod.  bean.        HomeAlbumListBean album) ;


}
