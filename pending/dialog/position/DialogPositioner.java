/*
 * Shows a dialog window beside an anchor view or point, in two layout passes. showAtAnchor gives
 * the window wrap-content width, no dim and top-left gravity, then waits for the first global
 * layout. That layout runs a PositionTask, which registers the anchor with AnchorPositionHelper
 * and wraps the header in a shadowed container through updateMaxLayout. It then waits for the
 * header's next layout, where AnchorLayoutListener calls layoutAnchored to place the header by
 * margins and makes the decor view visible. The steps share only static state held in
 * AnchorPositionHelper.
 */
package dialog.position;

import app.res.ColorResIds;
import app.res.DialogDimenResIds;
import app.res.DrawableResIds;
import app.res.IdResIds;
import app.res.StringResIds;
import app.resource.DimenIds;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.coui.appcompat.dialog.widget.COUIAlertDialogMaxLinearLayout;

import util.AnchorPositionHelper;
import util.ShadowUtils;
import util.ViewUtils;

/**
 * 对话框按锚点显示时的窗口尺寸与定位逻辑。
 *
 * 包含：窗口宽度、位置、延后布局、锚点布局、MaxLayout 等。
 */
public abstract class DialogPositioner {

  // ===== 显示入口
  public static void showAtAnchor(final Window window, final View anchorView, final Point anchorPoint, final Point offset) {
    setWindowWidth(window, WindowManager.LayoutParams.WRAP_CONTENT);
    window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    // Top-left gravity makes the x and y later set by setWindowPosition count from the top-left
    // edge.
    window.setGravity(Gravity.TOP | Gravity.LEFT);
    window.setWindowAnimations(StringResIds.stringTitle);
    // Positioning waits for the first global layout because calculatePosition needs the header's
    // measured width and height.
    runAfterLayout(window, new PositionTask(window, anchorPoint, anchorView, offset));
  }

  // ===== 调整对话框主体布局（锚点模式下包一层容器并加阴影）
  static void updateMaxLayout(final Window window, final boolean anchored) {
    final View header = window.findViewById(IdResIds.idHeader);
    // A missing header fails instanceof too, so both a null header and a header of another type
    // return unchanged.
    if (!(header instanceof COUIAlertDialogMaxLinearLayout)) {
      return;
    }
    if (anchored) {
      int paddingStart = dimenOrDefault(window, DimenIds.support_shadow_size_level_four, 0);
      LinearLayout container = new LinearLayout(window.getContext());
      // The container spans the screen width, converted from dp, and the display frame height, so
      // margins can place the header anywhere in the frame.
      ViewGroup.LayoutParams containerParams =
          new ViewGroup.LayoutParams(
              ViewUtils.dpToPx(
                  window.getContext(),
                  window.getContext().getResources().getConfiguration().screenWidthDp
              ),
              AnchorPositionHelper.getDisplayFrame().height()
          );
      container.setLayoutParams(containerParams);
      // The window moves to the helper's offset, counted from top-start, only when offsets are
      // enabled and the x part is positive.
      if (AnchorPositionHelper.isWindowOffsetEnabled(window.getContext())
          && AnchorPositionHelper.getWindowOffset()[0] > 0) {
        WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams();
        wmParams.copyFrom(window.getAttributes());
        wmParams.gravity = Gravity.TOP | Gravity.START;
        wmParams.x = AnchorPositionHelper.getWindowOffset()[0];
        wmParams.y = AnchorPositionHelper.getWindowOffset()[1];
        window.setAttributes(wmParams);
      }
      ViewUtils.setForceDarkAllowed(container, false);
      // Clipping is off on both container and header so the shadow drawn around the header is not
      // cut off.
      container.setClipToOutline(false);
      container.setClipChildren(false);
      header.setClipToOutline(false);
      ((COUIAlertDialogMaxLinearLayout) header).setClipChildren(false);
      // The header has to leave its parent before the container can take it, since a view has only
      // one parent; the container joins that parent in its place.
      ViewGroup windowContentParent = (ViewGroup) header.getParent();
      windowContentParent.removeView(header);
      windowContentParent.addView(container);
      container.addView(header);

      int borderColor = ContextCompat.getColor(window.getContext(), ColorResIds.colorSurface);
      ShadowUtils.applyShadow(header, 3, paddingStart, borderColor);
    } else {
      // Without an anchor the header stays where it is and is only capped at the dialog max width,
      // or 0 when the id is 0.
      int width = dimenOrDefault(window, DialogDimenResIds.coui_dialog_max_width, 0);
      ((COUIAlertDialogMaxLinearLayout) header).setMaxWidth(width);
    }
    // A zero id or missing context gives null, which clears the background; requestLayout then
    // measures the new structure.
    header.setBackground(loadDrawableOrNull(window, DrawableResIds.drawableDefault));
    header.requestLayout();
  }

