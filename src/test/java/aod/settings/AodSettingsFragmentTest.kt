/*
 * Robolectric tests that drive the AOD display-settings screen the way a user would. They open it
 * by its public action, find preference rows by their title while scrolling the RecyclerView,
 * click them and confirm dialogs. Then they check which Settings.Secure keys were written and what
 * the rows show. Each test starts with the database helper's singleton cleared, and the
 * cover-screen flag is reset after it. Features are switched on per test through the shadow
 * package manager. Tests of the phone screen assert that the "Setting_Sub_" keys stay unset, and
 * the cover panel test asserts the reverse.
 */
package aod.settings

import android.app.AlertDialog
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import aod.db.AodDatabaseHelper
import app.aod.home.HomeViewModel
import com.coui.appcompat.picker.COUITimeLimitPicker
import com.oplus.aod.R
import com.oplus.aod.activity.AodClassicsActivity
import com.oplus.aod.activity.AodSettingsDisplayActivity
import com.oplus.aod.editpage.AodEditActivity
import com.oplus.aod.util.AodExternalScreenSettingUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AodSettingsFragmentTest {
    /**
     * The application context and its content resolver are shared by every helper; Secure values
     * written before opening the screen are what the screen reads.
     */
    private val context = RuntimeEnvironment.getApplication()
    private val resolver get() = context.contentResolver

    @Before
    fun freshDatabase() {
        // the database helper is a process-wide singleton: each test starts the app on a new device
        AodDatabaseHelper::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    /**
     * The cover-screen flag is set through a static call, so clearing it after every test keeps
     * the cover panel test from changing how later tests' screens behave.
     */
    @After
    fun leaveCoverSettings() = AodExternalScreenSettingUtils.setFromExternalScreenSetting(false)

    /**
     * Idles the main looper five times, so that work started by other work (loads, observers,
     * posts) has more passes to finish before assertions run.
     */
    private fun idle() = repeat(5) { shadowOf(Looper.getMainLooper()).idle() }

    /**
     * Marks a system feature as present; tests call it before opening the screen whose rows depend
     * on it.
     */
    private fun feature(name: String) = shadowOf(context.packageManager).setSystemFeature(name, true)

    /**
     * Gives null for a key never written; tests use that null to prove a key was left untouched.
     */
    private fun secure(key: String) = Settings.Secure.getString(resolver, key)

    /**
     * Opens the screen through the same action intent other apps use; setup() takes the activity
     * through create, start and resume.
     */
    private fun openSettings(): AppCompatActivity {
        val activity = Robolectric.buildActivity(
            AodSettingsDisplayActivity::class.java, Intent("com.oplus.aod.ACTION_AOD_SETTINGS_DISPLAY_ACTIVITY")
        ).setup().get()
        idle()
        return activity
    }

    /** The rows on screen after the user scrolls the list from its top, a half screen at a time, [step] times. */
    private fun rows(root: View, step: Int = 0): List<View> {
        val list = root.findViewById<RecyclerView>(R.id.recycler_view)
        list.scrollToPosition(0)
        idle()
        // Scrolls half the list height per step, so consecutive snapshots overlap and no row is
        // skipped; only laid-out children exist, since rows scrolled away are recycled.
        repeat(step) { list.scrollBy(0, list.height / 2); idle() }
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** Every row title, as the user scrolls down through the list. */
    private fun titles(root: View) = (0 until 10).flatMap { step -> rows(root, step).mapNotNull { title(it) } }
        .filter { it.isNotEmpty() }.distinct()

    /**
     * Null for rows without a title view; titles() drops these with mapNotNull and also drops
     * empty titles.
     */
    private fun title(row: View) = row.findViewById<TextView>(android.R.id.title)?.text?.toString()

    /**
     * Tries up to ten scroll steps and leaves the list where the row was found, so the returned
     * view is on screen for a click; firstNotNullOf throws when no step shows the title.
     */
    private fun row(root: View, title: String) = (0 until 10).firstNotNullOf { step -> rows(root, step).firstOrNull { title(it) == title } }

    private fun click(root: View, title: String) {
        row(root, title).performClick()
        idle()
    }

    /**
     * Casts the row's checkbox to Checkable, so it is only meant for rows that carry a checkbox.
     */
    private fun isMarked(root: View, title: String) = (row(root, title).findViewById<View>(android.R.id.checkbox) as Checkable).isChecked

    private fun summary(root: View, title: String) = row(root, title).findViewById<TextView>(android.R.id.summary).text.toString()

    @Test
    fun moreSettingsRowOpensTheDisplaySettingsOnlyWhileAodIsOn() {
        val home = Robolectric.buildActivity(AodClassicsActivity::class.java, Intent("com.oplus.aod.ACTION_AOD_HOME_ACTIVITY")).setup().get()
        val viewModel = home.getViewModel() as HomeViewModel
        // The home loads its data asynchronously: this polls up to 200 times, 10 ms apart, until
        // the flag is true and the switch item exists.
        for (i in 0 until 200) {
            idle()
            if (viewModel.flagLiveData.value == true && home.homeAdapter.internalSwitch != null) break
            Thread.sleep(10)
        }
        val moreSettings = home.findViewById<View>(R.id.firstCard)
        moreSettings.performClick()
        // While AOD is off, the more-settings card starts nothing; after the switch is clicked on,
        // the same click starts the display settings.
        assertNull(shadowOf(home).nextStartedActivity)
        home.homeAdapter.internalSwitch!!.performClick()
        moreSettings.performClick()
        val started = shadowOf(home).nextStartedActivity
        assertEquals(ComponentName(home, AodSettingsDisplayActivity::class.java), started.component)
        val settings = Robolectric.buildActivity(AodSettingsDisplayActivity::class.java, started).setup().get()
        idle()
        assertTrue(settings.supportFragmentManager.findFragmentById(R.id.frame_container) is AodSettingsFragment)
        // The expected order is the row list with no extra features declared, so Scenes and the
        // notification row are absent.
        assertEquals(listOf("Display mode", "Energy saving", "Scheduled", "Always on", "Additional info"),
            titles(settings.window.decorView))
    }

    @Test
    fun otherAppsReachTheScreenByItsActionAndTheAlias() {
        // Resolves the action as another app would; exported must be true for outside callers, and
        // the alias name resolves to the same activity through targetActivity.
        val byAction = context.packageManager.resolveActivity(Intent("com.oplus.aod.ACTION_AOD_SETTINGS_DISPLAY_ACTIVITY"), 0)!!
        assertEquals(AodSettingsDisplayActivity::class.java.name, byAction.activityInfo.name)
        assertTrue(byAction.activityInfo.exported)
        val alias = Intent().setComponent(ComponentName.unflattenFromString("com.oplus.aod/.activity.AodSettingsActivity"))
        val byAlias = context.packageManager.resolveActivity(alias, 0)!!
        assertEquals(AodSettingsDisplayActivity::class.java.name, byAlias.activityInfo.targetActivity)
    }

    @Test
    fun timedModeTurnsAodOnAndWritesThePhoneScreenKeysOnly() {
        val root = openSettings().window.decorView
        // Picking Scheduled writes user-set-time 1 with immediate and energy saving at 0, sets
        // display mode "3" and turns the switch on. It writes no Sub_ key, and the start time
        // defaults to 06:00.
        click(root, "Scheduled")
        assertEquals(1, Settings.Secure.getInt(resolver, "Setting_AodUserSetTime", 0))
        assertEquals(0, Settings.Secure.getInt(resolver, "Setting_AodEnableImmediate", 0))
        assertEquals(0, Settings.Secure.getInt(resolver, "Setting_AodUserEnergySavingSet", 0))
        assertEquals("3", secure("aod_display_mode"))
        assertEquals(1, Settings.Secure.getInt(resolver, "Setting_AodSwitchEnable", 0))
        assertNull(secure("Setting_Sub_AodUserSetTime"))
        assertNull(secure("Setting_Sub_AodEnableImmediate"))
        assertTrue(isMarked(root, "Scheduled"))
        assertEquals("06:00", summary(root, "Start time"))
    }

    @Test
    fun aodOnWithNoModeStaysOnWhenTheScreenOpens() {
        // AOD is on but no mode key is set: opening the screen must not turn it off, and Always on
        // stays unmarked.
        Settings.Secure.putInt(resolver, "Setting_AodSwitchEnable", 1)
        val root = openSettings().window.decorView
        assertEquals(1, Settings.Secure.getInt(resolver, "Setting_AodSwitchEnable", 0))
        assertFalse(isMarked(root, "Always on"))
    }

    @Test
    fun alwaysOnAsksThePowerDialogAndWritesOnConfirm() {
        // The preconditions are all-day support, AOD state 2 and energy saving on. Clicking Always
        // on then only opens the power dialog, and nothing is written until the positive button.
        Settings.Secure.putInt(resolver, "oplus_keyguard_panoramic_aod_all_day_support", 1)
        Settings.Secure.putInt(resolver, "Setting_AodState", 2)
        Settings.Secure.putInt(resolver, "Setting_AodSwitchEnable", 1)
        Settings.Secure.putInt(resolver, "Setting_AodUserEnergySavingSet", 1)
        val root = openSettings().window.decorView
        click(root, "Always on")
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertEquals(0, Settings.Secure.getInt(resolver, "Setting_AodEnableImmediate", 0))
        assertFalse(isMarked(root, "Always on"))
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        // After confirming, immediate becomes 1, energy saving 0 and display mode "2", and the row
        // is marked.
        assertEquals(1, Settings.Secure.getInt(resolver, "Setting_AodEnableImmediate", 0))
        assertEquals(0, Settings.Secure.getInt(resolver, "Setting_AodUserEnergySavingSet", 1))
        assertEquals("2", secure("aod_display_mode"))
        assertTrue(isMarked(root, "Always on"))
    }

    @Test
    fun startTimePickedIsSavedAndShown() {
        Settings.Secure.putInt(resolver, "Setting_AodSwitchEnable", 1)
        Settings.Secure.putInt(resolver, "Setting_AodUserSetTime", 1)
        val root = openSettings().window.decorView
        click(root, "Start time")
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        val picker = dialog.findViewById<COUITimeLimitPicker>(R.id.time_picker)!!
        // Picking 22:30 must land in the begin hour and minute keys, leave the Sub_ key unset, and
        // show "22:30" as the row summary.
        picker.hour = 22
        picker.minute = 30
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(22, Settings.Secure.getInt(resolver, "Setting_AodSetTimeBeginHour", 0))
        assertEquals(30, Settings.Secure.getInt(resolver, "Setting_AodSetTimeBeginMin", 0))
        assertNull(secure("Setting_Sub_AodSetTimeBeginHour"))
        assertEquals("22:30", summary(root, "Start time"))
    }

    @Test
    fun notificationSwitchWritesTheKeyOfTheDevice() {
        // With only the notification_switch feature, the row writes the curved-display switch and
        // the colour "blue", and leaves the message switch unset.
        feature("oplus.software.aod.notification_switch")
        click(openSettings().window.decorView, "Show new notifications")
        assertEquals(1, Settings.Secure.getInt(resolver, "oplus_customize_aod_curved_display_notification_switch", 0))
        assertEquals("blue", secure("oplus_customize_comm_incallui_curved_display_notification_color"))
        assertNull(secure("oplus_customize_aod_display_notification_msg_switch"))

        // Adding notification_info_text and opening a new screen makes the same row also write the
        // message switch.
        feature("oplus.software.aod.notification_info_text")
        click(openSettings().window.decorView, "Show new notifications")
        assertEquals(1, Settings.Secure.getInt(resolver, "oplus_customize_aod_display_notification_msg_switch", 0))
        assertEquals(1, Settings.Secure.getInt(resolver, "oplus_customize_aod_curved_display_notification_switch", 0))
    }

    @Test
    fun curvedSwitchKeepsTheColourChosenBefore() {
        feature("oplus.software.aod.notification_switch")
        // A colour already present in Secure survives the switch being turned on.
        Settings.Secure.putString(resolver, "oplus_customize_comm_incallui_curved_display_notification_color", "red")
        click(openSettings().window.decorView, "Show new notifications")
        assertEquals("red", secure("oplus_customize_comm_incallui_curved_display_notification_color"))
    }

    @Test
    fun additionalInfoAndScenesRowsOpenTheEditPage() {
        // The Scenes row appears only with the scenes feature. Each click starts exactly one
        // AodEditActivity, which is why the third read finds nothing.
        feature("oplus.software.aod.scenes")
        val settings = openSettings()
        click(settings.window.decorView, "Additional info")
        assertEquals(AodEditActivity::class.java.name, shadowOf(settings).nextStartedActivity.component!!.className)
        click(settings.window.decorView, "Scenes")
        val scenes = shadowOf(settings).nextStartedActivity
        assertEquals(AodEditActivity::class.java.name, scenes.component!!.className)
        assertNull(shadowOf(settings).nextStartedActivity)
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun scenesRowShowsNoneThenTheScenesTurnedOn() {
        feature("oplus.software.aod.scenes")
        feature("oplus.software.aod.music")
        val controller = Robolectric.buildActivity(
            AodSettingsDisplayActivity::class.java, Intent("com.oplus.aod.ACTION_AOD_SETTINGS_DISPLAY_ACTIVITY")
        ).setup()
        idle()
        val root = controller.get().window.decorView
        // Reads the row's own scene_summary_text rather than the standard summary view.
        val scenes = { row(root, "Scenes").findViewById<TextView>(R.id.scene_summary_text).text.toString() }
        assertEquals("None", scenes())
        Settings.Secure.putInt(resolver, "Setting_AodSceneMusicSwitchEnable", 1) // turned on in the Scenes page
        // The Secure key is written behind the screen's back; pause and resume must re-read it and
        // show "Music", which needs the music feature declared above.
        controller.pause().resume()
        idle()
        assertEquals("Music", scenes())
    }

    @Test
    fun outsideChangesRefreshTheScreen() {
        Settings.Secure.putInt(resolver, "Setting_AodSwitchEnable", 1)
        Settings.Secure.putInt(resolver, "Setting_AodUserSetTime", 1)
        val root = openSettings().window.decorView
        // A local broadcast carrying the mode extra moves the mark from Scheduled to Always on
        // without reopening the screen.
        LocalBroadcastManager.getInstance(context)
            .sendBroadcast(Intent("com.oplus.aod.change_display_mode").putExtra("mode", "always_display_mode"))
        idle()
        assertTrue(isMarked(root, "Always on"))
        assertFalse(isMarked(root, "Scheduled"))

        // Direct Secure writes without a broadcast must also refresh the marks and the end-time
        // summary (7 gives "07:00").
        Settings.Secure.putInt(resolver, "Setting_AodEnableImmediate", 0)
        Settings.Secure.putInt(resolver, "Setting_AodSetTimeEndHour", 7)
        Settings.Secure.putString(resolver, "aod_display_mode", "3")
        idle()
        assertTrue(isMarked(root, "Scheduled"))
        assertEquals("07:00", summary(root, "End time"))
    }

    @Test
    fun coverPanelWritesTheCoverScreenKeysOnly() {
        // With the cover flag on, the panel shown over the settings host must write only Sub_
        // keys, with the default begin hour 6.
        AodExternalScreenSettingUtils.setFromExternalScreenSetting(true)
        val host = openSettings()
        val told = mutableListOf<String>()
        val config = SwitchModePanelConfig()
        config.setListener(object : SwitchModePanelConfig.Callback {
            override fun onConfirm() {
                told += "confirm"
            }

            override fun onPanelDismiss() {
                told += "dismiss"
            }
        })
        val panel = SwitchModePanel()
        panel.setConfig(config)
        panel.show(host.supportFragmentManager, "SwitchModeDialog")
        idle()
        val content = panel.requireDialog().window!!.decorView
        click(content, "Scheduled")
        content.findViewById<View>(R.id.switch_mode_confirm).performClick()
        idle()
        assertEquals(1, Settings.Secure.getInt(resolver, "Setting_Sub_AodUserSetTime", 0))
        assertEquals(1, Settings.Secure.getInt(resolver, "Setting_Sub_AodSwitchEnable", 0))
        assertEquals(6, Settings.Secure.getInt(resolver, "Setting_Sub_AodSetTimeBeginHour", 0))
        assertNull(secure("Setting_AodUserSetTime"))
        assertNull(secure("Setting_AodSwitchEnable"))
        assertNull(secure("Setting_AodSetTimeBeginHour"))
        // The listener hears confirm first and then dismiss, once each.
        assertEquals(listOf("confirm", "dismiss"), told)
    }
}
