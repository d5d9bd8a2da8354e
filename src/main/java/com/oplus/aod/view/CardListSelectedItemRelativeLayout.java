package com.oplus.aod.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/** A card-list row laid out as a RelativeLayout (the rows of the home and settings cards). */
public class CardListSelectedItemRelativeLayout extends RelativeLayout {
    public CardListSelectedItemRelativeLayout(Context context) {
        super(context);
    }

    public CardListSelectedItemRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CardListSelectedItemRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
