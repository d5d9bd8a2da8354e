package com.oplus.aod.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.oplus.aod.activity.ramless.RamlessHomeActivity
import feature.AodSettingsHolder

/**
 * The entry that Settings (search rows, the external-screen tile) and the voice assistant name: hands its extras
 * on to the home screen (the ramless home on a device with a ramless panel) and finishes.
 */
class AodEntryActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val home = if (AodSettingsHolder.getInstance(this).isRamlessSupported()) Intent(this, RamlessHomeActivity::class.java)
            else Intent("com.oplus.aod.ACTION_AOD_HOME_ACTIVITY").setPackage(packageName)
        intent.extras?.let { home.putExtras(it) }
        startActivity(home)
        finish()
    }
}
