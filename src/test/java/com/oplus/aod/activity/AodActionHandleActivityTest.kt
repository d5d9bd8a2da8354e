/*
 * Drives the activity that other apps start by class name with an int "action" extra. Each test
 * checks what that action writes: secure and system settings, the recent items in the database,
 * and a local apply-success broadcast. freshDevice clears the database helper's singleton and
 * registers a receiver that counts those broadcasts. handle builds and sets up the activity, which
 * finishes itself each time. Action 1 applies a clock and turns AOD and gestures on. Action 2 adds
 * the current style only when the style list has it, and no action writes nothing.
 */
package com.oplus.aod.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.provider.Settings
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import aod.db.AodDatabaseHelper
import aod.db.AodHomeItemDao
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AodActionHandleActivityTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private var broadcasts = 0

    @Before
    fun freshDevice() {
        // Sets the private static instance field to null by reflection, so the helper opens a new
        // database for this test instead of reusing the previous test's.
        AodDatabaseHelper::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // The receiver is registered with LocalBroadcastManager, so it counts only in-process
        // apply-success intents.
        LocalBroadcastManager.getInstance(context).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(c: Context, intent: Intent) { broadcasts++ }
        }, IntentFilter("com.oplus.aod.intent_apply_success"))
    }

    /** Another app starts the activity by class name with the int extra `action`. */
    private fun handle(action: Int?): AodActionHandleActivity {
        val intent = Intent().setClassName(context, AodActionHandleActivity::class.java.name)
        // A null action leaves the extra unset, which the activity reads as no action at all.
        action?.let { intent.putExtra("action", it) }
        return Robolectric.buildActivity(AodActionHandleActivity::class.java, intent).setup().get()
    }

    /**
     * -1 is the default for unset keys, so a result of -1 means the activity never wrote that key.
     */
    private fun secure(key: String) = Settings.Secure.getInt(context.contentResolver, key, -1)
    private fun system(key: String) = Settings.System.getInt(context.contentResolver, key, -1)
    /**
     * Maps the items that the DAO returns for -1 to their ids, and gives an empty list when it
     * returns none.
     */
    private fun recentIds() =
        AodHomeItemDao(context).selectItemListByUpdateTimeGroupNeg1(-1)?.itemBeans?.map { it.id } ?: emptyList()

    /**
     * pickUp goes to prox_wake_enabled and gestureBits to the black-screen gesture bitmask, whose
     * 0x800 bit the tests read.
     */
    private fun gestures(pickUp: Int, gestureBits: Int) {
        Settings.System.putInt(context.contentResolver, "prox_wake_enabled", pickUp)
        Settings.System.putInt(context.contentResolver, "oem_acc_blackscreen_gestrue_enable", gestureBits)
    }

    @Test
    fun applyClockPutsOnTheCanvasStyleAndTurnsAodAndBothGesturesOn() {
        gestures(0, 0)
        val activity = handle(1)
        assertEquals("aod/aod_layout_portrait_exp.xml",
            Settings.Secure.getString(context.contentResolver, "Setting_AodClockModeFolder"))
        assertEquals(589846, secure("Setting_AodClockSelectItem"))
        assertEquals(listOf(589846), recentIds())
        assertEquals(1, secure("Setting_AodSwitchEnable"))
        assertEquals(1, system("prox_wake_enabled"))
        // Masking with 0x800 checks only that bit: starting from 0, applying leaves the masked
        // value at 0x800, and any other bits are ignored.
        assertEquals(0x800, system("oem_acc_blackscreen_gestrue_enable") and 0x800)
        assertEquals(1, broadcasts)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun applyClockWithPickUpOnLeavesTapOff() {
        // With pick-up already 1, applying turns AOD on but leaves the 0x800 tap bit at 0.
        gestures(1, 0)
        handle(1)
        assertEquals(1, secure("Setting_AodSwitchEnable"))
        assertEquals(0, system("oem_acc_blackscreen_gestrue_enable") and 0x800)
    }

    @Test
    fun updateDataAddsTheCurrentStyleOnlyWhenTheStyleListHasIt() {
        // An unknown folder adds nothing to recent, while aod_layout_0020001.xml then adds id
        // 0x20001.
        Settings.Secure.putString(context.contentResolver, "Setting_AodClockModeFolder", "aod/unknown.xml")
        handle(2)
        assertEquals(emptyList<Int>(), recentIds())
        Settings.Secure.putString(context.contentResolver, "Setting_AodClockModeFolder", "aod/aod_layout_0020001.xml")
        handle(2)
        assertEquals(listOf(0x20001), recentIds())
        // Both calls broadcast, including the one that added nothing, hence two.
        assertEquals(2, broadcasts)
    }

    @Test
    fun noActionWritesNothing() {
        val activity = handle(null)
        assertEquals(-1, secure("Setting_AodClockSelectItem"))
        assertEquals(emptyList<Int>(), recentIds())
        assertEquals(0, broadcasts)
        assertTrue(activity.isFinishing)
    }
}
