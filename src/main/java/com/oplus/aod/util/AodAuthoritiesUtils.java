package com.oplus.aod.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Constants defining and get authorities of all AOD providers
 */
public class AodAuthoritiesUtils {
    /**
     * The authority of the individuation provider used when the Heytap theme store is installed
     */
    public static final String HEYTAP_AUTHORITY =
            "com.oplus.themestore.feature.individuationprovider";

    /**
     * The authority of the individuation provider used otherwise
     */
    public static final String OPLUS_AUTHORITY =
            "com.oplus.themestore.basic.feature.individuationprovider";
            
    /**
     * Returns the Heytap authority if the Heytap theme store is installed, else the Oplus authority.
     */
    public static String getAuthority(Context context) {
        // The Heytap store's authority wins whenever that package is found; otherwise the basic
        // one is used.
        if (hasInstalled(context, "com.heytap.themestore")) {
            return HEYTAP_AUTHORITY;
        }
        return OPLUS_AUTHORITY;
    }

    private static boolean hasInstalled(Context context, String pkgName) {
        // An empty name is not looked up and counts as not installed.
        if (pkgName.isEmpty()) {
            return false;
        }
        try {
            // MATCH_UNINSTALLED_PACKAGES also finds a package that was uninstalled with its data
            // kept, and such a package still counts as installed here.
            context.getPackageManager().getApplicationInfo(pkgName, PackageManager.MATCH_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }            
}
