/*
 * setColors stores a start and end colour and requests a redraw. onDraw then fills a centred
 * circle, sized to the shorter side, with a linear gradient running diagonally from the top-left
 * to the bottom-right corner.
 */
package com.oplus.aod.view.aod;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/** A round swatch of one colour pair of the edit page's colour list: the start colour fading into the end colour. */
public class AodColorInView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Both colours default to 0, which is fully transparent, so nothing shows before setColors.
     */
    private int startColor;
    private int endColor;

    public AodColorInView(Context context) {
        super(context);
    }

    public AodColorInView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColors(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        // The shader is rebuilt on every draw, so it always matches the current size and colours.
        paint.setShader(new LinearGradient(0, 0, getWidth(), getHeight(), startColor, endColor, Shader.TileMode.CLAMP));
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
    }
}
