/*
 * Every call writes the entry to both logcat and AODFileLog under the tag module + tag, so
 * "AodApk--" and "LogUtil" give "AodApk--LogUtil". The shared LOG_ENABLED flag, refreshed by
 * updateLogStatus, gates only the logcat side of normal and internal.
 */
package com.oplus.aod.util;

import android.provider.Settings;
import android.util.Log;

import com.oplus.aod.AodApplication;

/**
 * App log: normal/internal go out while the log switch is on, warnings and errors always; all of them are
 * also handed to {@link AODFileLog}.
 */
public class LogUtil {
    private static final String LOG_SWITCH = "log_switch_type";

    private LogUtil() {
    }

    public static void updateLogStatus() {
        // The flag is on when AODFileLog.ALWAYS_ON is set or System log_switch_type is non-zero.
        // Any RuntimeException while reading falls back to ALWAYS_ON alone.
        try {
            AodApplication.LOG_ENABLED = AODFileLog.ALWAYS_ON || Settings.System.getInt(
                    AodApplication.Companion.getContext().getContentResolver(), LOG_SWITCH, 0) != 0;
        } catch (RuntimeException e) {
            AodApplication.LOG_ENABLED = AODFileLog.ALWAYS_ON;
        }
    }

    public static void normal(String module, String tag, String msg) {
        if (AodApplication.LOG_ENABLED) {
            // String.valueOf turns a null message into the text null for logcat, while the file
            // log gets the raw message.
            Log.d(module + tag, String.valueOf(msg));
        }
        AODFileLog.logToFile("D", module + tag, msg);
    }

    public static void internal(String module, String tag, String msg) {
        if (AodApplication.LOG_ENABLED) {
            Log.i(module + tag, String.valueOf(msg));
        }
        AODFileLog.logToFile("I", module + tag, msg);
    }

    public static void warning(String module, String tag, String msg) {
        Log.w(module + tag, String.valueOf(msg));
        AODFileLog.logToFile("W", module + tag, msg);
    }

    public static void error(String module, String tag, String msg) {
        Log.e(module + tag, String.valueOf(msg));
        AODFileLog.logToFile("E", module + tag, msg);
    }

    public static void trace(String module, String tag, String msg, Throwable tr) {
        Log.e(module + tag, String.valueOf(msg), tr);
        // A null throwable adds nothing; otherwise its stack trace follows the message after a
        // space.
        AODFileLog.logToFile("E", module + tag, msg + (tr == null ? "" : " " + Log.getStackTraceString(tr)));
    }
}
