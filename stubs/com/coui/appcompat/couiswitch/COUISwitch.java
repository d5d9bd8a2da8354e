/* Stand-in for COUI's COUISwitch (the COUI switch), written from its callers in this project:
 * a thin subclass of the AndroidX/framework widget it extends, with the constructors layouts need. */
package com.coui.appcompat.couiswitch;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.SwitchCompat;

public class COUISwitch extends SwitchCompat {
    public COUISwitch(Context context) {
        super(context);
    }

    public COUISwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public COUISwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // COUI switches give a haptic tick when toggled
    public void setTactileFeedbackEnabled(boolean enabled) {
        setHapticFeedbackEnabled(enabled);
    }
}
