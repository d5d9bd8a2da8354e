package com.oplus.aod.view.aod;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** A choice of where the signature text stands, on the edit page. */
public class AodSignatureTextLocationView extends LinearLayout {
    public AodSignatureTextLocationView(Context context) {
        super(context);
    }

    public AodSignatureTextLocationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AodSignatureTextLocationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
