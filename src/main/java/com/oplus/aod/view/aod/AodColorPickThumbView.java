/*
 * A circle centred in the view, with radius half its shorter side, shows either a sweep colour
 * wheel or, after setColor, a solid fill. clearColor returns it to the wheel without forgetting
 * the stored colour.
 */
package com.oplus.aod.view.aod;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

/** The colour-picker entry of the hand-paint colour panel: a colour wheel, or the picked colour once there is one. */
public class AodColorPickThumbView extends View {
    /**
     * Red at both ends closes the sweep, so there is no seam where it starts. Null positions
     * spread the colours evenly.
     */
    private static final int[] WHEEL = {Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.RED};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int color;
    private boolean hasColor;

    public AodColorPickThumbView(Context context) {
        this(context, null);
    }

    public AodColorPickThumbView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void clearColor() {
        hasColor = false;
        invalidate();
    }

    public void setColor(int color, boolean selected) {
        this.color = color;
        hasColor = true;
        setSelected(selected);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        if (hasColor) {
            // The shader is cleared because a paint with a shader ignores its plain colour.
            paint.setShader(null);
            paint.setColor(color);
        } else {
            paint.setShader(new SweepGradient(cx, cy, WHEEL, null));
        }
        canvas.drawCircle(cx, cy, Math.min(cx, cy), paint);
    }
}
