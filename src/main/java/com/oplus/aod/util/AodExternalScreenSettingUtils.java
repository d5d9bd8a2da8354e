/*
 * Keeps two static boolean flags, both false until set, which any code in the process can set and
 * read through the paired setters and getters; nothing here resets them, so each keeps its last
 * set value.
 */
package com.oplus.aod.util;

public class AodExternalScreenSettingUtils {
    private static boolean sIsFromExternalScreenSetting = false;
    private static boolean sIsShowCurrentExternalScreenAodStyle = false;

    public static boolean isFromExternalScreenSettings(){
        return sIsFromExternalScreenSetting;
    }
    public static boolean isShowCurrentExternalScreenAodStyle(){
        return sIsShowCurrentExternalScreenAodStyle;
    }
    public static void setFromExternalScreenSetting(boolean isFromExternalScreenSetting) {
        sIsFromExternalScreenSetting = isFromExternalScreenSetting;
    }
    public static void setShowCurrentExternalScreenAodStyle(boolean ShowCurrentExternalScreenAodStyle) {
        sIsShowCurrentExternalScreenAodStyle = ShowCurrentExternalScreenAodStyle;
    }
}
