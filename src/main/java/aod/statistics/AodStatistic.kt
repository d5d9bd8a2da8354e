/*
 * Gathers always-on-display settings and user actions into string maps and hands them to
 * StatisticsUploader as named events. Each entry point builds a HashMap, most of them return early
 * on a null Context, and the map goes through one of three private senders. The senders differ
 * only in the channel argument they give the uploader, and each logs the result. External-screen
 * events are sent only when the device settings report that screen enabled. uploadAodInfo sends a
 * once-a-day snapshot, gated by a timestamp in the static_upload_sp preferences, which
 * reportSupportedMusicAppClicked also uses to keep its click counter.
 */
package aod.statistics

import android.content.Context
import com.oplus.aod.proxy.AodSettingsValueProxy
import com.oplus.aod.util.CalendarUtils
import com.oplus.aod.util.CommonUtils
import com.oplus.aod.util.LogUtil
import com.oplus.aod.util.SettingsUtils
import feature.AodSettingsHolder
import data.AodData
import app.settings.SettingsApi
import tracking.StatisticsUploader

/**
 * Holds no instance state: every member sits in the companion object, so callers use
 * AodStatistic.reportX(...) without creating an instance.
 */
abstract class AodStatistic {
    companion object {
        // Static data is uploaded at most once a day; the upload time is saved when it is due.
        private fun needsStaticUpload(context: Context): Boolean {
            // Starts as true, so only a recent stored timestamp can turn the upload off.
            var needToStaticUpload = true
            val sharedPreferences =
                context.getSharedPreferences("static_upload_sp", Context.MODE_PRIVATE)
            val currentTime = System.currentTimeMillis()
            val lastUploadTime = sharedPreferences.getLong("last_static_upload_time", 0)
            // Math.abs makes a timestamp in the future count as recent too. Example: on the first
            // run lastUploadTime is 0, so span is the whole current epoch time, far above
            // 86,400,000 ms (24 hours), and the upload goes ahead. A call three hours later gives
            // a span of 10,800,000 and returns false.
            val span = Math.abs(currentTime - lastUploadTime)
            if (span < 86400000L) {
                needToStaticUpload = false
                LogUtil.normal(
                    "AodApk--",
                    "AodUploadStatistic",
                    "needToStaticUpload---false"
                )
            } else {
                // The time is stored here, as soon as the check passes and before any report is
                // sent, so the next 24-hour window counts from this moment whatever the uploads
                // return.
                sharedPreferences.edit().putLong(
                    "last_static_upload_time",
                    currentTime
                ).apply()
                LogUtil.normal(
                    "AodApk--",
                    "AodUploadStatistic",
                    "needToStaticUpload---$currentTime"
                )
            }
            return needToStaticUpload
        }

        /**
         * Main channel, used by most reports. The uploader's result is only written to the log; it
         * is never returned or retried.
         */
        private fun sendEvent(
            context: Context,
            eventId: String,
            eventMap: Map<String, String>
        ) {
            val upload =
                StatisticsUploader.upload(context, "20201217", eventId, eventMap)
            LogUtil.normal(
                "AodApk--",
                "AodUploadStatistic",
                "success : " + upload + ", eventID : " + eventId + ", eventMap : " + eventMap
            )
        }

        /**
         * Same as sendEvent apart from the fixed channel argument. Only reportScenesInfoSwitch and
         * reportSupportAppOption use it.
         */
        private fun sendSecondaryEvent(
            context: Context,
            eventId: String,
            eventMap: Map<String, String>
        ) {
            val upload =
                StatisticsUploader.upload(context, "20220516", eventId, eventMap)
            LogUtil.normal(
                "AodApk--",
                "AodUploadStatistic",
                "success : " + upload + ", eventID : " + eventId + ", eventMap : " + eventMap
            )
        }

        /**
         * External-screen channel. Every caller except reportExternalFeatureEvent first checks
         * isExternalScreenEnabled().
         */
        private fun sendExternalScreenEvent(
            context: Context,
            eventId: String,
            eventMap: Map<String, String>
        ) {
            val upload = StatisticsUploader.upload(
                context, "aod_external_screen_event", eventId,
                eventMap
            )
            LogUtil.normal(
                "AodApk--",
                "AodUploadStatistic",
                "success : " + upload + ", eventID : " + eventId + ", eventMap : " + eventMap
            )
        }

        private fun reportEnergySaving(context: Context?) {
            if (null == context) {
                return
            }
            val eventMap = HashMap<String, String>()
            val value = AodSettingsValueProxy.getAodUserEnergySavingSet(context)
            eventMap["aod_energy_saving_setting_static"] = value.toString()
            sendEvent(context, "aod_energy_saving_setting_static", eventMap)
        }

        private fun reportTimeSetting(context: Context?) {
            if (null == context) {
                return
            }
            val eventMap = HashMap<String, String>()
            // Reads the begin and end hour and minute through AodSettingsValueProxy.
            // reportTimeSettingStatic reads the same kind of values straight from secure settings
            // instead.
            val userSetTime = CalendarUtils.getUserSetTime(
                AodSettingsValueProxy.getBeginHour(context), AodSettingsValueProxy.getBeginMin(context),
                AodSettingsValueProxy.getEndHour(context), AodSettingsValueProxy.getEndMin(context)
            )
            eventMap["aod_time_setting"] = userSetTime
            sendEvent(context, "aod_time_setting", eventMap)
        }

        private fun reportTimeSettingStatic(context: Context?) {
            if (null == context) {
                return
            }
            val eventMap = HashMap<String, String>()
            val contentResolver = context.contentResolver
            val settings = SettingsApi
            // Each of the four secure settings falls back to 0 when it is absent, so a device with
            // none of them set reports begin and end as 0:00.
            val beginHour = settings.getSecureInt(
                contentResolver,
                "Setting_AodSetTimeBeginHour", 0
            )
            val beginMin = settings.getSecureInt(
                contentResolver,
                "Setting_AodSetTimeBeginMin", 0
            )
            val endHour = settings.getSecureInt(
                contentResolver,
                "Setting_AodSetTimeEndHour", 0
            )
            val endMin = settings.getSecureInt(
                contentResolver,
                "Setting_AodSetTimeEndMin", 0
            )
            val userSetTime = CalendarUtils.getUserSetTime(beginHour, beginMin, endHour, endMin)
            eventMap["aod_time_setting_static"] = userSetTime
            sendEvent(
                context,
                "aod_time_setting_static", eventMap
            )
        }

        fun reportExternalSwitch(context: Context?) {
            if (null == context) {
                return
            }
            val eventMap = HashMap<String, String>()
            // Any switch value other than 1 is reported as OFF.
            val isExternalAodSwitchOpen =
                AodSettingsValueProxy.getAodSwitchEnable(context) == 1
            eventMap["aod_external_switch"] = if (isExternalAodSwitchOpen) "ON" else "OFF"
            // The map is built either way, but when the external screen is disabled nothing is
            // sent at all.
            if (AodSettingsHolder.getDeviceSettings(context).isExternalScreenEnabled()) {
                sendExternalScreenEvent(context, "aod_external_screen_feature_event", eventMap)
            }
        }

        fun reportExternalFullScreen(context: Context?) {
            if (null == context) {
                return
            }
            val eventMap = HashMap<String, String>()
            val isExternalFullScreenAodOpen =
                AodSettingsValueProxy.getIsFullScreenAod(context) == 1
            eventMap["aod_external_full_screen_style"] =
                if (isExternalFullScreenAodOpen) "ON" else "OFF"
            if (AodSettingsHolder.getDeviceSettings(context).isExternalScreenEnabled()) {
                sendExternalScreenEvent(context, "aod_external_screen_feature_event", eventMap)
            }
        }

        fun reportScenesInfoSwitch(context: Context?, isSwitchOpen: Boolean, entrance: String) {
            if (null == context) {
                return
            }
            val eventMap = HashMap<String, String>()
            eventMap["aod_scenes_info_switch"] = if (isSwitchOpen) "ON" else "OFF"
            // The timestamp text from CalendarUtils.getTime is sent together with the state and
            // the entrance label.
            val time = CalendarUtils.getTime()
            eventMap["aod_scenes_info_switch_time"] = time
            eventMap["aod_scenes_info_entrance"] = entrance
            sendSecondaryEvent(context, "aod_scenes_info_switch_static", eventMap)
        }

        fun reportSupportAppOption(context: Context?, packageName: String, status: String) {
            if (null == context) {
                return
            }
            val eventMap = HashMap<String, String>()
            // Only the hash from CommonUtils.getPackageNameHash goes into the map; the raw package
            // name is never sent.
            val pkgName = CommonUtils.getPackageNameHash(packageName)
            eventMap["aod_support_app_option_package"] = pkgName
            eventMap["aod_support_app_option_status"] = status
            val time = CalendarUtils.getTime()
            eventMap["aod_support_app_option_time"] = time
            sendSecondaryEvent(context, "aod_support_app_option_static", eventMap)
        }

        fun reportAodConfig(context: Context?) {
            if (null == context) {
                return
            }
            val eventMap = HashMap<String, String>()
            val aodDisplayMode = AodSettingsValueProxy.getAodDisplayMode(context)
            eventMap["aod_display_mode"] = aodDisplayMode
            // The log line below reads the display mode and classical type a second time and reads
            // Setting_AodState itself. Its values therefore come from separate reads, not from
            // this map.
            eventMap["aod_style"] = SettingsUtils.getAodStateSettings(context)
                .toString()
            val aodClassicalType = AodSettingsValueProxy.getAodClassicalType(context)
            eventMap["aod_classical_type"] = aodClassicalType
            sendEvent(context, "report_aod_config", eventMap)
            val aodDisplayMode1 = AodSettingsValueProxy.getAodDisplayMode(context)
            val settings = SettingsApi
            val contentResolver = context.contentResolver
            LogUtil.normal(
                "AodApk--",
                "AodUploadStatistic",
                "StatisticsInfo reportAodConfig  aodDisplayMode " + aodDisplayMode1 + " aodStyle " +
                        settings.getSecureInt(contentResolver, "Setting_AodState", 0) + " aodClassicalType " +
                        AodSettingsValueProxy.getAodClassicalType(context)
            )
            // The same map is sent again on the external channel under the same event id,
            // report_aod_config.
            if (AodSettingsHolder.getDeviceSettings(context).isExternalScreenEnabled()) {
                sendExternalScreenEvent(context, "report_aod_config", eventMap)
            }
        }

        fun uploadAodInfo(context: Context?) {
            // The && short-circuits, so needsStaticUpload, which stores the timestamp, runs only
            // when the context is non-null. The five reports below then each send their own event,
            // in this order.
            if (context != null && needsStaticUpload(context)) {
                LogUtil.normal(
                    "AodApk--",
                    "AodUploadStatistic",
                    "staticUploadAodInfo"
                )
                reportMainSwitch(context)
                reportMusicSwitch(context)
                // Takes the switch state from the proxy (1 means on) and sends it with the
                // entrance label "aod". The event goes out on the secondary channel.
                reportScenesInfoSwitch(
                    context,
                    AodSettingsValueProxy.getAodSceneInfoSwitchEnable(context) == 1,
                    "aod"
                )
                reportCurvedNotificationSwitch(context)
                reportAodConfig(context)
            }
        }

        /**
         * Writes into the caller's map, not a copy. The six switch keys overwrite any entries with
         * the same names, and any other keys the caller put in are sent along with them.
         */
        fun reportAodStyleInfo(context: Context?, dataMap: HashMap<String, String>) {
            if (null == context) {
                return
            }
            val aodData = AodData.from(context)
            dataMap["aod_time_switch"] = if (aodData.isTimeEnabled) "ON" else "OFF"
            dataMap["aod_notification_switch"] =
                if (aodData.isNotificationEnabled) "ON" else "OFF"
            dataMap["aod_battery_switch"] = if (aodData.isBatteryEnabled) "ON" else "OFF"
            dataMap["aod_date_switch"] = if (aodData.isDateEnabled) "ON" else "OFF"
            dataMap["aod_lunar_switch"] = if (aodData.isLunarEnabled) "ON" else "OFF"
            dataMap["aod_uv_switch"] = if (aodData.isUvEnabled) "ON" else "OFF"
            sendEvent(context, "aod_style_info", dataMap)
        }

        fun reportDisplayMode(context: Context?, displayMode: String) {
            if (null == context) {
                return
            }
            val eventMap = HashMap<String, String>()
            // Some modes trigger an extra event first. For "3" the aod_time_setting event goes out
            // before aod_display_mode, and for "1" the energy-saving event does. Any other value
            // sends only aod_display_mode.
            when (displayMode) {
                "3" -> reportTimeSetting(context)
                "1" -> reportEnergySaving(context)
            }
            eventMap["aod_display_mode"] = displayMode
            sendEvent(context, "aod_display_mode", eventMap)
        }

        fun reportExternalDisplayMode(context: Context?, displayMode: String) {
            if (null == context) {
                return
            }
            val eventMap = HashMap<String, String>()
            eventMap["aod_external_display_mode"] = displayMode
            if (AodSettingsHolder.getDeviceSettings(context).isExternalScreenEnabled()) {
                sendExternalScreenEvent(context, "aod_external_screen_feature_event", eventMap)
            }
        }

        /**
         * The map goes straight to the external channel with no isExternalScreenEnabled() check.
         */
        fun reportExternalFeatureEvent(context: Context?, dataMap: Map<String, String>) {
            if (null == context) {
                return
            }
            sendExternalScreenEvent(context, "aod_external_screen_feature_event", dataMap)
        }

        fun reportArtExposure(context: Context?) {
            if (null == context) {
                return
            }
            val eventMap = HashMap<String, String>()
            eventMap["exposure_art"] = "1"
            sendEvent(context, "aod_home_exposure_art", eventMap)
        }

        fun reportAnimalExposure(context: Context?) {
            if (null == context) {
                return
            }
            val eventMap = HashMap<String, String>()
            eventMap["exposure_animal"] = "1"
            sendEvent(context, "aod_home_exposure_animal", eventMap)
        }

        fun reportMainSwitch(context: Context?) {
            if (null == context) {
                return
            }
            val eventMap = HashMap<String, String>()
            val isAodSwitchOpen =
                AodSettingsValueProxy.getAodSwitchEnable(context) == 1
            eventMap["aod_main_switch"] = if (isAodSwitchOpen) "ON" else "OFF"
            sendEvent(context, "aod_main_switch", eventMap)
            // The same single-key map is also sent on the external channel when that screen is
            // enabled, so the switch state can be reported twice.
            if (AodSettingsHolder.getDeviceSettings(context).isExternalScreenEnabled()) {
                sendExternalScreenEvent(context, "aod_external_screen_feature_event", eventMap)
            }
        }

        fun reportMusicSwitch(context: Context?) {
            if (null == context) {
                return
            }
            val eventMap = HashMap<String, String>()
            val isOpen =
                AodSettingsValueProxy.getAodSceneMusicSwitchEnable(context) == 1
            eventMap["aod_music_switch"] = if (isOpen) "ON" else "OFF"
            sendEvent(context, "aod_music_switch", eventMap)
        }

        fun reportMusicUseAonSwitch(context: Context?) {
            if (null == context) {
                return
            }
            val eventMap = HashMap<String, String>()
            val isOpen = AodSettingsValueProxy.getAodSceneMusicUseAon(context) == 1
            eventMap["aod_music_use_aon_switch"] = if (isOpen) "ON" else "OFF"
            sendEvent(context, "aod_music_use_aon_switch", eventMap)
        }

        fun reportHandpaintRandomCreate(context: Context?) {
            if (null == context) {
                return
            }
            val eventMap = HashMap<String, String>()
            sendEvent(context, "aod_handpaint_random_create", eventMap)
        }

        fun reportSupportedMusicAppClicked(context: Context?) {
            if (null == context) {
                return
            }
            val sharedPreferences =
                context.getSharedPreferences("static_upload_sp", Context.MODE_PRIVATE)
            // The counter lives in static_upload_sp next to the daily timestamp. The first click
            // reads the default 0 and stores and sends "1", and the second sends "2". apply()
            // writes to disk in the background.
            val countOfSelected = 1 + sharedPreferences.getInt("supported_music_app", 0)
            sharedPreferences.edit().putInt(
                "supported_music_app", countOfSelected
            ).apply()
            val eventMap = HashMap<String, String>()
            eventMap["aod_supported_music_app_clicked"] =
                countOfSelected.toString()
            sendEvent(context, "aod_supported_music_app_clicked", eventMap)
        }

        fun reportUvSwitch(context: Context?) {
            if (null == context) {
                return
            }
            // Sends nothing on the main channel; the UV switch is reported only for an enabled
            // external screen.
            if (AodSettingsHolder.getDeviceSettings(context).isExternalScreenEnabled()) {
                val eventMap = HashMap<String, String>()
                eventMap["aod_uv_switch"] =
                    if (AodSettingsValueProxy.getAdditionalUVEnable(context) == 1) "ON" else "OFF"
                sendExternalScreenEvent(context, "aod_external_screen_feature_event", eventMap)
            }
        }

        fun reportUserSetTime(context: Context?) {
            if (null == context) {
                return
            }
            val eventMap = HashMap<String, String>()
            val contentResolver = context.contentResolver
            val settings = SettingsApi
            val isUserSettingsOpen = settings.getSecureInt(
                contentResolver,
                "Setting_AodUserSetTime",
                0
            ) == 1
            eventMap["aod_user_set_time_static"] = if (isUserSettingsOpen) "ON" else "OFF"
            // When the switch is on, the aod_time_setting_static event is sent before
            // aod_user_set_time_static. When it is off, only the OFF event goes out.
            if (isUserSettingsOpen) {
                reportTimeSettingStatic(context)
            }
            sendEvent(context, "aod_user_set_time_static", eventMap)
        }

        /**
         * Takes a non-null Context and has no guard; the entrance text is sent unchanged.
         */
        fun reportCanvasEntrance(context: Context, entrance: String) {
            val eventMap = HashMap<String, String>()
            eventMap["aod_canvas_entrance"] = entrance
            sendEvent(context, "aod_canvas_entrance", eventMap)
        }

        /**
         * Like reportCanvasEntrance, it needs a non-null Context, and the failure text is passed
         * through unchanged.
         */
        fun reportCanvasFailure(context: Context, failure: String) {
            val eventMap = HashMap<String, String>()
            eventMap["aod_canvas_fail"] = failure
            sendEvent(context, "aod_canvas_fail", eventMap)
        }

        fun reportCurvedNotificationSwitch(context: Context?) {
            if (null == context) {
                return
            }
            val eventMap = HashMap<String, String>()
            val isCurvedNotificationOpen =
                AodSettingsValueProxy.getAodCurvedDisplayNotificationSwitch(context) == 1
            eventMap["aod_curved_notification_switch"] =
                if (isCurvedNotificationOpen) "ON" else "OFF"
            sendEvent(context, "aod_curved_notification_switch", eventMap)
        }

        fun reportDisplaySetting(context: Context?, displaySettingMotion: String, displaySettingClassic: String) {
            if (null == context) {
                return
            }
            val eventMap = HashMap<String, String>()
            val isAodSwitchOpen =
                AodSettingsValueProxy.getAodSwitchEnable(context) == 1
            // Unlike the other switch reports, this one encodes the main switch as "1" or "0", not
            // ON or OFF.
            eventMap["display_setting_switch"] = if (isAodSwitchOpen) "1" else "0"
            eventMap["display_setting_motion_display"] = displaySettingMotion
            eventMap["display_setting_classic_display"] = displaySettingClassic
            sendEvent(context, "display_setting_operation", eventMap)
            if (AodSettingsHolder.getDeviceSettings(context).isExternalScreenEnabled()) {
                sendExternalScreenEvent(context, "display_setting_operation", eventMap)
            }
        }

        /** The user entered a page ([page]) of the AOD editor, or left it with Back. */
        fun reportEnter(context: Context?, page: String) {
            context ?: return
            sendEvent(context, "aod_page_enter", hashMapOf("aod_page" to page))
        }

        /**
         * Uses the same aod_page key as reportEnter, so only the event id, aod_page_back,
         * separates leaving a page from entering it.
         */
        fun reportBack(context: Context?, page: String) {
            context ?: return
            sendEvent(context, "aod_page_back", hashMapOf("aod_page" to page))
        }
    }
}
