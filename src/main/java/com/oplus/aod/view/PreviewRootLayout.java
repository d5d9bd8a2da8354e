package com.oplus.aod.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Holds the AOD preview: its first child is the clock layout that the UI engine inflates. */
public class PreviewRootLayout extends FrameLayout {
    public PreviewRootLayout(Context context) {
        super(context);
    }

    public PreviewRootLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
