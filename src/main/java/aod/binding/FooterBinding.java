/*
 * Base holder for a footer layout with a button, a content LinearLayout and two text views, each
 * stored once as a public final field that FooterBindingImpl fills.
 */
package aod.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.coui.appcompat.button.COUIButton;

public abstract class FooterBinding extends ViewDataBinding {
    public final COUIButton button;
    public final LinearLayout contentLayout;
    public final TextView leftTextView;
    public final TextView rightTextView;
/**
 * leftTextView and rightTextView are both TextViews, so their order must match the
 * implementation's casts.
 */
protected FooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
 COUIButton button,
 LinearLayout contentLayout,
 TextView leftTextView,
 TextView rightTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.contentLayout = contentLayout;
    this.leftTextView = leftTextView;
    this.rightTextView = rightTextView;
}
}
