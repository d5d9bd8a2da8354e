/*
 * Drives the portrait app download and install flow through top-level state: the update manager,
 * the view model, the needDownload flag, the PortraitSAUDownloadItem singleton and a persisted
 * copy of its state. checkPortraitUpdate runs a background check that resumes, checks or
 * rate-limits, and handlePortraitInstall reacts to a user tap based on the current state. Each
 * request helper sets the state before calling the manager, and the observer's callbacks then push
 * progress and trigger the install. UI updates reach the screen only after initViewModel has
 * stored the view model, and manager calls do nothing until initSAUAgent has run.
 */
package com.oplus.aod.util

import app.aod.home.HomeViewModel
import sau.SauAppUpdateManager
import aod.res.StringRes
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.text.format.Formatter
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import b1.b_2
import com.oplus.aod.AodApplication
import com.oplus.aod.portrait.PortraitSAUDownloadItem
import kotlin.math.abs

/**
 * States 0 to 3 are stored in downloadState and persisted under portrait_download_state.
 */
const val SAU_TAG = "SAUAgentUtils--"
const val SAU_DOWNLOAD_NOT_INSTALL = 0
const val SAU_DOWNLOAD_PROGRESS = 1
const val SAU_DOWNLOAD_PAUSE = 2
const val SAU_INSTALL_FINISH = 3
/**
 * 24 h in milliseconds: 86,400,000.
 */
const val STATIC_UPLOAD_INTERVAL = 24 * 60 * 60 * 1000L

const val PACKAGE_NAME_PORTRAIT = "com.oplus.portrait"
/**
 * Null until initSAUAgent runs, and every use goes through ?., so requests made before that are
 * silently skipped.
 */
var mSauAppUpdateAgent: SauAppUpdateManager? = null
var vm: HomeViewModel? = null

var needDownload: Boolean = false


/**
 * Rate-limits update checks: it returns false within the interval, and otherwise records now as
 * the new check time and returns true. For example, a check 10 h ago gives false, while one 25 h
 * ago gives true and stores the current time.
 */
private fun checkNeedToRequestUpdate(context: Context): Boolean {
    val sp = context.getSharedPreferences("portrait_last_check_time", Context.MODE_PRIVATE)
    val editor = sp.edit()
    val currentTime = System.currentTimeMillis()
    val lastCheckTime = sp.getLong("portrait_last_check_time", 0L)
    // abs also treats a last check time in the future, such as after a clock change, as recent
    // when it is within 24 h of now.
    if (abs(currentTime - lastCheckTime) < STATIC_UPLOAD_INTERVAL) {
        LogUtil.normal("AodApk--", SAU_TAG, "checkNeedToRequestUpdate---false")
        return false
    }
    editor.putLong("portrait_last_check_time", currentTime)
    editor.apply()
    LogUtil.normal("AodApk--", SAU_TAG, "checkNeedToRequestUpdate---$currentTime")
    return true
}

fun checkPortraitUpdate(context: Context) {
    // A paused download is left alone: it is not resumed and not rechecked.
    if (PortraitSAUDownloadItem.downloadState == SAU_DOWNLOAD_PAUSE) {
        LogUtil.normal("AodApk--", SAU_TAG, "checkPortraitUpdate, curState don't need to check: ${PortraitSAUDownloadItem.downloadState}")
        return
    }
    // Read before the next line overwrites the persisted state, so it holds the value from the
    // previous run.
    val lastState = SPUtils.getInstance().get(AodProviderClientCallUtils.getApplicationContext(), "portrait_download_state", 0) as Int
    updatePortraitItemState(SAU_INSTALL_FINISH)
    initSAUAgent()
    needDownload = false
    val packageState =
        AppEnable.checkPortrait(context, false)
    LogUtil.normal("AodApk--", SAU_TAG, "checkPortraitUpdate, lastState=$lastState, packageState=$packageState")
    // A packageState of 0 takes the resume or check path; any other value marks the item finished
    // and checks at most once per interval.
    if (packageState == 0) {
        // A download left in progress by a previous run is resumed instead of checked again.
        if (lastState == SAU_DOWNLOAD_PROGRESS) {
            //try to resume
            requestApkResumeDownload(PACKAGE_NAME_PORTRAIT)
        } else {
            updatePortraitItemState(SAU_DOWNLOAD_NOT_INSTALL)
            requestCheckApkUpdate(PACKAGE_NAME_PORTRAIT)
        }
    } else {
        updatePortraitItemState(SAU_INSTALL_FINISH)
        //check to request update at most once per interval
        if (checkNeedToRequestUpdate(context)) {
            requestCheckApkUpdate(PACKAGE_NAME_PORTRAIT)
        }
    }
}

/**
 * Acts on the tap by state: not installed starts a check that downloads, downloading pauses, and
 * paused resumes. The not installed and paused cases need a network and otherwise show a toast.
 */
