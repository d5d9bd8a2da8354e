// Stand-in for COUI's bottom-sheet dialog (com.coui.appcompat.panel.COUIBottomSheetDialog): an AppCompat dialog whose
// content sits in a draggable panel layout with a drag handle.
package com.coui.appcompat.panel;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AppCompatDialog;

public class COUIBottomSheetDialog extends AppCompatDialog {
    private final COUIDraggableVerticalLinearLayout panel;
    private View contentView;

    public COUIBottomSheetDialog(Context context) {
        this(context, 0);
    }

    public COUIBottomSheetDialog(Context context, int theme) {
        super(context, theme);
        panel = new COUIDraggableVerticalLinearLayout(getContext(), null);
        super.setContentView(panel);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void setContentView(View view) {
        if (contentView != null) {
            panel.removeView(contentView);
        }
        contentView = view;
        panel.addView(view);
    }

    public View getContentView() {
        return contentView;
    }

    public COUIDraggableVerticalLinearLayout getDragableLinearLayout() {
        return panel;
    }

    public void setIsShowInMaxHeight(boolean showInMaxHeight) {
    }

    public void setPanelBackgroundTintColor(int color) {
        panel.setBackground(new ColorDrawable(color));
    }
}
