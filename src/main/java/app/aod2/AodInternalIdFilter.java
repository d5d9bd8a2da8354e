/*
 * Static helpers that answer AOD settings questions. Limits come from integer resources, default
 * clock folder and id come from UIEngineManager, and the current selection comes from
 * AodSettingsValueProxy. Fixed lists group search keys by feature, and range checks classify
 * integer display type ids. shouldShowAodSearch combines the global theme value from the provider
 * with a Settings.System package check, and isStoreGlobal passes straight through to it. The class
 * is abstract with only static members, so it is used without an instance.
 */
package app.aod2;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.oplus.aod.proxy.AodSettingsValueProxy;
import com.oplus.aod.uiengine.UIEngineManager;
import com.oplus.aod.util.AodProviderClientCallUtils;
import com.oplus.aod.util.CommonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import aod.res.MiscIds;

public abstract class AodInternalIdFilter {
    public static final List musicSearchKeys = Collections.unmodifiableList(Arrays.asList("setting_search_AOD_support_app_music"));
    public static final List taxiSearchKeys = Collections.unmodifiableList(Arrays.asList("aod_search_taxi_and_takeout0", "aod_search_taxi_and_takeout1", "aod_search_new_requirement_4", "aod_search_new_requirement_5"));
    public static final List navigationSearchKeys = Collections.unmodifiableList(Arrays.asList("aod_search_new_requirement_for_navigation_0", "aod_search_new_requirement_for_navigation_1", "aod_search_new_requirement_for_navigation_2", "aod_search_new_requirement_for_navigation_3", "aod_search_new_requirement_for_navigation_4"));
    public static final List sceneHintKeys = Collections.unmodifiableList(Arrays.asList("setting_search_AOD_scene_hint"));
    /**
     * This list is the taxi, navigation, music and scene hint keys together, plus
     * "aod_search_scene_info_fluid", which no other list here holds. That makes 4 + 5 + 1 + 1 + 1
     * = 12 entries.
     */
    public static final List allSearchKeys = Collections.unmodifiableList(Arrays.asList("aod_search_taxi_and_takeout0", "aod_search_taxi_and_takeout1", "aod_search_new_requirement_4", "aod_search_new_requirement_5", "aod_search_new_requirement_for_navigation_0", "aod_search_new_requirement_for_navigation_1", "aod_search_new_requirement_for_navigation_2", "aod_search_new_requirement_for_navigation_3", "aod_search_new_requirement_for_navigation_4", "aod_search_scene_info_fluid", "setting_search_AOD_support_app_music", "setting_search_AOD_scene_hint"));
    public static final List fullScreenSearchKeys = Collections.unmodifiableList(Arrays.asList("aod_search_for_aod_sreen", "aod_search_for_external_screen_1", "aod_search_for_aod_external_screen_home", "aod_search_for_aod_sreen_from_personalized", "aod_search_for_external_screen_from_personalized_1", "aod_search_for_aod_external_screen_home_from_personalized", "aod_search_for_full_screen_switch", "aod_search_for_full_screen_text", "aod_search_for_full_screen_omoji", "aod_search_for_full_screen_digital"));
    // The search keys under the names the search provider gates them by
    public static final List fluidKeys = fullScreenSearchKeys;
    /**
     * Each alias points to the same list object as its source, not a copy, so checks against
     * either name give the same answer.
     */
    public static final List styleKeys = musicSearchKeys;
    public static final List screenKeys = taxiSearchKeys;
    public static final List eitherKeys = sceneHintKeys;
    public static final List mapKeys = navigationSearchKeys;
    public static final long[] delays = {0,80,0,0};
    /**
     * The list holds boxed Integers, so toSupportedFlagBit's contains call matches by value. For
     * example, 0x030010 is listed and yields 1.
     */
    public static final List supportedFlags = Arrays.asList(0x020006, 0x070000, 0x050005, 0x050004, 0x050007, 0x030007, 0x030008, 0x030009, 0x030010, 0x030001, 0x030002, 0x030003, 0x030005, 0x030006, 0x10000, 0x10006, 0x10008, 0x10002, 0x10003, 0x10004, 0x020000, 0x020001, 0x020002, 0x020003, 0x020004);
    /**
     * Both caches start at -1, which no list position can equal.
     */
    public static int cachedFolderIndex = -1;
    public static int cachedModeIndex = -1;

    /**
     * Reading from resources lets each device configuration supply its own value. A missing
     * resource throws Resources.NotFoundException.
     */
    public static int getPrimaryLimit(Context context) {
        return context.getResources().getInteger(MiscIds.primaryLimit);
    }

    /**
     * The context argument is not read, and the folder comes from the UIEngineManager singleton.
     * getDefaultClockFolder and getDefaultClockId return these same values.
     */
    public static String getDefaultAodFolder2(Context context) {
        return UIEngineManager.getInstance().getDefaultAodFolder();
    }

