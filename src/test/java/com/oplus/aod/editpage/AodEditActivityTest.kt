/*
 * Robolectric tests that open the AOD home, tap a style album as a user would, work the edit
 * page's panel and apply the style, then read the saved layout.xml and the Settings.Secure keys
 * that apply writes. Before each test, FileProvider's static root cache is cleared and the engine
 * and platform are installed; after each test, the home that startHome built is torn down and the
 * database helper singleton is reset. The helpers chain: startHome waits for the album sections,
 * tap scrolls to an album entry and clicks it, open and applyText build the started edit page,
 * type feeds text through the floating input, and apply clicks the panel button and waits for the
 * page to finish. Other tests call AodEditViewModel directly, or start the settings display and
 * scene entry activities.
 */
package com.oplus.aod.editpage

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Looper
import app.aod.home.HomeViewModel
import aod.db.AodDatabaseHelper
import com.oplus.aod.activity.AodClassicsActivity
import com.oplus.aod.bean.HomeAlbumListBean
import org.junit.After
import android.content.DialogInterface
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import android.view.Gravity
import aod.binding.SignatureLocationBinding
import aod.input.ImageAlignmentItem
import aod.binding.SeekBarTextBinding
import aod.input.ImageBlurRoundItem
import android.content.IntentFilter
import android.graphics.Bitmap
import com.oplus.aod.editpage.fragment.AodImageEditFragment
import android.widget.SeekBar
import aod.binding.RecyclerBinding
import aod.binding.SeekBarTextBinding2
import aod.input.ColorOperation
import aod.input.TextSizeOperation
import aod.res.ViewIds
import com.oplus.aod.view.aod.AodSignatureTextLocationView
import com.oplus.aod.view.aod.LetterAodAddSubView
import com.oplus.aod.view.aod.LineAodAddSubView
import com.oplus.aod.editpage.fragment.AodSceneFragment
import android.content.Context
import aod.db.AodHomeItemDao
import app.aod.edit.AodEditViewModel
import com.oplus.aod.bean.HomeItemBean
import com.oplus.aod.uiengine.UIEngineManager
import com.oplus.aod.util.AodFileUtils
import com.oplus.aod.view.PreviewRootLayout
import data.AodData
import android.content.ComponentName
import com.oplus.aod.util.SPUtils
import android.app.Activity
import android.graphics.Insets
import android.provider.Settings
import android.view.WindowInsets
import aod.binding.EditPageBinding
import com.oplus.aod.view.aod.ColorEditTextWithScrollView
import com.oplus.aod.view.aod.AodStyleRecycleView
import java.io.File
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import aod.binding.GestureListBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import com.oplus.aod.editpage.fragment.AodBaseFragment
import com.oplus.aod.editpage.fragment.AodMenuFragment
import com.oplus.aod.editpage.fragment.HomelandFragment
import app.aod.editfragment.InsightEditFragment
import editfragment.FontFragment
import editfragment.TopBarFragment
import org.junit.Before
import com.oplus.aod.activity.AodSupportAppActivity
import com.oplus.aod.activity.ActivityRouter
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.oplus.aod.tap
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import org.robolectric.android.controller.ActivityController
import android.widget.TextView
import com.coui.appcompat.chip.COUIChip
import com.oplus.aod.activity.AodSettingsDisplayActivity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import aod.binding.EditTextBinding
import aod.input.InputOperation

@RunWith(RobolectricTestRunner::class)
class AodEditActivityTest {
    /**
     * The controller of the last home built by startHome, so closeHome can pause, stop and destroy
     * it; it stays null in tests that never start the home.
     */
    private var home: ActivityController<AodClassicsActivity>? = null

    @Before
    fun engineInstalled() {
        // FileProvider keeps the roots it read, of an earlier test's device: it reads this device's again
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        // Installed before any activity is built, since the home and the edit page render styles
        // through the engine.
        com.oplus.aod.PhoneApps.installEngineAndPlatform()
    }

