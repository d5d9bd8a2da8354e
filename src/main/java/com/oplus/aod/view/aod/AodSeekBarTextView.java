package com.oplus.aod.view.aod;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** A slider with its value text, on the edit page. */
public class AodSeekBarTextView extends LinearLayout {
    public AodSeekBarTextView(Context context) {
        super(context);
    }

    public AodSeekBarTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AodSeekBarTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
