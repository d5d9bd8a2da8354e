/*
 * Abstract data-binding base that exposes a top and a bottom AodSignatureTextLocationView as
 * public final fields. A subclass supplies both views and forwards the component, root and count
 * to ViewDataBinding.
 */
package aod.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.oplus.aod.view.aod.AodSignatureTextLocationView;

public abstract class SignatureLocationBinding extends ViewDataBinding {
    public final AodSignatureTextLocationView textLocationTop;
    public final AodSignatureTextLocationView textLocationBottom;

    protected SignatureLocationBinding(Object bindingComponent, View view, int localFieldCount, AodSignatureTextLocationView textLocationTop, AodSignatureTextLocationView textLocationBottom) {
        super(bindingComponent, view, localFieldCount);
        this.textLocationTop = textLocationTop;
        this.textLocationBottom = textLocationBottom;
    }
}
