package com.oplus.aod.util

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager

/** The "supported apps" entry of the scene page: the app store that offers them, and the app's own list of them. */
object AodSupportAppUtils {
    private const val TAG = "AodSupportAppUtils"
    private val STORE_PACKAGES = listOf("com.heytap.market", "com.oppo.market")

    @JvmStatic
    fun getPackageInfo(context: Context, packageName: String): PackageInfo? = try {
        context.packageManager.getPackageInfo(packageName, 0)
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }

    @JvmStatic
    fun getAppStoreIsInstalled(context: Context): Boolean = STORE_PACKAGES.any { getPackageInfo(context, it) != null }

    /** Opens the app store, where the supported apps can be installed or updated. */
    @JvmStatic
    fun startStoreForInstallOrUpdate(context: Context) {
        val store = STORE_PACKAGES.firstOrNull { getPackageInfo(context, it) != null } ?: return
        val intent = context.packageManager.getLaunchIntentForPackage(store) ?: return
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            LogUtil.error("AodApk--", TAG, "startStoreForInstallOrUpdate e: $e")
        }
    }

    /** Opens this app's list of the apps whose music the AOD scene shows. */
    @JvmStatic
    fun startSupportAppActivity(context: Context) {
        val intent = Intent().setComponent(ComponentName(context.packageName, "com.oplus.aod.activity.AodSupportAppActivity"))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            LogUtil.error("AodApk--", TAG, "startSupportAppActivity e: $e")
        }
    }
}
