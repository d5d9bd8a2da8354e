/*
 * Reads device details from system properties, build info, resources and system settings. Each one
 * falls back to a caller-supplied default, or to the system locale, when its source is empty. The
 * property getters treat a null or blank value as absent.
 */
package com.oplus.aod.util

import android.content.Context
import android.os.Build
import android.provider.Settings
import com.oplus.wrapper.os.SystemProperties
import java.util.Locale

private const val MODEL = "ro.product.name"
private const val COLOR_OS_VERSION = "ro.build.version.opporom"
private const val OPLUS_OS_VERSION = "ro.build.version.oplusrom"
private const val OPPO_REGION_MARK = "ro.oppo.regionmark"
private const val OPPO_REGION_MARK_R = "ro.vendor.oplus.regionmark"
private const val MODE_FLAG = "OPPORelax_mode_flag"

fun isHighR(): Boolean {
    return true
}

fun getModel(defaultValue: String): String {
    val model = SystemProperties.get(MODEL) ?: ""
    if (!model.isBlank()) {
        return model
    }
    return defaultValue
}

fun getColorOSVersion(defaultValue: String): String {
    // The newer version property wins, and the older one is read only when it is blank.
    var colorOSVersion = SystemProperties.get(OPLUS_OS_VERSION) ?: ""
    if (colorOSVersion.isBlank()) {
        colorOSVersion = SystemProperties.get(COLOR_OS_VERSION) ?: ""
    }
    if (!colorOSVersion.isBlank()) {
        // Every uppercase V is lowercased, so "V13.0" becomes "v13.0".
        return colorOSVersion.replace("V", "v")
    }
    return defaultValue
}

fun getAndroidVersion(): String {
    // No separator is added, so release "14" yields "Android14".
    return "Android" + Build.VERSION.RELEASE
}

fun getTrackRegion(defaultValue: String): String {
    // isHighR returns true, so the vendor region property is the one read.
    val region = SystemProperties.get(if (isHighR()) OPPO_REGION_MARK_R else OPPO_REGION_MARK) ?: ""
    if (!region.isBlank()) {
        return region
    }
    return defaultValue
}

fun getLanguage(context: Context): String {
    // getIdentifier returns 0 when the resource does not exist
    val id = context.resources.getIdentifier("language_values_exam", "string", "oplus")
    // When the resource exists, its string is returned in place of the locale's language tag.
    if (id != 0) {
        return context.resources.getString(id)
    }
    // Otherwise the default locale's BCP 47 tag, such as "en-US", is returned.
    return Locale.getDefault().toLanguageTag()
}

fun Context.getMode(defaultValue: Int): Int {
    // Returns defaultValue when the setting is absent.
    return Settings.System.getInt(contentResolver, MODE_FLAG, defaultValue)
}
