/*
 * Reports whether the global stealth security mode setting is on; only the value 1 counts, and a
 * missing setting reads as 0, giving false.
 */
package com.oplus.aod.util

import android.content.Context
import android.provider.Settings

object ConfidentialUtils {
    private const val Setting_Key_Stealth_Security_Mode = "stealth_security_mode"
    private const val Stealth_Security_Mode_Success = 1

    fun stealthMode(context: Context): Boolean {
        return Settings.Global.getInt(
            context.contentResolver,
            Setting_Key_Stealth_Security_Mode, 0
        ) == Stealth_Security_Mode_Success
    }
}
