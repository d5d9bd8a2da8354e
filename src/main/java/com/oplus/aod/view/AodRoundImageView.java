package com.oplus.aod.view;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatImageView;

/** An image view for the rounded wallpaper behind an edit-page preview. */
public class AodRoundImageView extends AppCompatImageView {
    public AodRoundImageView(Context context) {
        super(context);
    }

    public AodRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AodRoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
