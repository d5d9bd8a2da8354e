/*
 * Exposes AOD display settings to other processes only through call(), because query, insert,
 * update, delete and getType do nothing and return null or 0. call() picks a branch by method
 * name, then reads or writes values through AodSettingsValueProxy and copies some writes into the
 * AodData singleton. It replies with a Bundle whose "code" is 0 for the four known names and 2 for
 * any other. setFullScreen ends by running the same energy-saving routine that openEnergySaving
 * uses.
 */
package com.oplus.aod.proxy

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import com.oplus.aod.util.LogUtil
import aod.db.AodHomeItemDao
import feature.AodSettingsHolder
import data.AodData

/**
 * 外部功耗跨进程沟通
 */
class AodSettingProvider : ContentProvider() {

    /**
     * Returning true reports a successful load; nothing is prepared here because each handler
     * reads settings when it is called.
     */
    override fun onCreate(): Boolean {
        LogUtil.normal("AodApk--", "AodSettingProvider", "onCreate")
        return true
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor? {
        return null
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        return 0
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int {
        return 0
    }

    /**
     * Each known method returns code 0 even when context is null and its helper did nothing; the
     * read methods put their value under the "result" key.
     */
    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
        when (method) {
            "openEnergySaving" -> {
                LogUtil.normal("AodApk--", "AodSettingProvider", "$callingPackage call method $method")
                openEnergySavingSettings(context)
                return feedbackResult(0)
            }

            "setFullScreen" -> {
                LogUtil.normal("AodApk--", "AodSettingProvider", "$callingPackage call method $method")
                setFullScreen(context)
                return feedbackResult(0)
            }

            "getDisplayMode" -> {
                // The value put here is a mode number from 0 to 3, as listed above getDisplayMode.
                val result = feedbackResult(0).also {
                    it.putInt("result", getDisplayMode(context))
                }
                LogUtil.normal("AodApk--", "AodSettingProvider", "$callingPackage call method $method")
                return result
            }

            "isFullScreenStyle" -> {
                LogUtil.normal("AodApk--", "AodSettingProvider", "$callingPackage call method $method")
                return feedbackResult(0).also {
                    // requireContext() throws IllegalStateException when there is no context,
                    // whereas the other branches accept null.
                    it.putBoolean("result", isFullScreenStyle(requireContext()))
                }
            }
        }
        // Unknown method names fall through to code 2, with no "result" entry and no log line.
        return feedbackResult(2)
    }

    private fun feedbackResult(code: Int): Bundle {
        return Bundle().apply {
            putInt("code", code)
        }
    }

    // 0 无任何模式开启
    // 1 开启智能模式
    // 2 开启时间设置模式
    // 3 开启常显模式
    private fun getDisplayMode(context: Context?): Int {
        // With no context the reply is mode 0, the same as all modes off.
        if (context == null) {
            return 0
        }
        val isEnsureModeOpen: Boolean =
            AodSettingsValueProxy.getAodExternalUserEnergySavingSet(context) != 0
        val isAlwaysOpen: Boolean = AodSettingsValueProxy
            .getAodExternalAlwaysDisplay(context) == 1
        val isTimingOpen: Boolean = AodSettingsValueProxy
            .getAodExternalTimingSet(context) == 1
        // Energy saving outranks always-on, which outranks timing: energy-saving 2 with
        // always-display 1 still gives 1. Energy saving counts for any non-zero value, while the
        // other two need exactly 1.
        return if (isEnsureModeOpen) {
            1
        } else if (isAlwaysOpen) {
            3
        } else if (isTimingOpen) {
            2
        } else {
            0
        }
    }

    private fun isFullScreenStyle(context: Context): Boolean {
        val isOn: Boolean = AodSettingsValueProxy
            .getAodExternalSwitchEnable(context) != 0
        val isFullScreen: Boolean = AodSettingsValueProxy
            .getIsFullScreenAod(context) != 0
        // False only when the switch is non-zero and the full-screen flag is 0; a switch of 0
        // gives true whatever the flag is.
        return !isOn || isFullScreen
    }

    private fun openEnergySavingSettings(context: Context?) {
        if (context == null) {
            return
        }
        // The stored value is 2 in the holder's special mode and 1 otherwise; both are non-zero,
        // so getDisplayMode reports 1 afterwards.
        val saveType: Int = if (AodSettingsHolder.getInstance(context).isSpecialMode()) {
            2
        } else {
            1
        }
        AodSettingsValueProxy.setAodExternalUserEnergySavingSet(context, saveType)
        AodData.getInstance(context).setExternalUserEnergySavingSet(saveType)
        // After energy saving is written, the always-display value and the timing set time are
        // both set to 0.
        closeAlwaysSettings(context)
        closeTimingSettings(context)
    }

    private fun closeTimingSettings(context: Context) {
        AodSettingsValueProxy
            .setAodExternalTimingSetTime(context, 0)
    }

    private fun closeAlwaysSettings(context: Context) {
        AodSettingsValueProxy.setAodExternalAlwaysDisplay(context, 0)
    }

    private fun setFullScreen(context: Context?) {
        if (context == null) {
            return
        }
        // The switch, the external-option flag and the full-screen flag go to the proxy, and the
        // first two also go to AodData. Then the home item is stored, and energy saving is applied
        // last.
        AodSettingsValueProxy.setAodExternalSwitchEnable(context, 1)
        val factory = AodData
        factory.getInstance(context).setExternalSwitchEnable(1)
        AodSettingsValueProxy.setAodEnableFromExternalOption(context, 1)
        factory.getInstance(context).setEnableFromExternalOption(1)
        AodSettingsValueProxy.setIsFullScreenAod(context, 1)
        // A new AodHomeItemDao is built for this single write of the full-screen entry.
        AodHomeItemDao(context).insertOrUpdateFullScreenAodData(context)
        openEnergySavingSettings(context)
    }
}
