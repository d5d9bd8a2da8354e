package com.oplus.aod.view.aod;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row of choices (its children) of where or how the signature text stands on the edit page: one is checked, and
 * a tap on another checks it and tells the listener its index.
 */
public class AodSignatureTextLocationView extends LinearLayout {
    private int checkIndex = -1;
    private OnItemClickListener listener;

    public AodSignatureTextLocationView(Context context) {
        super(context);
    }

    public AodSignatureTextLocationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            final int index = i;
            getChildAt(i).setOnClickListener(v -> {
                setCheckIndex(index);
                if (listener != null) {
                    listener.onItemClick(this, index);
                }
            });
        }
    }

    public int getCheckIndex() {
        return checkIndex;
    }

    public void setCheckIndex(int index) {
        checkIndex = index;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setSelected(i == index);
        }
    }

    public void setOnItemClick(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(AodSignatureTextLocationView view, int index);
    }
}
