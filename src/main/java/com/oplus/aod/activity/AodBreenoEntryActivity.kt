/*
 * A short-lived entry activity that shows no screen of its own. onCreate opens AodEntryActivity
 * when AOD is supported and then finishes itself. The session started in initSession adds a single
 * plan card, and its title depends on the same support check. Both paths read the lazy supported
 * flag.
 */
package com.oplus.aod.activity

import android.content.Intent
import android.os.Bundle
import aod.base.BaseSessionActivity
import feature.AodSettingsHolder
import aod.res.StringRes
import aod.session.Session
import aod.session.SessionCallback
import aod.session.SessionLauncher
import com.oplus.aod.util.LogUtil
import tts.text.CardFactory

class AodBreenoEntryActivity : BaseSessionActivity() {

    /**
     * Computed on first access and cached, so onCreate and the session callback get the same
     * answer for this instance.
     */
    private val supported by lazy { AodSettingsHolder.getInstance(this).isAodSupported() }

    override fun initSession() {
        super.initSession()
        SessionLauncher.launch(intent, object : SessionCallback {
            override fun onSessionAttached(session: Session?) {
            }

            override fun onSessionCreated(session: Session?) {
                LogUtil.normal("AodApk--", LOG_TAG, "onSessionCreated")
                // When supported, both card arguments use the entry-specific title string;
                // otherwise both use the generic entry title.
                val card = if (supported) CardFactory.createPlan(
                    this@AodBreenoEntryActivity.getString(StringRes.aodBreenoEntryTitle),
                    this@AodBreenoEntryActivity.getString(StringRes.aodBreenoEntryTitle)
                ) else CardFactory.createPlan(
                    this@AodBreenoEntryActivity.getString(StringRes.aodEntryTitle),
                    this@AodBreenoEntryActivity.getString(StringRes.aodEntryTitle)
                )
                // If the session is null, no card is added; otherwise the card goes in at index 0.
                session?.addCard(0, card)
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (supported) {
            startActivity(Intent(this@AodBreenoEntryActivity, AodEntryActivity::class.java))
        }
        // Runs whether or not the forward happened, so on an unsupported device the activity
        // simply closes.
        finish()
    }

    companion object {
        private const val LOG_TAG = "AodBreenoEntryActivity"
    }
}
