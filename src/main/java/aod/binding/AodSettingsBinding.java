/*
 * Declares the views of a settings screen for a subclass to find and pass in. These are a style
 * list, header, content and footer containers, start and end animation views, a divider and a save
 * button.
 */
package aod.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.coui.appcompat.button.COUIButton;
import com.oplus.anim.EffectiveAnimationView;
import com.oplus.aod.view.aod.AodStyleRecycleView;

public abstract class AodSettingsBinding extends ViewDataBinding {
    public final View dividerView;
    public final LinearLayout contentLayout;
    public final LinearLayout footerLayout;
    public final LinearLayout headerLayout;
    public final AodStyleRecycleView recyclerView;
    public final EffectiveAnimationView startAnimation;
    public final EffectiveAnimationView endAnimation;
    public final COUIButton saveButton;

    /**
     * Subclasses must pass the list first and the button last. The two animation views share a
     * type, so swapping them compiles but binds each to the other field.
     */
    protected AodSettingsBinding(Object bindingComponent, View root, int localFieldCount, AodStyleRecycleView recyclerView, LinearLayout headerLayout, EffectiveAnimationView startAnim, EffectiveAnimationView endAnim, LinearLayout footerLayout, LinearLayout contentLayout, View dividerView, COUIButton saveBtn) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.headerLayout = headerLayout;
        this.startAnimation = startAnim;
        this.endAnimation = endAnim;
        this.footerLayout = footerLayout;
        this.contentLayout = contentLayout;
        this.dividerView = dividerView;
        this.saveButton = saveBtn;
    }
}
