/*
 * Hosts the AOD edit screen: it picks one content fragment from the view model's current AOD type,
 * commits it into the frame during window setup, and forwards IME inset changes to that fragment's
 * operation container. The fragment is built lazily from the type, needHighLight and
 * openedFromXiaobu, so onInitData must have set these before the fragment is first touched. The
 * window insets listener keeps cachedImeInsets as the last IME insets it saw, and turns each
 * change into a show, hide or height-change call. Lifecycle callbacks switch the AodStatusManager
 * AOD status on and off, and onDestroy clears the preview temp folder and shared state.
 */
package com.oplus.aod.editpage

import android.graphics.Insets
import android.os.Bundle
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import aodstatus.AodStatusManager
import base.BaseEditActivity
import com.oplus.aod.bean.HomeItemBean
import com.oplus.aod.editpage.fragment.AodBaseEditFragment
import com.oplus.aod.editpage.fragment.AodBaseFragment
import com.oplus.aod.editpage.fragment.AodBmjFragment
import com.oplus.aod.editpage.fragment.AodImageEditFragment
import com.oplus.aod.editpage.fragment.AodMenuFragment
import com.oplus.aod.editpage.fragment.AodPreviewFragment
import com.oplus.aod.editpage.fragment.AodSceneFragment
import com.oplus.aod.editpage.fragment.HomelandFragment
import com.oplus.aod.editpage.fragment.PortraitEditFragment
import com.oplus.aod.editpage.fragment.PreviewFragment
import com.oplus.aod.uiengine.UIEngineManager
import com.oplus.aod.util.AodClockScreenshotUtils
import com.oplus.aod.util.AodExternalScreenSettingUtils
import com.oplus.aod.util.AodFileUtils
import com.oplus.aod.util.CommonUtils
import com.oplus.aod.util.LogUtil
import com.oplus.aod.util.WindowInsetsUtil
import com.oplus.flexiblewindow.FlexibleWindowManager
import com.oplus.uxenginelib.annoation.ParentTypeAnnoation
import com.oplus.wrapper.app.Activity
import editfragment.ClockFragment
import app.aod.editfragment.DigitalClockFragment
import app.aod.editfragment.EdgeClockFragment
import editfragment.FontFragment
import app.aod.editfragment.GlobalThemeFragment
import app.aod.editfragment.HandPaintFragment
import app.aod.editfragment.InsightEditFragment
import editfragment.TopBarFragment
import java.io.File
import pocketstudio.PocketStudioUtils
import aod.res.LayoutIds
import aod.res.StringRes
import aod.statistics.AodStatistic
import app.aod.edit.AodEditViewModel

@ParentTypeAnnoation(parent = AodEditActivity::class)
open class AodEditActivity : BaseEditActivity<AodEditViewModel>() {

    /**
     * Set in onPause and cleared in onResume and after each handled IME change; while it is true,
     * an IME hide (bottom 0) is not forwarded to the operation container.
     */
    private var paused = false
    /**
     * Read from the intent in onInitData; when true it swaps the current item to a scene bean and
     * is passed into the AodSceneFragment arguments.
     */
    private var openedFromXiaobu = false
    /**
     * Assigned on the first insets dispatch; isImeInsetsChanged reads it, so any read before that
     * dispatch throws UninitializedPropertyAccessException.
     */
    lateinit var cachedImeInsets: Insets

    /**
     * Built once on first access, so a later change of the current AOD type does not swap the
     * fragment.
     */
    private val fragment: AodBaseFragment<*> by lazy { createFragment() }

    /**
     * Runs only on Dragonfly devices outside the external screen settings flow; status 7 shows
     * pick-again, 100 cancels it, and any other value is only logged.
     */
    private fun observeEditType() {
        if (CommonUtils.isDragonflyDevice() && !AodExternalScreenSettingUtils.isFromExternalScreenSettings()) {
            viewModel.styleStatus.observe(this) {
                LogUtil.normal("AodApk--", "AodEditActivity", "edit view current type is ${viewModel.album?.type} --- ${viewModel.getCurrentAodType()}")
                LogUtil.normal(
                    "AodApk--",
                    "AodEditActivity",
                    "edit view current type is: $it"
                )
                when (it) {
                    7 -> {
                        fragment.operationContainer.showPickAgain()
                    }
                    100 -> {
                        fragment.operationContainer.cancelShowPickAgain()
                    }
                }
            }
        }
    }

    /**
     * When the external-screen edit extra is true, the source is marked and the show-current flag
     * follows the preview-entrance extra; otherwise only the show-current flag is cleared, and the
     * from-external flag keeps its previous value.
     */
    private fun applyExternalScreenIntent() {
        if (intent.getBooleanExtra("aod_external_screen_edit_key", false)) {
            AodExternalScreenSettingUtils.setFromExternalScreenSetting(true)
            AodExternalScreenSettingUtils.setShowCurrentExternalScreenAodStyle(
                intent.getBooleanExtra("is_from_preview_entrance", false)
            )
        } else {
            AodExternalScreenSettingUtils.setShowCurrentExternalScreenAodStyle(false)
        }
    }