    @After
    fun closeHome() {
        // The safe calls make this a no-op for tests that never built a home.
        home?.pause()?.stop()?.destroy()
        // the database helper is a process-wide singleton: the next test's app opens its own device's database
        AodDatabaseHelper::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    /** The home as the launcher starts it, or as [picker] (the wallpaper app) starts it for a result. */
    private fun startHome(picker: ComponentName? = null, intent: Intent = Intent("com.oplus.aod.ACTION_AOD_HOME_ACTIVITY")): AodClassicsActivity {
        val controller = Robolectric.buildActivity(AodClassicsActivity::class.java, intent)
        // The calling activity is set before setup so the home already sees it while it starts;
        // null stands for a launch from the launcher.
        shadowOf(controller.get()).setCallingActivity(picker)
        controller.setup()
        home = controller
        val viewModel = controller.get().getViewModel() as HomeViewModel
        // More than two adapter items means the album sections have loaded beyond the first ones.
        waitFor { viewModel.flagLiveData.value == true && controller.get().homeAdapter.itemCount > 2 }
        return controller.get()
    }

    /**
     * Up to 200 rounds of draining the looper and sleeping 10 ms; on timeout it returns without
     * failing, and the caller's next assertion reports the problem.
     */
    private fun waitFor(done: () -> Boolean) {
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    /** Taps the home's entry of the album [title] as laid out: its section scrolled into view, then the entry. */
    private fun tap(home: AodClassicsActivity, title: String) {
        // first() throws when no section holds an album with this title, which fails the test at
        // this point.
        val section = (0 until home.homeAdapter.itemCount).first { i -> home.homeAdapter.getAlbumAt(i).albums.any { it.title == title } }
        (home.getBinding() as GestureListBinding).aodRvList.scrollToPosition(section)
        repeat(5) { shadowOf(Looper.getMainLooper()).idle() }
        val lists = ArrayList<RecyclerView>()
        // Every RecyclerView in the window, outer list included, collected depth-first; lists
        // without a ListAdapter are skipped below.
        collect(home.window.decorView, lists)
        for (list in lists) {
            val entries = (list.adapter as? ListAdapter<*, *>)?.currentList ?: continue
            // Items that are not Album cast to null and never match.
            val i = entries.indexOfFirst { (it as? HomeAlbumListBean.Album)?.title == title }
            if (i < 0) continue
            list.scrollToPosition(i)
            repeat(5) { shadowOf(Looper.getMainLooper()).idle() }
            // The nested list is scrolled and drained first, so the view holder exists; !! fails
            // the test if it is still unbound.
            list.findViewHolderForAdapterPosition(i)!!.itemView.performClick()
            return
        }
        throw AssertionError("no entry $title")
    }

    /**
     * Depth-first walk that adds the view itself before its children.
     */
    private fun collect(view: View, lists: MutableList<RecyclerView>) {
        if (view is RecyclerView) lists.add(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), lists)
    }

    /** Opens the style [album] from the home as a user does: the edit page the tap starts. */
    private fun open(home: AodClassicsActivity, album: String): AodEditActivity {
        // The clock is advanced, not just drained, so a second open in the same test is not
        // refused as too soon after the first.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)) // taps come a second apart
        tap(home, album)
        // The tap only records the started intent; the edit page is built from it here.
        val page = Robolectric.buildActivity(AodEditActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        // Twenty rounds with real sleeps let the page's background loading finish.
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        return page
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun eachStyleOpensWithTitlePreviewAndPanel() {
        val home = startHome()
        // Each triple is the album key to tap, the toolbar title expected and the fragment class
        // that page should host.
        for ((album, title, fragment) in listOf(
            Triple("aod_style_dial", "Dial", FontFragment::class.java),
            Triple("aod_style_digital", "Digital clock", FontFragment::class.java),
            Triple("aod_environmental_title", "Environment", AodMenuFragment::class.java),
            Triple("aod_homeland_title", "Homeland", HomelandFragment::class.java),
            Triple("aod_clock_0090011", "Insight clock", InsightEditFragment::class.java),
            Triple("aod_home_album_text", "Text", TopBarFragment::class.java),
            Triple("aod_home_album_pic", "Picture", FontFragment::class.java)
        )) {
            val page = open(home, album)
            assertEquals(title, page.binding.toolbarLayout.toolbar.title)
            val titleView = find(page.binding.toolbarLayout.toolbar, TextView::class.java).single { it.text == title }
            // getEllipsisCount(0) is the number of characters cut from the first line, so 0 means
            // that line shows whole.
            assertTrue(title, titleView.width > 0 && titleView.layout.getEllipsisCount(0) == 0) // the whole title shows
            // The cast fails the test if the preview's background is anything but a plain colour.
            val preview = (page.asFragment() as AodBaseFragment<*>).previewLayout.background as ColorDrawable
            assertTrue(album, Color.luminance(preview.color) < 0.1f) // the white clock lies on the dark of the AOD screen
            assertEquals(fragment, page.asFragment().javaClass)
            val style = page.asFragment() as AodBaseFragment<*>
            // Every style's preview must offer a crop operation view.
            assertNotNull(album, style.previewLayout.getCropOperationView())
            assertTrue(style.operationContainer.isShown)
            // Finishing the page returns the test to the same home for the next album.
            page.finish()
        }
    }

    /** The saved layout of the style the page applied, and that the settings name as the AOD's. */
    private fun appliedLayout(page: AodEditActivity): String {
        // The setting stores a path that the bean's folder ends with, not the full folder path.
        val folder = page.viewModel.currentItemBean!!.folder
        assertTrue(folder.endsWith(Settings.Secure.getString(page.contentResolver, "Setting_AodClockModeFolder")))
        // layout.xml inside that folder is the file apply writes the style to.
        return File(folder, "layout.xml").readText()
    }

    @Test
    fun aSecondDialPickedInThePanelIsApplied() {
        val page = open(startHome(), "aod_style_dial")
        val list = find((page.asFragment() as AodBaseFragment<*>).operationContainer, AodStyleRecycleView::class.java).single()
        // The dial list shows two styles, and the second is picked.
        assertEquals(2, list.childCount)
        list.getChildAt(1).performClick()
        idle()
        type(page, "Home")
        // Typing reaches the preview controller before anything is applied.
        assertEquals("Home", (page.asFragment() as AodBaseFragment<*>).previewController.text)
        apply(page)
        // The second dial's layout carries the "h:mm a" time pattern next to the typed text.
        assertTrue(appliedLayout(page), appliedLayout(page).contains("h:mm a"))
        assertTrue(appliedLayout(page), appliedLayout(page).contains("text=\"Home\""))
    }

    @Test
    fun aTextIsSavedWithItsSizeColourAlignmentAndSpacing() {
        val page = open(startHome(), "aod_home_album_text")
        val panel = (page.asFragment() as AodBaseFragment<*>).operationContainer
        type(page, "Good night")
        ((find(panel, TextSizeOperation::class.java).single().binding as SeekBarTextBinding2).seekTextTwo.getCOUISeekBar() as SeekBar).progress = 26
        // The second colour swatch is saved as textColor #FFFFD36B.
        find(panel, ColorOperation::class.java).single().let { (it.binding as RecyclerBinding).recyclerView.getChildAt(1).performClick() }
        // The first location choice is saved as alignment 0.
        find(panel, AodSignatureTextLocationView::class.java).single().getChildAt(0).performClick()
        // The keyboard closes first so the spacing buttons lie on screen for tapLaidOut.
        closeKeyboard(page)
        // One increase on each of line and letter spacing is saved as 0.1.
        tapLaidOut(find(panel, LineAodAddSubView::class.java).single().findViewById(ViewIds.increase))
        tapLaidOut(find(panel, LetterAodAddSubView::class.java).single().findViewById(ViewIds.increase))
        apply(page)
        val layout = appliedLayout(page)
        assertTrue(layout, layout.contains("<AodLayout alignment=\"0\""))
        assertTrue(layout, layout.contains("text=\"Good night\" textSize=\"40.0\" textColor=\"#FFFFD36B\" lineSpace=\"0.1\" letterSpace=\"0.1\""))
    }

    @Test
    fun thePanelPulledUpSpringsBackFrameByFrame() {
        val page = open(startHome(), "aod_home_album_text")
        val panel = (page.asFragment() as AodBaseFragment<*>).operationContainer.binding
        // the bottom sheet's pull-up past its top, as the panel library reports it, then the release
        val pullUp = com.coui.appcompat.panel.COUIBottomSheetBehavior.from(panel.draggableLayout).pullUpListener
        // onDragging returns the padding it applied, and that value must match the coordinator's
        // bottom padding.
        val pulled = pullUp.onDragging(-200, 0)
        assertEquals(pulled, panel.coordinatorLayout.paddingBottom)
        // The release starts the spring that brings the padding back to 0.
        pullUp.onReleased(0)
        // the padding in each frame, read after the spring has stepped
        val frames = mutableListOf<Int>()
        android.view.Choreographer.getInstance().postFrameCallback(object : android.view.Choreographer.FrameCallback {
            override fun doFrame(frameTimeNanos: Long) {
                frames += panel.coordinatorLayout.paddingBottom
                // The callback posts itself again until six frames are recorded.
                if (frames.size < 6) android.view.Choreographer.getInstance().postFrameCallback(this)
            }
        })
        // Advancing the clock three seconds runs the frames and lets the spring come to rest.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3))
        // The first frame is skipped, and every later one must lie strictly between 0 and the
        // pulled padding, so the panel steps back rather than jumping straight to 0.
        assertTrue(frames.toString(), frames.drop(1).all { it in 1 until pulled })
        assertEquals(0, panel.coordinatorLayout.paddingBottom)
    }

    @Test
    fun anEnvironmentSceneIsApplied() {
        val page = open(startHome(), "aod_environmental_title")
        apply(page)
        assertTrue(appliedLayout(page).contains("The earth"))
    }

    /** The DeepThinker service, which gives the weather of the places the user goes (Homeland), is on the device. */
    private fun deepThinkerInstalled(app: android.app.Application) = shadowOf(app.packageManager).installPackage(PackageInfo().apply {
        packageName = "com.oplus.deepthinker"
        applicationInfo = ApplicationInfo().apply { packageName = "com.oplus.deepthinker"; enabled = true }
    })

    @Test
    fun aHomelandSceneIsShownAndApplied() {
        // the weather of the scene comes from the DeepThinker service and the location, which the user has allowed
        val app = RuntimeEnvironment.getApplication()
        deepThinkerInstalled(app)
        // Granting location before the page opens lets apply go through without the location
        // dialog.
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION)
        val page = open(startHome(), "aod_homeland_title")
        val list = find((page.asFragment() as AodBaseFragment<*>).operationContainer, AodStyleRecycleView::class.java).single()
        // The homeland list holds exactly one scene.
        assertEquals(1, list.childCount)
        apply(page)
        assertTrue(appliedLayout(page).contains("The polar bear"))
    }

    /** Opens the homeland page, taps apply and goes to the location settings its dialog offers. */
    private fun homelandAtTheLocationSettings(): ActivityController<AodEditActivity> {
        // The service is installed, but location is not granted, so apply shows the dialog.
        deepThinkerInstalled(RuntimeEnvironment.getApplication())
        val home = startHome()
        tap(home, "aod_homeland_title")
        val controller = Robolectric.buildActivity(AodEditActivity::class.java, shadowOf(home).nextStartedActivity).setup()
        idle()
        ((controller.get().asFragment() as AodBaseFragment<*>).operationContainer.binding as EditPageBinding).button.performClick()
        idle()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // The controller is returned so callers can pause and resume the page as when coming back.
        return controller
    }

    @Test
    fun homelandGoesOnWithTheApplyBackFromTheLocationSettings() {
        val controller = homelandAtTheLocationSettings()
        val page = controller.get()
        assertEquals(false, page.isFinishing) // the location settings are open
        shadowOf(page.application).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION) // the user allows it there
        // Pause then resume is the page returning from the location settings, and it takes up the
        // apply again.
        controller.pause().resume()
        // Waits up to 200 rounds for the apply to finish the page.
        for (i in 0 until 200) { idle(); if (page.isFinishing) break }
        assertTrue(appliedLayout(page).contains("The polar bear"))
    }

    @Test
    fun homelandRefusedTheLocationAppliesAndSaysSoOnlyOnce() {
        val controller = homelandAtTheLocationSettings()
        val page = controller.get()
        controller.pause().resume() // back from the location settings without allowing it
        for (i in 0 until 200) { idle(); if (page.isFinishing) break }
        // A second return must not show the toast again, so the count stays at 1.
        controller.pause().resume()
        idle()
        assertTrue(appliedLayout(page).contains("The polar bear"))
        assertEquals(1, ShadowToast.shownToastCount())
    }

    @Test
    fun theTextTakesAtMost50CharactersAndAnEmptyTextCannotBeApplied() {
        val page = open(startHome(), "aod_home_album_text")
        val style = page.asFragment() as AodBaseFragment<*>
        // Sixty characters typed, of which the preview keeps the first 50.
        type(page, "x".repeat(60))
        // Among the inputs now on the page, the last one found in depth-first order.
        val input = find(page.window.decorView, ColorEditTextWithScrollView::class.java).last()
        assertEquals("x".repeat(50), style.previewController.text)
        val counter = (find(style.operationContainer, InputOperation::class.java).single().binding as EditTextBinding).hint
        // The counter reads "50/50" once the limit is reached.
        assertEquals("50/50", counter.text.toString())
        // Walks up from the input's parent and takes each background's colour, from a
        // ColorDrawable or from a GradientDrawable's default colour; the first one that is not
        // fully transparent is the field the text lies on.
        val ground = generateSequence(input.parent as View) { it.parent as? View }.mapNotNull { field ->
            when (val paint = field.background) { is ColorDrawable -> paint.color; is android.graphics.drawable.GradientDrawable -> paint.color?.defaultColor; else -> null }
        }.first { Color.alpha(it) > 0 }
        assertTrue(Math.abs(Color.luminance(ground) - Color.luminance(input.currentTextColor)) > 0.5f) // the text reads on its field
        // Kept so the colour can be compared after the text is cleared.
        val atTheLimit = counter.currentTextColor
        assertTrue((style.operationContainer.binding as EditPageBinding).button.isEnabled)
        // Clearing the text turns the apply button off.
        input.setText("")
        assertEquals(false, (style.operationContainer.binding as EditPageBinding).button.isEnabled)
        assertTrue(atTheLimit != counter.currentTextColor) // the counter shows the limit reached
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun theSizeAndWeightSlidersSpanThePanelWithTheirLabels() {
        val panel = (open(startHome(), "aod_home_album_text").asFragment() as AodBaseFragment<*>).operationContainer
        val sliders = find(panel, TextSizeOperation::class.java).single().binding as SeekBarTextBinding2
        // seekTextTwo carries the "Size" label and seekTextOne the "Weight" label.
        for ((slider, label) in listOf(sliders.seekTextTwo to "Size", sliders.seekTextOne to "Weight")) {
            assertTrue(label, find(slider, TextView::class.java).any { it.text == label && it.isShown && it.width > 0 })
            // Each seek bar must be wider than half the panel.
            assertTrue(label, slider.getCOUISeekBar().width > panel.width / 2)
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun aTextTallerThanThePreviewKeepsTheDateAndIsApplied() {
        val page = open(startHome(), "aod_home_album_text")
        val size = (find((page.asFragment() as AodBaseFragment<*>).operationContainer, TextSizeOperation::class.java).single().binding as SeekBarTextBinding2).seekTextTwo
        // Sixteen lines, "1" to "16", joined with line breaks.
        val text = (1..16).joinToString("\n") // lines enough to fill the preview in any font
        type(page, text)
        size.setProgress(size.getMax())
        idle()
        // Every TextView in the preview, the date included, must still have a width and a height.
        for (part in find((page.asFragment() as AodBaseFragment<*>).previewLayout, TextView::class.java)) {
            assertTrue("${part.text} ${part.width}x${part.height}", part.width > 0 && part.height > 0) // the date keeps its size
        }
        apply(page)
        // At the maximum progress the saved size is the maximum plus 14, written with ".0".
        assertTrue(appliedLayout(page), appliedLayout(page).contains("text=\"$text\" textSize=\"${size.getMax() + 14}.0\""))
    }

    @Test
    fun aPictureStyleIsApplied() {
        val page = open(startHome(), "aod_home_album_pic")
        val list = find((page.asFragment() as AodBaseFragment<*>).operationContainer, AodStyleRecycleView::class.java).single()
        // The picture album offers a single style, saved with cropBlur 0.
        assertEquals(1, list.childCount)
        apply(page)
        assertTrue(appliedLayout(page), appliedLayout(page).contains("cropBlur=\"0\""))
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // drawn as the screen shows it
    fun lineAndLetterSpacingStopAtTheirLimits() {
        val style = open(startHome(), "aod_home_album_text").asFragment() as AodBaseFragment<*>
        val line = find(style.operationContainer, LineAodAddSubView::class.java).single()
        val letter = find(style.operationContainer, LetterAodAddSubView::class.java).single()
        // A decrease leaves the line spacing at 0.
        tapLaidOut(line.findViewById(ViewIds.decrease))
        assertEquals(0f, style.previewController.lineSpace.toFloat())
        // Fifty taps each run past both limits: line spacing stops at 4 and letter spacing at 2.5.
        repeat(50) { tapLaidOut(line.findViewById(ViewIds.increase)); tapLaidOut(letter.findViewById(ViewIds.increase)) }
        assertEquals(4f, style.previewController.lineSpace.toFloat())
        assertEquals(2.5f, style.previewController.letterSpace.toFloat())
        // Draws a button into its own bitmap and returns the colour of its centre pixel.
        val drawn = { button: View -> Bitmap.createBitmap(button.width, button.height, Bitmap.Config.ARGB_8888).also { button.draw(android.graphics.Canvas(it)) }.getPixel(button.width / 2, button.height / 2) }
        assertTrue(drawn(line.findViewById(ViewIds.increase)) != drawn(line.findViewById(ViewIds.decrease))) // the button at its limit looks off
    }

    @Test
    fun theHandPaintedColoursReachTheStyle() {
        val app = RuntimeEnvironment.getApplication()
        // Creates the hand-paint folder "0" and leaves an empty finishBitmap.jpg in it.
        File(AodFileUtils.getHandPaintFolderPath(app), "0").apply { mkdirs() }.resolve("finishBitmap.jpg").writeText("") // the painting it saved
        val painted = Intent(app, AodEditActivity::class.java) // as the hand-paint screen's "next" starts it
            .putExtra("aod_home_item_color", arrayOf("#FF8A65", "#BA68C8")).putExtra("aod_hand_paint_shape_index", 1)
            .putExtra("aod_home_item_title", "aod_hand_painted_creation")
            .putExtra("aod_home_item_bean", HomeItemBean.createHandPaintCreationBean())
        val page = Robolectric.buildActivity(AodEditActivity::class.java, painted).setup().get()
        idle()
        // The first colour "#FF8A65" reaches the preview with full alpha as 0xFFFF8A65.
        assertEquals(0xFFFF8A65.toInt(), (page.asFragment() as AodBaseFragment<*>).previewController.textColor!![0])
        apply(page)
        assertTrue(appliedLayout(page), appliedLayout(page).contains("textColor=\"#FFFF8A65\""))
    }

    /** Opens Text and image as a user does: the home asks the gallery app (installed here) and it gives a picture. */
    private fun openTextAndImage(): AodEditActivity {
        val app = RuntimeEnvironment.getApplication()
        // A picker activity of the gallery package, registered below so that the home's pick
        // request resolves to it.
        val pick = ComponentName("com.coloros.gallery3d", "com.coloros.gallery3d.PickActivity") // the gallery app's picker
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = pick.packageName
            applicationInfo = ApplicationInfo().apply { packageName = pick.packageName; enabled = true }
        })
        shadowOf(app.packageManager).addActivityIfNotPresent(pick)
        shadowOf(app.packageManager).addIntentFilterForActivity(pick,
            IntentFilter(Intent.ACTION_PICK).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataType("image/*") })
        val home = startHome()
        tap(home, "aod_style_text_image")
        // The tap starts the pick for a result rather than opening the edit page directly.
        val request = shadowOf(home).nextStartedActivityForResult
        assertEquals(pick.className, app.packageManager.resolveActivity(request.intent, 0)!!.activityInfo.name)
        val picture = File(app.cacheDir, "picked.png")
        // A 40 by 40 PNG written to the cache, so the page has a real picture to crop.
        picture.outputStream().use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The picker's answer is a file uri, and the home starts the edit page from it.
        shadowOf(home).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        val page = Robolectric.buildActivity(AodEditActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        idle()
        return page
    }

    @Test
    fun textAndImageIsSavedWithThePictureTheGalleryGivesItsBlurAndRound() {
        val page = openTextAndImage()
        assertEquals(AodImageEditFragment::class.java, page.asFragment().javaClass)
        val panel = (page.asFragment() as AodBaseFragment<*>).operationContainer
        assertTrue((panel.binding as EditPageBinding).button.isEnabled) // a picture is enough, with no text
        val blurRound = find(panel, ImageBlurRoundItem::class.java).single().binding as SeekBarTextBinding
        // Blur 20 and round 30 are saved as cropBlur and cropRound on the picture.
        blurRound.startText.progress = 20
        blurRound.endText.progress = 30
        apply(page)
        val layout = appliedLayout(page)
        assertTrue(layout, layout.contains("cropBlur=\"20\" cropRound=\"30\""))
        // The cropped picture is written into the style folder and listed in Setting_AodFileUris.
        assertTrue(File(page.viewModel.currentItemBean!!.folder, "image_text_cropped.png").length() > 0)
        assertTrue(Settings.Secure.getString(page.contentResolver, "Setting_AodFileUris").contains("image_text_cropped.png"))
    }

    @Test
    fun aGroupPlacedOnTheRightPutsItsTextOnTheRight() {
        val page = openTextAndImage()
        val places = find((page.asFragment() as AodBaseFragment<*>).operationContainer, ImageAlignmentItem::class.java).single().binding as SignatureLocationBinding
        places.textLocationTop.getChildAt(2).performClick() // right
        places.textLocationBottom.getChildAt(2).performClick() // bottom
        apply(page)
        // The saved supportAlignment element has empty text, size 24 in white and gravity
        // Gravity.RIGHT or Gravity.TOP.
        assertTrue(appliedLayout(page), appliedLayout(page).contains("name=\"supportAlignment\" text=\"\" textSize=\"24.0\" textColor=\"#FFFFFFFF\" lineSpace=\"0.0\" letterSpace=\"0.0\" gravity=\"${Gravity.RIGHT or Gravity.TOP}\""))
    }

    /**
     * Depth-first, with the view itself before its children; results collect in the shared found
     * list, which starts empty on the outer call.
     */
    private fun <T : View> find(view: View, type: Class<T>, found: MutableList<T> = ArrayList()): List<T> {
        if (type.isInstance(view)) found.add(type.cast(view)!!)
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), type, found)
        return found
    }

    /** Taps [view] as a user does: the panel scrolled to it, it lies on the page with a size a finger can reach. */
    private fun tapLaidOut(view: View) {
        // With immediate set, each scrolling parent moves so the view's whole rectangle comes on
        // screen.
        view.requestRectangleOnScreen(android.graphics.Rect(0, 0, view.width, view.height), true)
        val shown = android.graphics.Rect()
        // Fails unless the view is shown, has a height and the whole of that height is visible.
        assertTrue("${view.contentDescription} ${view.width}x${view.height}",
            view.isShown && view.height > 0 && view.getGlobalVisibleRect(shown) && shown.height() == view.height)
        view.performClick()
    }

    /**
     * Twenty rounds with 10 ms sleeps give background threads time to post their results.
     */
    private fun idle() = repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }

