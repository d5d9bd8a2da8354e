/*
 * Starts the voice-entry activity with the AOD support feature on or off. Each test checks what
 * the activity starts, the text of the single card it sends through SessionLauncher, and that it
 * finishes. With support, it opens AodEntryActivity and the card carries the voice-entry title.
 * Without support, nothing starts and the card carries the plain entry title.
 */
package com.oplus.aod.activity

import android.content.Intent
import aod.session.SessionLauncher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import tts.text.CardItem
import tts.text.PlanText

@RunWith(RobolectricTestRunner::class)
class AodBreenoEntryActivityTest {
    private fun enter(aodSupported: Boolean): AodBreenoEntryActivity {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).setSystemFeature("oplus.software.display.aod_support", aodSupported)
        val intent = Intent().setClassName(app, AodBreenoEntryActivity::class.java.name)
        return Robolectric.buildActivity(AodBreenoEntryActivity::class.java, intent).setup().get()
    }

    /**
     * single() fails unless exactly one card was sent, and each cast fails the test if the card or
     * its content has another type.
     */
    private fun cardText() = ((SessionLauncher.latest().cards.single() as CardItem).content as PlanText).displayText

    @Test
    fun voiceEntryOpensAodSettingsWithTheTitleCard() {
        val activity = enter(true)
        assertEquals(AodEntryActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals(activity.getString(aod.res.StringRes.aodBreenoEntryTitle), cardText())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun voiceEntryWithoutAodSupportStartsNothing() {
        val activity = enter(false)
        // A null next-started intent means no startActivity call was made.
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals(activity.getString(aod.res.StringRes.aodEntryTitle), cardText())
        assertTrue(activity.isFinishing)
    }
}
