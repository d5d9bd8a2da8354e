/*
 * Abstract base for a layout binding made of a relative-layout container, a frame layout and the
 * nested binding of an included toolbar layout. It declares no variables; the subclass links the
 * nested binding so its passes run inside the parent's.
 */
package aod.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ToolbarContainerBinding extends ViewDataBinding {

    @androidx.annotation.NonNull
    public final FrameLayout frame;
    @androidx.annotation.NonNull
    public final RelativeLayout container;

    /**
     * This is a nested binding rather than a view, so the toolbar view itself is reached through
     * its toolbar field.
     */
    @androidx.annotation.NonNull
    public final ToolbarBinding toolbarLayout;


    protected ToolbarContainerBinding(@androidx.annotation.Nullable Object _bindingComponent, @androidx.annotation.NonNull View root
      , int localFieldCount
        
        
    , FrameLayout frame
        
        
    , ToolbarBinding toolbarLayout
        
        
    , RelativeLayout container
        
        ) {
        super(_bindingComponent, root, localFieldCount);
        
        this.frame = frame;
        
        
        
        this.toolbarLayout = toolbarLayout;
        
        
        
        this.container = container;
        
        
    }
}
