/*
 * Reports whether the application-level configuration is in night mode by masking uiMode with
 * UI_MODE_NIGHT_MASK.
 */
package com.oplus.aod.util

import android.app.Application
import android.content.Context
import android.content.res.Configuration

class AodDarkModeUtil {
    companion object {
        fun isNightMode(context: Context): Boolean {
            val ctx = if (context is Application) {
                context
            } else {
                context.applicationContext
            }
            val uiMode = ctx.getResources().getConfiguration().uiMode
            // Example: uiMode 0x21 masks to 0x20, which equals UI_MODE_NIGHT_YES, so the result is
            // true; 0x11 masks to 0x10, so it is false.
            return (uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
                    Configuration.UI_MODE_NIGHT_YES
        }
    }
}
