// Stand-in for COUI's draggable panel layout (com.coui.appcompat.panel.COUIDraggableVerticalLinearLayout): a
// vertical LinearLayout whose first child is the drag handle, with an overridable maximum height.
package com.coui.appcompat.panel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class COUIDraggableVerticalLinearLayout extends LinearLayout {
    private final ImageView dragView;

    public COUIDraggableVerticalLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        dragView = new ImageView(context);
        addView(dragView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public ImageView getDragView() {
        return dragView;
    }

    public int getMaxHeight() {
        return Integer.MAX_VALUE;
    }
}
