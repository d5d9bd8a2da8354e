/* Stand-in for the VFX painting engine's KaleidoscopeEngine (com.vfx.Silk), written from its callers in this
 * project: it only keeps the control listener of each painting view, which the stand-in VFXPaintingView calls. */
package com.vfx.Silk;

import android.util.SparseArray;

public class KaleidoscopeEngine {
    private static final SparseArray<KaleidoscopeEngineControl> CONTROLS = new SparseArray<>();

    public interface KaleidoscopeEngineControl {
        void onIntroFinished();

        void onPlaybackFinished();

        void onPlaybackParsed(float duration);

        void onPlaybackStarted(float time, float duration);

        void onSceneCreated();

        void onAutoDrawFinished(int color, int highLightColor);

        void onSilkBegin();

        void onSilkCompleted();
    }

    public void addEngineControlListener(int vfxId, KaleidoscopeEngineControl control) {
        synchronized (CONTROLS) {
            CONTROLS.put(vfxId, control);
        }
    }

    public void removeEngineControlListener(int vfxId) {
        synchronized (CONTROLS) {
            CONTROLS.remove(vfxId);
        }
    }

    /** The control listener registered for a painting view, or null. */
    public static KaleidoscopeEngineControl getControl(int vfxId) {
        synchronized (CONTROLS) {
            return CONTROLS.get(vfxId);
        }
    }
}
