/*
 * Draws the image as AppCompatImageView does. Once setBorderWidth has given a positive width, it
 * then draws a gray rectangular stroke along the view's edges.
 */
package com.oplus.aod.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatImageView;

/** An image view for the rounded wallpaper behind an edit-page preview. */
public class AodRoundImageView extends AppCompatImageView {
    public AodRoundImageView(Context context) {
        super(context);
    }

    public AodRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AodRoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Its stroke width starts at Paint's default 0, so no border is drawn until setBorderWidth is
     * called.
     */
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** Draws a border of this width around the picture, 0 for none. */
    public void setBorderWidth(int width) {
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.GRAY);
        borderPaint.setStrokeWidth(width);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke is centred on its path, so insetting the rectangle by half the width keeps it
        // inside the view. With width 4 the rectangle runs from 2 to getWidth() - 2.
        float half = borderPaint.getStrokeWidth() / 2;
        if (half > 0) {
            canvas.drawRect(half, half, getWidth() - half, getHeight() - half, borderPaint);
        }
    }
}
