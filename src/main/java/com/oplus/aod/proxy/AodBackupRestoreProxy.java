/*
 * Copies the AOD settings of this device into a flat string map for backup, and applies such a map
 * back on restore, adapting values to what the target device supports. onBackup reads each value
 * through AodSettingsValueProxy or secure settings and stores it as text. onRestore parses entries
 * with getSafeIntValue and getSafeStringValue, where -1 or an empty string marks a missing entry
 * that is then skipped. The clock style comes from the backup only when the backed-up apply type
 * is supported here and the AodBackupDevInfo passed in allows it; otherwise the device keeps its
 * own clock and its file URIs are granted again. grantFileUri gives the system UI package read
 * access to this app's own content URIs, and updateFileUriMapString rebuilds the stored URI map
 * when a backup map lacks one.
 */
package com.oplus.aod.proxy;

import app.aod2.AodInternalIdFilter;
import feature.AodSettingsHolder;
import feature.AodSettingsUtils;
import app.evsatix.EvsaTixManager;
import app.settings.SettingsApi;

import aod.db.AodHomeItemDao;

import android.content.Context;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.ArraySet;

import com.oplus.aod.util.CommonUtils;
import com.oplus.aod.util.LogUtil;
import com.oplus.aod.util.SettingsUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Keeps no instance state; every field is a static constant and every method works through the
 * Context and system settings, so one instance can serve both backup and restore.
 */
public class AodBackupRestoreProxy {
    public static final String AODDB_JSON = "aodDatabase.json";
    /**
     * Has the same text as the literal key used in loadKeys, onBackup and onRestore, so changing
     * one spelling means changing all of them.
     */
    private static final String AOD_ALWAYS_DISPLAY = "aod_enable_immediate";
    private static final String AOD_ASSETS_XML_CACHE = "aod_assets_xml_cache";
    public static final String AOD_BACKUP_DEV_INFO_JSON = "aodBackupDevInfo.json";
    private static final String AOD_CLOCK_MODE = "aod_clock_mode";
    private static final String AOD_CLOCK_MODE_FOLDER = "aod_clock_mode_folder";
    private static final String AOD_CLOCK_MODE_FOLDER_RAMLESS = "aod_clock_mode_folder_ramless";
    private static final String AOD_CLOCK_SELECT_ITEM = "aod_clock_select_item";
    private static final String AOD_CURRENT_APPLY_TYPE = "aod_current_apply_type";
    private static final String AOD_CURVED_DISPLAY_NOTIFICATION_COLOR =
            "oplus_customize_comm_incallui_curved_display_notification_color";
    private static final String AOD_CURVED_DISPLAY_NOTIFICATION_SWITCH =
            "oplus_customize_aod_curved_display_notification_switch";
    private static final String AOD_DISPLAY_MESSAGE = "aod_display_text";
    private static final String AOD_ENABLE = "aod_enable";
    private static final String AOD_ENABLE_BATTERY = "aod_enable_battery";
    private static final String AOD_ENABLE_CLOCK_ONLY = "aod_enable_clock_only";
    private static final String AOD_ENABLE_DATE_MODE = "aod_enable_date_mode";
    private static final String AOD_ENABLE_NOTIFICATION = "aod_enable_notification";
    public static final String AOD_FOLDER_LIST_RECORDING = "aod_folder_list_recording";
    private static final String AOD_HAND_PAINT_AUTO_NOT_FIRST = "aod_hand_paint_auto_not_first";
    private static final String AOD_HAND_PAINT_CACHE = "aod_hand_paint_cache";
    private static final String AOD_HAND_PAINT_GUIDE_NOT_FIRST = "aod_hand_paint_guide_not_first";
    private static final String AOD_IS_SUPPORT_EXTERNAL_SCREEN = "is_support_external_screen";
    private static final String AOD_OLD_DATA_HAS_BEEN_RESET = "aod_old_data_has_been_reset";
    /**
     * Restore rewrites this stored color name to AOD_ORANGE_COLOR_REDEFINE; see
     * redefineAodCurvedDisplayNotificationColor.
     */
    private static final String AOD_ORANGE_COLOR = "orange";
    private static final String AOD_ORANGE_COLOR_REDEFINE = "gold";
    private static final String AOD_SCENE_INFO_ENABLED = "aod_scene_info_enabled";
    private static final String AOD_SCENE_MUSIC_AON_ENABLED = "aod_scene_music_aon_enabled";
    private static final String AOD_SCENE_MUSIC_ENABLED = "aod_scene_music_enabled";
    public static final String AOD_SETTINGS_JSON = "aodSetting.json";
    private static final String AOD_SET_TIME_BEGIN_HOUR = "aod_set_time_begin_hour";
    private static final String AOD_SET_TIME_BEGIN_MIN = "aod_set_time_begin_min";
    private static final String AOD_SET_TIME_END_HOUR = "aod_set_time_end_hour";
    private static final String AOD_SET_TIME_END_MIN = "aod_set_time_end_min";
    private static final String AOD_SMART_CALENDAR_ENABLED = "aod_smart_display_calendar_enabled";
    private static final String AOD_SMART_DISPLAY_ENABLED = "aod_smart_display_cur_state";
    private static final String AOD_SMART_MUSIC_ENABLED = "aod_smart_display_music_info_enabled";
    private static final String AOD_SWITCH_ENABLE = "aod_switch_enable";
    private static final String AOD_TIMING_SET = "aod_user_set_time";
    private static final String AOD_USER_ENERGY_SAVING_SET = "aod_user_energy_saving_set";
    /**
     * Built with the platform separator, so on Android it is Setting/AodBackup.
     */
    public static final String BACKUP_FOLDER = "Setting" + File.separator + "AodBackup";
    private static final String HANDPAINT_INDEX = "index";
    private static final String HANDPAINT_LAYOUT = "HandPaintLayout";
    /**
     * Value of the is_support_external_screen entry that makes onRestore copy the main-screen
     * timing settings to the external screen; onBackup itself only ever writes 0 or 1 there.
     */
    private static final int IS_SUPPORT_EXTERNAL_FROM_LOW_VERSION = 2;
    public static final String SPLIT = ":";
    public static final String TAG = "AodBackupRestoreProxy";
    public static final String XML_FILE = "Aod.xml";

    /**
     * Reconciles the energy-saving setting with whether this device supports screen-burn
     * prevention, reading the raw backup entry rather than the value onRestore wrote. With
     * prevention support, any backed-up value other than -1 or 0 is rewritten to 2; for example 1
     * becomes 2. Without it, a backed-up 2 is rewritten to 1, and any other value stays as
     * onRestore set it. onRestore calls this after its own energy-saving write, so this write
     * wins.
     */
    private void adaptPreventedScreenBurnDevices(Context context, HashMap<String, String> map) {
        int safeIntValue = getSafeIntValue(map, AOD_USER_ENERGY_SAVING_SET);
        if (AodSettingsHolder.Companion.getInstance(context).isSupportScreenBurnPrevention()) {
            // -1 also covers a missing or non-numeric entry, so nothing is forced when the backup
            // lacks the key.
            if (safeIntValue == -1 || safeIntValue == 0) {
                return;
            }
            AodSettingsValueProxy.setAodUserEnergySavingSet(context, 2);
            return;
        }
        if (safeIntValue == 2) {
            AodSettingsValueProxy.setAodUserEnergySavingSet(context, 1);
        }
    }

    /**
     * Maps the name orange to gold and returns any other name unchanged. The only caller checks
     * for an empty string first, so equals is never called on null.
     */
    private String redefineAodCurvedDisplayNotificationColor(String aodCurvedDisplayNotificationColor) {
        return aodCurvedDisplayNotificationColor.equals(AOD_ORANGE_COLOR) ? AOD_ORANGE_COLOR_REDEFINE : aodCurvedDisplayNotificationColor;
    }

    /**
     * Writes the AOD state from a backup value, but forces 0 unless the device supports both
     * inspiration and full AOD, and also forces 0 on devices that support ramless AOD. For
     * example, value 3 on a device with both features and no ramless support is written as 3,
     * while the same value on a ramless device becomes 0.
     */
    private void setRestoreAodStateSettings(Context context, int value) {
        int aodType = (!CommonUtils.isSupportInspirationAod(context) || !CommonUtils.isSupportFullAod(context)) ? 0 : value;
        if (AodSettingsHolder.Companion.getInstance(context).isRamlessSupported()) {
            LogUtil.normal("AodApk--", TAG, "onRestore isSupportRamlessAod is true");
            aodType = 0;
        }
        LogUtil.normal("AodApk--", TAG, "onRestore setRestoreAodStateSettings aodType：" + aodType);
        SettingsUtils.setAodStateSettings(context, aodType);
    }

