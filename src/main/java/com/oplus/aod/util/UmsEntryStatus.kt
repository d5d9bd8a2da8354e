package com.oplus.aod.util

import android.content.Context

/**
 * Tells the system's user-management service ("UMS") whether the AOD scene-info entry is on. That service is not on
 * this device, so the change is only logged.
 */
fun updateUMSAODEntryStatus(enabled: Boolean, context: Context) {
    LogUtil.normal("AodApk--", "UmsEntryStatus", "scene info entry: $enabled (${context.packageName})")
}
