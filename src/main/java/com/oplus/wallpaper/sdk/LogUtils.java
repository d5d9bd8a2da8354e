/*
 * Logging helpers that prefix tags with "WallpaperSetter.". Verbose and debug output appears only
 * when the persist.sys.assert.panic property was true at class load, while info and error always
 * log, and debugW always logs under the bare tag.
 */
package com.oplus.wallpaper.sdk;

import android.util.Log;

import com.oplus.wrapper.os.SystemProperties;

public final class LogUtils {
    protected static final boolean DEBUG = SystemProperties.getBoolean("persist.sys.assert.panic", false);
    private static final String TAG = "WallpaperSetter.";

    protected static void debugV(String tag, String msg) {
        if (DEBUG) {
            Log.v(TAG + tag, msg);
        }
    }

    protected static void debugD(String tag, String msg) {
        if (DEBUG) {
            Log.d(TAG + tag, msg);
        }
    }

    protected static void debugD(String tag, String msg, Throwable tr) {
        if (DEBUG) {
            Log.d(TAG + tag, msg, tr);
        }
    }

    protected static void debugW(String tag, String msg) {
        Log.w(tag, msg);
    }

    protected static void debugE(String tag, String msg) {
        Log.e(TAG + tag, msg);
    }

    protected static void debugI(String tag, String msg) {
        Log.i(TAG + tag, msg);
    }
}
