// Stand-in for COUI's snack bar (com.coui.appcompat.snackbar.COUISnackBar): a message row with one action, laid over
// the bottom of the window for a while.
package com.coui.appcompat.snackbar;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class COUISnackBar extends LinearLayout {
    private final TextView textView;
    private final Button actionView;
    private ViewGroup parentView;
    private int duration;

    public COUISnackBar(Context context) {
        super(context);
        textView = new TextView(context);
        actionView = new Button(context);
        actionView.setVisibility(GONE);
        addView(textView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(actionView);
    }

    public static COUISnackBar make(View view, String text, int duration) {
        COUISnackBar bar = new COUISnackBar(view.getContext());
        bar.textView.setText(text);
        bar.parentView = (ViewGroup) view.getRootView();
        bar.duration = duration;
        return bar;
    }

    public void setOnAction(String text, View.OnClickListener listener) {
        actionView.setText(text);
        actionView.setOnClickListener(listener);
        actionView.setVisibility(VISIBLE);
    }

    public void show() {
        if (parentView == null || getParent() != null) {
            return;
        }
        parentView.addView(this, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        if (duration > 0) {
            postDelayed(this::dismiss, duration);
        }
    }

    public void dismiss() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
