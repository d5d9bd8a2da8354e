/*
 * Contract for a tooltip's content view: supplies layout and style resources, binds and sizes the
 * inflated view group, updates text and handles dismissal.
 */
package app.tooltip;

import android.content.Context;
import android.view.ViewGroup;

public interface ToolTipLayout {
    int getMaxWidth();
    int getLayoutId();
    int[] getStyleAttrs();
    int measureWidth(int maxWidth, ViewGroup view);
    void bindViews(ViewGroup view);
    void dismiss();
    void updateMaxWidth(ViewGroup view, int maxWidth);
    void setText(CharSequence text);
    void initialize(TipActionListener listener, Context context, int style);
}
