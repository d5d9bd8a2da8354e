/*
 * Plays short sounds through one lazily built SoundPool shared by the whole process. Callers take
 * the singleton from getInstance, pass a resource to loadSound to get a pool sound id, then give
 * that id to playSound. loadSound caches ids by resource, so repeat calls for the same resource
 * reuse the first id.
 */
package app.sound;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.provider.Settings;

import java.util.HashMap;

public class SoundPlayer {
    private static SoundPlayer instance;
    private SoundPool soundPool;
    private HashMap soundIds = new HashMap();
    private SoundPlayer() {
        initSoundPool();
    }

    /**
     * Synchronized so that concurrent first calls still build just one instance.
     */
    public static synchronized SoundPlayer getInstance() {
        if (instance == null) {
            instance = new SoundPlayer();
        }
        return instance;
    }

    private void initSoundPool() {
        SoundPool.Builder soundPoolBuilder = new SoundPool.Builder();
        AudioAttributes audioAttributes = new android.media.AudioAttributes
                .Builder()
                .setFlags(128)
                .setLegacyStreamType(AudioManager.STREAM_SYSTEM)
                .build();
        soundPoolBuilder.setMaxStreams(10);
        soundPoolBuilder.setAudioAttributes(audioAttributes);
        this.soundPool = soundPoolBuilder.build();
    }

    private boolean isSoundEnabled(Context context) {
        // Reads the system sound-effects setting; a missing value counts as 0, so sound stays off.
        return Settings.System.getInt(context.getContentResolver(), "sound_effects_enabled", 0) != 0;
    }

    public int loadSound(Context context, int soundResId) {
        int soundId;
        if (this.soundIds.containsKey(soundResId)) {
            soundId = ((Integer) this.soundIds.get(soundResId)).intValue();
        } else {
            // The load runs asynchronously, so a play right after it may be silent until loading
            // ends.
            soundId = this.soundPool.load(context, soundResId, 0);
            this.soundIds.put(soundResId, soundId);
        }
        return soundId;
    }

    public void playSound(Context context, int soundId, float leftVolume, float rightVolume, int priority, int loop, float rate) {
        if (isSoundEnabled(context)) {
            this.soundPool.play(soundId, leftVolume, rightVolume, priority, loop, rate);
        }
    }
}