    /**
     * Types 1 and 2 split on isPersonal, and any unlisted type falls back to AodBaseEditFragment;
     * for example, type 269 yields an AodSceneFragment carrying a highlight key and the Xiaobu
     * flag.
     */
    private fun createFragment(): AodBaseFragment<*> {
        LogUtil.normal("AodApk--", "AodEditActivity", "initFragment = ${viewModel.getCurrentAodType()}")
        LogUtil.normal("AodApk--", "AodEditActivity", "getTransformTitle = ${viewModel.titleText}")
        return when (viewModel.getCurrentAodType()) {
            1, 2 -> if (viewModel.isPersonal) AodBaseEditFragment() else DigitalClockFragment()
            5 -> AodImageEditFragment()
            4 -> TopBarFragment()
            6 -> HandPaintFragment()
            7 -> PortraitEditFragment()
            16 -> AodBmjFragment()
            26 -> AodMenuFragment()
            8 -> ClockFragment()
            18 -> InsightEditFragment()
            25 -> HomelandFragment()
            19 -> EdgeClockFragment()
            267 -> AodPreviewFragment()
            269 -> {
                val fontFragment = AodSceneFragment()
                val bundle = Bundle()
                bundle.putString(
                    "scene_high_light_key",
                    viewModel.needHighLight
                )
                bundle.putBoolean("is_open_from_xiaobu", openedFromXiaobu)
                fontFragment.arguments = bundle
                fontFragment
            }
            266 -> FontFragment()
            268 -> GlobalThemeFragment()
            270 -> PreviewFragment()
            else -> AodBaseEditFragment()
        }
    }

    /**
     * commitNow runs the replace synchronously, so the fragment is attached before onSetupWindow
     * goes on to install the insets listener.
     */
    private fun commitFragment() = supportFragmentManager.beginTransaction()
        .apply {
            replace(binding.frame.id, fragment)
        }.commitNow()


    /**
     * The first call builds the fragment if it does not exist yet.
     */
    fun asFragment(): Fragment = fragment

    override fun initViews() {
        // do nothing here
    }

    override fun getToolbarTitle(): String {
        return if (viewModel.getCurrentAodType() == 267) {
            resources.getString(StringRes.aod_preview)
        } else if (viewModel.getCurrentAodType() == 269) {
            resources.getString(StringRes.aod_scene)
        } else {
            viewModel.titleText ?: ""
        }
    }

    /**
     * A preview needs a non-null previewBean and one of types 26, 18, 25 or 16.
     */
    override fun shouldShowPreview(): Boolean {
        return viewModel.previewBean != null &&
                (viewModel.getCurrentAodType() == 26 ||
                        viewModel.getCurrentAodType() == 18 ||
                        viewModel.getCurrentAodType() == 25 ||
                        viewModel.getCurrentAodType() == 16)
    }

    /**
     * applyExternalScreenIntent runs first so the check below sees this intent's flag; in the
     * external-screen flow the type taken from the intent is not overwritten by
     * syncCurrentAodType.
     */
    override fun onInitData() {
        super.onInitData()
        applyExternalScreenIntent()
        viewModel.initDataFromIntent(intent)
        if (!AodExternalScreenSettingUtils.isFromExternalScreenSettings()) {
            viewModel.syncCurrentAodType(applicationContext)
        }
        observeEditType()
        openedFromXiaobu = intent.getBooleanExtra("is_open_from_xiaobu", false)
        if (openedFromXiaobu) {
            viewModel.currentItemBean = HomeItemBean.createSceneBean()
        }
    }

    /**
     * The back event is reported only for type 7 reached from portrait; the matching enter report
     * in onSetupWindow covers the other case.
     */
    override fun onBackPressed() {
        if (viewModel.getCurrentAodType() == 7 && viewModel.jumpFromPortrait) {
            AodStatistic.reportBack(this, "aod_edit")
        }
        super.onBackPressed()
    }

    /**
     * Deletes the preview temp folder, resets the status manager and recycles the clock screenshot
     * bitmap.
     */
    override fun onDestroy() {
        super.onDestroy()
        UIEngineManager.getInstance().detachActivityParentType(this)
        val destPath = AodFileUtils.getPreviewTempPath(this)
        AodFileUtils.deleteFolder(File(destPath))
        AodStatusManager.getInstance(this).reset()
        AodClockScreenshotUtils.setRecycleBitmap()
    }

    override fun onPause() {
        super.onPause()
        paused = true
    }

