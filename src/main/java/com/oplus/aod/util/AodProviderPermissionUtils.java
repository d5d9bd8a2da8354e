/*
 * Runs a one-shot exchange with SystemUI over Secure settings. registerCopyFileResultObserver
 * resets the result key to the pending value and watches it on the main thread. The first change
 * to any other value unregisters the observer and calls revokeFileUris, which reads the JSON map
 * of file URIs and takes back SystemUI's read grant on each one.
 */
package com.oplus.aod.util;

import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * SystemUI copies the files of an applied style through the content URIs listed in Secure "Setting_AodFileUris"
 * and reports in Secure "flag_copy_file_result" (999 while it has not answered). Once it has, the read grants
 * given to it are taken back.
 */
public class AodProviderPermissionUtils {
    private static final String TAG = "AodProviderPermissionUtils";
    private static final String KEY_RESULT = "flag_copy_file_result";
    private static final int RESULT_PENDING = 999;

    private AodProviderPermissionUtils() {
    }

    public static void registerCopyFileResultObserver(Context context) {
        // The key is written before the observer is registered, so a result left from an earlier
        // copy cannot be taken for this one. A change that still reads 999 is ignored.
        Settings.Secure.putInt(context.getContentResolver(), KEY_RESULT, RESULT_PENDING);
        context.getContentResolver().registerContentObserver(Settings.Secure.getUriFor(KEY_RESULT), false,
                new ContentObserver(new Handler(Looper.getMainLooper())) {
                    @Override
                    public void onChange(boolean selfChange) {
                        int result = Settings.Secure.getInt(context.getContentResolver(), KEY_RESULT, RESULT_PENDING);
                        if (result != RESULT_PENDING) {
                            LogUtil.normal("AodApk--", TAG, "copy file result: " + result);
                            // Unregistering here makes each observer act once. Every call of
                            // registerCopyFileResultObserver adds a new observer of its own.
                            context.getContentResolver().unregisterContentObserver(this);
                            revokeFileUris(context);
                        }
                    }
                });
    }

    private static void revokeFileUris(Context context) {
        String uris = Settings.Secure.getString(context.getContentResolver(), "Setting_AodFileUris");
        if (uris == null || uris.isEmpty()) {
            return;
        }
        try {
            JSONObject map = new JSONObject(uris);
            // Only the values are used: each is parsed as a URI and its read grant for SystemUI
            // revoked, while keys are ignored. A JSON error is logged, and grants revoked before
            // it stay revoked.
            for (Iterator<String> keys = map.keys(); keys.hasNext(); ) {
                context.revokeUriPermission("com.android.systemui", Uri.parse(map.getString(keys.next())),
                        Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
        } catch (JSONException e) {
            LogUtil.error("AodApk--", TAG, "revokeFileUris: " + e.getMessage());
        }
    }
}