    /** Types [text] as a user does: the keyboard comes up for the panel's input and its floating copy takes the text. */
    private fun type(page: AodEditActivity, text: String) {
        // single() fails if a floating copy is already on the page when typing starts.
        val input = find(page.window.decorView, ColorEditTextWithScrollView::class.java).single()
        input.performClick()
        // Insets of 0 and then 600 px: the page sees the keyboard open and shows its floating
        // input.
        for (keyboard in listOf(0, 600)) {
            page.window.decorView.dispatchApplyWindowInsets(
                WindowInsets.Builder().setInsets(WindowInsets.Type.ime(), Insets.of(0, 0, 0, keyboard)).build())
        }
        idle()
        // The input that is not the panel's own is the floating copy, and it takes the text.
        find(page.window.decorView, ColorEditTextWithScrollView::class.java).first { it !== input }.setText(text)
    }

    private fun closeKeyboard(page: AodEditActivity) {
        // A bottom IME inset of 0 closes the keyboard, and the second of clock time lets the panel
        // settle.
        page.window.decorView.dispatchApplyWindowInsets(WindowInsets.Builder().setInsets(WindowInsets.Type.ime(), Insets.of(0, 0, 0, 0)).build())
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
    }

    private fun apply(page: AodEditActivity) {
        val style = page.asFragment() as AodBaseFragment<*>
        (style.operationContainer.binding as EditPageBinding).button.performClick()
        // Returns as soon as the page finishes; after 200 rounds it returns anyway and leaves the
        // check to the caller.
        for (i in 0 until 200) { idle(); if (page.isFinishing) return }
    }