    public static int getDefaultAodFolderId2(Context context) {
        return UIEngineManager.getInstance().getDefaultAodFolderId();
    }

    public static int getDefaultClockId(Context context) {
        return getDefaultAodFolderId2(context);
    }

    public static String getDefaultClockFolder(Context context) {
        return getDefaultAodFolder2(context);
    }

    public static int getCurrentItemId(Context context) {
        return AodSettingsValueProxy.getAodClockSelectItem(context);
    }

    public static String getCurrentFolderPath(Context context) {
        return AodSettingsValueProxy.getAodClockModeFolder(context);
    }

    // The curved-edge notification light is off until the user turns it on
    public static int getDefaultCurvedNotificationSwitch(Context context) {
        return 0;
    }

    /**
     * The result is 1 or 0 for membership in supportedFlags, not a type number.
     */
    public static int getOriginalType(int internalId) {
        return toSupportedFlagBit(internalId);
    }

    public static boolean isExcluded(int internalId) {
        return isExtendedDisplayType(internalId);
    }

    // A theme from the store runs the lock screen (global theme, or another package customizes unlocking)
    public static boolean isStoreGlobal(Context context) {
        return shouldShowAodSearch(context);
    }

    public static int getSecondaryLimit(Context context) {
        return context.getResources().getInteger(MiscIds.secondaryLimit);
    }

    public static int getTertiaryLimit(Context context) {
        return context.getResources().getInteger(MiscIds.tertiaryLimit);
    }

    /**
     * A new mutable list is built on each call. Music (8) comes first when enabled, then scene
     * hint (7), which is never added on fold displays, then the base list. For a non-fold large
     * screen with both enabled, the result is [8,7,6,9,19,5,4,3,2,1,25,18,26]. Fold and ordinary
     * layouts get the same base list without 9 and 19.
     */
    public static List getAvailableDisplayTypes(Context context) {
        List types = new ArrayList();
        if (feature.AodSettingsHolder.accessor.getSettings(context).isMusicSearchEnabled()) {
            types.add(8);
        }
        if (!CommonUtils.isFoldDisplay(context) && feature.AodSettingsHolder.accessor.getSettings(context).isSceneHintEnabled()) {
            types.add(7);
        }
        if (CommonUtils.isFoldDisplay(context)) {
            types.addAll(Collections.unmodifiableList(Arrays.asList(6, 5, 4, 3, 2, 1, 25, 18, 26)));
        } else if (feature.AodSettingsUtils.isLargeScreenLayout()) {
            types.addAll(Collections.unmodifiableList(Arrays.asList(6, 9, 19, 5, 4, 3, 2, 1, 25, 18, 26)));
        } else {
            types.addAll(Collections.unmodifiableList(Arrays.asList(6, 5, 4, 3, 2, 1, 25, 18, 26)));
        }
        return types;
    }

    /**
     * The bounds are 0x03000000 inclusive and 0x04000000 exclusive. For example, 0x03000001 is
     * extended and 0x04000000 is not.
     */
    public static boolean isExtendedDisplayType(int displayType) {
        return displayType >= 50331648 && displayType < 67108864;
    }

    /**
     * This is 0x03000001 through 0x03000004, four values that all lie inside the extended range.
     * So any special type is also extended.
     */
    public static boolean isSpecialDisplayType(int displayType) {
        return displayType >= 50331649 && displayType <= 50331652;
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty. So no package set, or either of the two
     * listed system packages, counts as unrestricted.
     */
    public static boolean isUnlockChangeUnrestricted(Context context) {
        String pkg = Settings.System.getString(context.getContentResolver(), "oplus_customize_unlock_change_pkg");
        return TextUtils.isEmpty(pkg) ||
                "com.android.keyguard".equals(pkg) ||
                "com.android.systemui".equals(pkg);
    }

    public static int toSupportedFlagBit(int input) {
        return supportedFlags.contains(input) ? 1 : 0;
    }

    /**
     * The result is true when the provider reports 3 or another package owns unlocking. For
     * example, with a value of 0 and "com.android.systemui" set, it returns false.
     */
    public static boolean shouldShowAodSearch(Context context) {
        int globalTheme = AodProviderClientCallUtils.getIsGlobalTheme(context);
        return globalTheme == 3 || !isUnlockChangeUnrestricted(context);
    }

    // The new-message text on the AOD is off until the user turns it on
    public static int getDefaultNotificationMsgSwitch(Context context) {
        return 0;
    }

    // A settings reset leaves the AOD off, as the switch reads before the user first sets it
    public static int defaultSwitchEnable(Context context) {
        return 0;
    }
}
