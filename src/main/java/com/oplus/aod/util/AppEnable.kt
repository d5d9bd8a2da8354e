/*
 * Checks whether particular companion apps are installed, enabled, disabled or removed, and can
 * prompt the user to re-enable one. Each check wrapper passes a package name and display name to
 * checkDisableInternal. That method gets a status code from checkAppIsEnabled, which is built on
 * getApplicationInfo and EvsaTixManager.wasAppRemoved. It then either dismisses or shows the
 * shared alertDialog. Because that one field serves every check, at most one prompt is shown at a
 * time, and a later enabled or removed result closes it. The prompt's positive button opens the
 * system app-details screen for the package.
 */
package com.oplus.aod.util

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import app.evsatix.EvsaTixManager
import aod.res.StringRes
import androidx.appcompat.app.AlertDialog
import com.oplus.aod.util.AodBase64Util as Base64Utils
import dialog.DialogBuilder

object AppEnable {
    const val TAG = "AppEnable"
    /**
     * Holds the last dialog built by showDisableDialog and acts as the guard against stacking
     * prompts; dismissDialog only dismisses it and leaves the reference in place.
     */
    var alertDialog: AlertDialog? = null
    /**
     * Status codes returned by checkAppIsEnabled and passed through unchanged by
     * checkDisableInternal.
     */
    const val STATUS_NOT_INSTALL = 0
    const val STATUS_ENABLE = 1
    const val STATUS_DISABLED = 2
    const val STATUS_REMOVED = 3
    private const val PACKAGE_MAP = "com.autonavi.minimap"
    private const val PACKAGE_APP_PLATFORM = "com.oplus.appplatform"
    private const val PACKAGE_NAME_PORTRAIT = "com.oplus.portrait"
    private const val PACKAGE_NAME_OMOJI = "com.oplus.omoji"
    private const val PACKAGE_ASSISTANT_SCREEN = "com.coloros.assistantscreen"
    @JvmStatic
    fun checkPortrait(context: Context, showDialog: Boolean): Int {
        val appName = context.getString(StringRes.portraitAppName)
        // finish is false, so cancelling the prompt only dismisses it.
        return checkDisableInternal(context, PACKAGE_NAME_PORTRAIT, appName, showDialog, false)
    }

    @JvmStatic
    fun checkPortraitAfterOS16(context: Context): Boolean {
        // True when the package is present in any state (enabled, disabled or reported removed),
        // or when CommonUtils.isValbeRenVersionGT16() is true; the probe passes false so no dialog
        // appears.
        return checkPortrait(context, false) != STATUS_NOT_INSTALL
                || CommonUtils.isValbeRenVersionGT16()
    }

    fun checkOmoji(context: Context): Int {
        val appName = context.getString(StringRes.omojiAppName)
        return checkDisableInternal(context, PACKAGE_NAME_OMOJI, appName, true, false)
    }

    fun checkAppPlatform(context: Context): Int {
        val appName = context.getString(StringRes.appPlatformName)
        // finish is true here, so cancelling the prompt finishes the caller; context must then be
        // an Activity or the cast in the cancel handler fails.
        return checkDisableInternal(context, PACKAGE_APP_PLATFORM, appName, true, true)
    }

    /**
     * 检查地图是否可用
     *
     * @param context
     * @return
     */
    @JvmStatic
    fun checkMapEnabled(context: Context): Boolean {
        // Only STATUS_ENABLE counts: a disabled, missing or removed package all yield false, and
        // no dialog is shown.
        return checkAppIsEnabled(context, PACKAGE_MAP) == STATUS_ENABLE
    }

    fun checkAssistantScreenEnabled(context: Context): Boolean {
        // Presence alone is checked, so a disabled but installed package still returns true,
        // because getApplicationInfo also matches disabled packages.
        return getApplicationInfo(context, PACKAGE_ASSISTANT_SCREEN) != null
    }

    fun checkThemeStore(context: Context, showDialog: Boolean): Int {
        // The package name is stored encoded and decoded at call time; the !! throws if the
        // decoder returns null.
        val packageName = Base64Utils.decode(
            "Y29tLmhleXRhcC50aGVtZXN0b3Jl"
        )!!
        val appName = context.getString(StringRes.themeStoreAppName)
        return checkDisableInternal(context, packageName, appName, showDialog, false)
    }

    val galleryPackageEncode: String
        get() = "Y29tLmNvbG9yb3MuZ2FsbGVyeTNk"