    /** Opens the text style from [home], types [text] and applies it; the page started for a result. */
    private fun applyText(home: AodClassicsActivity, text: String): Pair<ShadowActivity.IntentForResult, AodEditActivity> {
        tap(home, "aod_home_album_text")
        // Started for a result, so the caller can later hand the result back to the home.
        val started = shadowOf(home).nextStartedActivityForResult
        val page = Robolectric.buildActivity(AodEditActivity::class.java, started.intent).setup().get()
        idle()
        type(page, text)
        apply(page)
        return started to page
    }

    @Test
    fun applyingATextMakesItTheAodAndTheFirstRecentStyle() {
        val home = startHome()
        val (started, page) = applyText(home, "Good night")
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        val style = page.viewModel.currentItemBean!!
        assertTrue(File(style.folder, "layout.xml").readText().contains("Good night"))
        val resolver = page.contentResolver
        // Apply makes the style the AOD: its id, its folder and the switch.
        assertEquals(style.id, Settings.Secure.getInt(resolver, "Setting_AodClockSelectItem"))
        assertTrue(style.folder.endsWith(Settings.Secure.getString(resolver, "Setting_AodClockModeFolder")))
        assertEquals(1, Settings.Secure.getInt(resolver, "Setting_AodSwitchEnable"))
        // The result goes back to the home, which then reloads its sections.
        shadowOf(home).receiveResult(started.intent, Activity.RESULT_OK, null)
        // Album section 1 of type 1 holds the recent styles.
        waitFor { home.homeAdapter.getAlbumAt(1).type == 1 }
        val recent = home.homeAdapter.getAlbumAt(1).albums.first().homeItemListBean!!.itemBeans
        assertEquals(style.folder, recent.first().folder)
    }

