/*
 * Holds the package name, version name, app name, version code and target SDK of an app, created
 * either through AppInfoBuilder or as the shared EMPTY value with empty strings and zeros. The
 * three string fields can be changed later through setters; the two ints cannot.
 */
package app.track;

public class AppInfo {
    /**
     * EMPTY is one shared mutable object; final only fixes the reference, so a setter called on it
     * changes it for every holder.
     */
    public static final AppInfo EMPTY = new AppInfo();
    private int versionCode;
    private int targetSdk;
    private String packageName = "";
    private String versionName = "";
    private String appName = "";

    private AppInfo() {
    }

    /**
     * Builder strings that were never set arrive here as null rather than the empty string the
     * no-argument constructor leaves.
     */
    private AppInfo(AppInfoBuilder appInfoBuilder) {
        this.versionCode = appInfoBuilder.versionCode;
        this.packageName = appInfoBuilder.packageName;
        this.versionName = appInfoBuilder.versionName;
        this.appName = appInfoBuilder.appName;
        this.targetSdk = appInfoBuilder.targetSdk;
    }

    public String getAppName() {
        return this.appName;
    }

    public int getVersionCode() {
        return this.versionCode;
    }

    public int getTargetSdk() {
        return this.targetSdk;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public String getVersionName() {
        return this.versionName;
    }

    public void setAppName(String str) {
        this.appName = str;
    }

    public void setPackageName(String str) {
        this.packageName = str;
    }

    public void setVersionName(String str) {
        this.versionName = str;
    }

    /**
     * The builder has no method that sets versionCode or targetSdk, so every object it builds
     * carries 0 for both.
     */
    public static class AppInfoBuilder {
        private String packageName;
        private int targetSdk;
        private String versionName;
        private int versionCode = 0;
        private String appName;

        public AppInfoBuilder withAppName(String name) {
            this.appName = name;
            return this;
        }

        public AppInfoBuilder withPackageName(String packageName) {
            this.packageName = packageName;
            return this;
        }

        public AppInfoBuilder withVersionName(String name) {
            this.versionName = name;
            return this;
        }

        public AppInfo build() {
            return new AppInfo(this);
        }
    }
}
