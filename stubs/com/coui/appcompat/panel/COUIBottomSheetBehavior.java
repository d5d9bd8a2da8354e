// Stand-in for COUI's bottom-sheet behaviour (com.coui.appcompat.panel.COUIBottomSheetBehavior): Material's
// BottomSheetBehavior, plus the pull-up listener COUI calls while the expanded panel is dragged further up.
package com.coui.appcompat.panel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class COUIBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {
    private COUIPanelPullUpListener pullUpListener;

    public COUIBottomSheetBehavior() {
        super();
    }

    public COUIBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The behaviour of a child of a CoordinatorLayout; one is installed if the child has none of this kind. */
    @SuppressWarnings("unchecked")
    public static <V extends View> COUIBottomSheetBehavior<V> from(V view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }
        CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) params;
        if (!(lp.getBehavior() instanceof COUIBottomSheetBehavior)) {
            lp.setBehavior(new COUIBottomSheetBehavior<V>());
        }
        return (COUIBottomSheetBehavior<V>) lp.getBehavior();
    }

    public void setPullUpListener(COUIPanelPullUpListener listener) {
        pullUpListener = listener;
    }

    public COUIPanelPullUpListener getPullUpListener() {
        return pullUpListener;
    }

    public abstract static class COUIBottomSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    }
}
