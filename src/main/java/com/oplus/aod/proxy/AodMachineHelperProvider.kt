/*
 * Exposes screen-off display settings to other apps through ContentProvider.call. The method
 * string picks a handler that reads or writes settings through AodSettingsValueProxy, AodData and
 * secure settings. Each handler returns a Bundle of result keys, such as display text, TTS text,
 * card type, switch status, switch API names and a JSON jump target. Mode setters first turn on
 * one mode and turn off the other two. They then make sure the main switch is on and send a local
 * broadcast. Query handlers only read state and build card data, except that the mode query also
 * turns on the main switch.
 */
package com.oplus.aod.proxy

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import feature.AodSettingsUtils
import feature.AodSettingsHolder
import app.settings.SettingsApi
import aod.res.StringRes
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import com.oplus.aod.util.LogUtil
import data.AodData
import app.aod2.AodInternalIdFilter
import org.json.JSONArray
import org.json.JSONObject

/**
 * 熄屏显示的接口调用
 */
class AodMachineHelperProvider : ContentProvider() {
    /**
     * Log tag passed to LogUtil.normal in call and onCreate.
     */
    companion object {
        const val TAG = "AodMachineHelperProvider"
    }

    /**
     * 跳转到熄屏显示设置页
     */
    private fun buildJumpDataString(): String {
        // Produces
        // {"type":3,"data":{"packageName":…,"actionName":"android.intent.action.MAIN","className":…}},
        // which points at the display settings activity. It is used only by the mode-list card. If
        // context is null, org.json's put with a null value drops "packageName" instead of storing
        // null.
        val result = JSONObject()
        result.put("type", 3)

        val data = JSONObject()
        data.put("packageName", context?.packageName)
        data.put("actionName", "android.intent.action.MAIN")
        data.put("className", "com.oplus.aod.activity.AodSettingsDisplayActivity")

        result.put("data", data)
        return result.toString()
    }

    /**
     * 跳转到熄屏显示页
     */
    private fun buildAodDisplayJumpDataString(): String {
        // Same shape as buildJumpDataString but with no className, so the target is resolved from
        // the action alone. It is used by the main switch cards built in dealAodDisplay and
        // queryAodDisplay.
        val result = JSONObject()
        result.put("type", 3)

        val data = JSONObject()
        data.put("packageName", context?.packageName)
        data.put("actionName", "com.oplus.aod.ACTION_AOD_HOME_ACTIVITY")

        result.put("data", data)
        return result.toString()
    }

    /**
     * 新消息通知的跳转数据
     */
    private fun buildNewNotificationMsgJumpDataString(): String {
        // Jump target shared by all three new-notification cards (dealAodNewNotification,
        // dealAodNewNotificationMsg, doQueryNewNotification), so changing it moves all of them at
        // once.
        val result = JSONObject()
        result.put("type", 3)

        val data = JSONObject()
        data.put("packageName", context?.packageName)
        data.put("actionName", "com.oplus.aod.ACTION_AOD_SETTINGS_DISPLAY_ACTIVITY")

        result.put("data", data)
        return result.toString()
    }

