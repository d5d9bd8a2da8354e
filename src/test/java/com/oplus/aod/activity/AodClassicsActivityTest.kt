/*
 * Tests the home activity and its view model: the sections of a fresh install, cover colours as
 * drawn, the switch card, opening the edit page, the result given back to a wallpaper picker, and
 * how repository groups become albums. Before each test, the database singleton is cleared and the
 * queue is marked as needing init. startHome builds the activity with the home action, waits for
 * the view model's flag and more than two adapter rows, and lets the list settle. closeHome then
 * pauses, stops and destroys whatever startHome built.
 */
package com.oplus.aod.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.os.Looper
import android.provider.Settings
import app.aod.home.HomeViewModel
import com.google.gson.Gson
import com.oplus.aod.AodApplication
import com.oplus.aod.bean.HomeItemBean
import com.oplus.aod.bean.HomeItemListBean
import com.oplus.aod.editpage.AodEditActivity
import com.oplus.aod.util.SPUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import aod.db.AodDatabaseHelper
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.RuntimeEnvironment
import queue.QueueInitHelper

@RunWith(RobolectricTestRunner::class)
class AodClassicsActivityTest {
    /**
     * Kept so that closeHome can take the activity down; it stays null when a test never started
     * home, and the safe calls then do nothing.
     */
    private var controller: ActivityController<AodClassicsActivity>? = null

    @Before
    fun freshDatabase() {
        // the database helper is a process-wide singleton: each test starts the app on a new device
        AodDatabaseHelper::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // Marks the queue as needing init again, to match the fresh database.
        QueueInitHelper.setNeedInit(RuntimeEnvironment.getApplication(), true)
    }

    @After
    fun closeHome() {
        controller?.pause()?.stop()?.destroy()
    }

