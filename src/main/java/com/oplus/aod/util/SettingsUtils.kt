/*
 * Reads and writes a few integer values in the secure settings table through SettingsApi.accessor,
 * using the content resolver of the given context. Each getter passes a default value along with
 * the key. setAodStateSettings logs the new value and then writes the same "Setting_AodState" key
 * that getAodStateSettings reads.
 */
package com.oplus.aod.util

import android.content.Context
import app.settings.SettingsApi

/**
 * @ClassName : SettingsUtils
 */
object SettingsUtils {

    private const val TAG = "SettingsUtils"

    /**
     * 获取当前正常息屏显方式
     */
    @JvmStatic
    fun getAodDefaultType(context: Context): Int {
        val resolver = context.contentResolver
        // Unlike the other getters, this one fixes the default at 1 instead of taking it from the
        // caller.
        return SettingsApi.accessor.getSecureInt(resolver, "keyguard_style_default_aod_style", 1)
    }

    /**
     * 获取息屏状态
     * */
    @JvmStatic
    fun getAodStateSettings(context: Context, default: Int = 0): Int {
        val resolver = context.contentResolver
        val settingsAodState =
            SettingsApi.accessor.getSecureInt(resolver, "Setting_AodState", default)
        return settingsAodState
    }

    /**
     * 获取全天候息屏显状态
     * */
    @JvmStatic
    fun getKeyAodAllDaySupportSettings(context: Context, default: Int = 0): Int {
        val resolver = context.contentResolver
        return SettingsApi.accessor.getSecureInt(resolver, "oplus_keyguard_panoramic_aod_all_day_support", default)
    }

    /**
     * 设置息屏状态
     */
    @JvmStatic
    fun setAodStateSettings(context: Context, aodState: Int) {
        LogUtil.normal("AodApk--", TAG, "setSettingAodState aodState:$aodState")
        val resolver = context.contentResolver
        SettingsApi.accessor.setSecureInt(resolver, "Setting_AodState", aodState)
    }
}
