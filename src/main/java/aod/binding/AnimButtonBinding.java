/*
 * Abstract base for a layout binding that exposes a linear root, an action button and an animation
 * view. It declares no bindable variables, so a subclass only has to locate the three views.
 */
package aod.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.coui.appcompat.button.COUIButton;
import com.oplus.anim.EffectiveAnimationView;

public abstract class AnimButtonBinding extends ViewDataBinding {

    @androidx.annotation.NonNull
    public final COUIButton actionButton;

    @androidx.annotation.NonNull
    public final EffectiveAnimationView animationView;

    @androidx.annotation.NonNull
    public final LinearLayout root;


    /**
     * The rootLayout argument is stored in the public root field typed as LinearLayout, while the
     * untyped View root goes only to the base class.
     */
    protected AnimButtonBinding(@androidx.annotation.Nullable Object _bindingComponent, @androidx.annotation.NonNull View root
      , int localFieldCount
        
        
    , LinearLayout rootLayout
        
        
    , COUIButton actionButton
        
        
    , EffectiveAnimationView animationView
        
        ) {
        super(_bindingComponent, root, localFieldCount);
        
        this.root = rootLayout;
        
        
        
        this.actionButton = actionButton;
        
        
        
        this.animationView = animationView;
        
        
    }
}
