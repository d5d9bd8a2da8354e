/*
 * Abstract binding holder for the edit text layout, keeping the scrollable edit field, two
 * containers, a hint text view and a clear button as final fields that the subclass sets once. The
 * static inflate helpers inflate the edit text layout resource and return the resulting binding as
 * this type.
 */
package aod.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import resources.AodResourceLayouts;

import com.oplus.aod.view.aod.ColorEditTextWithScrollView;

public abstract class EditTextBinding extends ViewDataBinding {
    public final ColorEditTextWithScrollView editText;

    public final LinearLayout container;

    public final LinearLayout innerContainer;

    public final TextView hint;

    public final ImageButton clearButton;

    protected EditTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ColorEditTextWithScrollView editText, LinearLayout container,
            LinearLayout innerContainer, TextView hint, ImageButton clearButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editText = editText;
        this.container = container;
        this.innerContainer = innerContainer;
        this.hint = hint;
        this.clearButton = clearButton;
    }

    /**
     * Overload without a binding component; it forwards to the four-argument form with null.
     */
    public static EditTextBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    /**
     * Inflates the edit text layout through inflateInternal; attachToRoot chooses whether the
     * inflated view joins root.
     */
    public static EditTextBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, Object component) {
        return inflateInternal(inflater, AodResourceLayouts.editTextLayout, root, attachToRoot, component);
    }
}
