/*
 * Waits for one layout of the dialog header, then places the header next to its anchor and shows
 * the window.
 */
package dialog.position;

import android.view.View;

/**
 * 布局变化后按锚点重新布局并显示窗口，随后移除自身。
 */
class AnchorLayoutListener implements View.OnLayoutChangeListener {

  final PositionTask outer;
  final View view;

  AnchorLayoutListener(final PositionTask outer, final View view) {
    this.outer = outer;
    this.view = view;
  }

  @Override
  public void onLayoutChange(
      final View view,
      final int left,
      final int top,
      final int right,
      final int bottom,
      final int oldLeft,
      final int oldTop,
      final int oldRight,
      final int oldBottom) {
    DialogPositioner.layoutAnchored(this.outer.window, this.outer.anchorView,
        this.outer.anchorPoint, this.outer.offset);
    // Removing itself first keeps the margin change made by layoutAnchored, which lays the header
    // out again, from running this callback again.
    this.view.removeOnLayoutChangeListener(this);
    this.outer.window.getDecorView().setVisibility(View.VISIBLE);
  }
}
