/*
 * Abstract binding holder for a start and an end seek bar text view, both set once by the subclass
 * through the protected constructor.
 */
package aod.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.oplus.aod.view.aod.AodSeekBarTextView;

public abstract class SeekBarTextBinding extends ViewDataBinding {
    public final AodSeekBarTextView startText;

    public final AodSeekBarTextView endText;

    protected SeekBarTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AodSeekBarTextView startText, AodSeekBarTextView endText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.startText = startText;
        this.endText = endText;
    }
}
