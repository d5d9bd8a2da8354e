/*
 * Tests the page listing applied styles, reached from the home's recent section. Each test starts
 * from a new database with the init flag set, builds the home, has it record three built-in styles
 * in turn with one left in use, and opens the section's more entry. Every controller opened is
 * kept and torn down newest first after the test.
 */
package com.oplus.aod.activity

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import java.time.Duration
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.aod.home.HomeViewModel
import aod.binding.GestureListBinding
import aod.db.AodDatabaseHelper
import aod.db.AodHomeItemDao
import com.oplus.aod.editpage.AodEditActivity
import com.oplus.aod.proxy.AodSettingsValueProxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import queue.QueueInitHelper

@RunWith(RobolectricTestRunner::class)
class AodPersonalAcitivtyTest {
    @Before
    fun freshDatabase() {
        // Clears the static helper singleton through reflection, so this test does not reuse the
        // previous test's helper.
        AodDatabaseHelper::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // the application looked at the previous test's database: this device is a fresh install
        QueueInitHelper.setNeedInit(RuntimeEnvironment.getApplication(), true)
    }

    private val opened = mutableListOf<ActivityController<*>>()

    @After
    fun closeScreens() = opened.reversed().forEach { it.pause().stop().destroy() }

    /**
     * Each of ten rounds advances the looper clock by 20 ms, running delayed messages, then sleeps
     * 10 ms of real time for background work.
     */
    private fun idle() = repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); Thread.sleep(10) }

    private fun waitFor(done: () -> Boolean) {
        // Gives up quietly after 200 rounds; a condition that is never met shows up as a failure
        // in the caller's next step.
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10) // the home lists are built on Dispatchers.IO
        }
    }

    /** Applies three built-in styles as the home records them (the last one, or [inUse], stays in use), then opens "more". */
    private fun openMyStyles(inUse: Int = 0x20001): AodPersonalAcitivty {
        val home = Robolectric.buildActivity(AodClassicsActivity::class.java,
            Intent("com.oplus.aod.ACTION_AOD_HOME_ACTIVITY")).setup().also { opened.add(it) }.get()
        val viewModel = home.getViewModel() as HomeViewModel
        waitFor { viewModel.flagLiveData.value == true && home.homeAdapter.itemCount > 2 }
        Settings.Secure.putInt(home.contentResolver, "Setting_AodSwitchEnable", 1)
        // Applies the three ids oldest first, so the newest-first list reads 0x20001, 0x10000,
        // 0x20000 from row 0.
        for (id in listOf(0x20000, 0x10000, 0x20001)) {
            Settings.Secure.putInt(home.contentResolver, "Setting_AodClockSelectItem", id)
            AodSettingsValueProxy.setHasUpdateCurrentItem(home, false)
            viewModel.checkNeedCreatePersonalData()
            Thread.sleep(5) // newest first by update time
        }
        // Selecting inUse last and refreshing the recent data marks which style is in use; by
        // default that is the newest, in row 0.
        Settings.Secure.putInt(home.contentResolver, "Setting_AodClockSelectItem", inUse)
        viewModel.updateRecentUseData()
        // Finds the position of the first album of type 1, or -1 while the section has not
        // appeared.
        val recent = { (0 until home.homeAdapter.itemCount).indexOfFirst { home.homeAdapter.getAlbumAt(it).type == 1 } }
        waitFor { recent() >= 0 }
        idle()
        val list = (home.getBinding() as GestureListBinding).aodRvList
        // Scrolling first matters because findViewHolderForAdapterPosition returns null for rows
        // that are not laid out.
        list.scrollToPosition(recent())
        idle()
        val row = list.findViewHolderForAdapterPosition(recent())!!.itemView as ViewGroup
        row.getChildAt(0).performClick() // the section title with "more"
        val started = shadowOf(home).nextStartedActivity
        assertEquals(AodPersonalAcitivty::class.java.name, started.component!!.className)
        val personal = Robolectric.buildActivity(AodPersonalAcitivty::class.java, started).setup().also { opened.add(it) }.get()
        idle()
        return personal
    }

    private fun rows(activity: AodPersonalAcitivty): List<View> {
        val list = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as RecyclerView
        // Each adapter position must have a laid-out row, or the !! throws.
        return (0 until activity.adapter.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    private fun check(row: View) = row.findViewById<CheckBox>(com.oplus.aod.R.id.checkbox)

    private fun click(activity: AodPersonalAcitivty, text: String) {
        // Searches the decor view depth first for a TextView whose text matches exactly, and
        // clicks the first one found.
        fun find(v: View): View? = if (v is TextView && v.text.toString() == text) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        find(activity.window.decorView)!!.performClick()
        idle()
    }

    private fun recentCount(activity: android.app.Activity) =
        AodHomeItemDao(activity).selectItemListByUpdateTimeGroupNeg1(-1)?.itemBeans?.size ?: 0

    @Test
    fun myStylesListsTheAppliedStylesAndATapOpensOne() {
        val activity = openMyStyles()
        assertEquals(3, rows(activity).size)
        rows(activity)[1].performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(AodEditActivity::class.java.name, started.component!!.className)
    }

    @Test
    fun tapWithAodOffAsksToTurnItOnBeforeOpeningTheStyle() {
        val activity = openMyStyles()
        Settings.Secure.putInt(activity.contentResolver, "Setting_AodSwitchEnable", 0)
        rows(activity)[1].performClick()
        assertNull(shadowOf(activity).nextStartedActivity)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(1, Settings.Secure.getInt(activity.contentResolver, "Setting_AodSwitchEnable", 0))
        assertEquals(AodEditActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun longPressAndSelectAllCountEveryStyleButTheOneInUse() {
        val activity = openMyStyles()
        rows(activity)[1].performLongClick()
        idle()
        assertEquals("1 selected", activity.title.toString())
        assertTrue(check(rows(activity)[1]).isChecked)
        click(activity, "Select all")
        assertEquals("2 selected", activity.title.toString())
        assertFalse(check(rows(activity)[0]).isEnabled) // the style in use
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertFalse(activity.adapter.isEditMode)
    }

    @Test
    fun deleteRemovesTheRowsAndUndoBringsThemBack() {
        val activity = openMyStyles()
        rows(activity)[2].performLongClick()
        idle()
        click(activity, "Select all")
        click(activity, "Delete")
        assertEquals(1, activity.adapter.itemCount)
        assertEquals(1, recentCount(activity))
        click(activity, "Undo")
        assertEquals(3, activity.adapter.itemCount)
        assertEquals(3, recentCount(activity))
    }

    @Test
    fun theStyleInUseIsNeverSelectedForDeletion() {
        val activity = openMyStyles()
        rows(activity)[0].performLongClick()
        idle()
        assertEquals("0 selected", activity.title.toString())
        assertFalse(check(rows(activity)[0]).isChecked)
        click(activity, "Select all")
        click(activity, "Delete")
        assertEquals(1, recentCount(activity))
        assertEquals(1, activity.adapter.itemCount)
    }

    @Test
    fun aStyleInUseBelowTheFirstRowIsTheOneKeptFromDeletion() {
        val activity = openMyStyles(inUse = 0x10000)
        rows(activity)[0].performLongClick()
        idle()
        click(activity, "Select all")
        assertEquals("2 selected", activity.title.toString())
        assertFalse(check(rows(activity)[1]).isEnabled)
        assertTrue(check(rows(activity)[0]).isChecked)
    }
}
