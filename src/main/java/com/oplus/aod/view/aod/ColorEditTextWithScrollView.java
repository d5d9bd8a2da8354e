/*
 * Adds nothing to AppCompatEditText: the three constructors forward their arguments unchanged, so
 * layouts can declare it and it behaves and is styled exactly as the base class.
 */
package com.oplus.aod.view.aod;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatEditText;

/** The text field of the edit page's text input. */
public class ColorEditTextWithScrollView extends AppCompatEditText {
    public ColorEditTextWithScrollView(Context context) {
        super(context);
    }

    public ColorEditTextWithScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ColorEditTextWithScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
