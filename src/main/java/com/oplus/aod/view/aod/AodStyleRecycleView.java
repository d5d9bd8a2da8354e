/*
 * Adds no behaviour to COUIRecyclerView: its three constructors forward their arguments unchanged,
 * so layouts can declare it and it lays out, scrolls and recycles exactly as the base class does.
 */
package com.oplus.aod.view.aod;

import android.content.Context;
import android.util.AttributeSet;
import androidx.recyclerview.widget.COUIRecyclerView;

/** The list of AOD styles in a home-list album. */
public class AodStyleRecycleView extends COUIRecyclerView {
    public AodStyleRecycleView(Context context) {
        super(context);
    }

    public AodStyleRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AodStyleRecycleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
