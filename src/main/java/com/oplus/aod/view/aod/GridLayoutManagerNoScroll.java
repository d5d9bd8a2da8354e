/*
 * A grid layout manager that reports an axis as scrollable only when scrollLocked is true and the
 * base class allows that axis; scrollLocked starts false, so both checks return false.
 */
package com.oplus.aod.view.aod;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

public class GridLayoutManagerNoScroll extends GridLayoutManager {
    private boolean scrollLocked = false;

    public GridLayoutManagerNoScroll(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean canScrollHorizontally() {
        return scrollLocked && super.canScrollHorizontally();
    }

    @Override
    public boolean canScrollVertically() {
        return scrollLocked && super.canScrollVertically();
    }
}
