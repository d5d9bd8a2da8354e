/*
 * Carries monitoring settings and converts them to and from a Bundle under fixed string keys.
 * makeBasic or the no-argument constructor gives the defaults and the setters adjust them.
 * toBundle writes all five values and fromBundle rebuilds an instance, so a toBundle result read
 * back through fromBundle yields the same settings.
 */
package com.oplus.flashbackmsgsdk;

import android.os.Bundle;

public class MonitorOptions {

    private static final int DEFAULT_MONITOR = 4;
    private static final String KEY_IGNORE_MEDIA = "monitor.ignore_media";
    private static final String KEY_MONITOR_PACKAGE = "monitor.package";
    private static final String KEY_MONITOR_SIZE = "monitor.monitor_size";
    private static final String KEY_MONITOR_TAG = "monitor.tag";
    private static final String KEY_MONITOR_TARGET = "monitor.target";
    private boolean mIgnoreMedia;
    private String mMonitorPackage;
    private int mMonitorSize;
    private int mMonitorTag;
    private int mMonitorTarget;

    public MonitorOptions() {
        this.mMonitorSize = 4;
        this.mIgnoreMedia = false;
        this.mMonitorTarget = Integer.MAX_VALUE;
        this.mMonitorTag = Integer.MAX_VALUE;
        this.mMonitorPackage = "";
    }

    /**
     * Starts from the defaults and reads each key with the same default, so missing keys keep
     * them. A Bundle holding only monitor.tag = 7 gives size 4, ignoreMedia false, target
     * Integer.MAX_VALUE, tag 7 and an empty package. A package key mapped to null also yields the
     * empty package.
     */
    public MonitorOptions(Bundle bundle) {
        this.mMonitorSize = 4;
        this.mIgnoreMedia = false;
        this.mMonitorTarget = Integer.MAX_VALUE;
        this.mMonitorTag = Integer.MAX_VALUE;
        this.mMonitorPackage = "";
        this.mMonitorSize = bundle.getInt(KEY_MONITOR_SIZE, 4);
        this.mIgnoreMedia = bundle.getBoolean(KEY_IGNORE_MEDIA, false);
        this.mMonitorTarget = bundle.getInt(KEY_MONITOR_TARGET, Integer.MAX_VALUE);
        this.mMonitorTag = bundle.getInt(KEY_MONITOR_TAG, Integer.MAX_VALUE);
        this.mMonitorPackage = bundle.getString(KEY_MONITOR_PACKAGE, "");
    }

    /**
     * Returns null for a null Bundle instead of defaults, so callers must check the result.
     */
    public static MonitorOptions fromBundle(Bundle bundle) {
        if (bundle != null) {
            return new MonitorOptions(bundle);
        }
        return null;
    }

    public static MonitorOptions makeBasic() {
        return new MonitorOptions();
    }

    public String getMonitorPackage() {
        return this.mMonitorPackage;
    }

    public int getMonitorSize() {
        return this.mMonitorSize;
    }

    public int getMonitorTag() {
        return this.mMonitorTag;
    }

    public int getMonitorTarget() {
        return this.mMonitorTarget;
    }

    public boolean isIgnoreMedia() {
        return this.mIgnoreMedia;
    }

    public void setIgnoreMedia(boolean ignoreMedia) {
        this.mIgnoreMedia = ignoreMedia;
    }

    public void setMonitorPackage(String monitorPackage) {
        this.mMonitorPackage = monitorPackage;
    }

    public void setMonitorSize(int monitorSize) {
        this.mMonitorSize = monitorSize;
    }

    public void setMonitorTag(int monitorTag) {
        this.mMonitorTag = monitorTag;
    }

    public void setMonitorTarget(int monitorTarget) {
        this.mMonitorTarget = monitorTarget;
    }

    /**
     * Always writes every key, defaults included, so a reader never has to fall back on its own
     * defaults.
     */
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_MONITOR_SIZE, this.mMonitorSize);
        bundle.putBoolean(KEY_IGNORE_MEDIA, this.mIgnoreMedia);
        bundle.putInt(KEY_MONITOR_TARGET, this.mMonitorTarget);
        bundle.putInt(KEY_MONITOR_TAG, this.mMonitorTag);
        bundle.putString(KEY_MONITOR_PACKAGE, this.mMonitorPackage);
        return bundle;
    }

    @Override
    public String toString() {
        // Lists the fields in the same order as toBundle and quotes the package, so an empty one
        // shows as ''.
        return "MonitorOptions{monitorSize=" + this.mMonitorSize + ", ignoreMedia=" + this.mIgnoreMedia + ", monitorTarget=" + this.mMonitorTarget + ", monitorTag=" + this.mMonitorTag + ", monitorPackage='" + this.mMonitorPackage + "'}";
    }
}
