package com.oplus.aod.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle

/**
 * The entry that Settings (search rows, the external-screen tile) and the voice assistant name: hands its extras
 * on to the home screen and finishes.
 */
class AodEntryActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val home = Intent("com.oplus.aod.ACTION_AOD_HOME_ACTIVITY").setPackage(packageName)
        intent.extras?.let { home.putExtras(it) }
        startActivity(home)
        finish()
    }
}