    /**
     * Entry point for cross-process requests; arg and extras are only logged, never read by any
     * handler.
     */
    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
        LogUtil.normal(
            "AodApk--", TAG,
            "call: method($method), arg($arg), extras($extras"
        )
        // Only the two query handlers fill this bundle; every setter builds and returns its own.
        val bundle = Bundle()
        // The mode setters pass 1 for energy saving, 2 for timing and 3 for always-on; these must
        // match the branches in dealAodDisplayMode, where any other value yields code 500.
        when (method) {
            "query_aod_display" -> {
                return queryAodDisplay(bundle)
            }

            "query_aod_display_mode" -> {
                return queryAodDisplayMode(bundle)
            }

            "set_aod_display_energy_saving_mode" -> {
                // 开启节能模式
                return dealAodDisplayMode(1)
            }

            "set_aod_display_always_mode" -> {
                // 开启全天显示
                return dealAodDisplayMode(3)
            }

            "set_aod_display_timing_mode" -> {
                // 开启定时显示
                return dealAodDisplayMode(2)
            }

            "set_aod_display_open" -> {
                return dealAodDisplay(true)
            }

            "set_aod_display_close" -> {
                return dealAodDisplay(false)
            }

            "set_aod_new_notification_open" -> {
                // Devices that support notification info text use the "msg" secure key; others use
                // the curved-display key. doQueryNewNotification makes the same choice, so the
                // read and write paths stay on one key.
                return if (AodSettingsUtils.isSupportNotificationInfoText()) {
                    dealAodNewNotificationMsg(true)
                } else {
                    dealAodNewNotification(true)
                }
            }

            "set_aod_new_notification_close" -> {
                return if (AodSettingsUtils.isSupportNotificationInfoText()) {
                    dealAodNewNotificationMsg(false)
                } else {
                    dealAodNewNotification(false)
                }
            }

            "query_new_notification_page" -> {
                return doQueryNewNotification()
            }
        }


