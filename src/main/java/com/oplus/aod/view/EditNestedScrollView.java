/*
 * Adds nothing to NestedScrollView: the three constructors only forward their arguments. It
 * therefore scrolls and nests exactly as NestedScrollView does and can be inflated from layout
 * xml.
 */
package com.oplus.aod.view;

import android.content.Context;
import android.util.AttributeSet;
import androidx.core.widget.NestedScrollView;

/** The scroll view of the edit page's operation sheet. */
public class EditNestedScrollView extends NestedScrollView {
    public EditNestedScrollView(Context context) {
        super(context);
    }

    public EditNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
