/*
 * Tests the portrait live wallpaper in two ways. The first test binds the engine to a fake
 * SystemUI wallpaper server and loads lock and home pictures saved as PNGs in device-protected
 * storage. It then sends keyguard events through the callback the engine registered and checks the
 * renderer's alphas and scale, and finally checks that newer pictures are reloaded when the engine
 * becomes visible. The second test shadows GLES20 and GLUtils with recorders that note which
 * texture is bound on which unit and which unit each sampler uniform holds. This proves that each
 * bitmap is sampled under its own uniform, including after a new GL context.
 */
package com.oplus.aod.portrait.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;
import android.os.IBinder;
import android.os.Looper;

import com.valberen.wallpaperserver.IDyWallpaperProxy;
import com.valberen.wallpaperserver.ITaskCallBack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PortraitWallpaperTest {
    /** SystemUI's wallpaper server: keeps the callback the wallpaper registers. */
    static class WallpaperServer extends IDyWallpaperProxy.Stub {
        /**
         * Holds the last registered callback, or null after an unregister; the test calls it to
         * send keyguard events as SystemUI would.
         */
        ITaskCallBack callback;

        WallpaperServer() {
            // Attaching the interface under its descriptor makes the client's asInterface return
            // this object itself rather than a proxy, so callbacks and calls run in-process.
            attachInterface(this, "com.valberen.wallpaperserver.IDyWallpaperProxy");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public void registerCallback(ITaskCallBack callback) {
            this.callback = callback;
        }

        @Override
        public void unregisterCallback(ITaskCallBack callback) {
            this.callback = null;
        }
    }

    /**
     * Writes a lossless PNG that is width wide and twice that tall; the tests tell which file the
     * engine loaded by width alone, for example 2 for the first lock picture and 4 for the second.
     */
    private static Bitmap save(File folder, String name, int width) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, width * 2, Bitmap.Config.ARGB_8888);
        folder.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(folder, name))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return bitmap;
    }

    @Test
    public void keyguardEventsSwitchBetweenLockAndHomePictureAndANewApplyIsReloaded() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The engine is expected to read lock_wallpaper and home_wallpaper from this folder.
        File folder = new File(app.createDeviceProtectedStorageContext().getFilesDir(), "wallpaper");
        save(folder, "lock_wallpaper", 2);
        save(folder, "home_wallpaper", 3);
        WallpaperServer server = new WallpaperServer();
        // Any bindService to SystemUI's wallpaper server component receives this server as its
        // binder.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName("com.android.systemui", "com.valberen.wallpaperserver.DyWallpaperService"), server);

        PortraitWallpaper service = Robolectric.buildService(PortraitWallpaper.class).create().get();
        PortraitWallpaper.PortraitEngine engine = (PortraitWallpaper.PortraitEngine) service.onCreateEngine();
        engine.onCreate(engine.getSurfaceHolder());
        // Running the main looper lets the work the engine posted during creation finish before
        // the renderer's pictures are read.
        shadowOf(Looper.getMainLooper()).idle();
        WallpaperRenderer renderer = engine.getRenderer();
        assertEquals(2, renderer.getMLockBm().getWidth());
        assertEquals(3, renderer.getMDeskBm().getWidth());
        assertEquals(1f, renderer.getMLockAlpha(), 0f); // starts locked

        assertNotNull(server.callback);
        server.callback.onKeyguardEvent(1); // normal unlock: the lock picture fades into the home picture
        // The test expects the unlock fade to be over within one second of simulated looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0f, renderer.getMLockAlpha(), 0f);
        assertEquals(1f, renderer.getMDeskAlpha(), 0f);
        assertEquals(1f, renderer.getMScale(), 0f);

        server.callback.onKeyguardEvent(3); // locked again
        // Events 3 and 2 are expected to set the alphas at once, with no looper time passed.
        assertEquals(1f, renderer.getMLockAlpha(), 0f);
        assertEquals(0f, renderer.getMDeskAlpha(), 0f);
        server.callback.onKeyguardEvent(2); // rapid unlock: the home picture at once
        assertEquals(0f, renderer.getMLockAlpha(), 0f);
        assertEquals(1f, renderer.getMDeskAlpha(), 0f);

        save(folder, "lock_wallpaper", 4); // the portrait page applied another style
        save(folder, "home_wallpaper", 5);
        // Puts the lock file's modification time a second ahead, so a check on modification time
        // sees a change even if the saves fall within the same clock tick as the first ones.
        new File(folder, "lock_wallpaper").setLastModified(System.currentTimeMillis() + 1000);
        // Becoming visible is where the engine is expected to notice the new files and reload both
        // pictures.
        engine.onVisibilityChanged(true);
        assertEquals(4, renderer.getMLockBm().getWidth());
        assertEquals(5, renderer.getMDeskBm().getWidth());
        engine.onDestroy();
    }

    /** GLES 2 as far as the renderer's texture set-up goes: texture names, bindings per unit, sampler uniforms. */
    @Implements(GLES20.class)
    public static class RecordingGLES20 {
        /**
         * The last texture name handed out; names start at 1 and rise by one, and each call fills
         * only ids[offset], whatever n is.
         */
        static int textures;
        /**
         * Index of the active unit, counted from GL_TEXTURE0 as 0.
         */
        static int unit;
        /**
         * Texture unit to the texture name last bound on it.
         */
        static final Map<Integer, Integer> bound = new HashMap<>();
        /**
         * Uniform location to the int last set on it, which for a sampler is its unit index.
         */
        static final Map<Integer, Integer> samplers = new HashMap<>();
        /**
         * Uniform name to location, handed out in the order names are first asked for.
         */
        static final Map<String, Integer> locations = new HashMap<>();

        @Implementation
        protected static void glGenTextures(int n, int[] ids, int offset) {
            ids[offset] = ++textures;
        }

        @Implementation
        protected static void glActiveTexture(int texture) {
            unit = texture - GLES20.GL_TEXTURE0;
        }

        @Implementation
        protected static void glBindTexture(int target, int texture) {
            bound.put(unit, texture);
        }

        @Implementation
        protected static int glGetUniformLocation(int program, String name) {
            // The size is read before the insert, so the first name gets 1 and the second gets 2;
            // a name asked for again keeps its number.
            return locations.computeIfAbsent(name, key -> locations.size() + 1);
        }

        @Implementation
        protected static void glUniform1i(int location, int x) {
            samplers.put(location, x);
        }
    }

    @Implements(GLUtils.class)
    public static class RecordingGLUtils {
        static final Map<Bitmap, Integer> uploaded = new HashMap<>();

        @Implementation
        protected static void texImage2D(int target, int level, Bitmap bitmap, int border) {
            // Records the texture name bound on the active unit at upload time, or null if nothing
            // was bound on that unit.
            uploaded.put(bitmap, RecordingGLES20.bound.get(RecordingGLES20.unit));
        }
    }

    @Test
    @Config(shadows = {RecordingGLES20.class, RecordingGLUtils.class})
    public void eachPictureIsSampledUnderItsOwnName() {
        Application app = RuntimeEnvironment.getApplication();
        Bitmap lock = Bitmap.createBitmap(2, 4, Bitmap.Config.ARGB_8888);
        Bitmap desk = Bitmap.createBitmap(3, 6, Bitmap.Config.ARGB_8888);
        // The two bitmaps differ in size so they can be told apart as map keys.
        WallpaperRenderer renderer = new WallpaperRenderer(app, new GLSurfaceView(app), lock, desk);
        renderer.onSurfaceCreated(null, null);
        renderer.onSurfaceChanged(null, 100, 200);
        renderer.onDrawFrame(null);

        // Follows name to location to unit. For example, if uLockTexture got location 1 and
        // glUniform1i(1, 0) was called, lockUnit is 0, and the texture bound on unit 0 must be the
        // one the lock bitmap was uploaded into.
        int lockUnit = RecordingGLES20.samplers.get(RecordingGLES20.locations.get("uLockTexture"));
        int deskUnit = RecordingGLES20.samplers.get(RecordingGLES20.locations.get("uDeskTexture"));
        assertSame(RecordingGLUtils.uploaded.get(lock), RecordingGLES20.bound.get(lockUnit));
        assertSame(RecordingGLUtils.uploaded.get(desk), RecordingGLES20.bound.get(deskUnit));

        // Cleared so that the check after the new context sees only uploads made in that context.
        RecordingGLUtils.uploaded.clear();
        renderer.onSurfaceCreated(null, null); // a new GL context once the screen is back on
        renderer.onDrawFrame(null);
        // Reuses the unit from the first context, so the lock picture must be re-uploaded into
        // whatever is bound on that same unit.
        assertSame(RecordingGLUtils.uploaded.get(lock), RecordingGLES20.bound.get(lockUnit));
    }
}
