/* Stand-in for COUI's COUICardListSelectedItemLayout (a card-list row that shows a pressed/selected background), written from its callers in this project:
 * a thin subclass of the AndroidX/framework widget it extends, with the constructors layouts need. */
package com.coui.appcompat.cardlist;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class COUICardListSelectedItemLayout extends LinearLayout {
    public COUICardListSelectedItemLayout(Context context) {
        super(context);
    }

    public COUICardListSelectedItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public COUICardListSelectedItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