        // Any method string not listed above falls through to the base ContentProvider.call, which
        // returns null.
        return super.call(method, arg, extras)
    }


    /**
     * 关闭全天显示模式
     */
    private fun closeAlwaysSettings() {
        // Each close/open helper writes the value twice, once through AodSettingsValueProxy and
        // once into the AodData instance, so both stores hold the same mode state.
        AodSettingsValueProxy.setAodAlwaysDisplay(
            requireContext(),
            0
        )
        AodData.getInstance(requireContext()).setAodAlwaysDisplay(0)
    }

    /**
     * 关闭定时显示模式
     */
    private fun closeTimingSettings() {
        // Timing is cleared with setAodTimingSetTime, while dealAodDisplayMode and
        // queryAodDisplayMode read it back through getAodTimingSet.
        AodSettingsValueProxy.setAodTimingSetTime(requireContext(), 0)
        AodData.getInstance(requireContext()).setAodTimingSetTime(0)
    }

    /**
     * 关闭节能模式
     */
    private fun closeEnergySavingSettings() {
        AodSettingsValueProxy.setAodUserEnergySavingSet(requireContext(), 0)
        AodData.getInstance(requireContext()).setEnergySavingSet(0)
    }

    /**
     * 开启节能模式
     */
    private fun openEnergySavingSettings() {
        // Either value counts as "on", because readers test energy saving with != 0, not == 1. For
        // example, on a new-mode device the stored value is 2, and queryAodDisplayMode still
        // selects the energy-saving item.
        val energySavingSet = if (AodSettingsHolder.getInstance(requireContext()).isNewEnergySavingMode()) {
            2
        } else {
            1
        }
        AodSettingsValueProxy.setAodUserEnergySavingSet(requireContext(), energySavingSet)
        AodData.getInstance(requireContext()).setEnergySavingSet(energySavingSet)

        // Turning the chosen mode on before turning the others off leaves at most one of the three
        // modes set once the call returns.
        closeAlwaysSettings()
        closeTimingSettings()
    }

    /**
     * 开启全天显示模式
     */
    private fun openAlwaysSettings() {
        // Writes 1 for always-on and clears energy saving and timing, matching the == 1 checks
        // used by the readers.
        AodSettingsValueProxy.setAodAlwaysDisplay(requireContext(), 1)
        AodData.getInstance(requireContext()).setAodAlwaysDisplay(1)

        closeEnergySavingSettings()
        closeTimingSettings()
    }

    /**
     * 开启定时显示模式
     */
    private fun openTimingSettings() {
        // Writes 1 through setAodTimingSetTime, then clears always-on and energy saving.
        AodSettingsValueProxy.setAodTimingSetTime(requireContext(), 1)
        AodData.getInstance(requireContext()).setAodTimingSetTime(1)

        closeAlwaysSettings()
        closeEnergySavingSettings()
    }

    /**
     * Writes only when the switch reads exactly 0, so any other value is left untouched. When it
     * does write, it sets both the switch value and the separate enable value in both stores.
     */
    private fun changeAodSwitchStatus() {
        //如果熄屏显示关闭，将它改为开启状态
        if (AodSettingsValueProxy.getAodSwitchEnable(requireContext()) ==
            0
        ) {
            AodSettingsValueProxy.setAodSwitchEnable(requireContext(), 1)
            AodData.getInstance(requireContext()).setAodSwitchEnable(1)

            // 同时设置新旧值
            AodSettingsValueProxy.setAodEnable(requireContext(), 1)
            AodData.getInstance(requireContext()).setAodEnable(1)
        }
    }

    /**
     * Returns null when the provider has no context. Otherwise the old mode is recorded before any
     * write, with priority energy saving, then timing, then always-on. If none is on,
     * "mode_status_old" is left out. Example: with energy saving on, oprtValue 2 gives old
     * "energy_saving_mode", turns timing on and the other two off, turns on the main switch if
     * needed, broadcasts "timing_display_mode" and returns new "timing_display_mode".
     */
    private fun dealAodDisplayMode(oprtValue: Int?): Bundle? {
        context?.also {
            val bundle = Bundle()
            // LocalBroadcastManager delivers this intent only to receivers registered in this same
            // process, and only the three valid branches send it.
            val intent = Intent("com.oplus.aod.change_display_mode")

            // These reads must come before the open*Settings calls below, or "mode_status_old"
            // would report the new mode instead of the previous one.
            val isOpenEnergySaving = AodSettingsValueProxy.getAodUserEnergySavingSet(requireContext()) !=
                0
            val isOpenTiming =
                AodSettingsValueProxy.getAodTimingSet(requireContext()) == 1
            val isOpenAlways =
                AodSettingsValueProxy.getAodAlwaysDisplay(requireContext()) == 1

            if (isOpenEnergySaving) {
                bundle.putString("mode_status_old", "energy_saving_mode")
            } else if (isOpenTiming) {
                bundle.putString("mode_status_old", "timing_display_mode")
            } else if (isOpenAlways) {
                bundle.putString("mode_status_old", "always_display_mode")
            }

            when (oprtValue) {
                // 开启节能模式
                1 -> {
                    openEnergySavingSettings()
                    changeAodSwitchStatus()
                    intent.putExtra("mode", "energy_saving_mode")
                    // Sent after the settings writes, so receivers that re-read the settings see
                    // the new mode.
                    LocalBroadcastManager.getInstance(it).sendBroadcast(intent)
                    bundle.putString("mode_status_new", "energy_saving_mode")
                    bundle.putString(
                        "apiproxy_biz_text",
                        it.getString(StringRes.SET_AOD_DISPLAY_MODE_ENERGY_SAVING)
                    )
                    bundle.putString(
                        "apiproxy_biz_tts",
                        it.getString(StringRes.SET_AOD_DISPLAY_MODE_ENERGY_SAVING)
                    )
                }

                // 开启定时显示
                2 -> {
                    openTimingSettings()
                    changeAodSwitchStatus()
                    intent.putExtra("mode", "timing_display_mode")
                    LocalBroadcastManager.getInstance(it).sendBroadcast(intent)
                    bundle.putString("mode_status_new", "timing_display_mode")
                    bundle.putString(
                        "apiproxy_biz_text",
                        it.getString(StringRes.SET_AOD_DISPLAY_MODE_TIMING)
                    )
                    bundle.putString(
                        "apiproxy_biz_tts",
                        it.getString(StringRes.SET_AOD_DISPLAY_MODE_TIMING)
                    )
                }

                // 开启全天显示
                3 -> {
                    openAlwaysSettings()
                    changeAodSwitchStatus()
                    intent.putExtra("mode", "always_display_mode")
                    LocalBroadcastManager.getInstance(it).sendBroadcast(intent)
                    bundle.putString("mode_status_new", "always_display_mode")
                    bundle.putString(
                        "apiproxy_biz_text",
                        it.getString(StringRes.SET_AOD_DISPLAY_MODE_ALWAYS)
                    )
                    bundle.putString(
                        "apiproxy_biz_tts",
                        it.getString(StringRes.SET_AOD_DISPLAY_MODE_ALWAYS)
                    )
                }

                else -> {
                    // Null or unknown values change nothing and send no broadcast; the bundle
                    // carries only code 500 and any "mode_status_old".
                    bundle.putInt("apiproxy_biz_code", 500)
                }
            }

            return bundle
        }

        return null
    }

    /**
     * Returns null without a context. Otherwise the old state is read first, and is true only when
     * the proxy switch is exactly 1. Unlike changeAodSwitchStatus, this writes only the proxy
     * switch value and leaves AodData and the enable value as they are.
     */
    private fun dealAodDisplay(isOpen: Boolean): Bundle? {
        context?.also {
            val oldState =
                AodSettingsValueProxy.getAodSwitchEnable(it) == 1
            val bundle = Bundle()
            bundle.putBoolean("switch_status_old", oldState)
            // Card type 1 is the switch card shape that queryAodDisplay and the notification
            // handlers also return; card type 2 is used for the mode list.
            bundle.putInt("apiproxy_biz_ui_card_type", 1)
            bundle.putString(
                "apiproxy_biz_switch_open_api",
                "open_screen_off_display_switch"
            )
            bundle.putString(
                "apiproxy_biz_switch_close_api",
                "close_screen_off_display_switch"
            )
            bundle.putString(
                "apiproxy_biz_jump_data",
                buildAodDisplayJumpDataString()
            )

            // Both branches fill the same keys, so a caller can read "switch_status_new" and
            // "apiproxy_biz_switch_status" without checking which branch ran.
            if (isOpen) {
                AodSettingsValueProxy.setAodSwitchEnable(it, 1)
                bundle.putBoolean("switch_status_new", true)
                bundle.putInt("apiproxy_biz_switch_status", 1)
                bundle.putString(
                    "apiproxy_biz_text",
                    it.getString(StringRes.SET_AOD_LIGHT)
                )
                bundle.putString(
                    "apiproxy_biz_tts",
                    it.getString(StringRes.SET_AOD_LIGHT)
                )
            } else {
                AodSettingsValueProxy.setAodSwitchEnable(it, 0)
                bundle.putBoolean("switch_status_new", false)
                bundle.putInt("apiproxy_biz_switch_status", 0)
                bundle.putString(
                    "apiproxy_biz_text",
                    it.getString(StringRes.SET_AOD_CLOSE)
                )
                bundle.putString(
                    "apiproxy_biz_tts",
                    it.getString(StringRes.SET_AOD_CLOSE)
                )
            }

            return bundle
        }

        return null
    }

    /**
     * Handles devices without notification info text, using the curved-display secure key. When
     * the key is unset, getSecureInt falls back to the AodInternalIdFilter default, and the old
     * state is true only if that result is exactly 1.
     */
    private fun dealAodNewNotification(isOpen: Boolean): Bundle? {
        context?.also {
            val oldState =
                SettingsApi.accessor.getSecureInt(
                    requireContext().contentResolver,
                    "oplus_customize_aod_curved_display_notification_switch",
                    AodInternalIdFilter.getDefaultCurvedNotificationSwitch(requireContext())
                ) ==
                    1
            val bundle = Bundle()
            bundle.putBoolean("switch_status_old", oldState)
            bundle.putInt("apiproxy_biz_ui_card_type", 1)
            bundle.putString(
                "apiproxy_biz_switch_open_api",
                "open_screen_off_new_notification_reminder_switch"
            )
            bundle.putString(
                "apiproxy_biz_switch_close_api",
                "close_screen_off_new_notification_reminder_switch"
            )
            bundle.putString(
                "apiproxy_biz_jump_data",
                buildNewNotificationMsgJumpDataString()
            )

            if (isOpen) {
                // The write goes straight to secure settings, with no AodData copy and no
                // broadcast, unlike the mode setters.
                SettingsApi.accessor.setSecureInt(
                    requireContext().contentResolver,
                    "oplus_customize_aod_curved_display_notification_switch",
                    1
                )

                bundle.putBoolean("switch_status_new", true)
                bundle.putInt("apiproxy_biz_switch_status", 1)
                bundle.putString(
                    "apiproxy_biz_text",
                    it.getString(StringRes.SET_NEW_NOTIFICATION_OPEN)
                )
                bundle.putString(
                    "apiproxy_biz_tts",
                    it.getString(StringRes.SET_NEW_NOTIFICATION_OPEN)
                )
            } else {
                SettingsApi.accessor.setSecureInt(
                    requireContext().contentResolver,
                    "oplus_customize_aod_curved_display_notification_switch",
                    0
                )
                bundle.putBoolean("switch_status_new", false)
                bundle.putInt("apiproxy_biz_switch_status", 0)
                bundle.putString(
                    "apiproxy_biz_text",
                    it.getString(StringRes.SET_NEW_NOTIFICATION_CLOSE)
                )
                bundle.putString(
                    "apiproxy_biz_tts",
                    it.getString(StringRes.SET_NEW_NOTIFICATION_CLOSE)
                )
            }

            return bundle
        }

        return null
    }

    /**
     * Same flow as dealAodNewNotification, but on the "msg" secure key with its own default. The
     * switch API names and jump data are identical, so callers get the same card whichever key is
     * in use.
     */
    private fun dealAodNewNotificationMsg(isOpen: Boolean): Bundle? {
        context?.also {
            val oldState =
                SettingsApi.accessor.getSecureInt(
                    requireContext().contentResolver,
                    "oplus_customize_aod_display_notification_msg_switch",
                    AodInternalIdFilter.getDefaultNotificationMsgSwitch(requireContext())
                ) ==
                    1
            val bundle = Bundle()
            bundle.putBoolean("switch_status_old", oldState)
            bundle.putInt("apiproxy_biz_ui_card_type", 1)
            bundle.putString(
                "apiproxy_biz_switch_open_api",
                "open_screen_off_new_notification_reminder_switch"
            )
            bundle.putString(
                "apiproxy_biz_switch_close_api",
                "close_screen_off_new_notification_reminder_switch"
            )
            bundle.putString(
                "apiproxy_biz_jump_data",
                buildNewNotificationMsgJumpDataString()
            )

            if (isOpen) {
                SettingsApi.accessor.setSecureInt(
                    requireContext().contentResolver,
                    "oplus_customize_aod_display_notification_msg_switch",
                    1
                )

                bundle.putBoolean("switch_status_new", true)
                bundle.putInt("apiproxy_biz_switch_status", 1)
                bundle.putString(
                    "apiproxy_biz_text",
                    it.getString(StringRes.SET_NEW_NOTIFICATION_OPEN)
                )
                bundle.putString(
                    "apiproxy_biz_tts",
                    it.getString(StringRes.SET_NEW_NOTIFICATION_OPEN)
                )
            } else {
                SettingsApi.accessor.setSecureInt(
                    requireContext().contentResolver,
                    "oplus_customize_aod_display_notification_msg_switch",
                    0
                )
                bundle.putBoolean("switch_status_new", false)
                bundle.putInt("apiproxy_biz_switch_status", 0)
                bundle.putString(
                    "apiproxy_biz_text",
                    it.getString(StringRes.SET_NEW_NOTIFICATION_CLOSE)
                )
                bundle.putString(
                    "apiproxy_biz_tts",
                    it.getString(StringRes.SET_NEW_NOTIFICATION_CLOSE)
                )
            }

            return bundle
        }

        return null
    }

    /**
     * Unlike the other handlers this has no context null check: requireContext throws
     * IllegalStateException when the provider has no context.
     */
    private fun doQueryNewNotification(): Bundle {
        val bundle = Bundle()
        // Picks the same secure key as the set_aod_new_notification_* branches in call, and
        // reports enabled only when the stored or default value is exactly 1.
        val isEnable = if (AodSettingsUtils.isSupportNotificationInfoText()) SettingsApi.accessor.getSecureInt(
                requireContext().contentResolver,
                "oplus_customize_aod_display_notification_msg_switch",
                AodInternalIdFilter.getDefaultNotificationMsgSwitch(requireContext())
            ) == 1 else
            SettingsApi.accessor.getSecureInt(
                requireContext().contentResolver,
                "oplus_customize_aod_curved_display_notification_switch",
                AodInternalIdFilter.getDefaultCurvedNotificationSwitch(requireContext())
            ) ==
                1
        bundle.putInt("apiproxy_biz_ui_card_type", 1)
        // The text uses context?.getString, so without a context a null string would be stored
        // under these keys.
        bundle.putString("apiproxy_biz_text", context?.getString(StringRes.QUERY_NEW_NOTIFICATION))
        bundle.putString("apiproxy_biz_tts", context?.getString(StringRes.QUERY_NEW_NOTIFICATION))

        if (isEnable) {
            bundle.putInt("apiproxy_biz_switch_status", 1)
        } else {
            bundle.putInt("apiproxy_biz_switch_status", 0)
        }

        bundle.putString(
            "apiproxy_biz_switch_open_api",
            "open_screen_off_new_notification_reminder_switch"
        )
        bundle.putString(
            "apiproxy_biz_switch_close_api",
            "close_screen_off_new_notification_reminder_switch"
        )

        bundle.putString(
            "apiproxy_biz_jump_data",
            buildNewNotificationMsgJumpDataString()
        )

        return bundle
    }

    /**
     * If the settings holder hides mode settings, this returns code 500 with the "no style" text
     * and writes nothing. Otherwise it builds a list card of three mode entries. Without a
     * context, the caller's bundle is returned unchanged.
     */
    private fun queryAodDisplayMode(bundle: Bundle): Bundle {
        context?.also {
            if (AodSettingsHolder.getInstance(requireContext()).hidesModeSettings()) {
                bundle.putInt("apiproxy_biz_code", 500)
                bundle.putString(
                    "apiproxy_biz_text",
                    it.getString(StringRes.MACHINE_SPEECH_NO_AOD_STYLE)
                )
                bundle.putString(
                    "apiproxy_biz_tts",
                    it.getString(StringRes.MACHINE_SPEECH_NO_AOD_STYLE)
                )
                return bundle
            }
            //如果熄屏显示关闭，将它改为开启状态
            AodSettingsValueProxy.setAodSwitchEnable(it, 1)

            val items = arrayListOf<ListItem>()

            // The list "api" names differ from the call method strings (set_aod_display_*_mode),
            // so the caller is expected to map them before calling back.
            val energySavingItem = ListItem().setApiName("set_screen_off_display_energy_saving_mode")
                .setTitle(it.getString(StringRes.SETTING_ENERGY_SAVING_SET)).setSort(0)
            val timingItem = ListItem().setApiName("set_screen_off_display_timing_mode")
                .setTitle(it.getString(StringRes.SETTING_TIME_DISPLAY_OPEN)).setSort(1)
            val alwaysItem = ListItem().setApiName("set_screen_off_display_always_mode")
                .setTitle(it.getString(StringRes.SETTING_ALWAYS_DISPLAY_OPEN)).setSort(2)
            // The items are added in the same order as their sort values 0, 1, 2, so the JSON
            // array order and the "sort" fields agree.
            items.add(energySavingItem)
            items.add(timingItem)
            items.add(alwaysItem)

            val isOpenEnergySaving = AodSettingsValueProxy.getAodUserEnergySavingSet(requireContext()) !=
                0
            val isOpenTiming =
                AodSettingsValueProxy.getAodTimingSet(requireContext()) == 1
            val isOpenAlways =
                AodSettingsValueProxy.getAodAlwaysDisplay(requireContext()) == 1

            // This uses the same priority as dealAodDisplayMode, so at most one item is selected,
            // and none if all three settings are off.
            if (isOpenEnergySaving) {
                energySavingItem.setSelected(true)
            } else if (isOpenTiming) {
                timingItem.setSelected(true)
            } else if (isOpenAlways) {
                alwaysItem.setSelected(true)
            }

            bundle.putInt("apiproxy_biz_ui_card_type", 2)
            bundle.putString("apiproxy_biz_text", it.getString(StringRes.QUERY_AOD_DISPLAY_MODE))
            bundle.putString("apiproxy_biz_tts", it.getString(StringRes.QUERY_AOD_DISPLAY_MODE))
            // The list becomes a JSON array string, for example
            // [{"api":"set_screen_off_display_energy_saving_mode","title":…,"sort":0,"selected":true},…].
            bundle.putString("apiproxy_biz_api_list_api", buildListItemJson(items))
            bundle.putString("apiproxy_biz_jump_data", buildJumpDataString())
        }

        return bundle
    }

    /**
     * Fills the caller's bundle with the main switch card. Status is 1 only when the proxy value
     * is exactly 1, so any other value reports 0. Without a context, the bundle comes back empty.
     */
    private fun queryAodDisplay(bundle: Bundle): Bundle {
        context?.also {
            val isEnable = AodSettingsValueProxy.getAodSwitchEnable(it) == 1

            bundle.putInt("apiproxy_biz_ui_card_type", 1)
            bundle.putString("apiproxy_biz_tts", it.getString(StringRes.QUERY_AOD_DISPLAY))
            bundle.putString("apiproxy_biz_text", it.getString(StringRes.QUERY_AOD_DISPLAY))
            if (isEnable) {
                bundle.putInt("apiproxy_biz_switch_status", 1)
            } else {
                bundle.putInt("apiproxy_biz_switch_status", 0)
            }
            bundle.putString(
                "apiproxy_biz_switch_open_api",
                "open_screen_off_display_switch"
            )
            bundle.putString(
                "apiproxy_biz_switch_close_api",
                "close_screen_off_display_switch"
            )
            bundle.putString(
                "apiproxy_biz_jump_data",
                buildAodDisplayJumpDataString()
            )
        }

        return bundle
    }

    /**
     * Returns "" for a null or empty list. Otherwise each item's toJSONObject is appended in list
     * order, and the array is serialized.
     */
    private fun buildListItemJson(items: List<ListItem>?): String {
        var data = ""
        if (items.isNullOrEmpty()) {
            return data
        }
        val bizArray = JSONArray()

        for (i in items.indices) {
            items[i]?.also {
                bizArray.put(it.toJSONObject())
            }
        }
        // An empty array yields "" rather than "[]", so callers see the same value as for a null
        // list.
        if (bizArray.length() > 0) {
            data = bizArray.toString()
        }

        return data
    }

    /**
     * 不使用
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    /**
     * 不使用
     */
    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? = null

    /**
     * 不使用
     */
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0

    /**
     * 不使用
     */
    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int = 0

    /**
     * 不使用
     */
    override fun getType(uri: Uri): String? = null

    /**
     * Only logs and reports success; the handlers get their context and singletons lazily on each
     * call.
     */
    override fun onCreate(): Boolean {
        LogUtil.normal("AodApk--", TAG, "onCreate")
        return true
    }

    /**
     * Mutable builder for one entry in the mode list card. Every setter returns this so calls can
     * be chained, and unset fields serialize as "", 0 or false.
     */
    class ListItem {
        private var mApiName: String = ""
        private var mSelected: Boolean = false
        private var mSort: Int = 0
        private var mTitle: String = ""

        fun setApiName(apiName: String): ListItem {
            mApiName = apiName
            return this
        }

        fun setSelected(selected: Boolean): ListItem {
            mSelected = selected
            return this
        }

        fun setSort(sort: Int): ListItem {
            mSort = sort
            return this
        }

        fun setTitle(title: String): ListItem {
            mTitle = title
            return this
        }

        /**
         * The keys "api", "title", "sort" and "selected" form the item format read by the caller,
         * so renaming them changes the "apiproxy_biz_api_list_api" payload.
         */
        fun toJSONObject(): JSONObject {
            val json = JSONObject()
            json.put("api", mApiName)
            json.put("title", mTitle)
            json.put("sort", mSort)
            json.put("selected", mSelected)
            return json
        }
    }
}
