/*
 * Holds one AodSignatureTextLocationView handle, signatureText, which a subclass supplies together
 * with the base binding arguments.
 */
package aod.binding;

import android.view.View;

import com.oplus.aod.view.aod.AodSignatureTextLocationView;

public abstract class SignatureTextBinding extends androidx.databinding.ViewDataBinding {
  public final AodSignatureTextLocationView signatureText;

  protected SignatureTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AodSignatureTextLocationView signatureText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.signatureText = signatureText;
  }
}
