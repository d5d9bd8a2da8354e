/*
 * Abstract base for the toolbar include layout binding, made of a linear container and the toolbar
 * inside it. The static bind overloads build this binding over a view already inflated from the
 * toolbarInclude layout, instead of inflating a new tree.
 */
package aod.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.coui.appcompat.toolbar.COUIToolbar;

import aod.res.LayoutIds;

public abstract class ToolbarBinding extends ViewDataBinding {

    @androidx.annotation.NonNull
    public final LinearLayout container;

    @androidx.annotation.NonNull
    public final COUIToolbar toolbar;


    protected ToolbarBinding(@androidx.annotation.Nullable Object _bindingComponent, @androidx.annotation.NonNull View root
      , int localFieldCount
        
        
    , COUIToolbar toolbar
        
        
    , LinearLayout container
        
        ) {
        super(_bindingComponent, root, localFieldCount);
        
        this.toolbar = toolbar;
        
        
        
        this.container = container;
        
        
    }


    /**
     * Binds with a null component.
     */
    @androidx.annotation.NonNull
    public static ToolbarBinding bind(@androidx.annotation.NonNull View view) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    /**
     * ViewDataBinding.bind builds the binding registered for the toolbarInclude layout id over the
     * given view. The cast holds because that binding extends this type.
     */
    @androidx.annotation.NonNull
    public static ToolbarBinding bind(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Object component) {
        return (ToolbarBinding)ViewDataBinding.bind(component, view, LayoutIds.toolbarInclude);
    }


}
