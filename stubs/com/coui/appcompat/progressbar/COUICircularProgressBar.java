/* Stand-in for COUI's COUICircularProgressBar (the circular progress indicator), written from its callers in this project:
 * a thin subclass of the AndroidX/framework widget it extends, with the constructors layouts need. */
package com.coui.appcompat.progressbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class COUICircularProgressBar extends ProgressBar {
    public COUICircularProgressBar(Context context) {
        super(context);
    }

    public COUICircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public COUICircularProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
