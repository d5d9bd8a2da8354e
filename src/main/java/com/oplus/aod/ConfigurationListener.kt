/*
 * Logs each configuration change and forwards it to the UI engine; AodApplication registers one
 * instance in attachBaseContext. Low-memory callbacks are ignored.
 */
package com.oplus.aod

import android.content.ComponentCallbacks
import android.content.res.Configuration
import com.oplus.aod.uiengine.UIEngineManager
import com.oplus.aod.util.LogUtil

class ConfigurationListener internal constructor() : ComponentCallbacks {
    override fun onConfigurationChanged(newConfig: Configuration) {
        LogUtil.normal(
            "AodApk--",
            "AodApplication", "ComponentCallback onConfigurationChanged: $newConfig"
        )
        UIEngineManager.getInstance().onConfigurationChanged(newConfig)
    }

    override fun onLowMemory() {

    }
}
