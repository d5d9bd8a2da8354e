/*
 * Hosts a kaleidoscope painting canvas where the user draws strokes by hand or starts an automatic
 * drawing, then saves the result and opens the edit screen. Engine callbacks (onSilkBegin,
 * onSilkCompleted, onAutoDrawFinished) and the tool-button clicks in onClick change shared
 * counters and flags: paintCount, undoCount, silkIdle, autoDrawing and autoDrawFinished.
 * updateButtons and updateBackCallback turn those fields into button states, the Next menu item
 * and back handling. Three settings fragments below the canvas report colour, brush and shape
 * choices through listener callbacks, which are passed on to the painting view. Saving runs
 * requestSave, then an async listener stores a HandPaintBean on a worker thread and starts
 * AodEditActivity on the main thread.
 */
package com.oplus.aod.activity

import com.google.android.material.appbar.AppBarLayout
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import android.window.OnBackInvokedCallback

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.oplus.aod.bean.HandPaintBean
import com.oplus.aod.bean.HandPaintShape
import com.oplus.aod.editpage.AodEditActivity
import com.oplus.aod.util.AodAnimationUtils
import com.oplus.aod.util.AodConvertUtils
import com.oplus.aod.util.AodThreadUtil
import com.oplus.aod.util.CommonUtils
import com.oplus.aod.util.HandPaintSaveUtil
import com.oplus.aod.util.LogUtil
import com.oplus.aod.util.WindowInsetsUtil
import com.oplus.aod.view.aod.GridLayoutManagerNoScroll
import com.vfx.Silk.KaleidoscopeEngine
import com.vfx.component.VFXPaintingView

import aod.binding.ContentPageBinding
import aod.clock.adapter.HandPaintSelectAdapter
import dialog.DialogBuilder
import handpaint.HandPaintEventBus
import handpaint.HandPaintListener
import feature.AodSettingsHolder
import aod.base.BaseActivity
import aod.icon.IconIds
import aod.res.AodColorRes
import aod.res.DialogIds
import aod.res.DimenIds
import aod.res.LayoutIds
import aod.res.MenuIds
import aod.res.ResourceIds
import aod.res.StringRes
import aod.res.ViewIds
import aod.settings.AodHandPaintBrushFragment
import aod.settings.AodHandPaintColorFragment
import aod.settings.AodHandPaintShapeFragment
import aod.statistics.AodStatistic
import aod.theme.ThemeIds
import app.res.StringResIds
import app.resource.ColorIds
import app.resource.DrawableIds
import app.settings.SettingsApi

import java.util.Arrays
import java.util.Random

/**
 * Receives clicks from the four tool buttons, selection callbacks from the fragments and list
 * adapter, and stroke and scene events from the kaleidoscope engine, all handled on this one
 * instance.
 */
