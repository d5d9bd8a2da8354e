// Stand-in for COUI's tool tip (com.coui.appcompat.tooltips.COUIToolTips): a small text bubble next to a view, as a
// framework PopupWindow.
package com.coui.appcompat.tooltips;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

public class COUIToolTips extends PopupWindow {
    private final TextView contentView;

    public COUIToolTips(Context context, int style) {
        super(context);
        contentView = new TextView(context);
        setContentView(contentView);
        setWidth(android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setDismissOnTouchOutside(boolean dismiss) {
        setOutsideTouchable(dismiss);
        setFocusable(dismiss);
    }

    public void setContent(CharSequence content) {
        contentView.setText(content);
    }

    /** Shows the tip next to [anchor]; [direction] 4 is below it, the others above. */
    public void showWithDirection(View anchor, int direction) {
        if (direction == 4) {
            showAsDropDown(anchor);
        } else {
            showAsDropDown(anchor, 0, -anchor.getHeight() * 2);
        }
    }
}
