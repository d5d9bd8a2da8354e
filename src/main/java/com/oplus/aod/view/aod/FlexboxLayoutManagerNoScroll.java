package com.oplus.aod.view.aod;

import android.content.Context;

import com.google.android.flexbox.FlexboxLayoutManager;

/** A Flexbox layout manager that never scrolls: the list lies inside the operation panel's own scroll view. */
public class FlexboxLayoutManagerNoScroll extends FlexboxLayoutManager {
    public FlexboxLayoutManagerNoScroll(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollHorizontally() {
        return false;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
