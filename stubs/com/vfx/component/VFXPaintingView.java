/* Stand-in for the VFX painting engine's VFXPaintingView (com.vfx.component), written from its callers in this
 * project. It records the brush settings it is given and keeps each touch stroke (points, colour, width) as a plain
 * line, which undo, redo and clear act on; it draws no kaleidoscope effects. It calls the callbacks the hand-paint
 * screen waits for: created (with an id) and scene created once attached, silk begin / completed for each touch
 * stroke, auto draw finished after refreshAutoDraw (which draws one line in the given colours), and on requestSave
 * a picture of its size with the strokes painted plus a json file of the recorded settings as the "animation". */
package com.vfx.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

import com.vfx.Silk.KaleidoscopeEngine;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class VFXPaintingView extends View {
    private static int nextId = 1;

    public interface VFXCreatedAsyncListener {
        void onCreated(int vfxId);
    }

    public interface SaveAsyncListener {
        void onSaved(int result, Bitmap bitmapStarted, Bitmap bitmapFinished, String animationPath);
    }

    private final int vfxId;
    private VFXCreatedAsyncListener createdListener;
    private SaveAsyncListener saveListener;

    public boolean mirror;
    public int rotations = 1;
    public int spirals = 1;
    public int brushColor;
    public int brushHighLightColor;
    public int style;
    public float brushWidth;
    /** The strokes on the canvas, oldest first, and those undone, most recent last. */
    public final List<Stroke> strokes = new ArrayList<>();
    public final List<Stroke> undone = new ArrayList<>();
    private Stroke current;
    public boolean paused;

    /** One stroke: its points as a path, its colour and width. */
    public static final class Stroke {
        public final Path path = new Path();
        public final int color;
        public final float width;

        Stroke(int color, float width) {
            this.color = color;
            this.width = width;
        }
    }

    public VFXPaintingView(Context context, int mode, boolean transparent, boolean autoDraw) {
        super(context);
        synchronized (VFXPaintingView.class) {
            vfxId = nextId++;
        }
    }

    public void seVFXCreatedAsyncListener(VFXCreatedAsyncListener listener) {
        createdListener = listener;
    }

    public void setSaveAsyncListener(SaveAsyncListener listener) {
        saveListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(() -> {
            if (createdListener != null) {
                createdListener.onCreated(vfxId);
            }
            KaleidoscopeEngine.KaleidoscopeEngineControl control = KaleidoscopeEngine.getControl(vfxId);
            if (control != null) {
                control.onSceneCreated();
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        KaleidoscopeEngine.KaleidoscopeEngineControl control = KaleidoscopeEngine.getControl(vfxId);
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            current = new Stroke(brushColor, brushWidth);
            current.path.moveTo(event.getX(), event.getY());
            if (control != null) {
                control.onSilkBegin();
            }
        } else if (current != null && event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            current.path.lineTo(event.getX(), event.getY());
        } else if (current != null && event.getActionMasked() == MotionEvent.ACTION_UP) {
            current.path.lineTo(event.getX(), event.getY());
            strokes.add(current);
            undone.clear();
            current = null;
            invalidate();
            if (control != null) {
                control.onSilkCompleted();
            }
        }
        return true;
    }

    public void setMirror(boolean mirror) {
        this.mirror = mirror;
    }

    public void setRotations(int rotations) {
        this.rotations = rotations;
    }

    public void setSprials(int spirals) {
        this.spirals = spirals;
    }

    public void setBrushColor(int color) {
        brushColor = color;
    }

    public void setBrushHighLightColor(int color) {
        brushHighLightColor = color;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public void setBrushWidth(float width) {
        brushWidth = width;
    }

    public void refreshAutoDraw(int color, int highLightColor) {
        clearCanvas();
        Stroke stroke = new Stroke(color, brushWidth);
        stroke.path.moveTo(0, 0);
        stroke.path.lineTo(getWidth(), getHeight());
        strokes.add(stroke);
        post(() -> {
            KaleidoscopeEngine.KaleidoscopeEngineControl control = KaleidoscopeEngine.getControl(vfxId);
            if (control != null) {
                control.onAutoDrawFinished(color, highLightColor);
            }
        });
    }

    public void undo() {
        if (!strokes.isEmpty()) {
            undone.add(strokes.remove(strokes.size() - 1));
            invalidate();
        }
    }

    public void redo() {
        if (!undone.isEmpty()) {
            strokes.add(undone.remove(undone.size() - 1));
            invalidate();
        }
    }

    public void clearCanvas() {
        strokes.clear();
        undone.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        for (Stroke stroke : strokes) {
            paint.setColor(stroke.color);
            paint.setStrokeWidth(stroke.width);
            canvas.drawPath(stroke.path, paint);
        }
    }

    public void requestSave() {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        File json = new File(getContext().getCacheDir(), "vfx_painting_" + vfxId + ".json");
        try (FileWriter writer = new FileWriter(json)) {
            writer.write("{\"mirror\":" + mirror + ",\"rotations\":" + rotations + ",\"spirals\":" + spirals
                    + ",\"color\":" + brushColor + ",\"highLightColor\":" + brushHighLightColor
                    + ",\"style\":" + style + ",\"width\":" + brushWidth + ",\"strokes\":" + strokes.size() + "}");
        } catch (IOException e) {
            json = null;
        }
        if (saveListener != null) {
            saveListener.onSaved(0, null, bitmap, json == null ? null : json.getAbsolutePath());
        }
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }
}
