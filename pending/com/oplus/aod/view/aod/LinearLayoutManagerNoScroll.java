package com.oplus.aod.view.aod;

import androidx.recyclerview.widget.LinearLayoutManager;

public class LinearLayoutManagerNoScroll extends LinearLayoutManager {
    private boolean scrollLocked;

    @Override
    public boolean G() {
        return scrollLocked && super.G();
    }

    @Override
    public boolean H() {
        return scrollLocked && super.H();
    }

    protected LinearLayoutManagerNoScroll() {
        super(null);
    }
}