    private fun startHome(): ActivityController<AodClassicsActivity> {
        val controller = Robolectric.buildActivity(
            AodClassicsActivity::class.java, Intent("com.oplus.aod.ACTION_AOD_HOME_ACTIVITY")
        ).setup()
        val viewModel = controller.get().getViewModel() as HomeViewModel
        // More than two rows matches the three sections of a fresh install; waitFor gives up
        // silently, so a slow build shows up as a later assertion failure.
        waitFor { viewModel.flagLiveData.value == true && controller.get().homeAdapter.itemCount > 2 }
        // Thirty idle rounds with 10 ms sleeps, about 300 ms, let posted layout work run.
        repeat(30) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } // the list settles
        this.controller = controller
        return controller
    }

    /**
     * Tries up to 200 times at 10 ms, about two seconds, idling the main looper before each check
     * so that posted results land first.
     */
    private fun waitFor(done: () -> Boolean) {
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10) // the lists are built on Dispatchers.IO
        }
    }

    /**
     * One album section per adapter row, in row order.
     */
    private fun sections(home: AodClassicsActivity) =
        (0 until home.homeAdapter.itemCount).map { home.homeAdapter.getAlbumAt(it) }

    @Test
    fun freshInstallShowsSwitchCreationAndTheBuiltInStyles() {
        val home = startHome().get()
        val sections = sections(home)
        // A fresh install gives section types 0, 2 and 4 in that order, and the dial album in
        // section 4 holds two styles.
        assertEquals(listOf(0, 2, 4), sections.map { it.type })
        val dials = sections.first { it.type == 4 }.albums.first { it.title == "aod_style_dial" }
        assertEquals(2, dials.count)
    }

    /**
     * Walks the tree depth first and collects only leaf views with the album_cover id that are
     * shown; a ViewGroup is never collected, even with that id.
     */
    private fun covers(view: View): List<View> = if (view is ViewGroup) (0 until view.childCount).flatMap { covers(view.getChildAt(it)) }
        else listOf(view).filter { it.id == com.oplus.aod.R.id.album_cover && it.isShown }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // drawn as the screen shows it
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun eachAlbumOnScreenShowsItsOwnCover() {
        val root = startHome().get().window.decorView
        // Draws the decor view into a bitmap of its own size; native graphics mode makes the
        // pixels real.
        val screen = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
        // Pairs each cover with its window location, keeps covers whose centre row lies within the
        // screen, and reads the pixel at each centre.
        val colours = covers(root).map { cover -> IntArray(2).also { cover.getLocationInWindow(it) } to cover }
            .filter { (at, cover) -> at[1] + cover.height / 2 < root.height }
            .map { (at, cover) -> screen.getPixel(at[0] + cover.width / 2, at[1] + cover.height / 2) }
        assertTrue(colours.size >= 3)
        // Adds the page's pixel at (1, height-1): for example, three covers plus the page must
        // give four distinct colours, so no cover repeats another's colour or the page's.
        assertEquals(colours.size + 1, (colours + screen.getPixel(1, root.height - 1)).toSet().size) // each its own, on the page's
    }

    @Test
    fun switchCardTurnsAodOn() {
        val home = startHome().get()
        // Each click toggles the secure switch, first to 1 and then back to 0; 0 is the default
        // when the key is unset.
        home.homeAdapter.internalSwitch!!.performClick()
        assertEquals(1, Settings.Secure.getInt(home.contentResolver, "Setting_AodSwitchEnable", 0))
        home.homeAdapter.internalSwitch!!.performClick()
        assertEquals(0, Settings.Secure.getInt(home.contentResolver, "Setting_AodSwitchEnable", 0))
    }

    @Test
    fun tappingAStyleAlbumOpensTheEditPage() {
        val home = startHome().get()
        val dials = sections(home).first { it.type == 4 }.albums.first { it.title == "aod_style_dial" }
        // Calls the adapter's callback directly rather than touching a view; the started intent
        // must name the edit activity.
        home.homeAdapter.callback!!.onAlbumClick(dials)
        val started = shadowOf(home).nextStartedActivity
        assertEquals(AodEditActivity::class.java.name, started.component!!.className)
    }

    @Test
    fun wallpaperPickerGetsTheAppliedStyleBack() {
        val controller = startHome()
        val style = HomeItemBean()
        style.id = 0x20000
        style.folder = "aod/aod_layout_0020000.xml"
        // The applied style is saved as JSON under aod_temporarily_style, and the static close
        // flag is set.
        SPUtils.getInstance().put(controller.get(), "aod_temporarily_style", Gson().toJson(style))
        AodApplication.mCloseClassicsActivity = true
        // After the restart, the activity has set result code 10 with the style's id and is
        // finishing.
        controller.pause().stop().restart()
        val result = shadowOf(controller.get())
        assertEquals(10, result.resultCode)
        assertEquals(0x20000, result.resultIntent.getIntExtra("key_classics_id", 0))
        assertTrue(controller.get().isFinishing)
    }

    @Test
    fun currentClockIsCopiedToRecentOnlyOnce() {
        val home = startHome().get()
        val viewModel = home.getViewModel() as HomeViewModel
        // With AOD on and 0x20000 selected, two checks in a row leave exactly one recent item with
        // that internal id, so the second check adds no duplicate.
        Settings.Secure.putInt(home.contentResolver, "Setting_AodSwitchEnable", 1)
        Settings.Secure.putInt(home.contentResolver, "Setting_AodClockSelectItem", 0x20000)
        viewModel.checkNeedCreatePersonalData()
        viewModel.checkNeedCreatePersonalData()
        val recent = viewModel.repository.selectItemListByUpdateTimeGroupNeg1(-1).itemBeans
        assertEquals(1, recent.count { it.internalId == 0x20000 })
    }

    @Test
    fun digitalClocksListedInGroupFourAloneStillFillTheDigitalAlbum() {
        val home = startHome().get()
        val viewModel = home.getViewModel() as HomeViewModel
        // The list from selectItemListForGroup5 is relabelled, along with each of its items, as
        // group 4 and saved; the digital album must still count every one of its items.
        val group = viewModel.repository.selectItemListForGroup5(-1)
        group.viewIndex = 4
        group.itemBeans.forEach { it.groupIndex = 4 }
        viewModel.repository.forceUpdateDefaultDatas(listOf(group))
        val digital = viewModel.makeAlbumList(-1).first { it.type == 4 }.albums.first { it.title == "aod_style_digital" }
        // Guards against an empty group, where 0 would trivially equal 0.
        assertTrue(group.itemBeans.isNotEmpty())
        assertEquals(group.itemBeans.size, digital.count)
    }

    @Test
    fun hiddenGroupBecomesAnAlbumOfTheSystemStyles() {
        val home = startHome().get()
        val viewModel = home.getViewModel() as HomeViewModel
        // A single style in a group with view index -3 becomes the first album of section 4,
        // titled from the group's titleResource, with a count of one.
        val style = HomeItemBean()
        style.id = 0x70000
        style.groupIndex = -3
        style.folder = "aod/aod_layout_0070000.xml"
        style.thumbnailResource = "aod_clock_0070000"
        val group = HomeItemListBean()
        group.viewIndex = -3
        group.titleResource = "aod_style_hidden"
        group.itemBeans = mutableListOf(style)
        viewModel.repository.forceUpdateDefaultDatas(listOf(group))
        val system = viewModel.makeAlbumList(-1).first { it.type == 4 }
        val hidden = system.albums.first()
        assertEquals("aod_style_hidden", hidden.title)
        assertEquals(1, hidden.count)
    }
}
