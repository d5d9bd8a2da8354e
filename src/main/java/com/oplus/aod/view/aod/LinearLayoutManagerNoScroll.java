package com.oplus.aod.view.aod;

import androidx.recyclerview.widget.LinearLayoutManager;

public class LinearLayoutManagerNoScroll extends LinearLayoutManager {
    /**
     * Defaults to false and nothing here sets it, so neither axis scrolls.
     */
    private boolean scrollLocked;

    @Override
    public boolean canScrollHorizontally() {
        return scrollLocked && super.canScrollHorizontally();
    }

    @Override
    public boolean canScrollVertically() {
        return scrollLocked && super.canScrollVertically();
    }

    protected LinearLayoutManagerNoScroll() {
        super(null);
    }
}
