/* Stand-in for COUI's COUIMarkPreference (a row with a check mark), written from its callers in this project: an
 * AndroidX CheckBoxPreference. */
package com.coui.appcompat.preference;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.CheckBoxPreference;

public class COUIMarkPreference extends CheckBoxPreference {
    public COUIMarkPreference(Context context) {
        super(context);
    }

    public COUIMarkPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
