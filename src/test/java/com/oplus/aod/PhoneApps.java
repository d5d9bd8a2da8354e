package com.oplus.aod;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

/** Apps that every phone this app runs on has, installed and enabled on the Robolectric device. */
public final class PhoneApps {
    /**
     * Holds static helpers only.
     */
    private PhoneApps() {
    }

    /** Installs the package, its code this build's (where the UI engine's stand-in lives). */
    public static void install(String packageName) {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // sourceDir and dataDir point at this app's own, so code loaded from the package comes
        // from this build.
        info.applicationInfo.sourceDir = app.getPackageResourcePath();
        info.applicationInfo.dataDir = app.getDataDir().getPath();
        info.applicationInfo.enabled = true;
        // The package is reported as installed and enabled.
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /** The UI engine com.oplus.uiengine and the app platform com.oplus.appplatform; the app loads the engine again. */
    public static void installEngineAndPlatform() {
        install("com.oplus.uiengine");
        install("com.oplus.appplatform");
        // PACKAGE_REPLACED for the engine makes the app's receiver load it again. idle() delivers
        // the broadcast before returning.
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(Intent.ACTION_PACKAGE_REPLACED, Uri.fromParts("package", "com.oplus.uiengine", null)));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
