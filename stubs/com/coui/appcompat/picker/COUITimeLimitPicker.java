/* Stand-in for COUI's COUITimeLimitPicker (an hour and minute picker), written from its callers in this project:
 * the framework TimePicker. */
package com.coui.appcompat.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TimePicker;

public class COUITimeLimitPicker extends TimePicker {
    public COUITimeLimitPicker(Context context) {
        super(context);
    }

    public COUITimeLimitPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** COUI: shows or hides the unit labels beside the wheels; the framework picker has none. */
    public void setTextVisibility(boolean visible) {
    }
}
