// Stand-in for COUI's rounded image view (com.coui.appcompat.imageview.COUIRoundImageView), as AppCompat's image view.
package com.coui.appcompat.imageview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class COUIRoundImageView extends AppCompatImageView {
    public COUIRoundImageView(Context context) {
        super(context);
    }

    public COUIRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
