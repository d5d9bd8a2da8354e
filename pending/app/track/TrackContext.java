/*
 * Keeps one TrackContext per key in a static map and gives each an AppInfo describing the running
 * package. getInstance creates the context on the first call for a key; later calls with that key
 * return the stored one and ignore their context and appInfo arguments. A supplied AppInfo has its
 * empty fields filled in place; otherwise one is read from PackageManager, falling back to
 * AppInfo.EMPTY, which getConfig later retries.
 */
package app.track;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import app.track2.PackageUtils;
import app.track2.TrackLog;

public class TrackContext {
    private static Map instances = new HashMap();
    private final String key;
    private final Context context;
    private AppInfo config;

    private TrackContext(String key, Context context, AppInfo appInfo) {
        this.key = key;
        this.context = context;
        // The caller's AppInfo object is the one stored, not a copy, so later writes the caller
        // makes to it show up through getConfig.
        this.config = appInfo != null ? fillMissingConfig(context, appInfo) : buildDefaultConfig(context);
    }

    private AppInfo buildDefaultConfig(Context context) {
        PackageInfo packageInfo;
        PackageManager packageManager = context.getPackageManager();
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            TrackLog.warn("OTrackContext", () -> getNotFoundMessage());
            packageInfo = null;
        }
        // Failure returns the shared EMPTY object rather than a new empty one, because getConfig
        // spots the failure by comparing against that exact instance.
        if (packageInfo == null) {
            return AppInfo.EMPTY;
        }
        // versionCode and targetSdk stay 0 on this path, since the builder offers no way to set
        // them.
        return new AppInfo.AppInfoBuilder().withPackageName(packageInfo.packageName).withVersionName(packageInfo.versionName).withAppName(packageInfo.applicationInfo.loadLabel(packageManager).toString()).build();
    }

    private AppInfo fillMissingConfig(Context context, AppInfo appInfo) {
        if (TextUtils.isEmpty(appInfo.getPackageName())) {
            appInfo.setPackageName(PackageUtils.getPackageName(context));
        }
        if (TextUtils.isEmpty(appInfo.getVersionName())) {
            appInfo.setVersionName(PackageUtils.getVersionName(context));
        }
        if (TextUtils.isEmpty(appInfo.getAppName())) {
            appInfo.setAppName(PackageUtils.getAppName(context));
        }
        return appInfo;
    }

    public static synchronized TrackContext getInstance(String key, Context context, AppInfo appInfo) {
        TrackContext trackContext;
        // Lookup and insert both run under the TrackContext.class monitor, so two threads asking
        // for the same new key get one instance; HashMap also accepts a null key here.
        synchronized (TrackContext.class) {
            trackContext = findInstance(key);
            if (trackContext == null) {
                trackContext = new TrackContext(key, context, appInfo);
                instances.put(key, trackContext);
            }
        }
        return trackContext;
    }

    public static synchronized TrackContext findInstance(String key) {
        TrackContext trackContext;
        synchronized (TrackContext.class) {
            trackContext = (TrackContext) instances.get(key);
        }
        return trackContext;
    }

    private static String getNotFoundMessage() {
        return "createDefaultConfig PackageManager.NameNotFoundException.";
    }

    public AppInfo getConfig() {
        // Retry reading the package info if it could not be read before
        if (AppInfo.EMPTY.equals(this.config)) {
            // AppInfo does not override equals, so only the EMPTY instance itself triggers this
            // rebuild, not a different AppInfo whose fields happen to be empty.
            this.config = buildDefaultConfig(this.context);
        }
        return this.config;
    }
}