    @Test
    fun wallpaperPickerGetsTheAppliedStyleAsTheTemporaryStyleOnly() {
        val picker = ComponentName("com.oplus.wallpapers", "com.oplus.wallpapers.PickerActivity")
        // The home started for a result by the wallpaper app's picker.
        val home = startHome(picker)
        val (_, page) = applyText(home, "Good morning")
        val style = page.viewModel.currentItemBean!!
        // The applied style is kept in SPUtils under aod_temporarily_style.
        val kept = SPUtils.getInstance().get(home, "aod_temporarily_style", "") as String
        assertTrue(kept.contains(style.folder!!))
        val resolver = home.contentResolver
        // The select-item setting stays unwritten, so the default -1 comes back.
        assertEquals(-1, Settings.Secure.getInt(resolver, "Setting_AodClockSelectItem", -1))
        // No recent group is written either.
        assertEquals(null, (home.getViewModel() as HomeViewModel).repository.selectItemListByUpdateTimeGroupNeg1(-1))
        // this.home is the controller that startHome kept.
        this.home!!.pause().stop().restart() // back from the page
        // The home answers the picker with result code 10 and the style's id in key_classics_id.
        assertEquals(10, shadowOf(home).resultCode)
        assertEquals(style.id, shadowOf(home).resultIntent.getIntExtra("key_classics_id", 0))
        assertTrue(home.isFinishing)
    }

