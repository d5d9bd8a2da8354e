/*
 * Robolectric tests that drive the cover-screen AOD settings page and the exported trampoline
 * activity, reading and writing the Sub-prefixed Settings.Secure keys. Each test writes its keys
 * first and then builds a fresh activity, because the page reads those keys when it starts and its
 * status text is checked right after setup. openCoverSettings sets a static cover-screen flag on
 * AodExternalScreenSettingUtils before it builds the page, and the @After hook clears that flag
 * again. The @Before hook uses reflection to null the database helper's static instance, so every
 * test opens its own database. The trampoline tests build only create(), then check the intent it
 * started and that it finished.
 */
package com.oplus.aod.activity

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import aod.db.AodDatabaseHelper
import aod.settings.SwitchModePanel
import app.aod.home.HomeViewModel
import com.oplus.aod.R
import com.oplus.aod.bean.HomeItemBean
import com.oplus.aod.editpage.AodEditActivity
import com.oplus.aod.util.AodExternalScreenSettingUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AodExternalSettingsActivityTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * A getter rather than a stored value, so each use asks the current application for its
     * content resolver.
     */
    private val resolver get() = context.contentResolver

    @Before
    fun freshDatabase() {
        // the database helper is a process-wide singleton: each test starts the app on a new device
        AodDatabaseHelper::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    @After
    fun leaveCoverSettings() = AodExternalScreenSettingUtils.setFromExternalScreenSetting(false)

    /**
     * Drains the main looper five times over, so that work posted while an earlier pass ran also
     * gets to run before a test reads views.
     */
    private fun idle() = repeat(5) { shadowOf(Looper.getMainLooper()).idle() }

    private fun secure(key: String, value: Int) = Settings.Secure.putInt(resolver, key, value)

    /**
     * -1 is the default returned when the key was never written, which lets a test prove that a
     * key stays unset.
     */
    private fun secureInt(key: String) = Settings.Secure.getInt(resolver, key, -1)

    /** The cover-screen settings as the home starts them (the home has set the cover-screen flag). */
    private fun openCoverSettings(): AodExternalSettingsActivity {
        // The flag is set before the activity is built so the page sees it while it starts;
        // leaveCoverSettings clears it once the test ends.
        AodExternalScreenSettingUtils.setFromExternalScreenSetting(true)
        // The short form: unflattenFromString adds the package in front of a class name that
        // starts with a dot.
        val intent = Intent().setComponent(ComponentName.unflattenFromString("com.oplus.aod/.activity.AodExternalSettingsActivity"))
        // setup() runs the lifecycle through resume, and idle() then lets the status the page
        // loads reach its views.
        return Robolectric.buildActivity(AodExternalSettingsActivity::class.java, intent).setup().get().also { idle() }
    }

    private fun status(activity: AodExternalSettingsActivity) =
        activity.findViewById<TextView>(R.id.itemTitle).text.toString()

    @Test
    fun coverHomeSecondRowOpensTheCoverSettings() {
        // Switch on plus energy saving 1 is the mode that the settings page later shows as "Energy
        // saving".
        secure("Setting_Sub_AodSwitchEnable", 1)
        secure("Setting_Sub_AodUserEnergySavingSet", 1)
        val entry = Robolectric.buildActivity(AodEntryActivity::class.java,
            Intent(context, AodEntryActivity::class.java).putExtra(":settings:aod_external_screen_key", true)).setup().get()
        // The entry activity does not show the home itself; it starts it, and that started intent,
        // which carries the cover-screen extra, is built into the home.
        val home = Robolectric.buildActivity(AodClassicsActivity::class.java, shadowOf(entry).nextStartedActivity).setup().get()
        val viewModel = home.getViewModel() as HomeViewModel
        // The home loads in the background: up to 200 rounds, 10 ms apart, until the view model
        // flag is true and the second row exists.
        for (i in 0 until 200) {
            idle()
            if (viewModel.flagLiveData.value == true && home.findViewById<View>(R.id.secondItem) != null) break
            Thread.sleep(10)
        }
        val row = home.findViewById<View>(R.id.secondItem)
        assertEquals(View.VISIBLE, row.visibility)
        row.performClick()
        // The row's click starts an activity rather than showing a panel, and its intent is built
        // into a real settings page below.
        val started = shadowOf(home).nextStartedActivity
        assertEquals(AodExternalSettingsActivity::class.java.name, started.component!!.className)
        val settings = Robolectric.buildActivity(AodExternalSettingsActivity::class.java, started).setup().get()
        assertEquals("Energy saving", status(settings))
        assertEquals("Cover screen Always-On Display", settings.title)
    }

    @Test
    fun statusShowsEachModeOfTheCoverScreen() {
        // With no keys written, the page reports "Off".
        assertEquals("Off", status(openCoverSettings()))
        secure("Setting_Sub_AodSwitchEnable", 1)
        secure("Setting_Sub_AodUserEnergySavingSet", 2)
        assertEquals("Energy saving", status(openCoverSettings()))
        // Energy saving 0 clears that mode, so the immediate key decides and the status reads
        // "Always on".
        secure("Setting_Sub_AodUserEnergySavingSet", 0)
        secure("Setting_Sub_AodEnableImmediate", 1)
        assertEquals("Always on", status(openCoverSettings()))
        secure("Setting_Sub_AodEnableImmediate", 0)
        // Scheduled mode with begin 8 and end 22:30; the begin minute was never written and shows
        // as 00.
        secure("Setting_Sub_AodUserSetTime", 1)
        secure("Setting_Sub_AodSetTimeBeginHour", 8)
        secure("Setting_Sub_AodSetTimeEndHour", 22)
        secure("Setting_Sub_AodSetTimeEndMin", 30)
        assertEquals("Scheduled, 08:00 – 22:30", status(openCoverSettings()))
        // A begin of 23:00 lies after the end of 22:30, so the range crosses midnight and the
        // status adds "next day".
        secure("Setting_Sub_AodSetTimeBeginHour", 23)
        assertEquals("Scheduled, 23:00 – 22:30 next day", status(openCoverSettings()))
    }

    @Test
    fun noModeWritesTheCoverScreenEnergySavingDefault() {
        // Only the switch is on and no mode is stored, so the page picks energy saving and writes
        // it back.
        secure("Setting_Sub_AodSwitchEnable", 1)
        assertEquals("Energy saving", status(openCoverSettings()))
        assertEquals(1, secureInt("Setting_Sub_AodUserEnergySavingSet"))
        assertEquals(1, secureInt("Setting_Sub_AodEnable"))
        // The main-screen key stays unwritten: the default lands on the cover screen's keys only.
        assertEquals(-1, secureInt("Setting_AodUserEnergySavingSet"))
    }

    @Test
    fun modePanelConfirmUpdatesTheStatus() {
        secure("Setting_Sub_AodSwitchEnable", 1)
        secure("Setting_Sub_AodUserEnergySavingSet", 1)
        val settings = openCoverSettings()
        // The content row opens SwitchModePanel as a dialog fragment tagged "SwitchModeDialog".
        settings.findViewById<View>(R.id.setting_content).performClick()
        idle()
        val panel = settings.supportFragmentManager.findFragmentByTag("SwitchModeDialog") as SwitchModePanel
        val content = panel.requireDialog().window!!.decorView
        val list = content.findViewById<RecyclerView>(R.id.recycler_view)
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(android.R.id.title)?.text == "Scheduled" }.performClick()
        idle()
        content.findViewById<View>(R.id.switch_mode_confirm).performClick()
        idle()
        // Confirm writes the schedule key; no times were stored, and the status shows 06:00 –
        // 00:00, where the end lies before the begin and so gets "next day".
        assertEquals(1, secureInt("Setting_Sub_AodUserSetTime"))
        assertEquals("Scheduled, 06:00 – 00:00 next day", status(settings))
    }

    @Test
    fun additionalCardOpensTheEditPageAndDimsUnderFullScreenAod() {
        val settings = openCoverSettings()
        val card = settings.findViewById<View>(R.id.scCard)
        // With the full-screen key unset the card takes clicks.
        assertTrue(card.isEnabled)
        card.performClick()
        val started = shadowOf(settings).nextStartedActivity
        assertEquals(ComponentName(settings, AodEditActivity::class.java), started.component)
        // The card starts the edit page with a HomeItemBean whose aodType is 267.
        assertEquals(267, (started.getSerializableExtra("aod_home_item_bean") as HomeItemBean).aodType)

        // Full-screen AOD on: the card turns disabled and its summary is drawn at alpha 0.2.
        secure("Setting_Sub_AodFullScreen", 1)
        val dimmed = openCoverSettings()
        assertFalse(dimmed.findViewById<View>(R.id.scCard).isEnabled)
        assertEquals(0.2f, dimmed.findViewById<View>(R.id.itemSummary).alpha)
    }

    private fun otherAppOpens(extra: String, value: String): AodExternalEditActivity {
        val intent = Intent().setComponent(ComponentName(context, AodExternalEditActivity::class.java)).putExtra(extra, value)
        // The manifest must export the activity so that other apps can start it.
        assertTrue(context.packageManager.resolveActivity(intent, 0)!!.activityInfo.exported)
        // Only create(): the trampoline forwards and finishes within onCreate.
        return Robolectric.buildActivity(AodExternalEditActivity::class.java, intent).create().get()
    }

    @Test
    fun otherAppsOpenTheSceneOrOmojiEditPageThroughTheTrampoline() {
        // The AOD support feature must be present for the trampoline to forward anything.
        shadowOf(context.packageManager).setSystemFeature("oplus.software.display.aod_support", true)
        val scene = otherAppOpens("scene_high_light_key", "key_aod_scene_info")
        val edit = shadowOf(scene).nextStartedActivity
        assertEquals(ComponentName(context, AodEditActivity::class.java), edit.component)
        // The scene extra becomes a bean with aodType 269, and its value is passed on as the
        // highlight extra.
        assertEquals(269, (edit.getSerializableExtra("aod_home_item_bean") as HomeItemBean).aodType)
        assertEquals("key_aod_scene_info", edit.getStringExtra("aod_home_need_high_light"))
        assertTrue(scene.isFinishing)

        // An "aod" extra holding a uri is passed on unchanged as aod_home_extra_uri.
        val omoji = otherAppOpens("aod", "com.oplus.omoji/avatar/1")
        val omojiEdit = shadowOf(omoji).nextStartedActivity
        assertEquals(ComponentName(context, AodEditActivity::class.java), omojiEdit.component)
        assertEquals("com.oplus.omoji/avatar/1", omojiEdit.getStringExtra("aod_home_extra_uri"))
        assertTrue(omoji.isFinishing)
    }

    @Test
    fun trampolineWithoutAodSupportOnlyFinishes() {
        // Without the support feature the trampoline starts nothing and simply finishes.
        val activity = otherAppOpens("scene_high_light_key", "key_aod_scene_info")
        assertNull(shadowOf(activity).nextStartedActivity)
        assertTrue(activity.isFinishing)
    }
}
