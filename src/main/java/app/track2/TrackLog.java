/*
 * Writes Android log lines under tags that share a fixed prefix. debug, info and verbose print
 * only after setEnabled(true), while error and warn always print. Messages come from a supplier,
 * so the gated levels never build them while they are disabled.
 */
package app.track2;

import android.util.Log;

public abstract class TrackLog {
    /**
     * Starts false, so the gated levels stay silent until setEnabled is called.
     */
    private static boolean enabled = false;

    public static void setEnabled(boolean enabled) {
        TrackLog.enabled = enabled;
    }

    public static void debug(String tag, MessageSupplier supplier) {
        if (enabled) {
            // A supplier that returns something other than a String throws ClassCastException
            // here.
            Log.d("OplusTrack-" + tag, (String) supplier.get());
        }
    }

    public static void error(String tag, MessageSupplier supplier) {
        Log.e("OplusTrack-" + tag, (String) supplier.get());
    }

    public static void info(String tag, MessageSupplier supplier) {
        if (enabled) {
            Log.i("OplusTrack-" + tag, (String) supplier.get());
        }
    }

    public static void verbose(String tag, MessageSupplier supplier) {
        if (enabled) {
            Log.v("OplusTrack-" + tag, (String) supplier.get());
        }
    }

    public static void warn(String tag, MessageSupplier supplier) {
        Log.w("OplusTrack-" + tag, (String) supplier.get());
    }
}
