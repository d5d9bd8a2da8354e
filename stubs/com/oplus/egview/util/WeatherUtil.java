// Stand-in for the weather helper of the UI-engine APK com.oplus.uiengine (com.oplus.egview.util.WeatherUtil), whose
// static methods the app calls by reflection (UIEngineManager) before applying a weather style (Homeland): the
// permissions of the location and of the DeepThinker service, and the settings pages that grant them.
package com.oplus.egview.util;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

public class WeatherUtil {
    private static final String DEEP_THINKER = "com.oplus.deepthinker";

    public static boolean hasLocationPermission(Context context) {
        return context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    /** The DeepThinker service gives the weather of the places the user goes: it must be on the device. */
    public static boolean hasDeepThinkerServicePermission(Context context) {
        try {
            return context.getPackageManager().getApplicationInfo(DEEP_THINKER, 0).enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean gotoDeepThinkerServiceActivity(Context context) {
        return start(context, DEEP_THINKER);
    }

    public static boolean gotoLocationPermissionActivity(Context context) {
        return start(context, context.getPackageName());
    }

    private static boolean start(Context context, String pkg) {
        try {
            context.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", pkg, null))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