  /**
   * Add a callback to be executed when the view has been laid out.
   */
  private static void runAfterLayout(
      final Window window, final PositionCallback positionCallback) {
    if (positionCallback == null) {
      return;
    }
    final ViewTreeObserver.OnGlobalLayoutListener listener =
        new ViewTreeObserver.OnGlobalLayoutListener() {
          @Override
          public void onGlobalLayout() {
            // remove self listener
            window.getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
            positionCallback.run();
          }
        };
    window.getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(listener);
  }

  private static void setWindowWidth(final Window window, int width) {
    WindowManager.LayoutParams lp = window.getAttributes();
    lp.width = width;
    window.setAttributes(lp);
  }

  // ===== 按锚点实际布局
  static void layoutAnchored(
      Window window, View anchorView, Point anchorPoint, Point offset) {
    // With a point but no view, the whole window moves to the point and the header margins stay as
    // they are.
    if (anchorView == null && anchorPoint != null) {
      setWindowPosition(window, anchorPoint.x, anchorPoint.y);
      return;
    }

    int topPadding = dimenOrDefault(
        window,
        DialogDimenResIds.coui_alert_dialog_layout_anchor_view_padding_top,
        0
    );

    View header = window.findViewById(IdResIds.idHeader);
    Point p;
    // Both branches compute the same position from the header's measured size plus top padding;
    // only the view-anchored result is nudged.
    if (anchorPoint == null) {
      p = AnchorPositionHelper.calculatePosition(
          anchorView.getContext(),
          header.getMeasuredWidth(),
          header.getMeasuredHeight() + topPadding,
          false
      );
      // A result above the top inset moves down by 8 dp, rounded by dpToPx; at density 2.75 that
      // is 22 px.
      if (p.y < AnchorPositionHelper.getTopInset()) {
        final int EIGHT = dpToPx(anchorView.getContext(), 8f);
        p.y += EIGHT;
      }
    } else {
      p = AnchorPositionHelper.calculatePosition(
          anchorView.getContext(),
          header.getMeasuredWidth(),
          header.getMeasuredHeight() + topPadding,
          false
      );
    }

    // Subtracting the frame top makes y relative to the display frame, which the container fills;
    // a null offset leaves the result as calculated.
    p.y -= AnchorPositionHelper.getDisplayFrame().top;
    if (offset != null) {
      p.x += offset.x;
      p.y += offset.y;
    }

    // Only a LinearLayout header is placed, and the cast to LinearLayout.LayoutParams holds while
    // it sits in the LinearLayout container from updateMaxLayout.
    if (header instanceof LinearLayout) {
      LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) header.getLayoutParams();
      params.topMargin = p.y + topPadding;
      Rect visibleFrame = new Rect();
      // The visible frame stays empty and subtracts nothing unless the window offset x is 0, in
      // which case it holds the anchor's visible area.
      if (AnchorPositionHelper.getWindowOffset()[0] == 0) {
        anchorView.getWindowVisibleDisplayFrame(visibleFrame);
      }
      if (ViewCompat.getLayoutDirection(anchorView) == View.LAYOUT_DIRECTION_RTL) {
        // In right-to-left layouts the start margin counts from the right: with frame width 1080,
        // x 100, header width 600 and left 0, the margin is 380.
        params.setMarginStart(
            AnchorPositionHelper.getDisplayFrame().width() - p.x - header.getMeasuredWidth() + visibleFrame.left
        );
      } else {
        // In left-to-right layouts, x 100 with a visible left of 40 gives a start margin of 60.
        params.setMarginStart(p.x - visibleFrame.left);
      }
      header.setLayoutParams(params);
    }
  }

  // ===== 小工具
  private static int dimenOrDefault(Window window, int resId, int defaultValue) {
    Resources res = window.getDecorView().getResources();
    if (res == null || resId == 0) {
      return defaultValue;
    }
    // getDimensionPixelOffset truncates the pixel size to an integer.
    return res.getDimensionPixelOffset(resId);
  }

  private static int dpToPx(Context context, float dp) {
    // Scales dp by display density and rounds to the nearest pixel.
    return Math.round(
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            context.getResources().getDisplayMetrics()
        )
    );
  }

  private static Drawable loadDrawableOrNull(Window window, int resId) {
    Context context = window.getDecorView().getContext();
    if (context == null || resId == 0) {
      return null;
    }
    return context.getDrawable(resId);
  }

  private static void setWindowPosition(Window window, int x, int y) {
    WindowManager.LayoutParams lp = window.getAttributes();
    lp.x = x;
    lp.y = y;
    window.setAttributes(lp);
  }

  /**
   * One-method hook, run once after the first global layout; PositionTask implements it.
   */
  interface PositionCallback {
    void run();
  }
}
