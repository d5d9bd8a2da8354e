/*
 * Declares a preview panel's root, bottom container and preview root, together with two child
 * bindings (a toolbar and a switch item) that a subclass obtains from included layouts and passes
 * in.
 */
package aod.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.oplus.aod.view.PreviewRootLayout;

public abstract class PreviewPanelBinding extends ViewDataBinding {
    public final RelativeLayout rootLayout;
    public final LinearLayout bottomLayout;
    public final PreviewRootLayout previewRoot;
    /**
     * Child binding for an included layout; the owning binding must forward invalidation and
     * execution to it.
     */
    public final CardListDetailBindingBase switchBinding;
    public final ToolbarBinding toolbarBinding;

    protected PreviewPanelBinding(Object bindingComponent, View root, int localFieldCount, ToolbarBinding toolbarBinding, CardListDetailBindingBase switchBinding, LinearLayout bottomLayout, PreviewRootLayout previewRoot, RelativeLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.toolbarBinding = toolbarBinding;
        this.switchBinding = switchBinding;
        this.bottomLayout = bottomLayout;
        this.previewRoot = previewRoot;
        this.rootLayout = rootLayout;
    }
}
