package com.oplus.aod.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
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

    /**
     * Rounds the corners the row has in its card: 1 the first row (top corners), 5 the last (bottom corners),
     * 8 the only row (all corners); any other is a middle row.
     */
    public void setPositionInGroup(int position) {
        float r = getResources().getDisplayMetrics().density * 16;
        float top = position == 1 || position == 8 ? r : 0;
        float bottom = position == 5 || position == 8 ? r : 0;
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadii(new float[]{top, top, top, top, bottom, bottom, bottom, bottom});
        setBackground(background);
    }

    /** The colour a row flashes from when it is pointed out (a search result), and the row's own colour. */
    public int getStartColor() {
        return Color.LTGRAY;
    }

    public int getEndColor() {
        return Color.WHITE;
    }
}
