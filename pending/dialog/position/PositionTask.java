/*
 * Runs once after the dialog's first layout. It registers the anchor, reshapes the header, and
 * leaves the final placement to AnchorLayoutListener.
 */
package dialog.position;

import android.graphics.Point;
import android.view.View;
import android.view.Window;

import app.res.IdResIds;
import util.AnchorPositionHelper;

/**
 * 窗口布局完成后执行的定位回调。
 * 根据是否传入 anchorPoint 决定使用 setAnchorView 或 setAnchorPoint 来设置锚点。
 */
class PositionTask implements DialogPositioner.PositionCallback {

  final Window window;
  final Point anchorPoint;
  final View anchorView;
  final Point offset;

  PositionTask(final Window window, final Point anchorPoint, final View anchorView, final Point offset) {
    this.window = window;
    this.anchorPoint = anchorPoint;
    this.anchorView = anchorView;
    this.offset = offset;
  }

  @Override
  public void run() {
    View header = this.window.findViewById(IdResIds.idHeader);
    // Without a header, nothing is registered or placed.
    if (header == null) {
      return;
    }
    // A null point registers the view alone; otherwise the point's coordinates are registered
    // along with the view.
    if (this.anchorPoint == null) {
      AnchorPositionHelper.setAnchorView(this.anchorView);
    } else {
      AnchorPositionHelper.setAnchorPoint(this.anchorView, this.anchorPoint.x, this.anchorPoint.y);
    }
    DialogPositioner.updateMaxLayout(this.window, true);
    // The listener is added after updateMaxLayout requests layout, so it sees the header measured
    // inside its new container.
    header.addOnLayoutChangeListener(new AnchorLayoutListener(this, header));
  }
}
