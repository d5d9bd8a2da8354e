/* Stand-in for OPlus's EffectiveAnimationView (an animation view over Lottie), written from its callers in this
 * project. Lottie is not among the build's libraries, so it is a plain image view with the layout constructors. */
package com.oplus.anim;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class EffectiveAnimationView extends AppCompatImageView {
    public EffectiveAnimationView(Context context) {
        super(context);
    }

    public EffectiveAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EffectiveAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
