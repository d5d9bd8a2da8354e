/*
 * Robolectric tests that check how styles created by other apps (Omoji, portrait and Bitmoji) are
 * applied. Each test turns on a system feature, registers the other app with PhoneApps, and
 * usually starts the home with startHome and taps an album with tap. It then hands back that app's
 * result, opens the edit page from the next started intent and presses apply. The checks cover the
 * applied folder, its files and the secure settings. The main looper is driven by hand: waitFor
 * and the apply loops poll up to 200 rounds with 10 ms sleeps. closeHome tears down the home and
 * clears the database helper singleton so the next test starts fresh.
 */
package com.oplus.aod.editpage

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import android.content.ComponentName
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import aod.binding.EditPageBinding
import aod.binding.GestureListBinding
import com.oplus.aod.editpage.fragment.AodBaseFragment
import aod.db.AodDatabaseHelper
import app.aod.home.HomeViewModel
import com.oplus.aod.activity.AodClassicsActivity
import com.oplus.aod.activity.AodExternalEditActivity
import com.oplus.aod.HostFileProvider
import com.oplus.aod.bean.HomeAlbumListBean
import com.oplus.aod.portrait.wallpaper.PortraitWallpaper
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import com.oplus.aod.PhoneApps
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import com.oplus.wallpaper.sdk.ShadowImageProcess
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The creation styles that another app makes: the test declares the device feature and plays that app. */
@RunWith(RobolectricTestRunner::class)
class OtherAppStylesTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Holds the home's controller so closeHome can pause, stop and destroy it; it stays null in
     * the test that opens the edit page through AodExternalEditActivity without starting the home.
     */
    private var home: ActivityController<AodClassicsActivity>? = null

    /**
     * Registers the package and, when an action is given, adds its MainActivity with a filter for
     * that action plus CATEGORY_DEFAULT, which implicit startActivity intents need to resolve;
     * Bitmoji is installed with no action.
     */
    private fun install(pkg: String, action: String? = null) {
        PhoneApps.install(pkg)
        if (action != null) {
            val activity = ComponentName(pkg, "$pkg.MainActivity")
            shadowOf(app.packageManager).addActivityIfNotPresent(activity)
            shadowOf(app.packageManager).addIntentFilterForActivity(activity, IntentFilter(action).apply { addCategory(Intent.CATEGORY_DEFAULT) })
        }
    }

    @Before
    fun engineInstalled() {
        // FileProvider keeps each authority's roots from an earlier test's app, whose folders were others
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        PhoneApps.installEngineAndPlatform() // as on every phone: the home asks for nothing
    }

    @After
    fun closeHome() {
        home?.pause()?.stop()?.destroy()
        // Clears the private static instance by reflection so the next test opens a new helper on
        // its own application instead of reusing this one.
        AodDatabaseHelper::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun startHome(): AodClassicsActivity {
        // setup runs the activity through create, start and resume; the wait then needs both
        // flagLiveData true and more than two home sections before any tap can find its album.
        val controller = Robolectric.buildActivity(AodClassicsActivity::class.java, Intent("com.oplus.aod.ACTION_AOD_HOME_ACTIVITY")).setup()
        home = controller
        val viewModel = controller.get().getViewModel() as HomeViewModel
        waitFor { viewModel.flagLiveData.value == true && controller.get().homeAdapter.itemCount > 2 }
        return controller.get()
    }

    /**
     * Gives up silently after 200 rounds (about two seconds of sleeping plus idling), so a timeout
     * shows up as a failed assertion or lookup later on.
     */
    private fun waitFor(done: () -> Boolean) {
        for (i in 0 until 200) {
            idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    /** Taps the home's entry of the album [title] as laid out. */
    private fun tap(home: AodClassicsActivity, title: String) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)) // taps come a second apart
        // Finds the outer section that holds the album; first throws NoSuchElementException if no
        // section has that title.
        val section = (0 until home.homeAdapter.itemCount).first { i -> home.homeAdapter.getAlbumAt(i).albums.any { it.title == title } }
        (home.getBinding() as GestureListBinding).aodRvList.scrollToPosition(section)
        repeat(5) { idle() }
        // After the outer list scrolls to the section, its nested RecyclerViews are laid out; only
        // those backed by a ListAdapter are searched, and the first whose currentList has an Album
        // with the title wins. If that album is at index 2, the inner list scrolls to 2 and holder
        // 2's itemView is clicked.
        for (list in views(home.window.decorView).filterIsInstance<RecyclerView>()) {
            val entries = (list.adapter as? ListAdapter<*, *>)?.currentList ?: continue
            val i = entries.indexOfFirst { (it as? HomeAlbumListBean.Album)?.title == title }
            if (i < 0) continue
            list.scrollToPosition(i)
            repeat(5) { idle() }
            // The holder is null if the scroll left the entry unlaid, and !! then fails the test.
            list.findViewHolderForAdapterPosition(i)!!.itemView.performClick()
            return
        }
        throw AssertionError("no entry $title")
    }

    /**
     * Walks the view tree depth first, root first, so searches see every descendant.
     */
    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    private fun open(intent: Intent): AodEditActivity {
        val page = Robolectric.buildActivity(AodEditActivity::class.java, intent).setup().get()
        // A fixed 20 rounds (about 200 ms) of idling let the page load, with no condition checked.
        repeat(20) { idle(); Thread.sleep(10) }
        return page
    }

    /** Taps the page's apply button and waits for the page to finish. */
    private fun apply(page: AodEditActivity) {
        ((page.asFragment() as AodBaseFragment<*>).operationContainer.binding as EditPageBinding).button.performClick()
        // Stops as soon as the page is finishing; nothing fails here if it never does, and the
        // caller's assertions decide.
        for (i in 0 until 200) { idle(); if (page.isFinishing) break; Thread.sleep(10) }
    }

    private fun openAndApply(intent: Intent): AodEditActivity = open(intent).also { apply(it) }

    /**
     * A missing setting reads as an empty string, so assertions compare strings rather than null.
     */
    private fun secure(key: String) = Settings.Secure.getString(app.contentResolver, key) ?: ""

    private fun picture(name: String): Uri {
        val file = File(app.cacheDir, name)
        // An 8x8 ARGB bitmap written as PNG, where the quality argument has no effect, and
        // returned as a file Uri.
        file.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    @Test
    fun omojiAvatarMadeInTheOmojiAppIsApplied() {
        // The feature flag makes the home offer the Omoji album.
        shadowOf(app.packageManager).setSystemFeature("oplus.software.aod.omoji", true)
        install("com.oplus.omoji", "com.oplus.omoji.main")
        val home = startHome()
        tap(home, "aod_home_album_omoji")
        // Takes the intent the home started for a result, so the reply can be routed back through
        // receiveResult to the same request.
        val omoji = shadowOf(home).nextStartedActivityForResult
        assertTrue(omoji.intent.action == "com.oplus.omoji.main")
        // the Omoji app answers with the avatar's animation and its thumbnail
        val result = Intent().putExtra("aod", picture("avatar.gif").toString()).putExtra("aodthumbnail", picture("avatar.png").toString())
        shadowOf(home).receiveResult(omoji.intent, Activity.RESULT_OK, result)
        // Answering the result makes the home start the edit page; the style counts as applied
        // when the page's folder matches the folder setting resolved under filesDir.
        val folder = openAndApply(shadowOf(home).nextStartedActivity).viewModel.currentItemBean!!.folder
        assertEquals(File(folder), File(app.filesDir, secure("Setting_AodClockModeFolder")))
        assertTrue(File(folder, "layout.xml").exists())
        assertTrue(File(folder, "res_omoji.gif").exists())
        // The setting's value is the failure message, so a mismatch prints what was actually
        // stored.
        assertTrue(secure("Setting_AodFileUris"), secure("Setting_AodFileUris").contains("res_omoji.gif"))
    }

    @Test
    fun omojiKeyFromAnotherAppIsAppliedWithTheAvatarOfTheOmojiApp() {
        shadowOf(app.packageManager).setSystemFeature("oplus.software.display.aod_support", true)
        // The key handed to the external edit page is the provider's authority followed by a file
        // name placed in that provider's root.
        val omoji = HostFileProvider.serve("com.oplus.omoji.aod")
        // copyTo overwrites any file left from an earlier run.
        val avatar = File(picture("avatar.gif").path!!).copyTo(File(omoji.root, "avatar.gif"), true)
        val trampoline = Robolectric.buildActivity(AodExternalEditActivity::class.java,
            Intent().putExtra("aod", "com.oplus.omoji.aod/avatar.gif")).create().get() // it finishes in onCreate
        val folder = openAndApply(shadowOf(trampoline).nextStartedActivity).viewModel.currentItemBean!!.folder
        assertEquals(File(folder), File(app.filesDir, secure("Setting_AodClockModeFolder")))
        // The applied res_omoji.gif must be byte for byte the file served by the provider.
        assertTrue(File(folder, "res_omoji.gif").readBytes().contentEquals(avatar.readBytes()))
    }

    @Test
    @Config(instrumentedPackages = ["com.oplus.wallpaper.sdk"], shadows = [ShadowImageProcess::class, ShadowLiveWallpaper::class])
    fun portraitFromThePortraitAppIsAppliedWithItsLiveWallpaper() {
        shadowOf(app.packageManager).setSystemFeature("oplus.software.aod.portrait", true)
        install("com.oplus.portrait", "com.oplus.portrait.preactivity")
        val home = startHome()
        tap(home, "aod_portrait")
        val portrait = shadowOf(home).nextStartedActivityForResult
        assertEquals("com.oplus.portrait.preactivity", portrait.intent.action)
        // the portrait app answers with a zip of the style: its layout, the cut-out portrait and the two wallpapers
        val zip = File(app.cacheDir, "portrait.zip")
        ZipOutputStream(zip.outputStream()).use { out ->
            out.putNextEntry(ZipEntry("layout/layout.xml"))
            out.write("<AodLayout><TimeView name=\"clock_layout\" /></AodLayout>".toByteArray())
            // The widths 100, 101 and 102 tell the three images apart, so the later decodes prove
            // the lock wallpaper came from the 101 entry and the home wallpaper from the 102 one.
            for ((name, width) in listOf("canvas_aod.png" to 100, "canvas_wallpaper_lockscreen.png" to 101, "canvas_wallpaper_homescreen.png" to 102)) {
                out.putNextEntry(ZipEntry("layout/$name"))
                Bitmap.createBitmap(width, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out)
            }
        }
        // The result carries the zip's file Uri and marks that a human portrait was found.
        val result = Intent().putExtra("aod_home_extra_uri", Uri.fromFile(zip).toString()).putExtra("whether_has_human_portrait", true)
        shadowOf(home).receiveResult(portrait.intent, Activity.RESULT_OK, result)
        val folder = openAndApply(shadowOf(home).nextStartedActivity).viewModel.currentItemBean!!.folder

        assertEquals(File(folder), File(app.filesDir, secure("Setting_AodClockModeFolder")))
        assertTrue(File(folder, "layout.xml").exists())
        assertTrue(secure("Setting_AodFileUris"), secure("Setting_AodFileUris").contains("canvas_aod.png"))
        // The wallpapers are looked for in device-protected storage, not in the ordinary filesDir.
        val wallpapers = File(app.createDeviceProtectedStorageContext().filesDir, "wallpaper")
        assertEquals(101, BitmapFactory.decodeFile(File(wallpapers, "lock_wallpaper").path).width)
        assertEquals(102, BitmapFactory.decodeFile(File(wallpapers, "home_wallpaper").path).width)
        assertEquals(ComponentName(app, PortraitWallpaper::class.java), ShadowLiveWallpaper.component)
    }

    /** SystemUI's Bitmoji provider: an avatar is set up, and it takes the app's download requests. */
    class BitmojiProvider : ContentProvider() {
        val calls = ArrayList<String>()
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?): Cursor =
            MatrixCursor(arrayOf("status", "result")).apply { addRow(arrayOf(1, 1)) }
        override fun call(method: String, arg: String?, extras: Bundle?): Bundle? = null.also { calls.add("$method $arg") }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    /** Opens the Bitmoji page from the home as a user does, SystemUI knowing the avatar; AOD is on or off. */
    private fun openBitmoji(aodOn: Int): Pair<AodEditActivity, BitmojiProvider> {
        shadowOf(app.packageManager).setSystemFeature("oplus.software.display.aod_support", true)
        shadowOf(app.packageManager).setSystemFeature("oplus.software.aod.bitmoji", true)
        install("com.bitstrips.imoji")
        val systemUi = Robolectric.setupContentProvider(BitmojiProvider::class.java, "com.valberen.systemui.aod.bitmoji.ContentProvider")
        Settings.Secure.putInt(app.contentResolver, "Setting_AodSwitchEnable", aodOn)
        val home = startHome()
        tap(home, "aod_clock_0090017") // the first tap shows the guide
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        ShadowDialog.getLatestDialog().dismiss()
        tap(home, "aod_clock_0090017")
        return open(shadowOf(home).nextStartedActivity) to systemUi
    }

    @Test
    fun bitmojiWithTheAvatarSetUpIsAppliedAndItsStickersAsked() {
        val (page, systemUi) = openBitmoji(1)
        apply(page)
        val folder = page.viewModel.currentItemBean!!.folder

        assertEquals(File(folder), File(app.filesDir, secure("Setting_AodClockModeFolder")))
        assertTrue(File(folder, "layout.xml").exists())
        // takeLast(2) checks only the last two calls, and in order: download settings set to true,
        // then the download request with no argument.
        assertEquals(listOf("bitmojiDownloadSettings true", "bitmojiDownload null"), systemUi.calls.takeLast(2))
    }

    @Test
    fun bitmojiWhileAodIsOffAsksAboutPowerBeforeApplying() {
        // With AOD switched off, applying should stop at a power dialog rather than finish the
        // page.
        val page = openBitmoji(0).first
        apply(page)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals("aod/aod_layout_0010006.xml", secure("Setting_AodClockModeFolder")) // the default style stays
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick() // allow once: the display modes are offered
        idle()
        val modes = ShadowDialog.getLatestDialog() // the display-mode panel
        // Picks the "Show on tap" entry by its text in the mode panel's view tree; first throws if
        // the panel has no such entry.
        views(modes.window!!.decorView).first { it is TextView && it.text == "Show on tap" }.performClick()
        // The same wait as apply: choosing a mode should let the page finish, after which the
        // applied folder must hold a layout.
        for (i in 0 until 200) { idle(); if (page.isFinishing) break; Thread.sleep(10) }
        assertTrue(File(page.viewModel.currentItemBean!!.folder, "layout.xml").exists())
    }
}
