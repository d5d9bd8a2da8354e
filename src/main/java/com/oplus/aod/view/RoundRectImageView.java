/*
 * Adds no drawing or state to AppCompatImageView: the three constructors only forward their
 * arguments. The view therefore draws exactly as its superclass does and can be inflated from
 * layout xml.
 */
package com.oplus.aod.view;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatImageView;

/** An image view for the rounded style thumbnails. */
public class RoundRectImageView extends AppCompatImageView {
    public RoundRectImageView(Context context) {
        super(context);
    }

    public RoundRectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundRectImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