    @Test
    fun externalScreenApplyWritesTheExternalScreenSettings() {
        // The extra marks the start as coming from the cover-screen settings.
        val home = startHome(intent = Intent("com.oplus.aod.ACTION_AOD_HOME_ACTIVITY").putExtra(":settings:aod_external_screen_key", true))
        val (_, page) = applyText(home, "Cover")
        val style = page.viewModel.currentItemBean!!
        assertTrue(File(style.folder, "layout.xml").readText().contains("Cover"))
        val resolver = home.contentResolver
        // Apply writes the cover-screen keys instead of the main ones.
        assertEquals(style.id, Settings.Secure.getInt(resolver, "Setting_AodExternalClockSelectItem"))
        assertTrue(style.folder!!.endsWith(Settings.Secure.getString(resolver, "Setting_AodExternalScreenClockModeFolder")))
        assertEquals(1, Settings.Secure.getInt(resolver, "Setting_Sub_AodSwitchEnable"))
    }

    /**
     * A bean for the bundled text layout asset; no folder is created for it.
     */
    private fun textStyle() = HomeItemBean().apply {
        id = 0x40000
        aodType = 4
        folder = "aod/aod_layout_0040000.xml"
        thumbnailResource = "pic_aod_home_album_text"
    }

    @Test
    fun aFailedScreenshotKeepsTheOldThumbnail() {
        val context = RuntimeEnvironment.getApplication()
        val preview = PreviewRootLayout(context)
        // The preview is rendered from the asset through UIEngineManager.
        preview.addView(UIEngineManager.getInstance().render(context, "aod/aod_layout_0040000.xml", null, false))
        val viewModel = AodEditViewModel()
        // The screenshot callback returns false while a screenshot is asked for, so applyAod goes
        // down the failed-screenshot path.
        viewModel.callback = object : AodEditViewModel.EditCallback {
            override fun createFolder() = AodFileUtils.createFolder(context, "failed-shot")
            override fun setFolder(styleFolderPath: String) {}
            override fun makeScreenShot(context: Context, layout: PreviewRootLayout, currentItemBean: HomeItemBean) = false
            override fun setUseCustom(useCustom: Boolean) {}
            override fun ensureFolder(bean: HomeItemBean) {}
            override fun needsScreenShot(bean: HomeItemBean?) = true
            override fun makeScreenShotWithCallback(context: Context, layout: PreviewRootLayout, bean: HomeItemBean, callback: () -> Unit) {}
        }
        viewModel.applyAod(context, textStyle(), preview)
        idle()
        // The single recent entry keeps the bean's thumbnailResource.
        val recent = AodHomeItemDao(context).selectItemListByUpdateTimeGroupNeg1(-1)!!.itemBeans
        assertEquals("pic_aod_home_album_text", recent.single().thumbnailResource)
    }

