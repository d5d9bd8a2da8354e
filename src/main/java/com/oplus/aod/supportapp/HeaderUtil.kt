/*
 * Builds a map of six device and locale values as common parameters, logging them first.
 * defaultValue goes to the OS version, model and track region getters, and language is read from
 * the context.
 */
package com.oplus.aod.supportapp

import android.content.Context
import com.oplus.aod.util.LogUtil
import com.oplus.aod.util.getAndroidVersion
import com.oplus.aod.util.getColorOSVersion
import com.oplus.aod.util.getLanguage
import com.oplus.aod.util.getModel
import com.oplus.aod.util.getTrackRegion

/**
 * Function: add common parameter
 */

fun getBaseHeaders(defaultValue: String, context: Context): Map<String, String> {
    // Each getter runs here and again below, so the logged values come from separate calls.
    LogUtil.normal(
        "AodApk--", "SupportAppViewModel",
        "Header.ANDROID_VERSION ="+ getAndroidVersion()+
                " Header.COLOR_OS_VERSION = "+ getColorOSVersion(defaultValue)+
                " Header.MODEL = "+ getModel(defaultValue)+
                " Header.TRACK_REGION = "+ getTrackRegion(defaultValue)+
                " Header.MODE = manual"+
                " Header.LANGUAGE = "+ getLanguage(context)
    )

    // The mode entry is always manual, while the other five come from the getters.
    return mapOf(
        "androidVersion" to getAndroidVersion(),
        "OsVersion" to getColorOSVersion(defaultValue),
        "language" to getLanguage(context),
        "model" to getModel(defaultValue),
        "trackRegion" to getTrackRegion(defaultValue),
        "mode" to "manual"
    )
}