    /**
     * Scans a layout XML file for HandPaintLayout start tags and returns the integer in their
     * index attribute. It returns -1 when the file is missing or has no such attribute. When
     * reading or parsing fails, including a non-numeric index, the catch logs the error and the
     * method returns whatever was read before the failure. updateFileUriMapString calls it for
     * apply type 6.
     */
    public int getAodHandPaintIndex(String xmlPath) {
        int handPaintIndex = -1;
        LogUtil.normal("AodApk--", TAG, "getAodHandPaintIndex -- xmlPath:" + xmlPath);
        File file = new File(xmlPath);
        // A missing file skips parsing, and the method returns -1.
        if (file.exists()) {
            InputStream inputStream = null;
            try {
                // The stream is closed in finally, so it is released on both the success path and
                // the exception path.
                inputStream = Files.newInputStream(file.toPath());
                XmlPullParser newPullParser = XmlPullParserFactory.newInstance().newPullParser();
                newPullParser.setInput(inputStream, "UTF-8");
                // Stops at the end of the document or as soon as a positive index was read
                for (int eventType = newPullParser.getEventType(); eventType != 1; eventType = newPullParser.next()) {
                    // Event type 2 is XmlPullParser.START_TAG and 1 in the loop condition is
                    // END_DOCUMENT, so only opening HandPaintLayout tags are inspected.
                    if (eventType == 2 && HANDPAINT_LAYOUT.equals(newPullParser.getName())) {
                        for (int i = 0; i < newPullParser.getAttributeCount(); i++) {
                            String attributeName = newPullParser.getAttributeName(i);
                            String attributeValue = newPullParser.getAttributeValue(i);
                            LogUtil.normal("AodApk--", TAG, "HandPaintLayout name=" + attributeName + " value=" + attributeValue);
                            // If several index attributes or several matching tags appear, each
                            // later value overwrites the earlier one until a positive value
                            // triggers the break below.
                            if (HANDPAINT_INDEX.equals(attributeName)) {
                                int parseInt = Integer.parseInt(attributeValue);
                                handPaintIndex = parseInt;
                                LogUtil.normal("AodApk--", TAG, "getAodHandPaintIndex: " + parseInt);
                            }
                        }
                    }
                    // A value of 0 does not stop the scan, so a later tag with a positive index
                    // still wins; for example, index 0 followed by index 3 returns 3.
                    if (handPaintIndex > 0) {
                        break;
                    }
                }
            } catch (Exception e) {
                LogUtil.error("AodApk--", TAG, "getAodHandPaintIndex exception, message:" + e.getMessage());
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        LogUtil.error("AodApk--", TAG, "getAodHandPaintIndex close exception, message:" + e.getMessage());
                    }
                }
            }
        }
        return handPaintIndex;
    }

    /**
     * Builds the description of the current style that restore consults through bakDevInfo:
     * product code 0, exp false, the raw style info JSON and the apply type, which defaults to 1.
     * Clock select item and folder are filled in only when the style type is 0, which includes
     * empty or unparsable style info. The style info itself is recorded unless its type is 2. The
     * style type parsing mirrors onBackup, so the two must stay in step.
     */
    public AodBackupDevInfo getBackupDevInfo(Context context) {
        AodBackupDevInfo aodBackupDevInfo = new AodBackupDevInfo();
        // Product code and exp are fixed defaults here; nothing in this method queries the device
        // for them.
        aodBackupDevInfo.setProductCode(0);
        aodBackupDevInfo.setExp(false);
        String styleInfo = SettingsApi.accessor.getSecureString(context.getContentResolver(), "Setting_AodStyleInfo");
        int styleType = 0;
        if (!TextUtils.isEmpty(styleInfo)) {
            try {
                // optInt returns 0 when the type field is absent, so a JSON object without a type
                // is treated like type 0.
                styleType = new JSONObject(styleInfo).optInt("type");
            } catch (Exception e) {
                LogUtil.normal("AodApk--", TAG, "onBackup,parse style info exception:" + e.getMessage());
            }
        }
        if (styleType == 0) {
            aodBackupDevInfo.setClockSelectItem(AodSettingsValueProxy.getAodClockSelectItem(context));
            aodBackupDevInfo.setClockModeFolder(SettingsApi.accessor.getSecureString(context.getContentResolver(), "Setting_AodClockModeFolder"));
        }
        // Style info of type 2 is left out, the same rule onBackup uses for the backup map.
        if (styleType != 2) {
            aodBackupDevInfo.setStyleApplyInfo(styleInfo);
        }
        // The same secure setting, with the same default of 1, as the apply type onBackup exports.
        aodBackupDevInfo.setAodTypeApplyInfo(SettingsApi.accessor.getSecureInt(context.getContentResolver(), "Setting_AodApplyTypeInfo", 1));
        LogUtil.normal("AodApk--", TAG, "AodBackupDevInfo: " + aodBackupDevInfo);
        return aodBackupDevInfo;
    }

    /**
     * Parses an entry as an int, with -1 as the single sentinel for a null map, an absent key, an
     * empty string or non-numeric text; for example "7" gives 7, "" gives -1 and "abc" gives -1.
     * Every caller in onRestore treats -1 as "skip this setting", so a stored value of -1 itself
     * can never be restored.
     */
    protected int getSafeIntValue(HashMap hashMap, String key) {
        String value;
        if (hashMap != null && (value = (String) hashMap.get(key)) != null && !TextUtils.isEmpty(value)) {
            try {
                return Integer.parseInt(value);
            } catch (NumberFormatException e) {
                LogUtil.normal("AodApk--", TAG, "key=" + key + " getSafeIntValue error " + e.getMessage());
                return -1;
            }
        }
        return -1;
    }

    /**
     * Returns an empty string, never null, for a null map or a missing key, so callers can call
     * isEmpty without a null check. An empty stored value also comes back empty.
     */
    protected String getSafeStringValue(HashMap hashMap, String key) {
        String value;
        if (hashMap == null || (value = (String) hashMap.get(key)) == null) {
            return "";
        }
        return value;
    }

    /**
     * Parses mapString as a JSON object whose values are URI strings and grants the system UI
     * package read access to each one that resolves to a content provider of this app. Keys are
     * ignored. Malformed JSON makes the constructor throw, and the single catch logs it without
     * granting anything. Any exception inside the loop also stops the remaining entries. URIs that
     * are not this app's own are logged and skipped.
     */
    public void grantFileUri(String mapString, Context context) {
        try {
            JSONObject jsonObject = new JSONObject(mapString);
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String next = keys.next();
                Uri fileUri = Uri.parse(jsonObject.getString(next));
                if (!isOwnContentUri(context, fileUri)) {
                    LogUtil.normal("AodApk--", TAG, "file uri skipped: " + jsonObject.getString(next));
                    continue;
                }
                // Flag 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION, so only read access is granted.
                context.grantUriPermission("com.android.systemui", fileUri, 1);
                LogUtil.normal("AodApk--", TAG, "file has granted: " + jsonObject.getString(next));
            }
        } catch (Exception e) {
            LogUtil.normal("AodApk--", TAG, "grantFileUri JSON error");
        }
    }

    /**
     * True only for a content-scheme URI with a non-empty authority whose provider, as resolved by
     * the package manager, belongs to this app's own package. A file URI, or a content URI served
     * by another package, yields false.
     */
    private boolean isOwnContentUri(Context context, Uri uri) {
        String authority = uri.getAuthority();
        if (!"content".equals(uri.getScheme()) || TextUtils.isEmpty(authority)) {
            return false;
        }
        // Flags 0 asks for no extra match options; an authority with no provider resolves to null
        // and yields false.
        ProviderInfo providerInfo = context.getPackageManager().resolveContentProvider(authority, 0);
        return providerInfo != null && context.getPackageName().equals(providerInfo.packageName);
    }

    /**
     * Returns a new set of the keys onBackup may write under these constant names; the
     * smart-display and scene-info keys are written only on devices that support them. The set
     * leaves out keys that onBackup writes under literal names, such as the AOD state, style info,
     * file URIs, additional items and the external-screen group.
     */
    public ArraySet<String> loadKeys() {
        ArraySet<String> arraySet = new ArraySet<>();
        arraySet.add(AOD_ENABLE);
        arraySet.add(AOD_SWITCH_ENABLE);
        arraySet.add(AOD_TIMING_SET);
        arraySet.add("aod_enable_immediate");
        arraySet.add(AOD_USER_ENERGY_SAVING_SET);
        arraySet.add(AOD_ENABLE_DATE_MODE);
        arraySet.add(AOD_ENABLE_BATTERY);
        arraySet.add(AOD_ENABLE_NOTIFICATION);
        arraySet.add(AOD_ENABLE_CLOCK_ONLY);
        arraySet.add(AOD_CLOCK_SELECT_ITEM);
        arraySet.add(AOD_ASSETS_XML_CACHE);
        arraySet.add(AOD_HAND_PAINT_CACHE);
        arraySet.add(AOD_HAND_PAINT_AUTO_NOT_FIRST);
        arraySet.add(AOD_HAND_PAINT_GUIDE_NOT_FIRST);
        arraySet.add(AOD_CLOCK_MODE);
        arraySet.add(AOD_CLOCK_MODE_FOLDER);
        arraySet.add(AOD_CLOCK_MODE_FOLDER_RAMLESS);
        arraySet.add(AOD_SET_TIME_BEGIN_HOUR);
        arraySet.add(AOD_SET_TIME_BEGIN_MIN);
        arraySet.add(AOD_SET_TIME_END_HOUR);
        arraySet.add(AOD_SET_TIME_END_MIN);
        arraySet.add(AOD_OLD_DATA_HAS_BEEN_RESET);
        arraySet.add(AOD_CURVED_DISPLAY_NOTIFICATION_SWITCH);
        arraySet.add(AOD_CURVED_DISPLAY_NOTIFICATION_COLOR);
        arraySet.add(AOD_CURRENT_APPLY_TYPE);
        arraySet.add(AOD_DISPLAY_MESSAGE);
        arraySet.add(AOD_SMART_DISPLAY_ENABLED);
        arraySet.add(AOD_SMART_MUSIC_ENABLED);
        arraySet.add(AOD_SMART_CALENDAR_ENABLED);
        arraySet.add(AOD_SCENE_INFO_ENABLED);
        arraySet.add(AOD_SCENE_MUSIC_ENABLED);
        arraySet.add(AOD_SCENE_MUSIC_AON_ENABLED);
        return arraySet;
    }

    /**
     * Snapshots the AOD settings into a string map whose keys onRestore reads back; a device
     * without AOD support yields an empty map. Values are stored as the text of ints or as raw
     * strings. Several groups are written only when the device has the matching capability. On a
     * device where all-day display is disabled, timing and always-display are exported as 0 and
     * energy saving as 2, whatever is stored.
     */
    public HashMap<String, String> onBackup(Context context) {
        HashMap<String, String> hashMap = new HashMap<>();
        if (!AodSettingsHolder.Companion.getInstance(context).isAodSupported()) {
            LogUtil.normal("AodApk--", TAG, "onBackup, device not support aod return");
            return hashMap;
        }
        int aodTimingSet = AodSettingsValueProxy.getAodTimingSet(context);
        int aodAlwaysDisplay = AodSettingsValueProxy.getAodAlwaysDisplay(context);
        // Timing takes precedence: when timing is 1, always-display is exported as 0 whatever its
        // stored value; for example timing 1 with always-display 1 exports 0.
        int backupAlwaysDisplay = aodTimingSet == 1 ? 0 : aodAlwaysDisplay;
        int aodSwitchEnable = AodSettingsValueProxy.getAodSwitchEnable(context);
        // The switch is exported as 1 whenever timing or the adjusted always-display is 1. For
        // example, a stored switch of 0 with timing 0 and always-display 1 exports switch 1. Only
        // the exported value changes, not the device setting.
        if (aodTimingSet == 1 || backupAlwaysDisplay == 1) {
            aodSwitchEnable = 1;
        }
        String switchEnable = String.valueOf(aodSwitchEnable);
        String alwaysDisplay = String.valueOf(backupAlwaysDisplay);
        String aodEnable = String.valueOf(AodSettingsValueProxy.getAodEnable(context));
        // The AOD state falls back to 0 when none is stored.
        String aodSettingState = String.valueOf(SettingsUtils.getAodStateSettings(context, 0));
        String userEnergySavingSet = String.valueOf(AodSettingsValueProxy.getAodUserEnergySavingSet(context));
        String timingSet = String.valueOf(aodTimingSet);
        String enableClockOnly = String.valueOf(AodSettingsValueProxy.getAodEnableClockOnly(context));
        String dateMode = String.valueOf(AodSettingsValueProxy.getAodDateMode(context));
        SettingsApi.Companion accessor = SettingsApi.accessor;
        // The cache and first-time flags fall back to 0 when absent.
        String assetsXmlCache = String.valueOf(accessor.getSecureInt(context.getContentResolver(), "Setting_AodAssetsXmlLocalCache", 0));
        String handPaintCache = String.valueOf(accessor.getSecureInt(context.getContentResolver(), "Setting_AodHandPaintVersionCache", 0));
        String handPaintAutoNotFirst = String.valueOf(accessor.getSecureInt(context.getContentResolver(), "Setting_AodHandPaintAutoNotFirstTime", 0));
        String handPaintGuideNotFirst = String.valueOf(accessor.getSecureInt(context.getContentResolver(), "Setting_AodHandPaintGuideNotFirstTime", 0));
        String clockMode = String.valueOf(AodSettingsValueProxy.getAodClockMode(context));
        // The apply type defaults to 1, the same default getBackupDevInfo uses.
        String currentApplyType = String.valueOf(accessor.getSecureInt(context.getContentResolver(), "Setting_AodApplyTypeInfo", 1));
        String styleInfo = accessor.getSecureString(context.getContentResolver(), "Setting_AodStyleInfo");
        LogUtil.normal("AodApk--", TAG, "onBackup,parse style info :" + styleInfo);
        // Same style type parsing as getBackupDevInfo: empty or unparsable info leaves type 0.
        int styleType = 0;
        if (!TextUtils.isEmpty(styleInfo)) {
            try {
                styleType = new JSONObject(styleInfo).optInt("type");
            } catch (Exception e) {
                LogUtil.normal("AodApk--", TAG, "onBackup,parse style info exception:" + e.getMessage());
            }
        }
        String notificationWake = "";
        // Clock select item and folder are exported only for style type 0. Otherwise empty strings
        // are stored, which onRestore reads as -1 and as empty and therefore skips.
        String clockSelectItem = styleType == 0 ? String.valueOf(AodSettingsValueProxy.getAodClockSelectItem(context)) : "";
        String clockModeFolder = styleType == 0 ? accessor.getSecureString(context.getContentResolver(), "Setting_AodClockModeFolder") : "";
        String mapString = accessor.getSecureString(context.getContentResolver(), "Setting_AodFileUris");
        String handPaintIndex = accessor.getSecureString(context.getContentResolver(), "Setting_AodHandPaintIndex");
        // The notification wake value is read from one of two keys, chosen by
        // isNewNotificationWake, and stays empty on devices without the notification switch.
        if (AodSettingsHolder.Companion.getInstance(context).isNotificationSwitchSupported()) {
            notificationWake = AodSettingsUtils.isNewNotificationWake() ? accessor.getSecureString(context.getContentResolver(), "oplus_customize_aod_display_notification_msg_switch") : accessor.getSecureString(context.getContentResolver(), "notification_wake_enabled");
        }
        String newNotificationEnabled = notificationWake;
        String clockModeFolderRamless = String.valueOf(AodSettingsValueProxy.getAodClockModeFolderRamless(context));
        String beginHour = String.valueOf(AodSettingsValueProxy.getBeginHour(context));
        String beginMin = String.valueOf(AodSettingsValueProxy.getBeginMin(context));
        String endHour = String.valueOf(AodSettingsValueProxy.getEndHour(context));
        String endMin = String.valueOf(AodSettingsValueProxy.getEndMin(context));
        String enableBattery = String.valueOf(AodSettingsValueProxy.getAodEnableBattery(context));
        String enableNotification = String.valueOf(AodSettingsValueProxy.getAodEnableNotification(context));
        String oldDataHasBeenReset = String.valueOf(AodSettingsValueProxy.hasBeenResetOldData(context));
        // The migration flag falls back to 0 when it was never set.
        String migrationFlag = String.valueOf(accessor.getSecureInt(context.getContentResolver(), "flag_has_migration_aod_data", 0));
        int additionalDateEnable = AodSettingsValueProxy.getAdditionalDateEnable(context);
        int additionalTimeEnable = AodSettingsValueProxy.getAdditionalTimeEnable(context);
        int additionalBatteryEnable = AodSettingsValueProxy.getAdditionalBatteryEnable(context);
        int additionalNotificationEnable = AodSettingsValueProxy.getAdditionalNotificationEnable(context);
        int additionalLunarEnable = AodSettingsValueProxy.getAdditionalLunarEnable(context);
        String sceneInfoSwitch = String.valueOf(AodSettingsValueProxy.getAodSceneInfoSwitchEnable(context));
        String sceneMusicSwitch = String.valueOf(AodSettingsValueProxy.getAodSceneMusicSwitchEnable(context));
        String sceneMusicAonSwitch = String.valueOf(AodSettingsValueProxy.getAodSceneMusicUseAon(context));
        boolean isAllDayDisplayDisabled = AodSettingsHolder.Companion.getInstance(context).isDisableAllDay();
        LogUtil.normal("AodApk--", TAG, "onBackup,aodEnable:" + aodEnable + ",aodSwitchEnable:" + aodSwitchEnable + ",aodUserEnergySavingSet:" + userEnergySavingSet + ",aodAlwaysDisplay:" + backupAlwaysDisplay + ",aodTimingSet:" + aodTimingSet + ",aodEnableClockOnly:" + enableClockOnly + ",aodDateMode:" + dateMode + ",aodClockMode:" + clockMode + ",aodOldDataHasBeenReset:" + oldDataHasBeenReset + ",aodClockModeFolder:" + clockModeFolder + ",aodClockSelectItem:" + clockSelectItem + ",migrationFlag:" + migrationFlag + ",aodCurrentApplyType:" + currentApplyType + ",additionalDate:" + additionalDateEnable + ",additionalTime:" + additionalTimeEnable + ",additionalBattery:" + additionalBatteryEnable + ",additionalNotification:" + additionalNotificationEnable + ",additionalLunar:" + additionalLunarEnable + ", styleType:" + styleType + ",sceneInfoSwitch:" + sceneInfoSwitch + ",aodSettingState:" + aodSettingState + ",sceneMusicSwitch:" + sceneMusicSwitch + ",sceneMusicAonSwitch:" + sceneMusicAonSwitch + ",mapString:" + mapString + ",handPaintIndex:" + handPaintIndex + ",newNotificationEnabled:" + newNotificationEnabled + ",disableAodAllDayDisplayMode:" + isAllDayDisplayDisabled);
        hashMap.put(AOD_ENABLE, aodEnable);
        hashMap.put("Setting_AodState", aodSettingState);
        hashMap.put(AOD_SWITCH_ENABLE, switchEnable);
        // On a device where all-day display is disabled, the map gets 0, 0 and 2 for timing,
        // always-display and energy saving, while the log line above still shows the stored
        // values.
        hashMap.put(AOD_TIMING_SET, isAllDayDisplayDisabled ? String.valueOf(0) : timingSet);
        hashMap.put("aod_enable_immediate", isAllDayDisplayDisabled ? String.valueOf(0) : alwaysDisplay);
        hashMap.put(AOD_USER_ENERGY_SAVING_SET, isAllDayDisplayDisabled ? String.valueOf(2) : userEnergySavingSet);
        hashMap.put(AOD_ENABLE_DATE_MODE, dateMode);
        hashMap.put(AOD_ENABLE_BATTERY, enableBattery);
        hashMap.put(AOD_ENABLE_NOTIFICATION, enableNotification);
        hashMap.put(AOD_ENABLE_CLOCK_ONLY, enableClockOnly);
        hashMap.put(AOD_CLOCK_SELECT_ITEM, clockSelectItem);
        hashMap.put(AOD_ASSETS_XML_CACHE, assetsXmlCache);
        hashMap.put(AOD_HAND_PAINT_CACHE, handPaintCache);
        hashMap.put(AOD_HAND_PAINT_AUTO_NOT_FIRST, handPaintAutoNotFirst);
        hashMap.put(AOD_HAND_PAINT_GUIDE_NOT_FIRST, handPaintGuideNotFirst);
        hashMap.put(AOD_CLOCK_MODE, clockMode);
        hashMap.put(AOD_CLOCK_MODE_FOLDER, clockModeFolder);
        hashMap.put(AOD_CLOCK_MODE_FOLDER_RAMLESS, clockModeFolderRamless);
        hashMap.put(AOD_SET_TIME_BEGIN_HOUR, beginHour);
        hashMap.put(AOD_SET_TIME_BEGIN_MIN, beginMin);
        hashMap.put(AOD_SET_TIME_END_HOUR, endHour);
        hashMap.put(AOD_SET_TIME_END_MIN, endMin);
        hashMap.put(AOD_OLD_DATA_HAS_BEEN_RESET, oldDataHasBeenReset);
        hashMap.put("flag_has_migration_aod_data", migrationFlag);
        hashMap.put("Setting_AodFileUris", mapString);
        hashMap.put("Setting_AodHandPaintIndex", handPaintIndex);
        // Stored under the same key it was read from, so onRestore must choose the key with the
        // same isNewNotificationWake check.
        if (AodSettingsHolder.Companion.getInstance(context).isNotificationSwitchSupported()) {
            if (AodSettingsUtils.isNewNotificationWake()) {
                hashMap.put("oplus_customize_aod_display_notification_msg_switch", newNotificationEnabled);
            } else {
                hashMap.put("notification_wake_enabled", newNotificationEnabled);
            }
        }
        // The additional-item flags are concatenated as int text, for example 1 becomes "1";
        // onRestore treats only 1 as enabled.
        hashMap.put("Setting_AodAdditionalTime", "" + additionalTimeEnable);
        hashMap.put("Setting_AodAdditionalDate", "" + additionalDateEnable);
        hashMap.put("Setting_AodAdditionalBattery", "" + additionalBatteryEnable);
        hashMap.put("Setting_AodAdditionalNotification", "" + additionalNotificationEnable);
        hashMap.put("Setting_AodAdditionalLunar", "" + additionalLunarEnable);
        // Type 2 style info is omitted, so on restore getSafeStringValue returns empty and the
        // device's style info is left untouched.
        if (styleType != 2) {
            hashMap.put("Setting_AodStyleInfo", styleInfo);
        }
        hashMap.put(AOD_CURVED_DISPLAY_NOTIFICATION_SWITCH, String.valueOf(AodSettingsValueProxy.getAodCurvedDisplayNotificationSwitch(context)));
        // The color is stored as its raw name; restore renames orange to gold.
        hashMap.put(AOD_CURVED_DISPLAY_NOTIFICATION_COLOR, AodSettingsValueProxy.getAodCurvedDisplayNotificationColor(context));
        hashMap.put(AOD_CURRENT_APPLY_TYPE, currentApplyType);
        // Smart-display entries are exported only when supported, and onRestore reads them only
        // under the same check.
        if (AodSettingsHolder.Companion.getInstance(context).isSupportAodSmartDisplay()) {
            String aodDisplayMessage = AodSettingsValueProxy.getAodDisplayMessage(context);
            String smartDisplayEnabled = String.valueOf(AodSettingsValueProxy.getAodSmartDisplayEnable(context));
            String smartMusicEnabled = String.valueOf(AodSettingsValueProxy.getAodSmartMusicEnable(context));
            String smartCalendarEnabled = String.valueOf(AodSettingsValueProxy.getAodSmartCalendarEnable(context));
            LogUtil.normal("AodApk--", TAG, "onBackup,aodDisplayMessage:" + aodDisplayMessage + ",aodSmartDisplayEnabled:" + smartDisplayEnabled + ",aodSmartMusicEnabled:" + smartMusicEnabled + ",aodSmartCalendarEnabled:" + smartCalendarEnabled);
            hashMap.put(AOD_DISPLAY_MESSAGE, aodDisplayMessage);
            hashMap.put(AOD_SMART_DISPLAY_ENABLED, smartDisplayEnabled);
            hashMap.put(AOD_SMART_MUSIC_ENABLED, smartMusicEnabled);
            hashMap.put(AOD_SMART_CALENDAR_ENABLED, smartCalendarEnabled);
        }
        // Scene info is exported only when supported, but the two scene music entries below are
        // exported on every AOD device.
        if (AodSettingsHolder.Companion.getInstance(context).supportsSceneInfo()) {
            hashMap.put(AOD_SCENE_INFO_ENABLED, sceneInfoSwitch);
        }
        hashMap.put(AOD_SCENE_MUSIC_ENABLED, sceneMusicSwitch);
        hashMap.put(AOD_SCENE_MUSIC_AON_ENABLED, sceneMusicAonSwitch);
        // The external-screen group, including is_support_external_screen, is written only on
        // devices that support an external screen. onRestore restores the group only when that
        // entry is 1 and the target device supports an external screen too.
        if (AodSettingsHolder.Companion.getInstance(context).supportsExternalScreen()) {
            String subSwitchEnable = String.valueOf(AodSettingsValueProxy.getAodExternalSwitchEnable(context));
            String subUserEnergySavingSet = String.valueOf(AodSettingsValueProxy.getAodExternalUserEnergySavingSet(context));
            String subAlwaysDisplay = String.valueOf(AodSettingsValueProxy.getAodExternalAlwaysDisplay(context));
            String subTimingSet = String.valueOf(AodSettingsValueProxy.getAodExternalTimingSet(context));
            String subBeginHour = String.valueOf(AodSettingsValueProxy.getExternalBeginHour(context));
            String subBeginMin = String.valueOf(AodSettingsValueProxy.getExternalBeginMin(context));
            String subEndHour = String.valueOf(AodSettingsValueProxy.getExternalEndHour(context));
            String subEndMin = String.valueOf(AodSettingsValueProxy.getExternalEndMin(context));
            String fullScreenAod = String.valueOf(AodSettingsValueProxy.getIsFullScreenAod(context));
            // Stored as 1 or 0. onRestore compares it with 1 for the full external group and with
            // IS_SUPPORT_EXTERNAL_FROM_LOW_VERSION for copying main-screen values.
            String isSupportExternalScreen = String.valueOf(AodSettingsHolder.Companion.getInstance(context).supportsExternalScreen() ? 1 : 0);
            String externalAdditionalTime = String.valueOf(AodSettingsValueProxy.getExternalAdditionalTimeEnable(context));
            String externalAdditionalDate = String.valueOf(AodSettingsValueProxy.getExternalAdditionalDateEnable(context));
            String externalAdditionalNotification = String.valueOf(AodSettingsValueProxy.getExternalAdditionalNotificationEnable(context));
            String externalClockSelectItem = String.valueOf(AodSettingsValueProxy.getAodExternalClockSelectItem(context));
            // The external URI map and clock folder are copied as raw strings, like their
            // main-screen counterparts.
            String externalScreenMapString = accessor.getSecureString(context.getContentResolver(), "Setting_AodExternalScreenFileUris");
            String externalScreenClockModeFolder = accessor.getSecureString(context.getContentResolver(), "Setting_AodExternalScreenClockModeFolder");
            LogUtil.normal("AodApk--", TAG, "onBackup external screen settings,subAodSwitchEnable:" + subSwitchEnable + ",subAodUserEnergySavingSet:" + subUserEnergySavingSet + ",subAodAlwaysDisplay:" + subAlwaysDisplay + ",subAodTimingSet:" + subTimingSet + ",subAodBeginHour:" + subBeginHour + ",subAodEndHour:" + subEndHour + ",subAodBeginMin:" + subBeginMin + ",subAodEndMin:" + subEndMin + ",fullScreenAod:" + fullScreenAod + ",isSupportExternalScreen:" + isSupportExternalScreen + ",aodExternalAdditionalTime:" + externalAdditionalTime + ",aodExternalAdditionalDate:" + externalAdditionalDate + ",aodExternalAdditionalNotification:" + externalAdditionalNotification + ",aodExternalClockSelectItem:" + externalClockSelectItem + ",externalScreenMapString: " + externalScreenMapString + ",aodExternalScreenClockModeFolder: " + externalScreenClockModeFolder);
            hashMap.put("Setting_Sub_AodSwitchEnable", subSwitchEnable);
            hashMap.put("Setting_Sub_AodUserEnergySavingSet", subUserEnergySavingSet);
            hashMap.put("Setting_Sub_AodEnableImmediate", subAlwaysDisplay);
            hashMap.put("Setting_Sub_AodUserSetTime", subTimingSet);
            hashMap.put("Setting_Sub_AodSetTimeBeginHour", subBeginHour);
            hashMap.put("Setting_Sub_AodSetTimeBeginMin", subBeginMin);
            hashMap.put("Setting_Sub_AodSetTimeEndHour", subEndHour);
            hashMap.put("Setting_Sub_AodSetTimeEndMin", subEndMin);
            hashMap.put("Setting_Sub_AodFullScreen", fullScreenAod);
            hashMap.put("Setting_AodAdditionalTime_External", externalAdditionalTime);
            hashMap.put("Setting_AodAdditionalDate_External", externalAdditionalDate);
            hashMap.put("Setting_AodAdditionalNotification_External", externalAdditionalNotification);
            hashMap.put("Setting_AodExternalClockSelectItem", externalClockSelectItem);
            hashMap.put("is_support_external_screen", isSupportExternalScreen);
            hashMap.put("Setting_AodExternalScreenFileUris", externalScreenMapString);
            hashMap.put("Setting_AodExternalScreenClockModeFolder", externalScreenClockModeFolder);
        }
        return hashMap;
    }

    /**
     * Applies a backup map produced by onBackup to this device, writing each setting only when its
     * entry parses to something other than -1, or is non-empty for strings. Values are adapted to
     * the target: disabled all-day display forces energy saving 2, always-display 0 and timing 0,
     * the AOD state goes through setRestoreAodStateSettings, and adaptPreventedScreenBurnDevices
     * later rewrites energy saving. External-screen settings come from the external group or, when
     * the flag is 2, from the main-screen values.
     */
    public void onRestore(Context context, HashMap<String, String> backupInfo, AodBackupDevInfo bakDevInfo) {
        if (!AodSettingsHolder.Companion.getInstance(context).isAodSupported()) {
            LogUtil.normal("AodApk--", TAG, "onRestore, device not support aod return");
            return;
        }
        int aodEnable = getSafeIntValue(backupInfo, AOD_ENABLE);
        int aodSettingState = getSafeIntValue(backupInfo, "Setting_AodState");
        int aodSwitchEnable = getSafeIntValue(backupInfo, AOD_SWITCH_ENABLE);
        int aodUserEnergySavingSet = getSafeIntValue(backupInfo, AOD_USER_ENERGY_SAVING_SET);
        int aodAlwaysDisplay = getSafeIntValue(backupInfo, "aod_enable_immediate");
        int aodTimingSet = getSafeIntValue(backupInfo, AOD_TIMING_SET);
        int aodEnableClockOnly = getSafeIntValue(backupInfo, AOD_ENABLE_CLOCK_ONLY);
        int aodDateMode = getSafeIntValue(backupInfo, AOD_ENABLE_DATE_MODE);
        int aodAssetsXmlCache = getSafeIntValue(backupInfo, AOD_ASSETS_XML_CACHE);
        int aodHandPaintCache = getSafeIntValue(backupInfo, AOD_HAND_PAINT_CACHE);
        int aodHandPaintAutoNotFirst = getSafeIntValue(backupInfo, AOD_HAND_PAINT_AUTO_NOT_FIRST);
        int aodHandPaintGuideNotFirst = getSafeIntValue(backupInfo, AOD_HAND_PAINT_GUIDE_NOT_FIRST);
        int aodClockSelectItem = getSafeIntValue(backupInfo, AOD_CLOCK_SELECT_ITEM);
        int aodClockMode = getSafeIntValue(backupInfo, AOD_CLOCK_MODE);
        String aodClockModeFolder = getSafeStringValue(backupInfo, AOD_CLOCK_MODE_FOLDER);
        String aodClockModeFolderRamless = getSafeStringValue(backupInfo, AOD_CLOCK_MODE_FOLDER_RAMLESS);
        int beginHour = getSafeIntValue(backupInfo, AOD_SET_TIME_BEGIN_HOUR);
        int beginMin = getSafeIntValue(backupInfo, AOD_SET_TIME_BEGIN_MIN);
        int endHour = getSafeIntValue(backupInfo, AOD_SET_TIME_END_HOUR);
        int endMin = getSafeIntValue(backupInfo, AOD_SET_TIME_END_MIN);
        int aodEnableBattery = getSafeIntValue(backupInfo, AOD_ENABLE_BATTERY);
        int aodEnableNotification = getSafeIntValue(backupInfo, AOD_ENABLE_NOTIFICATION);
        int aodOldDataHasBeenReset = getSafeIntValue(backupInfo, AOD_OLD_DATA_HAS_BEEN_RESET);
        int migrationFlag = getSafeIntValue(backupInfo, "flag_has_migration_aod_data");
        String curvedDisplayNotificationColor = getSafeStringValue(backupInfo, AOD_CURVED_DISPLAY_NOTIFICATION_COLOR);
        int curvedDisplayNotificationSwitch = getSafeIntValue(backupInfo, AOD_CURVED_DISPLAY_NOTIFICATION_SWITCH);
        int aodCurrentApplyType = getSafeIntValue(backupInfo, AOD_CURRENT_APPLY_TYPE);
        int additionalTime = getSafeIntValue(backupInfo, "Setting_AodAdditionalTime");
        int additionalDate = getSafeIntValue(backupInfo, "Setting_AodAdditionalDate");
        int additionalBattery = getSafeIntValue(backupInfo, "Setting_AodAdditionalBattery");
        int additionalNotification = getSafeIntValue(backupInfo, "Setting_AodAdditionalNotification");
        int additionalLunar = getSafeIntValue(backupInfo, "Setting_AodAdditionalLunar");
        // Empty when the backup omitted type-2 style info, in which case the device's style info
        // is left unchanged.
        String styleInfo = getSafeStringValue(backupInfo, "Setting_AodStyleInfo");
        int sceneInfoSwitch = getSafeIntValue(backupInfo, AOD_SCENE_INFO_ENABLED);
        int sceneMusicSwitch = getSafeIntValue(backupInfo, AOD_SCENE_MUSIC_ENABLED);
        int sceneMusicAonSwitch = getSafeIntValue(backupInfo, AOD_SCENE_MUSIC_AON_ENABLED);
        String mapString = getSafeStringValue(backupInfo, "Setting_AodFileUris");
        // Reads the notification wake entry from the key chosen by isNewNotificationWake, and uses
        // 0 on devices without the notification switch; the write near the end is guarded by the
        // same support check.
        int newNotificationEnabled = AodSettingsHolder.Companion.getInstance(context).isNotificationSwitchSupported() ? AodSettingsUtils.isNewNotificationWake() ? getSafeIntValue(backupInfo, "oplus_customize_aod_display_notification_msg_switch") : getSafeIntValue(backupInfo, "notification_wake_enabled") : 0;
        int handPaintIndex = getSafeIntValue(backupInfo, "Setting_AodHandPaintIndex");
        // Read from this device, not from the backup, so the same backup restores differently on
        // devices with and without all-day support.
        boolean isAllDayDisplayDisabled = AodSettingsHolder.Companion.getInstance(context).isDisableAllDay();
        LogUtil.normal("AodApk--", TAG, "onRestore,aodEnable:" + aodEnable + ",aodSwitchEnable:" + aodSwitchEnable + ",aodUserEnergySavingSet:" + aodUserEnergySavingSet + ",aodAlwaysDisplay:" + aodAlwaysDisplay + ",aodTimingSet:" + aodTimingSet + ",aodEnableClockOnly:" + aodEnableClockOnly + ",aodDateMode:" + aodDateMode + ",aodClockMode:" + aodClockMode + ",aodOldDataHasBeenReset:" + aodOldDataHasBeenReset + ",aodCurvedDisplayNotificationColor:" + curvedDisplayNotificationColor + ",aodCurvedDisplayNotificationSwitch:" + curvedDisplayNotificationSwitch + ",aodClockSelectItem:" + aodClockSelectItem + ", aodCurrentApplyType:" + aodCurrentApplyType + ",additionalDate:" + additionalDate + ",additionalTime:" + additionalTime + ",additionalBattery:" + additionalBattery + ",additionalNotification:" + additionalNotification + ",additionalLunar:" + additionalLunar + ", styleInfo,sceneInfoSwitch:" + sceneInfoSwitch + ",aodSettingState:" + aodSettingState + ",sceneMusicSwitch:" + sceneMusicSwitch + ",sceneMusicAonSwitch:" + sceneMusicAonSwitch + ",mapString:" + mapString + ",handPaintIndex:" + handPaintIndex + ",newNotificationEnabled:" + newNotificationEnabled + ",disableAodAllDayDisplayMode:" + isAllDayDisplayDisabled);
        if (aodEnable != -1) {
            AodSettingsValueProxy.setAodEnable(context, aodEnable);
        }
        // A missing or invalid state entry resets the AOD state to 0 instead of keeping the
        // current one.
        if (aodSettingState == -1) {
            SettingsUtils.setAodStateSettings(context, 0);
        } else {
            setRestoreAodStateSettings(context, aodSettingState);
        }
        if (aodSwitchEnable != -1) {
            AodSettingsValueProxy.setAodSwitchEnable(context, aodSwitchEnable);
        }
        if (aodUserEnergySavingSet != -1) {
            // The energy-saving value written here can be overwritten later by
            // adaptPreventedScreenBurnDevices.
            AodSettingsValueProxy.setAodUserEnergySavingSet(context, isAllDayDisplayDisabled ? 2 : aodUserEnergySavingSet);
        }
        if (aodAlwaysDisplay != -1) {
            AodSettingsValueProxy.setAodAlwaysDisplay(context, isAllDayDisplayDisabled ? 0 : aodAlwaysDisplay);
        }
        if (aodTimingSet != -1) {
            AodSettingsValueProxy.setAodTimingSetTime(context, isAllDayDisplayDisabled ? 0 : aodTimingSet);
        }
        if (aodEnableClockOnly != -1) {
            AodSettingsValueProxy.setAodEnableClockOnly(context, aodEnableClockOnly);
        }
        if (aodDateMode != -1) {
            AodSettingsValueProxy.setAodDateMode(context, aodDateMode);
        }
        if (aodClockMode != -1) {
            AodSettingsValueProxy.setAodClockMode(context, aodClockMode);
        }
        boolean currentTypeInSupportList = AodInternalIdFilter.getAvailableDisplayTypes(context).contains(aodCurrentApplyType);
        // Decided by bakDevInfo; it gates both the clock branch below and the style info write
        // further down.
        boolean backupTypeToApply = bakDevInfo.backupTypeToApply();
        // The backed-up clock is rejected when its apply type is present but unsupported here, or
        // when bakDevInfo says not to apply it; a missing apply type (-1) alone does not reject
        // it. For example, an unsupported type 6 takes the first branch, while -1 with
        // backupTypeToApply true takes the else branch.
        if ((!currentTypeInSupportList && aodCurrentApplyType != -1) || !backupTypeToApply) {
            // On rejection the device keeps its own clock. Its stored file URIs are granted again
            // to the system UI, or, when none are stored, the clock folder is reset to the default
            // folder.
            String currentMapString = SettingsApi.accessor.getSecureString(context.getContentResolver(), "Setting_AodFileUris");
            LogUtil.normal("AodApk--", TAG, "onRestore,currentTypeInSupportList:" + currentTypeInSupportList + ", aodCurrentApplyType:" + aodCurrentApplyType + ", currentMapString: " + currentMapString);
            if (currentMapString.isEmpty()) {
                AodSettingsValueProxy.setAodClockModeFolder(context, AodInternalIdFilter.getDefaultClockFolder(context));
            } else {
                grantFileUri(currentMapString, context);
            }
        } else {
            LogUtil.normal("AodApk--", TAG, "current type is supported, aodClockModeFolder --" + aodClockModeFolder);
            // An empty folder or a -1 item means the backup carried no value, for example for a
            // non-zero style type, so the current ones are kept.
            if (!TextUtils.isEmpty(aodClockModeFolder)) {
                AodSettingsValueProxy.setAodClockModeFolder(context, aodClockModeFolder);
            }
            if (aodClockSelectItem != -1) {
                AodSettingsValueProxy.setAodClockSelectItem(context, aodClockSelectItem);
            }
            // The URI map is stored before granting, so the setting and the granted permissions
            // cover the same URIs.
            if (!mapString.isEmpty()) {
                SettingsApi.accessor.setSecureString(context.getContentResolver(), "Setting_AodFileUris", mapString);
                grantFileUri(mapString, context);
            }
            // A missing apply type leaves the device's current apply type in place, even when the
            // backed-up folder and URIs are applied.
            if (aodCurrentApplyType != -1) {
                SettingsApi.accessor.setSecureInt(context.getContentResolver(), "Setting_AodApplyTypeInfo", aodCurrentApplyType);
            }
        }
        // Cache and first-time flags go straight to secure settings, with no device-support
        // adjustment.
        if (aodAssetsXmlCache != -1) {
            SettingsApi.accessor.setSecureInt(context.getContentResolver(), "Setting_AodAssetsXmlLocalCache", aodAssetsXmlCache);
        }
        if (aodHandPaintCache != -1) {
            SettingsApi.accessor.setSecureInt(context.getContentResolver(), "Setting_AodHandPaintVersionCache", aodHandPaintCache);
        }
        if (aodHandPaintAutoNotFirst != -1) {
            SettingsApi.accessor.setSecureInt(context.getContentResolver(), "Setting_AodHandPaintAutoNotFirstTime", aodHandPaintAutoNotFirst);
        }
        if (aodHandPaintGuideNotFirst != -1) {
            SettingsApi.accessor.setSecureInt(context.getContentResolver(), "Setting_AodHandPaintGuideNotFirstTime", aodHandPaintGuideNotFirst);
        }
        if (!TextUtils.isEmpty(aodClockModeFolderRamless)) {
            AodSettingsValueProxy.setAodClockModeFolderRamless(context, aodClockModeFolderRamless);
        }
        if (beginHour != -1) {
            AodSettingsValueProxy.setAodSetTimeBeginHour(context, beginHour);
        }
        if (beginMin != -1) {
            AodSettingsValueProxy.setAodSetTimeBeginMin(context, beginMin);
        }
        if (endHour != -1) {
            AodSettingsValueProxy.setAodSetTimeEndHour(context, endHour);
        }
        if (endMin != -1) {
            AodSettingsValueProxy.setAodSetTimeEndMin(context, endMin);
        }
        if (aodEnableBattery != -1) {
            AodSettingsValueProxy.setAodEnableBattery(context, aodEnableBattery);
        }
        if (aodEnableNotification != -1) {
            AodSettingsValueProxy.setAodEnableNotification(context, aodEnableNotification);
        }
        // The reset flag and the migration flag are restored as plain ints; -1 means the backup
        // lacked them.
        if (aodOldDataHasBeenReset != -1) {
            AodSettingsValueProxy.setOldDataHasBeenReset(context, aodOldDataHasBeenReset);
        }
        if (migrationFlag != -1) {
            SettingsApi.accessor.setSecureInt(context.getContentResolver(), "flag_has_migration_aod_data", migrationFlag);
        }
        // Runs after the energy-saving write above, so its adjustment wins; it reads the raw
        // backup entry again rather than the value written.
        adaptPreventedScreenBurnDevices(context, backupInfo);
        LogUtil.normal("AodApk--", TAG, "onRestore aodCurvedDisplayNotificationSwitch =" + curvedDisplayNotificationSwitch + ",aodCurvedDisplayNotificationColor=" + curvedDisplayNotificationColor);
        if (curvedDisplayNotificationSwitch != -1) {
            AodSettingsValueProxy.setAodCurvedDisplayNotificationSwitch(context, curvedDisplayNotificationSwitch);
        }
        if (!TextUtils.isEmpty(curvedDisplayNotificationColor)) {
            // Non-empty color names are stored after orange is renamed to gold.
            AodSettingsValueProxy.setAodCurvedDisplayNotificationColor(context, redefineAodCurvedDisplayNotificationColor(curvedDisplayNotificationColor));
        }
        if (additionalTime != -1) {
            // Only 1 enables; any other parsed value, such as 0 or 2, disables the additional
            // item.
            AodSettingsValueProxy.setAdditionalTimeEnable(context, additionalTime == 1);
        }
        if (additionalDate != -1) {
            AodSettingsValueProxy.setAdditionalDateEnable(context, additionalDate == 1);
        }
        if (additionalBattery != -1) {
            AodSettingsValueProxy.setAdditionalBatteryEnable(context, additionalBattery == 1);
        }
        if (additionalNotification != -1) {
            AodSettingsValueProxy.setAdditionalNotificationEnable(context, additionalNotification == 1);
        }
        if (additionalLunar != -1) {
            AodSettingsValueProxy.setAdditionalLunarEnable(context, additionalLunar == 1);
        }
        // Style info is written only when the backup carried it and bakDevInfo allows applying the
        // backup type. This is independent of the apply-type support check above.
        if (!TextUtils.isEmpty(styleInfo) && backupTypeToApply) {
            SettingsApi.accessor.setSecureString(context.getContentResolver(), "Setting_AodStyleInfo", styleInfo);
        }
        // Unlike the other settings, smart-display values are written even when missing: a missing
        // message is written as an empty string, and missing flags (-1) become false.
        if (AodSettingsHolder.Companion.getInstance(context).isSupportAodSmartDisplay()) {
            String aodDisplayMessage = getSafeStringValue(backupInfo, AOD_DISPLAY_MESSAGE);
            int smartDisplayEnabled = getSafeIntValue(backupInfo, AOD_SMART_DISPLAY_ENABLED);
            int smartMusicEnabled = getSafeIntValue(backupInfo, AOD_SMART_MUSIC_ENABLED);
            int smartCalendarEnabled = getSafeIntValue(backupInfo, AOD_SMART_CALENDAR_ENABLED);
            LogUtil.normal("AodApk--", TAG, "onRestore,aodDisplayMessage:" + aodDisplayMessage + ",aodSmartDisplayEnabled:" + smartDisplayEnabled + ",aodSmartMusicEnabled:" + smartMusicEnabled + ",aodSmartCalendarEnabled:" + smartCalendarEnabled);
            AodSettingsValueProxy.setAodDisplayMessage(context, aodDisplayMessage);
            AodSettingsValueProxy.setAodSmartDisplayEnable(context, smartDisplayEnabled == 1);
            AodSettingsValueProxy.setAodSmartMusicEnable(context, smartMusicEnabled == 1);
            AodSettingsValueProxy.setAodSmartCalendarEnable(context, smartCalendarEnabled == 1);
        }
        // Scene info is restored only when this device supports it and the entry is present.
        if (AodSettingsHolder.Companion.getInstance(context).supportsSceneInfo() && sceneInfoSwitch != -1) {
            AodSettingsValueProxy.setAodSceneInfoSwitchEnable(context, sceneInfoSwitch);
        }
        // Scene music is not restored on ramless devices, even when the entry is present.
        if (sceneMusicSwitch != -1 && !AodSettingsHolder.Companion.getInstance(context).isRamlessSupported()) {
            AodSettingsValueProxy.setAodSceneMusicSwitchEnable(context, sceneMusicSwitch);
        }
        if (sceneMusicAonSwitch != -1) {
            AodSettingsValueProxy.setAodSceneMusicUseAon(context, sceneMusicAonSwitch);
        }
        // -1 means missing. getAodHandPaintIndex also returns -1 when it finds nothing, so such a
        // value is never restored.
        if (handPaintIndex != -1) {
            SettingsApi.accessor.setSecureInt(context.getContentResolver(), "Setting_AodHandPaintIndex", handPaintIndex);
        }
        // Written to the same key onBackup chooses with isNewNotificationWake. A value of -1 means
        // the entry is missing, and devices without the notification switch skip the write.
        if (AodSettingsHolder.Companion.getInstance(context).isNotificationSwitchSupported() && newNotificationEnabled != -1) {
            if (AodSettingsUtils.isNewNotificationWake()) {
                SettingsApi.accessor.setSecureInt(context.getContentResolver(), "oplus_customize_aod_display_notification_msg_switch", newNotificationEnabled);
            } else {
                SettingsApi.accessor.setSecureInt(context.getContentResolver(), "notification_wake_enabled", newNotificationEnabled);
            }
        }
        // The external group is restored only when the backup was taken with
        // is_support_external_screen set to 1 and this device also supports an external screen; a
        // flag of 2 is handled separately below.
        if (getSafeIntValue(backupInfo, AOD_IS_SUPPORT_EXTERNAL_SCREEN) == 1 && AodSettingsHolder.Companion.getInstance(context).supportsExternalScreen()) {
            int subSwitchEnable = getSafeIntValue(backupInfo, "Setting_Sub_AodSwitchEnable");
            int subUserEnergySavingSet = getSafeIntValue(backupInfo, "Setting_Sub_AodUserEnergySavingSet");
            int subAlwaysDisplay = getSafeIntValue(backupInfo, "Setting_Sub_AodEnableImmediate");
            int subTimingSet = getSafeIntValue(backupInfo, "Setting_Sub_AodUserSetTime");
            int subBeginHour = getSafeIntValue(backupInfo, "Setting_Sub_AodSetTimeBeginHour");
            int subBeginMin = getSafeIntValue(backupInfo, "Setting_Sub_AodSetTimeBeginMin");
            int subEndHour = getSafeIntValue(backupInfo, "Setting_Sub_AodSetTimeEndHour");
            int subEndMin = getSafeIntValue(backupInfo, "Setting_Sub_AodSetTimeEndMin");
            int fullScreenAod = getSafeIntValue(backupInfo, "Setting_Sub_AodFullScreen");
            int isSupportExternalScreen = getSafeIntValue(backupInfo, AOD_IS_SUPPORT_EXTERNAL_SCREEN);
            int externalClockSelectItem = getSafeIntValue(backupInfo, "Setting_AodExternalClockSelectItem");
            String externalScreenMapString = getSafeStringValue(backupInfo, "Setting_AodExternalScreenFileUris");
            String externalScreenClockModeFolder = getSafeStringValue(backupInfo, "Setting_AodExternalScreenClockModeFolder");
            LogUtil.normal("AodApk--", TAG, "onRestore external screen settings,subAodSwitchEnable:" + subSwitchEnable + ",subAodUserEnergySavingSet:" + subUserEnergySavingSet + ",subAodAlwaysDisplay:" + subAlwaysDisplay + ",subAodTimingSet:" + subTimingSet + ",subAodBeginHour:" + subBeginHour + ",subAodEndHour:" + subEndHour + ",subAodBeginMin:" + subBeginMin + ",subAodEndMin:" + subEndMin + ",fullScreenAod:" + fullScreenAod + ",isSupportExternalScreen:" + isSupportExternalScreen + ",aodExternalClockSelectItem:" + externalClockSelectItem + ",externalScreenMapString: " + externalScreenMapString + ",aodExternalScreenClockModeFolder: " + externalScreenClockModeFolder);
            if (subSwitchEnable != -1) {
                AodSettingsValueProxy.setAodExternalSwitchEnable(context, subSwitchEnable);
                // Turning on the external switch also sets the main AOD enable to 1, overriding a
                // 0 restored earlier.
                if (subSwitchEnable == 1) {
                    AodSettingsValueProxy.setAodEnable(context, 1);
                }
            }
            if (subUserEnergySavingSet != -1) {
                AodSettingsValueProxy.setAodExternalUserEnergySavingSet(context, subUserEnergySavingSet);
            }
            if (subAlwaysDisplay != -1) {
                AodSettingsValueProxy.setAodExternalAlwaysDisplay(context, subAlwaysDisplay);
            }
            if (subTimingSet != -1) {
                AodSettingsValueProxy.setAodExternalTimingSetTime(context, subTimingSet);
            }
            if (subBeginHour != -1) {
                AodSettingsValueProxy.setAodExternalSetTimeBeginHour(context, subBeginHour);
            }
            if (subEndHour != -1) {
                AodSettingsValueProxy.setAodExternalSetTimeEndHour(context, subEndHour);
            }
            if (subBeginMin != -1) {
                AodSettingsValueProxy.setAodExternalSetTimeBeginMin(context, subBeginMin);
            }
            if (subEndMin != -1) {
                AodSettingsValueProxy.setAodExternalSetTimeEndMin(context, subEndMin);
            }
            if (externalClockSelectItem != -1) {
                AodSettingsValueProxy.setAodExternalClockSelectItem(context, externalClockSelectItem);
            }
            if (fullScreenAod != -1) {
                AodSettingsValueProxy.setIsFullScreenAod(context, fullScreenAod);
                // When full-screen is 1, the DAO is asked to insert or update the full-screen AOD
                // record; 0 only updates the setting.
                if (fullScreenAod == 1) {
                    new AodHomeItemDao(context).insertOrUpdateFullScreenAodData(context);
                }
            }
            // External URIs are stored and granted the same way as main-screen URIs, but with no
            // apply-type or bakDevInfo check.
            if (!externalScreenMapString.isEmpty()) {
                SettingsApi.accessor.setSecureString(context.getContentResolver(), "Setting_AodExternalScreenFileUris", externalScreenMapString);
                grantFileUri(externalScreenMapString, context);
            }
            // The external clock folder is stored only when non-empty, with no default-folder
            // fallback.
            if (!externalScreenClockModeFolder.isEmpty()) {
                SettingsApi.accessor.setSecureString(context.getContentResolver(), "Setting_AodExternalScreenClockModeFolder", externalScreenClockModeFolder);
            }
        }
        // Stays true unless a low-version backup is restored while its main screen was off, in
        // which case the external additional items below are skipped too.
        boolean restoreExternalAdditional = true;
        int externalScreenFlag = getSafeIntValue(backupInfo, AOD_IS_SUPPORT_EXTERNAL_SCREEN);
        // Backup from a lower version: the main screen settings are copied to the external screen
        if (externalScreenFlag == IS_SUPPORT_EXTERNAL_FROM_LOW_VERSION) {
            // Copying happens only when both the switch and the enable were 1 in the backup, and
            // then each present timing value is copied; for example, begin hour 22 is written as
            // the external begin hour. These are the raw backup values, not the all-day-adjusted
            // ones written earlier.
            if (aodSwitchEnable == 1 && aodEnable == 1) {
                AodSettingsValueProxy.setAodExternalSwitchEnable(context, aodSwitchEnable);
                AodSettingsValueProxy.setAodEnable(context, aodEnable);
                LogUtil.normal("AodApk--", TAG, "onRestore,aodUserEnergySavingSet:" + aodUserEnergySavingSet + ",aodAlwaysDisplay:" + aodAlwaysDisplay + ",aodTimingSet:" + aodTimingSet + ",aodBeginHour:" + beginHour + ",aodEndHour:" + endHour + ",aodBeginMin:" + beginMin + ",aodEndMin:" + endMin);
                if (aodUserEnergySavingSet != -1) {
                    AodSettingsValueProxy.setAodExternalUserEnergySavingSet(context, aodUserEnergySavingSet);
                }
                if (aodAlwaysDisplay != -1) {
                    AodSettingsValueProxy.setAodExternalAlwaysDisplay(context, aodAlwaysDisplay);
                }
                if (aodTimingSet != -1) {
                    AodSettingsValueProxy.setAodExternalTimingSetTime(context, aodTimingSet);
                }
                if (beginHour != -1) {
                    AodSettingsValueProxy.setAodExternalSetTimeBeginHour(context, beginHour);
                }
                if (endHour != -1) {
                    AodSettingsValueProxy.setAodExternalSetTimeEndHour(context, endHour);
                }
                if (beginMin != -1) {
                    AodSettingsValueProxy.setAodExternalSetTimeBeginMin(context, beginMin);
                }
                if (endMin != -1) {
                    AodSettingsValueProxy.setAodExternalSetTimeEndMin(context, endMin);
                }
            } else {
                restoreExternalAdditional = false;
            }
        }
        // Devices without an external screen stop here, as do low-version backups whose main
        // screen was off.
        if (!AodSettingsHolder.Companion.getInstance(context).supportsExternalScreen() || !restoreExternalAdditional) {
            return;
        }
        // These keys exist only in backups taken on an external-screen device; otherwise each
        // reads -1 and nothing is written.
        int externalAdditionalTime = getSafeIntValue(backupInfo, "Setting_AodAdditionalTime_External");
        int externalAdditionalDate = getSafeIntValue(backupInfo, "Setting_AodAdditionalDate_External");
        int externalAdditionalNotification = getSafeIntValue(backupInfo, "Setting_AodAdditionalNotification_External");
        LogUtil.normal("AodApk--", TAG, "onRestore,aodExternalAdditionalTime:" + externalAdditionalTime + ",aodExternalAdditionalDate:" + externalAdditionalDate + ",aodExternalAdditionalNotification:" + externalAdditionalNotification);
        if (externalAdditionalTime != -1) {
            AodSettingsValueProxy.setExternalAdditionalTimeEnable(context, externalAdditionalTime == 1);
        }
        if (externalAdditionalDate != -1) {
            AodSettingsValueProxy.setExternalAdditionalDateEnable(context, externalAdditionalDate == 1);
        }
        if (externalAdditionalNotification != -1) {
            AodSettingsValueProxy.setExternalAdditionalNotificationEnable(context, externalAdditionalNotification == 1);
        }
    }

    /**
     * Fills in the file URI setting for a backup map that lacks one, by building the URI JSON from
     * the clock folder under this app's files directory and the apply type. A map that already has
     * a non-empty value is left alone. The result is written to the device's secure setting, not
     * into the map. For apply type 6 it first reads the hand paint index from the folder's
     * layout.xml and stores it, which is -1 when the file is missing.
     */
    public void updateFileUriMapString(Context context, HashMap<String, String> hashMap) {
        String mapString = getSafeStringValue(hashMap, "Setting_AodFileUris");
        if (!mapString.isEmpty()) {
            LogUtil.normal("AodApk--", TAG, "updateFileUriMapString mapString is not empty：" + mapString);
            return;
        }
        String aodClockModeFolder = getSafeStringValue(hashMap, AOD_CLOCK_MODE_FOLDER);
        int aodCurrentApplyType = getSafeIntValue(hashMap, AOD_CURRENT_APPLY_TYPE);
        String absolutePath = context.getFilesDir().getAbsolutePath();
        LogUtil.normal("AodApk--", TAG, "updateFileUriMapString mapString: " + mapString);
        // For example, folder f with apply type 6 reads <filesDir>/f/layout.xml; any other type
        // skips the index lookup.
        if (aodCurrentApplyType == 6) {
            int aodHandPaintIndex = getAodHandPaintIndex(absolutePath + File.separator + aodClockModeFolder + File.separator + "layout.xml");
            SettingsApi.accessor.setSecureInt(context.getContentResolver(), "Setting_AodHandPaintIndex", aodHandPaintIndex);
            LogUtil.normal("AodApk--", TAG, "updateFileUriMapString getHandPaintIndex: " + aodHandPaintIndex);
        }
        String str = absolutePath + File.separator + aodClockModeFolder;
        // buildFileUriJson receives both the root and the clock folder path; its output is stored
        // as-is, as the map string that grantFileUri later parses.
        String bakString = EvsaTixManager.INSTANCE.buildFileUriJson(context, absolutePath, str, aodCurrentApplyType);
        LogUtil.normal("AodApk--", TAG, "rootPath: " + absolutePath + ", aodClockModeFolder: " + aodClockModeFolder + ", aodCurrentApplyType: " + aodCurrentApplyType);
        // The hashMap argument is not modified; only the device setting changes.
        SettingsApi.accessor.setSecureString(context.getContentResolver(), "Setting_AodFileUris", bakString);
    }
}