fun handlePortraitInstall(context: Context, viewModel: HomeViewModel) {
    when (PortraitSAUDownloadItem.downloadState) {
        SAU_DOWNLOAD_NOT_INSTALL -> {
            //need to download
            if (!isNetAvailable()) {
                Toast.makeText(context, context.getString(StringRes.NO_NETWORK_TOAST), Toast.LENGTH_SHORT).show()
                return
            }
            // Must be set before the check so the observer's result 1 starts the download.
            needDownload = true
            initSAUAgent()
            requestCheckApkUpdate(PACKAGE_NAME_PORTRAIT)
        }
        SAU_DOWNLOAD_PROGRESS -> {
            //is downloading, try to pause
            requestApkPausedDownload(PACKAGE_NAME_PORTRAIT)
        }
        SAU_DOWNLOAD_PAUSE -> {
            //need to resume download
            if (!isNetAvailable()) {
                Toast.makeText(context, context.getString(StringRes.NO_NETWORK_TOAST), Toast.LENGTH_SHORT).show()
                return
            }
            requestApkResumeDownload(PACKAGE_NAME_PORTRAIT)
        }
    }
}

fun initViewModel(viewModel: HomeViewModel) {
    vm = viewModel
}

/**
 * Each call creates a new observer and manager and replaces the previous reference.
 */
fun initSAUAgent() {
    val observer = MyAppUpdateObserver()
    mSauAppUpdateAgent = SauAppUpdateManager.create(AodApplication.getAppContext(), observer)
}

fun requestCheckApkUpdate(pkgName: String) {
    // Exceptions from the manager are printed and swallowed, as in every request helper below.
    try {
        LogUtil.normal("AodApk--", SAU_TAG, "request sau app check:$pkgName")
        mSauAppUpdateAgent?.checkUpdate(pkgName, true)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun requestStartApkDownload(pkgName: String) {
    try {
        LogUtil.normal("AodApk--", SAU_TAG, "request app download")
        // The UI switches to downloading before the manager reports any progress.
        updatePortraitItemState(SAU_DOWNLOAD_PROGRESS)
        mSauAppUpdateAgent?.startDownload(pkgName, true, true, true, false)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Unlike updatePortraitItemState, this also forces the in-progress state but does not persist it.
 */
fun updatePortraitItemProgress(progress: Int) {
    PortraitSAUDownloadItem.apply {
        downloadingProgress = progress
        downloadState = SAU_DOWNLOAD_PROGRESS
        vm?.eventLiveData?.l(this)
    }
}

fun updatePortraitItemState(state: Int) {
    PortraitSAUDownloadItem.apply {
        downloadState = state
        // Persisting lets checkPortraitUpdate see the last state on the next run.
        SPUtils.getInstance().put(AodProviderClientCallUtils.getApplicationContext(), "portrait_download_state", state)
        vm?.eventLiveData?.l(this)
    }
}


fun requestStartApkInstall(pkgName: String) {
    try {
        LogUtil.normal("AodApk--", SAU_TAG, "request install apk")
        mSauAppUpdateAgent?.installApk(pkgName)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun requestApkPausedDownload(pkgName: String) {
    try {
        LogUtil.normal("AodApk--", SAU_TAG, "request app pause download")
        updatePortraitItemState(SAU_DOWNLOAD_PAUSE)
        mSauAppUpdateAgent?.pauseDownload(pkgName)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun requestApkResumeDownload(pkgName: String) {
    try {
        LogUtil.normal("AodApk--", SAU_TAG, "request app resume download")
        updatePortraitItemState(SAU_DOWNLOAD_PROGRESS)
        mSauAppUpdateAgent?.resumeDownload(pkgName)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * The message embeds the known package size in readable form; confirming runs doOnConfirm, and the
 * cancel button has no action.
 */
fun createMobileNetworkNoticeDialog(context: Context, doOnConfirm: () -> Unit): AlertDialog {
    val alertDialog: AlertDialog =
        b_2(context).t(context.getString(StringRes.NETWORK_NOTICE_TITLE))
            .i(context.getString(StringRes.NETWORK_NOTICE_MESSAGE, getFileSizeStr(context, PortraitSAUDownloadItem.packageSize)))
            .o(StringRes.NETWORK_NOTICE_CONFIRM) { _, _ ->
                doOnConfirm.invoke()
            }.k(
                StringRes.CANCEL,
                null
            ).d(true).a()
    // Excludes the dialog's decor view from accessibility.
    alertDialog.window?.decorView?.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO)
    return alertDialog
}

internal fun isNetAvailable(): Boolean {
    val connectivityManager =
        AodProviderClientCallUtils.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
    val capabilities =
        connectivityManager?.getNetworkCapabilities(connectivityManager.activeNetwork)
    // False when there is no connectivity manager, no active network or no capabilities, and true
    // only if the active network reports internet capability.
    return capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
}

fun getFileSizeStr(context: Context, totalSize: Long): String {
    // Formatter.formatFileSize turns a byte count into a localized string with units.
    return Formatter.formatFileSize(context, totalSize)
}
