package ui.paint;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.LocaleList;

import androidx.core.math.MathUtils;

/**
 * A {@link Paint} subclass that clamps alpha assignments into the range 0..255 before passing them along to the
 * underlying implementation, and ignores text locale changes.
 */
public class ClampedPaint extends Paint {

  /**
   * Constructor.
   */
  public ClampedPaint() {}

  /**
   * Constructor.
   *
   * @param pColor Flags, see {@link Paint#Paint(int)}
   */
  public ClampedPaint(int pColor) {
    // The int argument is passed through as Paint flags, not as a color.
    super(pColor);
  }

  /**
   * Constructor.
   * <p>
   * Creates a paint whose xfermode is a {@link PorterDuffXfermode} with the given mode.
   *
   * @param pMode The Porter-Duff mode of the xfermode.
   */
  public ClampedPaint(PorterDuff.Mode pMode) {
    super();
    setXfermode(new PorterDuffXfermode(pMode));
  }

  /**
   * Constructor.
   * <p>
   * Creates a paint with the given flags whose xfermode is a {@link PorterDuffXfermode} with the given mode.
   *
   * @param pColor Flags, see {@link Paint#Paint(int)}
   * @param pMode  The Porter-Duff mode of the xfermode.
   */
  public ClampedPaint(int pColor, PorterDuff.Mode pMode) {
    super(pColor);
    setXfermode(new PorterDuffXfermode(pMode));
  }

  @Override
  public void setAlpha(int pA) {
    // Out-of-range values are clamped rather than passed on: -5 becomes 0 and 300 becomes 255.
    int alpha = MathUtils.clamp(pA, 0, 255);
    super.setAlpha(alpha);
  }

  /**
   * Locale changes are dropped, so text keeps the locale the paint already had.
   */
  @Override
  public void setTextLocales(LocaleList pLocales) {
    //NOOP - Text locales are ignored.
  }
}
