/*
 * Abstract data-binding base that exposes a LetterAodAddSubView and a LineAodAddSubView as public
 * final fields. A subclass finds both views and passes them to the constructor, together with the
 * root and the binding index.
 */
package aod.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.oplus.aod.view.aod.LetterAodAddSubView;
import com.oplus.aod.view.aod.LineAodAddSubView;

public abstract class AodAddSubBinding extends ViewDataBinding {

    public final LetterAodAddSubView letterAddSub;
    public final LineAodAddSubView lineAddSub;

    protected AodAddSubBinding(
            Object bindingComponent,
            View view,
            int index,
            LetterAodAddSubView letterAddSub,
            LineAodAddSubView lineAddSub) {
        super(bindingComponent, view, index);

        this.letterAddSub = letterAddSub;
        this.lineAddSub = lineAddSub;
    }

}