class AodHandPaintActivity : BaseActivity(), View.OnClickListener, HandPaintSelectAdapter.Listener, HandPaintListener,
    KaleidoscopeEngine.KaleidoscopeEngineControl {

    private val TAG: String = "AodHandPaintActivity"

    private var clearButton: LinearLayout? = null

    private var exitDialog: AlertDialog? = null

    /**
     * True when the guide setting still reads 0. initPaintingView loads it, and updateButtons
     * clears and persists it the first time content appears.
     */
    private var needGuide: Boolean = false

    private var redoButton: ImageView? = null

    private var undoButton: ImageView? = null

    /**
     * Set by onAutoDrawFinished and counted as content by hasPaintContent. Cleared by the clear
     * button and whenever a new auto draw starts.
     */
    private var autoDrawFinished: Boolean = false

    /**
     * True from the auto-draw click until onAutoDrawFinished. While set, the back callback stays
     * registered, so leaving the screen goes through the exit dialog.
     */
    private var autoDrawing: Boolean = false

    /**
     * Number of completed hand strokes on the canvas. onSilkCompleted and redo add one, undo
     * removes one, and clear and auto draw reset it to 0. startEditActivity reads it to choose
     * between stroke colours and auto-draw colours.
     */
    private var paintCount: Int = 0

    /**
     * False between onSilkBegin and onSilkCompleted. While false, undo, redo, clear, auto draw and
     * Next are all disabled.
     */
    private var silkIdle: Boolean = true

    /**
     * Created during construction on the main thread, so posted blocks run on the main looper. The
     * save listener uses it to return from the worker thread.
     */
    private val uiHandler: Handler = Handler()

    private var autoDrawButton: LinearLayout? = null

    lateinit var binding: ContentPageBinding

    private var colorAdapter: HandPaintSelectAdapter? = null

    /**
     * Starts as a placeholder that was never added, so the first hide in switchFragment has a
     * harmless target.
     */
    private var currentFragment: Fragment = Fragment()

    private var fragments: ArrayList<Fragment> = ArrayList()

    /**
     * Consecutive undos since the last new stroke. updateButtons caps it at 3, and onSilkBegin
     * resets it, which drops the redo history.
     */
    private var undoCount: Int = 0

    /**
     * Hex start and end colours of the last finished auto draw. They are sent to the edit screen
     * when no hand strokes remain.
     */
    private var autoDrawColors: Array<String>? = null

    private var nextMenuItem: MenuItem? = null

    private var loadingAnimation: AnimationDrawable? = null

    private var engine: KaleidoscopeEngine? = null

    private var lastConfig: Configuration? = null

    private var leftPanel: LinearLayout? = null

    /**
     * Copy of brushColors taken when the last stroke completed.
     */
    private var paintedColors: Array<String>? = null

    private var operationView: View? = null

    /**
     * Colours of the current brush. When random colour is chosen this is a white pair, not the
     * colours the view draws with.
     */
    private var brushColors: Array<String>? = null

    private var paintingView: VFXPaintingView? = null

    private var rightPanel: LinearLayout? = null

    /**
     * Blocks a second save while one is running. It is cleared when storing fails and again in
     * onResume.
     */
    private var saving: Boolean = false

    private var shapeIndex: Int = 0

    /**
     * -1 means no engine listener is registered. It holds the id delivered asynchronously by the
     * painting view.
     */
    private var vfxId: Int = -1

    // Part of the navigation bar inset that the bottom panel has to leave free
    private var navBarInset: Int = 0

    /**
     * The engine control callbacks from here to onPlaybackStarted are left empty. This screen
     * reacts only to scene creation, stroke and auto-draw events.
     */
    override fun onIntroFinished() {
    }

    override fun onPlaybackFinished() {
    }

    override fun onPlaybackParsed(duration: Float) {
    }

    override fun onPlaybackStarted(time: Float, duration: Float) {
    }

    /**
     * Runs once the engine scene exists and applies the saved default shape. Brush and highlight
     * colours come from index 4 of the gradient arrays, so both arrays need at least five entries.
     */
    override fun onSceneCreated() {
        if (paintingView != null) {
            val handPaintShape = HandPaintSaveUtil.getInstance().getDefaultShape()
            val gradientColorsStart = HandPaintSaveUtil.getInstance().getGradientColorsStart()
            val gradientColorsEnd = HandPaintSaveUtil.getInstance().getGradientColorsEnd()
            paintingView?.apply {
                setMirror(handPaintShape.isMirror())
                setRotations(handPaintShape.getRotations())
                setSprials(handPaintShape.getSpirals())
                setBrushColor(Color.parseColor(gradientColorsStart[4]))
                setBrushHighLightColor(Color.parseColor(gradientColorsEnd[4]))
            }
        }
    }

    /**
     * Next is allowed only with content present, no stroke in progress and no save already
     * requested. For example, auto draw finished, idle and not saving gives true.
     */
    fun canSave(): Boolean {
        return hasPaintContent() && isSilkIdle() && !saving
    }

    private fun getDialogTheme(): Int {
        return if (LargeScreenUtil.isLargeScreen(this)) {
            ThemeIds.dialog_animation_center
        } else {
            StringResIds.stringCancel
        }
    }

    private fun getDialogGravity(isChange: Boolean): Int {
        if (LargeScreenUtil.isLargeScreen(this)) {
            return android.view.Gravity.CENTER
        }
        return android.view.Gravity.BOTTOM
    }

    /**
     * Uses one random index for both arrays so the start and end colours stay paired. For example,
     * with 6 entries the index falls in 0..5 and picks start[i] with end[i]. If either array is
     * empty, white is used for both. The end array must be at least as long as the start array.
     */
    private fun getRandomGradientColors(): IntArray {
        val gradientColorsEnd = HandPaintSaveUtil.getInstance().getGradientColorsEnd()
        val start: String
        val end: String
        if (gradientColorsEnd.isNotEmpty()) {
            val gradientColorsStart = HandPaintSaveUtil.getInstance().getGradientColorsStart()
            if (gradientColorsStart.isNotEmpty()) {
                val length: Int = HandPaintSaveUtil.getInstance().getGradientColorsStart().size
                val index: Int = Random().nextInt(length)
                start = HandPaintSaveUtil.getInstance().getGradientColorsStart()[index]
                end = HandPaintSaveUtil.getInstance().getGradientColorsEnd()[index]
                LogUtil.normal(
                    "AodApk--",
                    TAG,
                    "getRandomColor,index:" + index + ", start:" + start + ", end:" + end
                )
            } else {
                start = "#FFFFFF"
                end = "#FFFFFF"
            }
        } else {
            start = "#FFFFFF"
            end = "#FFFFFF"
        }
        return intArrayOf(Color.parseColor(start), Color.parseColor(end))
    }

    /**
     * List order sets the indexes switchFragment and onFragmentSelected use: 0 colour, 1 brush, 2
     * shape. The colour page is shown first.
     */
    private fun initFragments() {
        fragments!!.add(AodHandPaintColorFragment() as Fragment)
        fragments!!.add(AodHandPaintBrushFragment() as Fragment)
        fragments!!.add(AodHandPaintShapeFragment() as Fragment)
        switchFragment(0)
    }

    /**
     * Loads the saved hand-paint config before reading default colours. The guide setting defaults
     * to 0 when missing, which counts as first use.
     */
    private fun initPaintingView() {
        HandPaintSaveUtil.getInstance().initConfig(this)
        brushColors = HandPaintSaveUtil.getInstance().getDefaultColor()
        val isFirstTime = SettingsApi.getSecureInt(getContentResolver(), "Setting_AodHandPaintGuideNotFirstTime", 0) == 0
        needGuide = isFirstTime
        LogUtil.normal(
            "AodApk--",
            TAG,
            "mNeedGuide: $isFirstTime"
        )
        val layoutParams: ViewGroup.MarginLayoutParams = ViewGroup.MarginLayoutParams(-1, -1)
        // The view fills the square listContainer because of the match-parent margin params above.
        paintingView = VFXPaintingView(this, 0, true, true)
        paintingView!!.setLayoutParams(layoutParams)
        binding.listContainer.addView(paintingView as View)
        engine = KaleidoscopeEngine()
        // The engine listener can only be registered once the async VFX id arrives. Until then, no
        // stroke or auto-draw callbacks reach this activity.
        paintingView!!.seVFXCreatedAsyncListener { id ->
            vfxId = id
            LogUtil.normal(
                "AodApk--",
                TAG,
                "initPaintingLayout mVFXID: " + vfxId
            )
            engine?.addEngineControlListener(vfxId, this@AodHandPaintActivity)
        }
        // Runs after requestSave. Storing happens on a worker thread with paint index 0. On
        // success the edit screen is posted to the main thread. On failure, saving is cleared so
        // Next works again.
        paintingView!!.setSaveAsyncListener { _, _, bitmapFinished, animationPath ->
            AodThreadUtil.runOnWorkThread {
                val handPaintBean: HandPaintBean = HandPaintBean()
                handPaintBean.setAnimationPath(animationPath)
                handPaintBean.setBitmapFinished(bitmapFinished)
                handPaintBean.setPaintIndex(0)
                if (HandPaintSaveUtil.saveHandPaint(
                        this@AodHandPaintActivity,
                        handPaintBean
                    )
                ) {
                    uiHandler.post { startEditActivity() }
                } else {
                    saving = false
                }
            }
        }
    }

    /**
     * A three-column grid that does not scroll holds the selection entries. The adapter is tied to
     * the same RecyclerView it fills.
     */
    private fun initRecyclerView() {
        val layoutManagerNoScroll: GridLayoutManagerNoScroll = GridLayoutManagerNoScroll(this, 3)
        colorAdapter = HandPaintSelectAdapter(
            this@AodHandPaintActivity, binding.headerBinding.selectList
        )
        colorAdapter!!.setListener(this)
        binding.headerBinding.selectList.setLayoutManager(layoutManagerNoScroll as androidx.recyclerview.widget.RecyclerView.LayoutManager?)
        binding.headerBinding.selectList.setAdapter(colorAdapter as androidx.recyclerview.widget.RecyclerView.Adapter<*>)
    }

    /**
     * Pushes the preview below the toolbar and status bar. For example, a 56 px toolbar and a 24
     * px status bar give 80 px of top padding. The app bar itself is padded by the status bar
     * height only.
     */
    private fun initToolbar() {
        setSupportActionBar(toolbar)
        setTitle(getResources().getString(StringRes.hand_paint_title))
        toolbar.getMenu().clear()
        toolbar.setTitleTextColor(getColor(AodColorRes.toolbar_title_color))
        val supportActionBar: ActionBar? = getSupportActionBar()
        supportActionBar?.setHomeButtonEnabled(true)
        val toolbarHeight: Int = toolbar.getLayoutParams().height
        val statusBarHeight: Int = BaseActivity.getStatusBarHeight(this)
        binding.previewContainer.setPadding(0, toolbarHeight + statusBarHeight, 0, 0)
        appBarLayout.setPadding(0, statusBarHeight, 0, 0)
    }

    private fun startEditActivity() {
        val intent: Intent = Intent(this, AodEditActivity::class.java)
        intent.addFlags(603979776)
        // Hand strokes take priority. If the user drew after an auto draw, paintCount is above 0
        // and the last stroke colours are sent. Otherwise the auto-draw colours are sent.
        intent.putExtra("aod_home_item_color", if (paintCount > 0) paintedColors else autoDrawColors)
        intent.putExtra("aod_hand_paint_shape_index", shapeIndex)
        intent.putExtra("aod_home_item_title", "aod_hand_painted_creation")
        // The bean that opened this screen is passed through unchanged to the edit screen.
        intent.putExtra("aod_home_item_bean", getIntent().getSerializableExtra("aod_home_item_bean"))
        // Request code 0. The outcome arrives in onActivityResult.
        startActivityForResult(intent, 0)
    }

    /**
     * Uses the same test as onBackPressed. With nothing to lose, the callback is removed so back
     * behaves normally. Otherwise, back is routed to onBackPressed and its exit dialog. The same
     * backCallback instance is used for both calls, so unregistering removes what was registered.
     */
    private fun updateBackCallback() {
        if (paintCount == 0 && !isAutoDrawing() && !isAutoDrawFinished() && isSilkIdle()) {
            getOnBackInvokedDispatcher().unregisterOnBackInvokedCallback(backCallback)
        } else {
            getOnBackInvokedDispatcher().registerOnBackInvokedCallback(0, this.backCallback)
        }
    }

    /**
     * The state changes below are posted and run later on the main thread, but updateBackCallback
     * at the end runs straight away.
     */
    private fun updateButtons() {
        uiHandler.post {
            // Undo stops after three consecutive undos. For example, paintCount 4 and undoCount 3
            // disable undo, while redo stays enabled.
            val undoEnable: Boolean = paintCount > 0 && undoCount < 3 && isSilkIdle()
            val redoEnable: Boolean = undoCount > 0 && isSilkIdle()
            val clearEnable: Boolean = hasPaintContent() && isSilkIdle()
            val autoDrawEnable: Boolean = isSilkIdle()
            LogUtil.normal(
                "AodApk--",
                TAG,
                "updateBtnState->undoEnable: " + undoEnable + ",redoEnable: " + redoEnable + ", mPaintCount: " + paintCount + ", mUndoCount: " + undoCount + ",isNotEmpty(): " + hasPaintContent()
            )
            // While idle, a button disabled together with its counterpart is hidden, otherwise it is dimmed
            undoButton?.let { button ->
                val alpha: Float = button.getAlpha()
                // For example, during a stroke both buttons are disabled but not idle, so both
                // show at 0.5. When idle with nothing to undo or redo, both go to 0.
                val undoAlpha: Float = if (undoEnable) {
                    1.0f
                } else if (isSilkIdle() && !redoEnable) {
                    0.0f
                } else {
                    0.5f
                }
                AodAnimationUtils.startAlpha(undoButton, alpha, undoAlpha)
                button.setEnabled(undoEnable)
            }
            redoButton?.let { button ->
                val alpha: Float = button.getAlpha()
                val redoAlpha: Float = if (redoEnable) {
                    1.0f
                } else if (isSilkIdle() && !undoEnable) {
                    0.0f
                } else {
                    0.5f
                }
                AodAnimationUtils.startAlpha(redoButton, alpha, redoAlpha)
                button.setEnabled(redoEnable)
            }
            clearButton?.setEnabled(clearEnable)
            autoDrawButton?.setEnabled(autoDrawEnable)
            nextMenuItem?.setEnabled(canSave())
            // The clear button and its label are dimmed to 0.5 whenever there is no content, even
            // though the button is also disabled.
            clearButton?.let { button ->
                val clearLabel: View = binding.headerBinding.toolsBinding.clearLabel
                val clearAlpha: Float
                if (hasPaintContent()) {
                    AodAnimationUtils.startAlpha(button, button.getAlpha(), 1.0f)
                    clearAlpha = 1.0f
                } else {
                    AodAnimationUtils.startAlpha(button, button.getAlpha(), 0.5f)
                    clearAlpha = 0.5f
                }
                clearLabel.setAlpha(clearAlpha)
            }
            // The guide setting is written once, when content first appears, so later launches
            // start with needGuide false.
            if (hasPaintContent() && needGuide) {
                SettingsApi.setSecureInt(
                    getContentResolver(),
                    "Setting_AodHandPaintGuideNotFirstTime",
                    1
                )
                needGuide = false
            }
        }
        updateBackCallback()
    }

    /**
     * A small screen is a fold display that is not in open folding mode. The bottom panel height
     * grows by navBarInset, and the canvas stays square. For example, layout width 600 px gives a
     * 600 × 600 container.
     */
    private fun updateLayoutSizes() {
        val isSmallScreen = CommonUtils.isFoldDisplay(this) && !CommonUtils.isFoldingModeOpen(this)
        binding.headerBinding.fragmentContainer.getLayoutParams().height =
            getBaseContext().getResources().getDimensionPixelSize(DimenIds.aod_hand_paint_panel_height) + navBarInset

        var layoutSize = getResources().getDimensionPixelSize(DimenIds.aod_handpaint_layout_width)
        if (isSmallScreen) {
            layoutSize = getResources().getDimensionPixelSize(DimenIds.aod_handpaint_layout_width_small)
        }
        val listLayoutParams = binding.listContainer.getLayoutParams()
        listLayoutParams.width = layoutSize
        listLayoutParams.height = layoutSize

        // --- 小屏处理 ---
        var containerMarginTop = getResources().getDimensionPixelSize(DimenIds.aod_handpaint_fragment_container_margin_top)
        if (isSmallScreen) {
            containerMarginTop = getResources().getDimensionPixelSize(DimenIds.aod_handpaint_fragment_container_margin_top_small)
        }
        val fragmentContainer = binding.headerBinding.fragmentContainer
        val containerLayoutParams: LinearLayout.LayoutParams
        val currentContainerParams = fragmentContainer.layoutParams // 获取容器的当前布局参数
        // The fragment container must sit in a LinearLayout. Any other parent throws instead of
        // applying the margin.
        if (currentContainerParams is LinearLayout.LayoutParams) {
            containerLayoutParams = currentContainerParams
        } else {
            throw IllegalArgumentException("change parent layout may be cause ui issue")
        }
        containerLayoutParams.topMargin = containerMarginTop
        fragmentContainer.setLayoutParams(containerLayoutParams) // 应用修改后的参数

        // --- 小屏处理 ---
        var fragmentMarginTop = getResources().getDimensionPixelSize(DimenIds.aod_handpaint_fragment_margin_top)
        if (isSmallScreen) {
            fragmentMarginTop = getResources().getDimensionPixelSize(DimenIds.aod_handpaint_fragment_margin_top_small)
        }
        val fragmentContainer1 = binding.headerBinding.fragmentHost
        val fragmentLayoutParams: LinearLayout.LayoutParams
        val currentFragmentParams = fragmentContainer1.layoutParams // 获取容器的当前布局参数
        if (currentFragmentParams is LinearLayout.LayoutParams) {
            fragmentLayoutParams = currentFragmentParams
        } else {
            throw IllegalArgumentException("change parent layout may be cause ui issue")
        }
        fragmentLayoutParams.topMargin = fragmentMarginTop
        fragmentContainer1.setLayoutParams(fragmentLayoutParams) // 应用修改后的参数

        // --- 小屏处理 ---
        var selectMarginTop = getResources().getDimensionPixelSize(DimenIds.aod_handpaint_select_margin_top)
        if (isSmallScreen) {
            selectMarginTop = getResources().getDimensionPixelSize(DimenIds.aod_handpaint_select_margin_top_small)
        }

        var selectMarginBottom = getResources().getDimensionPixelSize(DimenIds.aod_handpaint_select_margin_bottom)
        if (isSmallScreen) {
            selectMarginBottom = getResources().getDimensionPixelSize(DimenIds.aod_handpaint_select_margin_bottom_small)
        }
        val colorSelectLayout = binding.headerBinding.selectList
        val colorSelectParams: LinearLayout.LayoutParams
        val layoutParams = colorSelectLayout.layoutParams // 获取颜色选择布局的当前布局参数
        if (layoutParams is LinearLayout.LayoutParams) {
            colorSelectParams = layoutParams
        } else {
            throw IllegalArgumentException("change parent layout may be cause ui issue")
        }
        colorSelectParams.topMargin = selectMarginTop
        // The navigation inset is added under the selection list so it clears the bottom system
        // bar area.
        colorSelectParams.bottomMargin = selectMarginBottom + navBarInset
        colorSelectLayout.setLayoutParams(colorSelectParams) // 应用修改后的参数
    }

    /**
     * The dialog is built once and reused. Item 0 dismisses it, item 1 finishes without saving,
     * and other indexes do nothing.
     */
    private fun showExitDialog() {
        if (exitDialog == null) {
            exitDialog = DialogBuilder(this, StringResIds.stringYes).setItems(
                DialogIds.exit_dialog_items
            ) { _, which ->
                if (which == 0) {
                    exitDialog?.dismiss()
                } else if (which == 1) {
                    finish()
                }
            }.setWindowGravity(getDialogGravity(false)).setWindowAnimStyle(getDialogTheme()).create()
        }
        if (exitDialog != null) {
            exitDialog!!.show()
        }
    }

    /**
     * Hides the current page, then shows the target or adds it to fragmentHost with its index as
     * the tag. Later switches only toggle visibility, so each fragment keeps its state.
     */
    private fun switchFragment(index: Int) {
        val beginTransaction = supportFragmentManager.beginTransaction()
        if (fragments!![index].isAdded) {
            beginTransaction.hide(currentFragment).show(fragments!![index])
        } else {
            beginTransaction.hide(currentFragment)
                .add(binding.headerBinding.fragmentHost.getId(), fragments!![index], index.toString())
        }
        currentFragment = fragments!![index]
        beginTransaction.commit()
    }

    /**
     * Kept as a single instance so updateBackCallback and onDestroy unregister the same object
     * that was registered.
     */
    private val backCallback = OnBackInvokedCallback {
        onBackPressed()
    }

    /**
     * Clears the toolbar menu and sets centred-title style, the up button and its icon. The icon
     * depends on whether this is a detail page.
     */
    private fun updateToolbarMenu(isCenter: Boolean, isShowHome: Boolean, isDetail: Boolean) {
        toolbar.clearMenu()
        toolbar.setIsTitleCenterStyle(isCenter)
        val supportActionBar: ActionBar? = getSupportActionBar()
        supportActionBar?.setDisplayHomeAsUpEnabled(isShowHome)
        val supportActionBar2: ActionBar? = getSupportActionBar()
        supportActionBar2?.setHomeAsUpIndicator(if (isDetail) IconIds.home_indicator else DrawableIds.home_indicator_default)
    }

    /**
     * Forwards the style index and width to the painting view. The values take effect for the next
     * stroke.
     */
    override fun onBrushChanged(brushTypeIndex: Int, parameter: Float) {
        paintingView?.run {
            setStyle(brushTypeIndex)
            setBrushWidth(parameter)
        }
    }

    /**
     * A null array is ignored, and otherwise the array needs at least two entries. With random
     * colour, brushColors becomes a white pair, which later becomes paintedColors, while the view
     * still draws with colors[0] and colors[1].
     */
    override fun onColorChanged(isRandomColor: Boolean, colors: Array<String>?) {
        if(colors == null) return

        brushColors = if (isRandomColor) arrayOf("#FFFFFF", "#FFFFFF") else colors
        paintingView?.apply {
            setBrushColor(Color.parseColor(colors[0]))
            setBrushHighLightColor(Color.parseColor(colors[1]))
            LogUtil.normal(
                "AodApk--",
                TAG,
                "onColorChanged: colors: ${colors.contentToString()}"
            )
        }
    }

    /**
     * Installed only when immersive navigation is supported and the navigation bar is not shown.
     * navBarInset is the bottom inset minus the aod_clock_dp_20 size, clamped at 0. For example,
     * 48 px against 55 px gives 0, and 130 px gives 75.
     */
    override fun setupInsetsListener(){
        if (AodSettingsHolder.supportsImmersiveNavigation() && !WindowInsetsUtil.hasNavigationBarShowFromJava(this)) {
            val decorView = window.decorView
            decorView.setOnApplyWindowInsetsListener { view, windowInsets ->
                val bottomNavInset = windowInsets.getInsetsIgnoringVisibility(WindowInsets.Type.navigationBars()).bottom
                this@AodHandPaintActivity.navBarInset =
                    bottomNavInset - this@AodHandPaintActivity.resources.getDimensionPixelSize(DimenIds.aod_clock_dp_20)
                if (this@AodHandPaintActivity.navBarInset < 0) {
                    this@AodHandPaintActivity.navBarInset = 0
                }
                this@AodHandPaintActivity.updateLayoutSizes()
                // The insets are still handed to the decor view after resizing, so its default
                // inset handling goes on.
                view.onApplyWindowInsets(windowInsets)
            }
        }
    }

    /**
     * Content is laid out under the system bars. Order matters: the toolbar and sizes are set
     * first, then the painting view is added. bindViews must run before updateButtons so the
     * buttons exist.
     */
    override fun initViews() {
        this.window.setDecorFitsSystemWindows(false)
        this.window.navigationBarColor = getColor(ColorIds.navigation_bar_color)
        appBarLayout = binding.bottomBarBinding.root as AppBarLayout
        toolbar = binding.bottomBarBinding.toolbar
        initToolbar()
        updateLayoutSizes()
        initPaintingView()
        bindViews()
        initRecyclerView()
        updateButtons()
        // In immersive mode, the app bar is pushed down by the status bar height and the
        // navigation bar is made transparent.
        if (AodSettingsHolder.supportsImmersiveNavigation() && !WindowInsetsUtil.hasNavigationBarShowFromJava(this)) {
            val layoutParams = appBarLayout.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.topMargin = WindowInsetsUtil.getStatusBarHeight(this)
            WindowInsetsUtil.transparentNavigationBar(this.window)
        }
    }

    /**
     * A null shape is ignored. The index is stored for the edit screen, and mirror, rotations and
     * spirals go to the painting view.
     */
    override fun onShapeChanged(shape: HandPaintShape?, type: Int, index: Int) {
        if(shape == null)return
        paintingView?.apply {
            setMirror(shape.isMirror())
            setRotations(shape.getRotations())
            setSprials(shape.getSpirals())
        }
        shapeIndex = index
        LogUtil.normal(
            "AodApk--",
            TAG,
            "onShapeChanged: shapeIndex: $shapeIndex"
        )
    }

    /**
     * -1 is Activity.RESULT_OK. A successful edit passes its data up and closes this screen as
     * well.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == -1) {
            setResult(-1, data)
            finish()
        }
    }

    /**
     * Marks the canvas as having content and ends auto drawing. The two engine colours are stored
     * as hex strings for the edit screen.
     */
    override fun onAutoDrawFinished(color: Int, color2: Int) {
        autoDrawFinished = true
        autoDrawing = false
        autoDrawColors = arrayOf(
            AodConvertUtils.getHexString(color, false),
            AodConvertUtils.getHexString(color2, false)
        )
        LogUtil.normal(
            "AodApk--",
            TAG,
            "onAutoDrawFinished:colors: " + Arrays.toString(autoDrawColors)
        )
        updateButtons()
        updateBackCallback()
    }

    /**
     * With no strokes, no auto draw running or finished, and no stroke in progress, back leaves at
     * once. Otherwise the exit dialog asks first.
     */
    override fun onBackPressed() {
        if (paintCount == 0 && !isAutoDrawing() && !isAutoDrawFinished() && isSilkIdle()) {
            super.onBackPressed()
        } else {
            showExitDialog()
        }
    }

    /**
     * Every branch ends in updateButtons, so button states follow the counters changed here.
     */
    override fun onClick(view: View?) {
        if (view == null || paintingView == null) {
            return
        }
        val id: Int = view.getId()
        if (id == ViewIds.auto_draw_button) {
            // The first auto-draw tap made while hand strokes exist only shows a tip and records
            // it. Auto draw then starts on the next tap.
            if (SettingsApi.getSecureInt(getContentResolver(), "Setting_AodHandPaintAutoNotFirstTime", 0) == 0 && paintCount != 0
            ) {
                Toast.makeText(this, StringRes.auto_draw_tip, 1).show()
                SettingsApi.setSecureInt(
                    getContentResolver(),
                    "Setting_AodHandPaintAutoNotFirstTime",
                    1
                )
            } else {
                val randomGradientColors: IntArray = getRandomGradientColors()
                if (paintingView != null) {
                    paintingView!!.refreshAutoDraw(randomGradientColors[0], randomGradientColors[1])
                }
                autoDrawFinished = false
                autoDrawing = true
                // Auto draw replaces the canvas, so hand stroke and undo counts restart from 0.
                paintCount = 0
                undoCount = 0
                silkIdle = true
                startLoadingAnimation()
                AodStatistic.reportHandpaintRandomCreate(this)
            }
            updateBackCallback()
            LogUtil.normal("AodApk--", TAG, "click->autoDraw")
        } else if (id == ViewIds.undo_button) {
            if (paintingView != null) {
                paintingView!!.undo()
            }
            // Relies on undo being enabled only when paintCount is above 0 and undoCount is below
            // 3.
            paintCount--
            undoCount++
            updateBackCallback()
            LogUtil.normal("AodApk--", TAG, "click->undo")
        } else if (id == ViewIds.redo_button) {
            if (paintingView != null) {
                paintingView!!.redo()
            }
            // Relies on redo being enabled only when undoCount is above 0.
            paintCount++
            undoCount--
            updateBackCallback()
            LogUtil.normal("AodApk--", TAG, "click->redo")
        } else if (id == ViewIds.clear_button) {
            if (paintingView != null) {
                paintingView!!.clearCanvas()
            }
            paintCount = 0
            undoCount = 0
            silkIdle = true
            autoDrawFinished = false
            updateBackCallback()
            LogUtil.normal("AodApk--", TAG, "click->clear")
        } else {
            LogUtil.normal(
                "AodApk--",
                TAG,
                "$view, not handle click event"
            )
        }
        updateButtons()
    }

    /**
     * Relayout happens only when size, screen layout or orientation changed. lastConfig is set in
     * onCreate, so it is present by then.
     */
    override fun onConfigurationChanged(configuration: Configuration) {
        super.onConfigurationChanged(configuration)
        if (configuration.screenWidthDp != lastConfig!!.screenWidthDp || configuration.screenHeightDp != lastConfig!!.screenHeightDp || configuration.screenLayout != lastConfig!!.screenLayout || configuration.orientation != lastConfig!!.orientation) {
            LogUtil.normal("AodApk--", TAG, "onConfigurationChanged to change view size  ")
            relayoutPanels()
        }
        lastConfig = resources.configuration
    }

    /**
     * The binding must exist before initViews. On re-creation, fragments restored by the manager
     * are removed before initFragments adds fresh ones, so the fragment host never holds two
     * copies.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding = ContentPageBinding.inflate(
            getLayoutInflater()
        )
        setContentView(binding.getRoot())
        HandPaintEventBus.getInstance().register(this)
        initViews()
        if (bundle != null) {
            val fragmentList: List<Fragment> = supportFragmentManager.fragments
            if (!fragmentList.isEmpty()) {
                val beginTransaction = supportFragmentManager.beginTransaction()
                for (next: Fragment? in fragmentList) {
                    beginTransaction.remove(next as Fragment)
                }
                // Committed allowing state loss, since this runs during creation after a restore.
                beginTransaction.commitAllowingStateLoss()
            }
        }
        initFragments()
        lastConfig = getResources().getConfiguration()
        updateBackCallback()
    }

    /**
     * Keeps a reference to Next so updateButtons can enable it later. The initial state comes from
     * canSave.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        updateToolbarMenu(true, false, true)
        getMenuInflater().inflate(MenuIds.hand_paint_menu, menu)
        nextMenuItem = menu?.findItem(ViewIds.menu_next)
        if (nextMenuItem != null) {
            nextMenuItem!!.setEnabled(canSave())
        }
        return true
    }

    /**
     * Unregisters from the event bus, releases the adapter, dismisses the dialog, and removes the
     * engine listener if an id was received. Dropping paintingView makes later callbacks skip the
     * view.
     */
    override fun onDestroy() {
        super.onDestroy()
        LogUtil.normal(
            "AodApk--",
            TAG,
            "onDestroy"
        )
        HandPaintEventBus.getInstance().unregister(this)
        if (colorAdapter != null) {
            colorAdapter!!.release()
        }
        if (exitDialog != null) {
            if (exitDialog!!.isShowing()) {
                exitDialog!!.dismiss()
            }
            exitDialog = null
        }
        if (engine != null && vfxId != -1) {
            engine!!.removeEngineControlListener(vfxId)
            vfxId = -1
            LogUtil.normal(
                "AodApk--",
                TAG,
                "onDestroy removeEngineControlListener"
            )
        }
        paintingView = null
        getOnBackInvokedDispatcher().unregisterOnBackInvokedCallback(backCallback)
    }

    /**
     * saving is set before requestSave, and stays true until storing fails or the activity
     * resumes. The close item finishes without saving.
     */
    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        val itemId: Int = menuItem.getItemId()
        if (itemId == ViewIds.menu_next && canSave()) {
            try {
                saving = true
                if (paintingView != null) {
                    paintingView!!.requestSave()
                }
            } catch (e: Exception) {
                LogUtil.error(
                    "AodApk--", TAG,
                    "aod_next error: $e"
                )
            }
        }
        if (itemId == ViewIds.menu_close) {
            finish()
        }
        return super.onOptionsItemSelected(menuItem)
    }

    override fun onPause() {
        super.onPause()
        LogUtil.normal(
            "AodApk--",
            TAG,
            "onPause"
        )
        if (paintingView != null) {
            paintingView!!.pause()
        }
    }

    /**
     * Clears saving, so returning from the edit screen without a result lets the user save again.
     */
    override fun onResume() {
        super.onResume()
        if (paintingView != null) {
            paintingView!!.resume()
        }
        saving = false
        updateBackCallback()
    }

    /**
     * A new stroke clears the undo count, so nothing can be redone after drawing again.
     */
    override fun onSilkBegin() {
        silkIdle = false
        if (undoCount > 0) {
            undoCount = 0
        }
        updateButtons()
        LogUtil.normal(
            "AodApk--",
            TAG,
            "handleMessage: onSilkBegin "
        )
    }

    /**
     * Counts the stroke and records the brush colours in use as paintedColors.
     */
    override fun onSilkCompleted() {
        paintCount++
        silkIdle = true
        paintedColors = brushColors
        updateButtons()
        updateBackCallback()
        LogUtil.normal(
            "AodApk--",
            TAG,
            "handleMessage: onSilkCompleted "
        )
    }

    /**
     * Only the style index changes here. Brush width is left as it was.
     */
    override fun onLineChanged(kind: Int) {
        paintingView?.setStyle(kind)
        LogUtil.normal(
            "AodApk--",
            TAG,
            "onLineChanged: position: $kind"
        )
    }

    override fun onFragmentSelected(position: Int) {
        switchFragment(position)
    }

    /**
     * Called again after relayoutPanels inflates a new operation layout, so the fields and click
     * listeners point at the new views.
     */
    private fun bindViews() {
        leftPanel = findViewById(ViewIds.left_panel)
        rightPanel = findViewById(ViewIds.right_panel)

        autoDrawButton = findViewById(ViewIds.auto_draw_button)
        redoButton = findViewById(ViewIds.redo_button)
        undoButton = findViewById(ViewIds.undo_button)
        clearButton = findViewById(ViewIds.clear_button)

        autoDrawButton?.setOnClickListener(this)
        redoButton?.setOnClickListener(this)
        undoButton?.setOnClickListener(this)
        clearButton?.setOnClickListener(this)
    }
    /**
     * Swaps the auto-draw icon for the animation resource and starts it if the drawable is an
     * AnimationDrawable.
     */
    private fun startLoadingAnimation() {
        val imageView = binding.headerBinding.toolsBinding.autoDrawIcon
        imageView.setImageResource(ResourceIds.auto_draw_animation)
        loadingAnimation = imageView.drawable as AnimationDrawable?
        if (loadingAnimation != null) {
            loadingAnimation!!.start()
        }
    }

    /**
     * Content means either a finished auto draw or at least one stroke. For example, after a clear
     * both are false.
     */
    private fun hasPaintContent(): Boolean {
        return autoDrawFinished || paintCount != 0
    }

    /**
     * Rebuilds the tool area after a configuration change. Sizes are recomputed, the fragment host
     * height is reset, the previous operation view and the original side panels are removed, and a
     * fresh operation layout is inserted at index 0.
     */
    private fun relayoutPanels() {
        updateLayoutSizes()

        // 调整片段容器高度
        val fragmentHost = binding.headerBinding.fragmentHost
        val fragmentHostParams = fragmentHost.layoutParams
        if (fragmentHostParams is LinearLayout.LayoutParams) {
            fragmentHostParams.height = resources.getDimensionPixelSize(DimenIds.aod_handpaint_fragment_height)
            fragmentHost.layoutParams = fragmentHostParams
        }

        // 调整操作区布局
        binding.headerBinding.operationLayout.removeView(operationView)
        operationView = LayoutInflater.from(this).inflate(LayoutIds.hand_paint_operation_layout, null)
        val params =
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        params.marginStart = resources.getDimensionPixelOffset(DimenIds.aod_handpaint_operation_margin)
        params.marginEnd = resources.getDimensionPixelOffset(DimenIds.aod_handpaint_operation_margin)

        // 移除原左右面板
        binding.headerBinding.operationLayout.removeView(rightPanel)
        binding.headerBinding.operationLayout.removeView(leftPanel)
        binding.headerBinding.operationLayout.addView(operationView, 0, params)

        // The new layout holds new buttons, so the views are rebound before button states are
        // refreshed.
        bindViews()
        updateButtons()

        // 面板尺寸为 0 时重新布局
        leftPanel?.apply {
            // If the left panel still has zero width or height after layout, it asks for another
            // layout pass.
            post {
                if (width == 0 || height == 0) {
                    requestLayout()
                    invalidate()
                }
            }
        }

        // 设置选择列表边距
        val colorRecyclerView = binding.headerBinding.selectList
        val layoutParams = colorRecyclerView.layoutParams
        if (layoutParams is LinearLayout.LayoutParams) {
            val margin =
                resources.getDimensionPixelOffset(DimenIds.aod_handpaint_select_margin_start)
            layoutParams.marginStart = margin
            layoutParams.marginEnd = margin
            colorRecyclerView.layoutParams = layoutParams
        }
        // The adapter is refreshed so its items match the new margins and size.
        if (colorAdapter != null) {
            colorAdapter!!.notifyDataSetChanged()
        }
        updateBackCallback()
    }

    private fun isAutoDrawing(): Boolean {
        return autoDrawing
    }

    private fun isAutoDrawFinished(): Boolean {
        return autoDrawFinished
    }

    private fun isSilkIdle(): Boolean {
        return silkIdle
    }

}
