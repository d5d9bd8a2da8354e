/*
 * Declares an anchor view and a frame container that a subclass finds and passes in, adding no
 * other behaviour to ViewDataBinding.
 */
package aod.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class FrameIncludeBinding extends ViewDataBinding {
    public final View anchorView;
    public final FrameLayout containerLayout;

    protected FrameIncludeBinding(Object bindingComponent, View root, int localFieldCount, View anchorView, FrameLayout containerLayout) {
        super(bindingComponent, root, localFieldCount);
        this.anchorView = anchorView;
        this.containerLayout = containerLayout;
    }
}
