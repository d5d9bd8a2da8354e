/*
 * Relays update events from the update manager into the shared portrait download state and chains
 * the next step of the flow. The manager is built in initSAUAgent with an instance of this
 * observer. A check result of 1 marks the item as not installed, and it starts a download only
 * when needDownload is set. Download states 8 and 32 request the install, and an install result of
 * 0 marks the item finished. Whenever the network is gone, a running download is paused and the
 * item drops back to not installed, so the user can start it again.
 */
package com.oplus.aod.util

import sau.SauAppUpdateObserver
import com.oplus.aod.portrait.PortraitSAUDownloadItem

class MyAppUpdateObserver : SauAppUpdateObserver() {
    override fun onAppCheckUpdateResult(pkgName: String, result: Int) {
        LogUtil.normal("AodApk--", SAU_TAG, "packageName=$pkgName, result=$result")
        LogUtil.normal("AodApk--", SAU_TAG, "versionCode=${mSauAppUpdateAgent?.getVersionCode(pkgName)}, versionName=${mSauAppUpdateAgent?.getVersionName(pkgName)}, description=${mSauAppUpdateAgent?.getDescription(pkgName)}, totalSize=${mSauAppUpdateAgent?.getTotalSize(pkgName)}")
        // The size is copied only when it is positive, so a missing or zero size keeps the earlier
        // packageSize that the mobile network dialog shows.
        val totalSize = mSauAppUpdateAgent?.getTotalSize(pkgName)
        if (totalSize != null && totalSize > 0) {
            PortraitSAUDownloadItem.packageSize = totalSize
        }
        when (result) {
            -32764 -> {
                LogUtil.normal("AodApk--", SAU_TAG, "request time out, please try later")
            }
            -32765 -> {
                LogUtil.normal("AodApk--", SAU_TAG, "have no permission to send check request")
            }
            0 -> {
                LogUtil.normal("AodApk--", SAU_TAG, "have no update for: $pkgName")
            }
            // needDownload is true only after a user tap in handlePortraitInstall;
            // checkPortraitUpdate clears it, so a background check updates the state but downloads
            // nothing.
            1 -> {
                updatePortraitItemState(SAU_DOWNLOAD_NOT_INSTALL)
                if (needDownload) {
                    requestStartApkDownload(pkgName)
                }
            }
        }
    }

    override fun onAppInstallResult(pkgName: String, ret: Int) {
        LogUtil.normal("AodApk--", SAU_TAG, "packageName=$pkgName, result=$ret")
        when (ret) {
            0 -> {
                LogUtil.normal("AodApk--", SAU_TAG, "install success!")
                updatePortraitItemState(SAU_INSTALL_FINISH)
            }
            -32764 -> {
                LogUtil.normal("AodApk--", SAU_TAG, "request time out, please try later")
            }
            -32765 -> {
                LogUtil.normal("AodApk--", SAU_TAG, "have no permission to send  check request")
            }
        }
    }

    override fun onAppUpdateDownloadSize(pkgName: String, currentSize: Long, totalSize: Long, speed: Long, state: Int) {
        LogUtil.normal("AodApk--", SAU_TAG, "packageName=$pkgName, currentSize=$currentSize, totalSize=$totalSize, speed = $speed, state=$state")
        when (state) {
            2 -> {
                // A zero total would give a NaN or infinite float progress, so such a callback is
                // ignored.
                if (totalSize == 0L) {
                    return
                }
                // Losing the network during a download resets the item to not installed and pauses
                // the transfer instead of reporting progress.
                if (!isNetAvailable()) {
                    updatePortraitItemState(SAU_DOWNLOAD_NOT_INSTALL)
                    mSauAppUpdateAgent?.pauseDownload(pkgName)
                    return
                }
                // Float percentage truncated below, e.g. 5,000,000 of 20,000,000 bytes gives 25.0,
                // sent as 25.
                val progress = currentSize.toFloat() / totalSize * 100
                LogUtil.normal("AodApk--", SAU_TAG, "STATUS_DOWNLOAD_RUNNING, progress=$progress")
                updatePortraitItemProgress(progress.toInt())
            }
            4 -> {
                // Acts only when the network is gone; with a network this state changes nothing.
                if (!isNetAvailable()) {
                    updatePortraitItemState(SAU_DOWNLOAD_NOT_INSTALL)
                    return
                }
            }
            8 -> {
                requestStartApkInstall(pkgName)
            }
            // Same reset and pause as a lost network, but with no network check.
            16 -> {
                updatePortraitItemState(SAU_DOWNLOAD_NOT_INSTALL)
                mSauAppUpdateAgent?.pauseDownload(pkgName)
            }
            32 -> {
                requestStartApkInstall(pkgName)
            }
            -32764 -> {
                LogUtil.normal("AodApk--", SAU_TAG, "request time out, please try later")
            }
            -32765 -> {
                LogUtil.normal("AodApk--", SAU_TAG, "have no permission to send  check request")
            }
        }
    }
}