    @Test
    fun applyTurnsAodOnOnlyWhenOffAndKeepsTheModeOfAnAodAlreadyOn() {
        val context = RuntimeEnvironment.getApplication()
        val resolver = context.contentResolver
        val style = textStyle()
        // A real folder, so applySettings has somewhere to point the settings.
        style.folder = AodFileUtils.createFolder(context, "text")
        // With the AOD off, apply turns it on with energy saving, 1.
        AodEditViewModel.applySettings(context, AodData.getInstance(context), style)
        assertEquals(1, Settings.Secure.getInt(resolver, "Setting_AodSwitchEnable"))
        assertEquals(1, Settings.Secure.getInt(resolver, "Setting_AodUserEnergySavingSet"))
        Settings.Secure.putInt(resolver, "Setting_AodUserEnergySavingSet", 0) // the user chose: always on
        AodEditViewModel.applySettings(context, AodData.getInstance(context), style)
        // With the AOD already on, the always-on choice of 0 is kept.
        assertEquals(0, Settings.Secure.getInt(resolver, "Setting_AodUserEnergySavingSet"))
    }

    @Test
    fun aDialOfTheOneHertzListSetsTheOneHertzType() {
        val context = RuntimeEnvironment.getApplication()
        // internalId 0x20000 leads to a ONEHZ value of 1, and 0x20005 below leads to 0.
        val dial = HomeItemBean().apply { id = 0x20000; internalId = 0x20000; aodType = 3; folder = AodFileUtils.createFolder(context, "dial") }
        AodEditViewModel.applySettings(context, AodData.getInstance(context), dial)
        assertEquals(1, Settings.Secure.getInt(context.contentResolver, "Setting_AodClockModeOriginalType_ONEHZ"))
        dial.internalId = 0x20005
        AodEditViewModel.applySettings(context, AodData.getInstance(context), dial)
        assertEquals(0, Settings.Secure.getInt(context.contentResolver, "Setting_AodClockModeOriginalType_ONEHZ"))
    }