    override fun onResume() {
        super.onResume()
        paused = false
        // For type 4 the container root is handed to the operation container again on every
        // resume.
        if (viewModel.getCurrentAodType() == 4) {
            fragment.operationContainer.setFragmentRoot(binding.container)
        }
        AodStatusManager.getInstance(applicationContext).setIsAodStatus(true)
    }

    override fun onStop() {
        super.onStop()
        AodStatusManager.getInstance(applicationContext).setIsAodStatus(false)
    }

    override fun onWindowFocusChanged(isFocus: Boolean) {
        super.onWindowFocusChanged(isFocus)
        // The scene highlight is applied only when the window gains focus, not when it loses it.
        if (fragment is AodSceneFragment && isFocus) {
            (fragment as AodSceneFragment).handleHighlightKey()
        }
    }

    override fun onSetupWindow() {
        UIEngineManager.getInstance().attachActivityParentType(this)
        binding.toolbarLayout.root.run {
            // 状态栏占位置取决于状态栏的高度
            (layoutParams as RelativeLayout.LayoutParams).topMargin = WindowInsetsUtil.getStatusBarHeight(context)
        }
        val lp = window.attributes
        // Short-edges cutout mode lets the window draw into the cutout on the short edges; the
        // toolbar's top margin above keeps it below the status bar.
        lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        window.attributes = lp
        WindowInsetsUtil.transparentNavigationBar(window)
        if (viewModel.getCurrentAodType() == 7 && !viewModel.jumpFromPortrait) {
            AodStatistic.reportEnter(this, "my_aod")
        }
        // Committed before the insets listener is set, so the listener's use of
        // fragment.operationContainer finds an attached fragment.
        commitFragment()
        window.decorView.setOnApplyWindowInsetsListener { v, insets ->
            val imeInsets = insets.getInsets(WindowInsets.Type.ime())

            // Seeding makes the first dispatch compare equal below, so it only logs "not changed".
            if (firstInsetsPending) {
                cachedImeInsets = imeInsets
                firstInsetsPending = false
            }
            if (FlexibleWindowManager.getInstance().isInPocketStudio(0)) {
                // A new callback is registered on every dispatch while in Pocket Studio, holding
                // this dispatch's insets.
                PocketStudioUtils.listen(true, this, ImeInsetsCallback(this, imeInsets))
            }
            // Example: cached bottom 0 and new 800 gives show with 800; then 900 against a cached
            // 800 gives a height change of +100; then 0 gives hide, unless paused.
            if (isImeInsetsChanged(imeInsets) && Activity(this).isResumed) {
                if (imeInsets.bottom > 0) {
                    if (cachedImeInsets.bottom > 0) {
                        fragment.operationContainer.onImeHeightChanged(imeInsets.bottom - cachedImeInsets.bottom)
                    } else {
                        fragment.operationContainer.onImeVisibilityChanged(
                            binding.container, true, imeInsets.bottom
                        )
                    }
                } else if (!paused) {
                    fragment.operationContainer.onImeVisibilityChanged(
                        binding.container,
                        false, imeInsets.bottom
                    )
                }
                // Caching the new value means the next dispatch with the same insets is ignored.
                cachedImeInsets = imeInsets
                paused = false
            } else {
                LogUtil.normal("AodApk--", "AodEditActivity", "ime insets not changed")
            }
            v.onApplyWindowInsets(insets)
        }
        
        AodStatusManager.getInstance(applicationContext).setIsAodStatus(true)
    }

    // The first insets only seed the cache
    private var firstInsetsPending = true

    /**
     * Insets equality compares all four sides, so a change on any side of the IME insets counts.
     */
    private fun isImeInsetsChanged(insets: Insets) = this.cachedImeInsets != insets

    /**
     * Show and hide report the bottom captured at construction, not the current IME height.
     */
    private class ImeInsetsCallback(
        private val activity: AodEditActivity,
        private val insets: Insets
    ) : PocketStudioUtils.Callback {

        override fun isEnabled(): Boolean = true

        override fun onShow() {
            activity.fragment.operationContainer.onImeVisibilityChanged(
                activity.binding.container, true,
                insets.bottom
            )
        }

        override fun onHide() {
            activity.fragment.operationContainer.onImeVisibilityChanged(
                activity.binding.container, false,
                insets.bottom
            )
        }

        override fun onEndChange(readX: Int, readY: Int, readZ: Int) {
            // No implementation needed
        }

        override fun onStartChange(readX: Int, readY: Int, readZ: Int) {
            // No implementation needed
        }
    }

    override fun onPostSetup() {
        super.onPostSetup()
        // Refreshing the album runs after setup, when the fragment has already been committed in
        // onSetupWindow.
        fragment.refreshAlbum()
    }

    override fun getLayoutId() = LayoutIds.activity_aod_edit

    override fun getViewModelClass() = AodEditViewModel::class.java

    companion object
}
