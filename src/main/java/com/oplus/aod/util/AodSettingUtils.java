/*
 * Holds three process-wide static settings flags with plain getters and setters and no
 * synchronization. Until a setter runs, the defaults are false, an empty path and false, and each
 * value lasts for the life of the process.
 */
package com.oplus.aod.util;

public class AodSettingUtils {

    private static boolean sIsFromSource = false;

    private static String sOldFilePath = "";

    private static boolean sIsOtherApplyAod = false;

    public static boolean isFromSource() {
        return sIsFromSource;
    }

    public static void setFromSource(boolean isFromSource) {
        AodSettingUtils.sIsFromSource = isFromSource;
    }

    public static String getOldFilePath() {
        return sOldFilePath;
    }

    public static void setOldFilePath(String oldFilePath) {
        AodSettingUtils.sOldFilePath = oldFilePath;
    }

    public static void setIsOtherApplyAod(boolean isOtherApplyAod) {
        AodSettingUtils.sIsOtherApplyAod = isOtherApplyAod;
    }

    public static boolean issIsOtherApplyAod() {
        return sIsOtherApplyAod;
    }

}
