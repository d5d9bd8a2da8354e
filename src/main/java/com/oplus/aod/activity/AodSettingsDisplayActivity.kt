package com.oplus.aod.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import aod.res.LayoutIds
import aod.res.ViewIds
import aod.settings.AodSettingsFragment

/** The display settings (mode, times, notifications), opened from the home's "More settings" row and other apps. */
class AodSettingsDisplayActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_aod_settings_display)
        setSupportActionBar(findViewById(ViewIds.toolbar))
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(ViewIds.frame_container, AodSettingsFragment()).commit()
        }
    }
}
