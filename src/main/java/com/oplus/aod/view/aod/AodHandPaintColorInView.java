/*
 * setColors stores the two gradient ends and asks for a redraw. onDraw fills a centred circle,
 * radius half the shorter side, with a diagonal linear gradient from the top-left to the
 * bottom-right corner.
 */
package com.oplus.aod.view.aod;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/** A round swatch of a two-colour brush gradient in the hand-paint colour panel. */
public class AodHandPaintColorInView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Both ends start opaque white, so a swatch whose colours were never set draws a white disc.
     */
    private int startColor = 0xFFFFFFFF;
    private int endColor = 0xFFFFFFFF;

    public AodHandPaintColorInView(Context context) {
        this(context, null);
    }

    public AodHandPaintColorInView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColors(int start, int end) {
        startColor = start;
        endColor = end;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        // The shader is rebuilt each draw so it tracks the view's current size.
        paint.setShader(new LinearGradient(0, 0, getWidth(), getHeight(), startColor, endColor, Shader.TileMode.CLAMP));
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
    }
}