    fun checkGallery(context: Context): Int {
        val galleryPackage = Base64Utils.decode(galleryPackageEncode)!!
        val appName = context.getString(StringRes.galleryAppName)
        return checkDisableInternal(context, galleryPackage, appName, true, false)
    }

    fun checkDisableInternal(
        context: Context,
        packageName: String,
        appName: String,
        showDialog: Boolean,
        finish: Boolean
    ): Int {
        val enabled = checkAppIsEnabled(context, packageName)
        // An enabled app with showDialog, or a removed app regardless of showDialog, closes any
        // open prompt. Otherwise the prompt appears only when showDialog is true. Example: status
        // 2 with showDialog true opens the prompt; status 3 closes it even with showDialog false;
        // status 1 with showDialog false leaves the dialog untouched.
        if ((enabled == STATUS_ENABLE && showDialog) || enabled == STATUS_REMOVED) {
            dismissDialog()
        } else if (showDialog) {
            showDisableDialog(context, packageName, appName, finish)
        }
        LogUtil.normal(
            "AodApk--", TAG,
            "checkDisableInternal enable:$enabled, package:$packageName, dialog:$showDialog"
        )
        return enabled
    }

    /**
     * 根据包名检查 APP 状态
     *
     * @param context
     * @param packageName
     * @return 0=未安装，1=启用/安装，2=禁用，3=已删除
     */
    fun checkAppIsEnabled(context: Context, packageName: String): Int {
        val aInfo = getApplicationInfo(context, packageName)
        // A missing ApplicationInfo is split by EvsaTixManager into removed or never installed; an
        // installed package maps to enabled or disabled from its enabled flag.
        return if (aInfo == null) {
            if (EvsaTixManager.wasAppRemoved(context, packageName)) STATUS_REMOVED else STATUS_NOT_INSTALL
        } else {
            if (aInfo.enabled) STATUS_ENABLE else STATUS_DISABLED
        }
    }

    private fun showDisableDialog(
        context: Context,
        packageName: String,
        manager: String,
        finish: Boolean
    ) {
        // While any prompt is visible, no second one is built, even for a different package.
        if (alertDialog != null && alertDialog!!.isShowing) {
            LogUtil.normal("AodApk--", TAG, "showDisableDialog, showing")
            return
        }
        val title = String.format(context.getString(StringRes.disabledAppDialogTitle), manager)
        val message = String.format(
            context.getString(StringRes.disabledAppDialogMessage),
            manager,
            context.getString(StringRes.disabledAppDialogHint)
        )
        // Not cancelable, so the user must pick a button; the listeners capture context,
        // packageName and finish.
        alertDialog = DialogBuilder(context)
            .setTitle(title)
            .setMessage(message).setCancelable(false).setPositiveButton(
                StringRes.goToSettings
            ) { _: DialogInterface?, _: Int ->
                gotoSettings(
                    context,
                    packageName
                )
            }.setNegativeButton(
                StringRes.cancel
            ) { _: DialogInterface?, _: Int ->
                if (finish) {
                    (context as Activity).finish()
                } else {
                    dismissDialog()
                }
            }.create()
        alertDialog?.show()
    }

    private fun gotoSettings(context: Context, packageName: String) {
        // Re-checks the package, and if it can no longer be found, no settings screen is opened.
        val aInfo = getApplicationInfo(context, packageName)
        if (aInfo != null) {
            val packageURI = Uri.fromParts("package", packageName, null)
            val intent = Intent()
            // NEW_TASK allows starting from a context that is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            intent.data = packageURI
            context.startActivity(intent)
        }
    }

    private fun dismissDialog() {
        if (alertDialog != null) {
            alertDialog!!.dismiss()
        }
    }

    private fun getApplicationInfo(context: Context, packageName: String): ApplicationInfo? {
        val pm = context.packageManager
        var aInfo: ApplicationInfo? = null
        try {
            // MATCH_DISABLED_COMPONENTS makes disabled packages return info instead of throwing,
            // which is what lets checkAppIsEnabled report STATUS_DISABLED; an unknown package
            // throws NameNotFoundException, which is logged and turned into null.
            aInfo = pm.getApplicationInfo(packageName, PackageManager.MATCH_DISABLED_COMPONENTS)
        } catch (e: PackageManager.NameNotFoundException) {
            LogUtil.normal("AodApk--", TAG, "getApplicationInfo, exception:" + e.message)
        }
        return aInfo
    }
}
