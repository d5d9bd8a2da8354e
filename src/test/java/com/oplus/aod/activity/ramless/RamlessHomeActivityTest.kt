/*
 * Robolectric tests drive the ramless AOD home the way a launcher reaches it. Each test writes
 * Settings.Secure integers, opens the entry activity and follows the intent it starts into
 * RamlessHomeActivity, then checks the status line, the switch, the entries and the keys the home
 * writes back. All helpers share one application context and its resolver, so tests write their
 * keys before open(), except where a test checks how an open page reacts to a later write. The
 * main looper is idled after opening and after every click, because the home's observers and
 * setting writes run as posted main-thread work.
 */
package com.oplus.aod.activity.ramless

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.text.format.DateFormat
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import aod.settings.SwitchModePanel
import com.oplus.aod.PhoneApps
import com.oplus.aod.R
import com.oplus.aod.activity.AodEntryActivity
import com.oplus.aod.bean.HomeItemBean
import com.oplus.aod.editpage.AodEditActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class RamlessHomeActivityTest {
    /**
     * The Robolectric application; secure() reads through its resolver, so a key no one wrote
     * comes back as the -1 default.
     */
    private val context = RuntimeEnvironment.getApplication()
    private val resolver get() = context.contentResolver

    /**
     * Runs before every test, so the ramless feature and the installed apps are in place before
     * any activity is built.
     */
    @Before
    fun ramlessDevice() {
        // Set before any activity exists, because open() asserts that the entry forwards to
        // RamlessHomeActivity on this device.
        shadowOf(context.packageManager).setSystemFeature("oplus.software.aod.ramless", true)
        PhoneApps.installEngineAndPlatform()
    }

    /**
     * Several idle passes over the main looper, so work posted while earlier tasks ran has also
     * finished before the test asserts.
     */
    private fun idle() = repeat(5) { shadowOf(Looper.getMainLooper()).idle() }

    private fun put(key: String, value: Int) = Settings.Secure.putInt(resolver, key, value)

    /**
     * The -1 default lets assertions tell a key that was never written apart from one the home set
     * to 0.
     */
    private fun secure(key: String) = Settings.Secure.getInt(resolver, key, -1)

    /** Opens the app as the launcher does: the entry hands on to the ramless home. */
    private fun open(): RamlessHomeActivity {
        // Built with ACTION_MAIN as the launcher sends it; setup() runs the entry through create,
        // start and resume, so it has already started the next page.
        val entry = Robolectric.buildActivity(AodEntryActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        val started = shadowOf(entry).nextStartedActivity
        assertEquals(ComponentName(context, RamlessHomeActivity::class.java), started.component)
        // The home is built from the very intent the entry started, so it receives the same
        // component and extras as on a device.
        val home = Robolectric.buildActivity(RamlessHomeActivity::class.java, started).setup().get()
        idle()
        return home
    }

    private fun click(view: View) {
        // Done before every click, the first one included, so a click made just after open() still
        // counts.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2)) // the entries ignore a quick second click
        view.performClick()
        idle()
    }

    /**
     * The first detail row's summary: "Off", "Energy saving", "Always on" or a schedule text, as
     * the tests below expect.
     */
    private fun status(home: RamlessHomeActivity) = home.findViewById<TextView>(R.id.detail_summary_first).text.toString()

    /**
     * Reads the switch view's checked state, not the setting, so the tests check the UI and the
     * stored key separately.
     */
    private fun isOn(home: RamlessHomeActivity) = home.getBinding().switchBinding.switchEnable.isChecked

    /**
     * Searches only the chips attached to the RecyclerView at the moment; first() throws if no
     * attached chip has the text.
     */
    private fun chip(home: RamlessHomeActivity, text: String): View {
        val list = home.findViewById<RecyclerView>(R.id.additional_recycler_view)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.embellish_item_chip) }
            .first { it.text == text }
    }

    @Test
    fun offShowsStatusOffTheRamlessFolderAndClearsClockOnly() {
        put("Setting_AodSwitchEnable", 0)
        put("Setting_AodEnableClockOnly", 1)
        put("Setting_AodAdditionalDate", 1)
        put("Setting_AodAdditionalBattery", 1)
        val home = open()
        assertEquals("Off", status(home))
        assertFalse(isOn(home))
        assertEquals(0, secure("Setting_AodEnableClockOnly"))
        // Notification and Lunar were never written, so their 0 means the home wrote them itself
        // when it opened.
        for (item in listOf("Notification", "Battery", "Date", "Lunar")) {
            assertEquals(item, 0, secure("Setting_AodAdditional$item"))
        }
        assertEquals("aod/aod_layout_ramless.xml", Settings.Secure.getString(resolver, "Setting_AodClockModeFolderRamless"))
        val clock = home.getBinding().previewRoot.findViewByName("TimeView") as TextView // the ramless clock renders
        // Compared with the current minute formatted as HH:mm, so the rendered clock must show
        // live time.
        assertEquals(DateFormat.format("HH:mm", Calendar.getInstance()).toString(), clock.text.toString())
        assertTrue(clock.isShown && clock.width > 0)
        val modeEntry = home.findViewById<View>(R.id.detail_layout_second)
        assertFalse(modeEntry.isEnabled)
        // While AOD is off the mode entry is disabled and dimmed to alpha 0.3; the switch test
        // later expects it enabled at 1 once AOD is on.
        assertEquals(0.3f, modeEntry.alpha)
        // When AOD is off the energy-saving key is left unwritten; the next test shows it is
        // written as soon as AOD is on.
        assertEquals(-1, secure("Setting_AodUserEnergySavingSet"))
    }

    @Test
    fun onWithNoModeWritesTheEnergySavingDefault() {
        put("Setting_AodSwitchEnable", 1)
        val home = open()
        assertEquals("Energy saving", status(home))
        assertTrue(isOn(home))
        // With AOD on and no mode chosen, the home writes energy saving (1) as the mode and sets
        // Setting_AodEnable.
        assertEquals(1, secure("Setting_AodUserEnergySavingSet"))
        assertEquals(1, secure("Setting_AodEnable"))
    }

    @Test
    fun statusNamesAlwaysOnBeforeTheSchedule() {
        put("Setting_AodSwitchEnable", 1)
        // Both the immediate key and the schedule key are 1, and the status names "Always on", so
        // immediate wins when both are set.
        put("Setting_AodEnableImmediate", 1)
        put("Setting_AodUserSetTime", 1)
        assertEquals("Always on", status(open()))
    }

    @Test
    fun anOutsideChangeMovesTheSwitch() {
        put("Setting_AodSwitchEnable", 1)
        val home = open()
        // Written after open(); the idle() that follows lets the home's observer of this key run
        // before the switch is read.
        put("Setting_AodSwitchEnable", 0)
        idle()
        assertFalse(isOn(home))
        assertEquals("Off", status(home))
        put("Setting_AodSwitchEnable", 1)
        idle()
        assertTrue(isOn(home))
    }

    @Test
    fun theSwitchRowWritesTheKeysAndLightsTheEntries() {
        put("Setting_AodSwitchEnable", 0)
        // A state of 3 before the switch is turned on; the row click must reset it to 0, as the
        // assertions below show.
        put("Setting_AodState", 3)
        val home = open()
        click(chip(home, "Date"))
        assertEquals(-1, secure("Setting_AodAdditionalDate")) // dimmed chips don't toggle
        // The switch row is the first detail layout; clicking it writes the switch and enable keys
        // and re-enables the mode entry.
        click(home.findViewById(R.id.detail_layout_first))
        assertTrue(isOn(home))
        assertEquals(1, secure("Setting_AodSwitchEnable"))
        assertEquals(1, secure("Setting_AodEnable"))
        assertEquals(0, secure("Setting_AodState"))
        assertEquals("Energy saving", status(home))
        val modeEntry = home.findViewById<View>(R.id.detail_layout_second)
        assertTrue(modeEntry.isEnabled)
        assertEquals(1f, modeEntry.alpha)
        // A second click turns AOD off again; the 2-second clock advance in click() keeps it from
        // being dropped as a quick second tap.
        click(home.findViewById(R.id.detail_layout_first))
        assertEquals(0, secure("Setting_AodSwitchEnable"))
        assertEquals("Off", status(home))
    }

    @Test
    fun sceneAndSettingsEntriesStartTheirPages() {
        put("Setting_AodSwitchEnable", 1)
        val home = open()
        click(home.findViewById(R.id.detail_layout_third))
        // nextStartedActivity takes the intent the third entry started, so the later read after
        // the fourth entry gets only that entry's intent.
        val scene = shadowOf(home).nextStartedActivity
        assertEquals(ComponentName(context, AodEditActivity::class.java), scene.component)
        assertEquals(269, (scene.getSerializableExtra("aod_home_item_bean") as HomeItemBean).aodType)
        click(home.findViewById(R.id.detail_layout_fourth))
        val settings = shadowOf(home).nextStartedActivity
        // The settings page is named by string, and resolveActivity confirms that the test app's
        // manifest declares it.
        assertEquals(ComponentName("com.oplus.aod", "com.oplus.aod.activity.AodSettingsActivity"), settings.component)
        assertNotNull(context.packageManager.resolveActivity(settings, 0))
    }

    @Test
    fun theModeEntryOpensThePanelAndItsConfirmShowsTheMode() {
        put("Setting_AodSwitchEnable", 1)
        val home = open()
        click(home.findViewById(R.id.detail_layout_second))
        // The panel is a dialog fragment found by its tag; its rows live in the dialog's own
        // window, not in the activity's views.
        val panel = home.supportFragmentManager.findFragmentByTag("SwitchModeDialog") as SwitchModePanel
        val content = panel.requireDialog().window!!.decorView
        val list = content.findViewById<RecyclerView>(R.id.recycler_view)
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(android.R.id.title)?.text == "Scheduled" }.performClick()
        idle()
        // The choice takes effect only on confirm: the setting and the status are checked after
        // this click.
        content.findViewById<View>(R.id.switch_mode_confirm).performClick()
        idle()
        assertEquals(1, secure("Setting_AodUserSetTime"))
        // With no times written, the scheduled status shows 06:00 to 00:00 of the next day.
        assertEquals("Scheduled, 06:00 – 00:00 next day", status(home))
    }

    @Test
    fun aChipFlipsItsSettingAndTheClockView() {
        put("Setting_AodSwitchEnable", 1)
        // Date starts at 0, so the first chip click must turn it to 1, and the second back to 0.
        put("Setting_AodAdditionalDate", 0)
        val home = open()
        click(chip(home, "Date"))
        assertEquals(1, secure("Setting_AodAdditionalDate"))
        // The clock view's date part follows the key: visible at 1 and hidden at 0, as the
        // dispatch manager reports.
        assertTrue(home.dispatchBusinessManager.isViewVisible("supportVisiableDate"))
        click(chip(home, "Date"))
        assertEquals(0, secure("Setting_AodAdditionalDate"))
        assertFalse(home.dispatchBusinessManager.isViewVisible("supportVisiableDate"))
    }
}
