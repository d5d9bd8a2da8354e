/*
 * Static helper forwarding to Canvas.saveLayerAlpha and returning the save count it reports.
 */
package app.graphics;

import android.graphics.Canvas;

public abstract class CanvasUtil {

    public static int saveLayerAlpha(Canvas canvas, float left, float top, float right, float bottom, int alpha) {
        return canvas.saveLayerAlpha(left, top, right, bottom, alpha);
    }
}
