/* Stand-in for the VFX painting engine's VFXPaintingView (com.vfx.component), written from its callers in this
 * project. It records the brush settings it is given and draws nothing. It calls the callbacks the hand-paint
 * screen waits for: created (with an id) and scene created once attached, silk begin / completed for each touch
 * stroke, auto draw finished after refreshAutoDraw, and on requestSave a blank picture of its size plus a json
 * file of the recorded settings as the "animation". */
package com.vfx.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;

import com.vfx.Silk.KaleidoscopeEngine;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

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
    public int strokes;
    public boolean paused;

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
        if (control != null && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            control.onSilkBegin();
        } else if (control != null && event.getActionMasked() == MotionEvent.ACTION_UP) {
            strokes++;
            control.onSilkCompleted();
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
        post(() -> {
            KaleidoscopeEngine.KaleidoscopeEngineControl control = KaleidoscopeEngine.getControl(vfxId);
            if (control != null) {
                control.onAutoDrawFinished(color, highLightColor);
            }
        });
    }

    public void undo() {
        strokes = Math.max(0, strokes - 1);
    }

    public void redo() {
        strokes++;
    }

    public void clearCanvas() {
        strokes = 0;
    }

    public void requestSave() {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
        File json = new File(getContext().getCacheDir(), "vfx_painting_" + vfxId + ".json");
        try (FileWriter writer = new FileWriter(json)) {
            writer.write("{\"mirror\":" + mirror + ",\"rotations\":" + rotations + ",\"spirals\":" + spirals
                    + ",\"color\":" + brushColor + ",\"highLightColor\":" + brushHighLightColor
                    + ",\"style\":" + style + ",\"width\":" + brushWidth + ",\"strokes\":" + strokes + "}");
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