    @Test
    fun sceneEntryFromSettingsOpensTheSceneSettings() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent().setClassName(app, "com.oplus.aod.editpage.AodSettingEntrySceneActivity")
        // The activity must be exported to be reached from the settings.
        val info = app.packageManager.resolveActivity(intent, 0)!!.activityInfo
        assertTrue(info.exported)
        val page = Robolectric.buildActivity(AodSettingEntrySceneActivity::class.java, intent).setup().get()
        idle()
        // The scene entry hosts the scene fragment under the title "Scenes".
        assertEquals(AodSceneFragment::class.java, page.asFragment().javaClass)
        assertEquals("Scenes", page.binding.toolbarLayout.toolbar.title)
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun musicRowAsksBeforeTurningSceneMusicOnAndItsDialogOpensTheSupportedApps() {
        val app = RuntimeEnvironment.getApplication()
        // The music feature makes the Music row appear.
        shadowOf(app.packageManager).setSystemFeature("oplus.software.aod.music", true)
        // The AOD must be on for the scene switches to work.
        Settings.Secure.putInt(app.contentResolver, "Setting_AodSwitchEnable", 1)
        val scene = HomeItemBean.createSceneBean() // as the router opens it from the settings' scene entry
        val intent = Intent(app, AodEditActivity::class.java).putExtra("aod_home_item_bean", scene)
            .putExtra("aod_home_item_title", ActivityRouter.getItemTitle(app, scene))
        val page = Robolectric.buildActivity(AodEditActivity::class.java, intent).setup().get()
        idle()
        tap(page.window.decorView, "Music")
        tap(ShadowDialog.getLatestDialog().window!!.decorView, "Cancel")
        tap(ShadowDialog.getLatestDialog().window!!.decorView, "Cancel") // the dialog asks once more, without the look
        // Cancelling both dialogs leaves scene music off.
        assertEquals(0, Settings.Secure.getInt(app.contentResolver, "Setting_AodSceneMusicSwitchEnable", 0))
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)) // taps come a second apart
        tap(page.window.decorView, "Music")
        // "Turn on" writes 1 to the scene music key.
        tap(ShadowDialog.getLatestDialog().window!!.decorView, "Turn on")
        assertEquals(1, Settings.Secure.getInt(app.contentResolver, "Setting_AodSceneMusicSwitchEnable", 0))
        tap(ShadowDialog.getLatestDialog().window!!.decorView, "Supported apps")
        // "Supported apps" starts AodSupportAppActivity, recorded on the application.
        assertEquals(AodSupportAppActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun sceneInfoRowTurnsSceneInfoOnThroughItsDialog() {
        val app = RuntimeEnvironment.getApplication()
        // The scene info feature makes the "Scene info" row appear.
        shadowOf(app.packageManager).setSystemFeature("oplus.software.aod.scene_info", true)
        val intent = Intent().setClassName(app, "com.oplus.aod.editpage.AodSettingEntrySceneActivity")
        val page = Robolectric.buildActivity(AodSettingEntrySceneActivity::class.java, intent).setup().get()
        idle()
        tap(page.window.decorView, "Scene info")
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)) // taps come a second apart
        // The dialog's own "Scene info" entry writes 1 to the switch.
        tap(ShadowDialog.getLatestDialog().window!!.decorView, "Scene info")
        assertEquals(1, Settings.Secure.getInt(app.contentResolver, "Setting_AodSceneInfoSwitchEnable", 0))
        assertNotNull(com.oplus.aod.labelled(page.window.decorView, app.getString(com.oplus.aod.R.string.AOD_SMARTIPS_SWITCH_OPEN_HINT_HEATH)))
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun applyOnTheScenesPageKeepsTheCurrentStyleAndItsMusicSceneAndClosesThePage() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).setSystemFeature("oplus.software.aod.music", true)
        // A text style applied first, so there is a current style to keep.
        applyText(startHome(), "Good night")
        // The folder in use before the scenes page is opened.
        val style = Settings.Secure.getString(app.contentResolver, "Setting_AodClockModeFolder")
        val intent = Intent().setClassName(app, "com.oplus.aod.editpage.AodSettingEntrySceneActivity")
        val page = Robolectric.buildActivity(AodSettingEntrySceneActivity::class.java, intent).setup().get()
        idle()
        tap(page.window.decorView, "Music")
        tap(ShadowDialog.getLatestDialog().window!!.decorView, "Turn on")
        // Music is on, and its dialog is closed before Apply.
        tap(ShadowDialog.getLatestDialog().window!!.decorView, "Close")
        tap(page.window.decorView, "Apply")
        for (i in 0 until 200) { idle(); if (page.isFinishing) break }
        assertTrue(page.isFinishing)
        // Apply on the scenes page leaves the style folder as it was.
        assertEquals(style, Settings.Secure.getString(app.contentResolver, "Setting_AodClockModeFolder"))
        assertEquals(1, Settings.Secure.getInt(app.contentResolver, "Setting_AodSceneMusicSwitchEnable", 0))
    }

    @Test
    fun anInsightClockIsApplied() {
        val page = open(startHome(), "aod_clock_0090011")
        apply(page)
        val style = page.viewModel.currentItemBean!!
        assertTrue(File(style.folder, "layout.xml").exists())
        // Applying the insight clock writes its id and its folder to the main AOD settings.
        assertEquals(style.id, Settings.Secure.getInt(page.contentResolver, "Setting_AodClockSelectItem"))
        assertTrue(style.folder.endsWith(Settings.Secure.getString(page.contentResolver, "Setting_AodClockModeFolder")))
    }

    /** Whether [part] shows on the page as drawn: below the toolbar, with a width, its text light on the AOD screen's dark. */
    private fun drawnOnTheDark(page: AodEditActivity, part: View): Boolean {
        val root = page.window.decorView
        // The whole window drawn into one bitmap, so the part is judged as it appears on screen.
        val screen = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(android.graphics.Canvas(it)) }
        val at = IntArray(2).also { part.getLocationInWindow(it) }
        val bar = IntArray(2).also { page.binding.toolbarLayout.root.getLocationInWindow(it) }
        // Hidden, zero-width or starting above the toolbar's bottom all count as not drawn.
        if (!part.isShown || part.width == 0 || at[1] < bar[1] + page.binding.toolbarLayout.root.height) return false
        // Every pixel within the part's bounds, going down each column from left to right.
        val pixels = (at[0] until at[0] + part.width).flatMap { x -> (at[1] until at[1] + part.height).map { y -> screen.getPixel(x, y) } }
        // The top-left pixel must be dark, below 0.1, and some pixel light, above 0.9.
        return Color.luminance(pixels.first()) < 0.1f && pixels.any { Color.luminance(it) > 0.9f }
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // drawn as the screen shows it
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun additionalInfoChipsWriteTheirKeysAndShowOrHideTheirPart() {
        val resolver = RuntimeEnvironment.getApplication().contentResolver
        Settings.Secure.putInt(resolver, "Setting_AodSwitchEnable", 1)
        // The AOD is set to a digital clock, so the edit page's preview shows a time.
        Settings.Secure.putString(resolver, "Setting_AodClockModeFolder", "aod/aod_layout_0010000.xml") // the AOD is a digital clock
        // The settings display activity is started by its action.
        val settings = Robolectric.buildActivity(AodSettingsDisplayActivity::class.java, Intent("com.oplus.aod.ACTION_AOD_SETTINGS_DISPLAY_ACTIVITY")).setup().get()
        val list = settings.findViewById<RecyclerView>(com.oplus.aod.R.id.recycler_view)
        // Scrolled to the last row, where "Additional info" is laid out.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        idle()
        (0 until list.childCount).map { list.getChildAt(it) }.first { row -> find(row, TextView::class.java).any { it.text == "Additional info" } }.performClick()
        val page = Robolectric.buildActivity(AodEditActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        idle()
        val style = page.asFragment() as AodBaseFragment<*>
        // single() fails unless exactly one view whose class is named TimeView is in the preview.
        val time = find(style.previewLayout, View::class.java).single { it.javaClass.simpleName == "TimeView" }
        assertTrue(drawnOnTheDark(page, time))
        val chips = find(style.operationContainer, COUIChip::class.java).associateBy { it.text.toString() }
        // Chip label paired with the key suffix; "Notifications" writes
        // Setting_AodAdditionalNotification.
        for ((label, key) in listOf("Time" to "Time", "Date" to "Date", "Battery" to "Battery", "Notifications" to "Notification")) {
            assertTrue(label, chips.getValue(label).isShown && chips.getValue(label).width > 0)
            chips.getValue(label).performClick()
            // Each click turns its part off and writes 0.
            assertEquals(label, 0, Settings.Secure.getInt(page.contentResolver, "Setting_AodAdditional$key"))
        }
        idle()
        // With every part off, the time is no longer drawn.
        assertFalse(drawnOnTheDark(page, time))
        chips.getValue("Time").performClick()
        idle()
        // Time back on writes 1, and the time shows again.
        assertEquals(1, Settings.Secure.getInt(page.contentResolver, "Setting_AodAdditionalTime"))
        assertTrue(drawnOnTheDark(page, time))
    }
}
