package com.oplus.aod.view;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatTextView;

/** A text view for style names that may wrap over several lines. */
public class MeasureMultiLineWidthTextView extends AppCompatTextView {
    public MeasureMultiLineWidthTextView(Context context) {
        super(context);
    }

    public MeasureMultiLineWidthTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MeasureMultiLineWidthTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
