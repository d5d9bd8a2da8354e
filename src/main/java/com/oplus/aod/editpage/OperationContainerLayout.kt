/*
 * Builds the bottom panel of the AOD edit page and its apply button. setupOperations turns each
 * bit set in operations into an operation view, stacks them in actionLayout in OPERATION_IDS
 * order, and records each in operationMap so the private getters and the public forwarders can
 * reach it by id. A bottom sheet hosts the views. While it is dragged up, the padding of
 * coordinatorLayout stretches. When it is released, a spring settles it back.
 * OperationPanelCallBack turns each slide offset into the button's size and position, the fade of
 * the list and the fade of the dividers. Window insets and the navigation bar set the peek height,
 * the button margin and the scroll margins, and a floating copy of the input follows the soft
 * keyboard.
 */
package com.oplus.aod.editpage

import aod.clock.adapter.EmbellishAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Point
import android.util.ArrayMap
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.animation.Interpolator
import android.view.animation.PathInterpolator
import android.widget.Button
import android.widget.RelativeLayout
import androidx.core.text.TextUtilsCompat
import androidx.core.view.children
import com.coui.appcompat.panel.COUIBottomSheetBehavior
import com.coui.appcompat.panel.COUIPanelPullUpListener
import com.oplus.aod.uiengine.UIEngineManager
import com.oplus.aod.util.AodExternalScreenSettingUtils
import com.oplus.aod.util.AodSettingUtils
import com.oplus.aod.util.CommonUtils
import com.oplus.aod.util.LogUtil
import com.oplus.aod.util.WindowInsetsUtil
import com.oplus.egview.R
import aod.binding.EditPageBinding
import aod.binding.EditTextBinding
import com.oplus.aod.bean.HomeItemBean
import aod.input.AlignmentItemView
import aod.input.BaseItemView
import aod.input.ColorOperation
import aod.input.DownloadInfoOperation
import aod.input.DownloadSettingsOperation
import aod.input.ExternalScreenTextSizeOperation
import aod.input.FlexboxListItemView
import aod.input.FullScreenAodItem
import aod.input.ImageAlignmentItem
import aod.input.ImageBlurRoundItem
import aod.input.ImageSettingsItem
import aod.input.InputOperation
import aod.input.InternalOperation
import aod.input.PlaceholderOperation
import aod.input.SceneOperationPanel
import aod.input.SelectOperation
import aod.input.SwitchItemView
import aod.input.TextContainerItemView
import aod.input.TextSizeOperation
import aod.input.TextSpaceOperation
import androidx.core.math.MathUtils
import com.facebook.rebound.Spring
import com.facebook.rebound.SpringConfig
import com.facebook.rebound.SpringListener
import com.facebook.rebound.SpringSystem
import aod.res.DimenIds
import aod.res.LayoutIds
import aod.res.StringRes
import feature.AodSettingsHolder
import java.util.Locale
import kotlin.math.abs

/**
 * Container view for the edit panel. initViews sets up the sheet first, and setupOperations must
 * run before any forwarder can reach an operation, because every forwarder looks its view up in
 * operationMap.
 */
class OperationContainerLayout(context: Context, attrs: AttributeSet?) : BaseItemView<EditPageBinding>(context, attrs) {
    private val scale = 1.0f
    private var fragmentRoot: ViewGroup? = null
    /**
     * Maps an operation id (one bit value) to the view built for it. Each getter reads it by the
     * same id that createOperation uses.
     */
    private val operationMap = ArrayMap<Int, BaseItemView<*>>()
    private var bottomSheetBehavior: COUIBottomSheetBehavior<out View?>? = null
    private var panelCallback: COUIBottomSheetBehavior.COUIBottomSheetCallback? = null
    private var panelSpring: Spring? = null
    /**
     * Last slide offset reported by the sheet, where 1 is fully up. registerPanelCallback uses it
     * to decide whether a new callback starts with the small button or the big one.
     */
    private var slideOffset: Float = 1f
    /**
     * Records the last shown flag given to updateLayoutForPanel, so the insets listener can lay
     * the panel out again the same way.
     */
    private var isPanelShown: Boolean = true
    /**
     * Set by the input listener. createOperation passes it to a newly built InputOperation.
     */
    private var imeVisible = false
    /**
     * Floating copy of the input, inflated on first need into the parent handed in and then reused
     * for every later show, hide or attach.
     */
    private var inputShadow: EditTextBinding? = null
    private var containerAnimator: ObjectAnimator? = null
    /**
     * Bottom navigation inset in pixels, taken from the insets listener only when no navigation
     * bar is shown. It stays 0 until that listener has run.
     */
    private var bottomInset = 0
    /**
     * Set true when the input operation is built and false by collapseAndHide.
     */
    private var inputShowing = false

    // Bit flags selecting which operations are created
    var operations: Int = 0
    /**
     * Receives onInflated once setupOperations ends and onApplyClick when the apply button is
     * tapped. It may be null, and then the tap does nothing.
     */
    var operationsInflateListener: InflateListener? = null

    /**
     * Null when the 4096 operation was not built.
     */
    val aodTextAlignment: Int?
        get() = this.textAlignmentOperation?.aodTextAlignment

    private val textSizeOperation
        get() = this.getOperation<TextSizeOperation>(4)
    private val externalScreenTextSizeOperation
        get() = this.getOperation<ExternalScreenTextSizeOperation>(262144)

    private val portraitWallpaperOperation
        get() = this.getOperation<SwitchItemView>(2)
    private val inputOperation
        get() = this.getOperation<InputOperation>(128)

    private val additionalOperation
        get() = this.getOperation<FlexboxListItemView>(1)

    private val internalOperation
        get() = this.getOperation<InternalOperation>(512)

    private val imageOperation
        get() = this.getOperation<ImageBlurRoundItem>(256)

    private val downloadOperation
        get() = this.getOperation<DownloadSettingsOperation>(2048)

    private val colorOperation
        get() = this.getOperation<ColorOperation>(64)

    private val bottomInfoOperation
        get() = this.getOperation<DownloadInfoOperation>(131072)


    /**
     * Gap in pixels below the apply button. updateApplyButtonLayout adds the navigation height or
     * bottomInset to it.
     */
    private val dimensionPixel
        get() = this.context.resources.getDimensionPixelOffset(DimenIds.aod_clock_dp_40)


    private val textAlignmentOperation
        get() = this.getOperation<TextContainerItemView>(4096)

    private val sceneOperation
        get() = this.getOperation<SceneOperationPanel>(16384)

    /**
     * Refreshes only those children that are BaseItemView. It then requests a new layout, because
     * the refreshed values can change their heights.
     */
    override fun bindData() {
        val bind = this.binding
        for (child in bind.actionLayout.children) {
            if (child is BaseItemView<*>) {
                child.bindData()
            }
        }
        this.requestLayout()
    }

    fun getLogTag(): String = "OperationContainerFragment"

    /**
     * Does the same as assigning operationsInflateListener directly.
     */
    fun setInflateListener(inflateListeners: InflateListener?) {
        this.operationsInflateListener = inflateListeners
    }

    /**
     * The id is masked with operations, so the match succeeds only when that bit is set. With
     * operations = 132 (128 or 4), createOperation(128) yields an InputOperation, and
     * createOperation(32) masks to 0 and yields null.
     */
    private fun createOperation(operation: Int): BaseItemView<*>? = (operation and this.operations).let {
        when (it) {

            4 -> TextSizeOperation(this.context)
            32 -> TextSpaceOperation(this.context)
            // Besides building the view, this case marks the input as showing and makes the bottom
            // divider visible. The view starts with the last known keyboard state.
            128 -> {
                inputShowing = true
                binding.dividerBottom.visibility = View.VISIBLE
                InputOperation(this.context).also { operationView ->
                    operationView.setShadowShowedFlag(imeVisible)
                }
            }

            256 -> ImageBlurRoundItem(this.context)
            512 -> InternalOperation(this.context)
            8 -> SelectOperation(this.context)
            8192 -> ImageSettingsItem(this.context)
            16384 -> SceneOperationPanel(this.context)
            16 -> ImageAlignmentItem(this.context)
            64 -> ColorOperation(this.context)
            32768 -> AlignmentItemView(this.context)
            2048 -> DownloadSettingsOperation(this.context)
            131072 -> DownloadInfoOperation(this.context)
            4096 -> TextContainerItemView(this.context)
            1 -> FlexboxListItemView(this.context)
            1024 -> PlaceholderOperation(this.context)
            2 -> SwitchItemView(this.context)

            524288 -> FullScreenAodItem(this.context)
            262144 -> ExternalScreenTextSizeOperation(this.context)

            else -> null
        }
    }

    /**
     * Layout that the base class inflates for this view's binding.
     */
    override fun getLayoutId() = LayoutIds.operation_container_layout

    /**
     * Builds the operations again from scratch. The old views are removed first, so calling this
     * twice does not stack duplicates on screen.
     */
    fun setupOperations() {

        val bind = this.binding
        bind.actionLayout.removeAllViews()
        for (item in OPERATION_IDS) {

            // Null for every id whose bit is clear in operations and for every id without a case
            // in createOperation. Such ids are skipped.
            val operationsInflateListener: BaseItemView<*>? = this.createOperation(item)
            if (operationsInflateListener != null) {

                // The view is given the shared business manager before it is added, so it already
                // has one by the time it is attached.
                operationsInflateListener.dispatchBusinessManager = this.dispatchBusinessManager
                bind.actionLayout.addView(operationsInflateListener)
                this.operationMap.put(item, operationsInflateListener)
            }
        }
        // Lays the panel out as shown, and with the wide button, before the listener learns the
        // views exist.
        this.updateLayoutForPanel(shown = true, updateWidth = true)
        this.operationsInflateListener?.onInflated()
    }

    fun showAdditionalText() {
        this.additionalOperation?.showAdditionalText()
    }

    fun showAdditionalMessage() {
        this.additionalOperation?.showAdditionalMessage()
    }

    fun hideAdditionalMessage() {
        this.additionalOperation?.hideAdditionalMessage()
    }

    /**
     * Forwards the keyboard delta to the input operation together with the floating copy. The copy
     * may still be null if no shadow has been inflated yet.
     */
    fun adjustInputBottom(i: Int) {
        this.inputOperation?.adjustBottomEnd(this.inputShadow, i)
    }

    fun focusInput() {
        this.inputOperation?.focusInput()
    }

    /**
     * Inflates the floating copy once, lets the input operation place it for the keyboard state
     * and offset, and then fades this whole container. The fade runs even when there is no input
     * operation.
     */
    fun showInputShadow(parent: ViewGroup, isShow: Boolean, offset: Int) {
        val operation = this.inputOperation
        if (operation != null) {
            if (this.inputShadow == null) {
                this.inputShadow = operation.inflateShadow(parent)
            }
            this.inputOperation?.onImeShowOrHide(this.inputShadow!!, parent, isShow, offset)
        }
        this.animateAlpha(isShow, this)
    }

    /**
     * Does nothing without an input operation. Otherwise the copy is always inflated, but it is
     * attached to parent only when inputEnable is true.
     */
    fun attachInputShadow(parent: ViewGroup, inputEnable: Boolean) {
        if (this.inputOperation == null) return
        if (this.inputShadow == null) {
            this.inputShadow = this.inputOperation!!.inflateShadow(parent)
        }
        if (inputEnable) {
            this.inputOperation!!.attachShadow(this.inputShadow!!, parent)
        }
    }

    fun refreshColors(context: Context) {
        this.colorOperation?.refreshColors(context)
    }

    fun setColor(colorStr: Array<String>?) {
        this.colorOperation?.setColor(colorStr)
    }

    fun setAdditionClickListener(listener: EmbellishAdapter.OnToggleListener) {
        this.additionalOperation?.setOnItemClickListener(listener)
    }

    fun setInternalItemClickListener(listener: InternalOperation.ItemClickCallback) {
        this.internalOperation?.setItemClickListener(listener)
    }

    fun setInternalItemSelected(selectedId: Int, bmp: Boolean) {
        this.internalOperation?.selectItem(selectedId, bmp)
    }

    /**
     * Falls back to 2 when the download operation was not built.
     */
    fun getDownloadSettings(): Int = this.downloadOperation?.getDownloadSettings() ?: 2

    fun setDownloadSettings(portrait: Boolean? = null) {
        this.downloadOperation?.setDownloadSettings(portrait)
    }

    fun setTactileFeedbackEnabled(enabled: Boolean) {
        this.downloadOperation?.setTactileFeedbackEnabled(enabled)
    }

    fun setDownloadApplyEnable(enable: Boolean) {
        this.binding.button.isEnabled = enable
    }

    /**
     * Only clickability changes, so the button keeps its enabled look while taps are ignored.
     */
    fun setApplyButtonClickDisabled(disabled: Boolean) {
        this.binding.button.isClickable = !disabled
    }

    fun setDownloadClickListener(listener: View.OnClickListener) {
        this.downloadOperation?.setDownloadClickListener(listener)
    }

    fun setDownloadInfo(info: String) {
        this.bottomInfoOperation?.setDownloadInfo(info)
    }

    /**
     * Writing layoutParams back is what makes the new height take effect on the next layout pass.
     */
    fun setDragUpViewWrapContent() {
        val layoutParams = this.binding.coordinatorLayout.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        this.binding.coordinatorLayout.layoutParams = layoutParams
    }

    fun setDragUpViewParentSize() {
        val layoutParams = this.binding.coordinatorLayout.layoutParams
        layoutParams.height = this.resources.getDimensionPixelOffset(DimenIds.aod_detail_panel_parent_size)
        this.binding.coordinatorLayout.layoutParams = layoutParams
    }

    /**
     * Drops the sheet to state 4, the collapsed state by the rule used in registerPanelCallback,
     * and locks it there. The drag handle becomes INVISIBLE rather than GONE, so it keeps its
     * space.
     */
    fun collapseAndHide() {
        val bind = this.binding
        this.bottomSheetBehavior?.setState(4)
        this.bottomSheetBehavior?.setDraggable(false)
        bind.dividerTop.visibility = View.GONE
        bind.dividerBottom.visibility = View.GONE
        this.inputShowing = false
        bind.draggableLayout.dragView.visibility = View.INVISIBLE
    }

    /**
     * Must run after setupOperations, because it is a no-op while the input operation is not in
     * operationMap.
     */
    fun setupInputListener() {
        this.inputOperation?.inputListener = (object : InputOperation.InputListener {
            override fun onClear() {
                // fragmentRoot is set only through setFragmentRoot. Until that happens, clearing
                // the text does not attach the floating copy.
                if (this@OperationContainerLayout.fragmentRoot != null) {
                    this@OperationContainerLayout.attachInputShadow(
                        this@OperationContainerLayout.fragmentRoot!!,
                        true
                    )
                }
            }

            override fun onImeVisibilityChanged(visible: Boolean) {
                this@OperationContainerLayout.imeVisible = visible
            }

            override fun onTextUpdated(text: CharSequence?) {

                val bind = this@OperationContainerLayout.binding
                // Apply stays usable with empty text whenever an image operation exists.
                bind.button.isEnabled = (!text.isNullOrEmpty() || this@OperationContainerLayout.imageOperation != null)
                LogUtil.normal(
                    "AodApk--",
                    this@OperationContainerLayout.getLogTag(),
                    "charSequence:$text ,getImageOperation:${this@OperationContainerLayout.imageOperation}"
                )
                this@OperationContainerLayout.textSizeOperation?.refreshTextSize()
                this@OperationContainerLayout.externalScreenTextSizeOperation?.refreshTextSize()
            }
        })
    }

    /**
     * Fading the copy in fades this container out. With visible true, alpha goes from 1 to 0 over
     * 200 ms and the end visibility passed on is 4 (INVISIBLE). With visible false, alpha goes
     * from 0 to 1 over 450 ms and the end visibility is 0.
     */
    private fun animateAlpha(visible: Boolean, v: View) {
        this.textSizeOperation?.refreshTextSize()
        this.externalScreenTextSizeOperation?.refreshTextSize()

        val alphaSrc = if (visible) 1.0f else 0.0f
        val alphaDst = if (visible) 0.0f else 1.0f
        val duration =(if (visible) 0xc8 else 0x1c2).toLong()
        val visibility = if (visible) 4 else 0


        // A running fade is cancelled first, so two fades never fight over alpha.
        if (containerAnimator != null && containerAnimator?.isRunning == true) {
            containerAnimator?.cancel()
        }

        val anim = ObjectAnimator().apply {
            target = v
            propertyName = "alpha"
            setFloatValues(alphaSrc, alphaDst)
            interpolator = PathInterpolator(0.33f, 0.0f, 0.67f, 1.0f)
            this.duration = duration
            // The end visibility is handed to AnimationEndListener together with the view.
            addListener(AnimationEndListener(visible, v, visibility))
        }



        anim.start()
        this.containerAnimator = anim
    }

    /**
     * Each call makes a fresh spring system and spring, with bounciness 6 and speed 42. The spring
     * runs from its starting value toward startY, and the drag padding (startY minus the current
     * value) shrinks toward 0 on the way.
     */
    private fun springToPosition(startY: Int) {
        val springSystem = SpringSystem.create()
        this.panelSpring = springSystem.createSpring()
        if (this.panelSpring != null) {
            this.panelSpring!!.setSpringConfig(SpringConfig.fromBouncinessAndSpeed(6.0, 42.0))

            val spring = this.panelSpring!!
            // Holds the spring value from the last update, so each frame moves the sheet only by
            // the change. For example, values 0, 20 and 35 give moves of 20 and then 15.
            var previousY = 0
            spring.addListener(object : SpringListener {
                override fun onSpringActivate(spring: Spring) {
                }

                // Once settled, the padding is cleared and the sheet is set to state 3, the
                // expanded state.
                override fun onSpringAtRest(spring: Spring) {
                    this@OperationContainerLayout.setDragUpViewPadding(0)
                    if (this@OperationContainerLayout.bottomSheetBehavior != null) {
                        this@OperationContainerLayout.bottomSheetBehavior!!.setState(3)
                    }
                }

                override fun onSpringUpdate(spring: Spring) {
                    if (this@OperationContainerLayout.panelSpring != null && this@OperationContainerLayout.binding.coordinatorLayout != null) {
                        // A spring that reports rest with zero velocity is forced to rest, so no
                        // further moves are applied.
                        if (spring.isAtRest && spring.velocity == 0.0) {
                            this@OperationContainerLayout.panelSpring!!.setAtRest()
                        } else {
                            val currentValue = spring.currentValue.toInt()
                            val offsetWithPrevious = currentValue - previousY
                            previousY = currentValue
                            this@OperationContainerLayout.binding.draggableLayout.offsetTopAndBottom(
                                offsetWithPrevious
                            )
                            // With startY 60 and a current value of 20, the padding becomes 40.
                            this@OperationContainerLayout.setDragUpViewPadding(startY - currentValue)
                        }
                    }
                }

                override fun onSpringEndStateChange(spring: Spring) {
                }
            })
            this.panelSpring!!.setEndValue(startY.toDouble())
        }
    }

    /**
     * The cast is unchecked, so the type asked for must be the one that createOperation builds for
     * that id. The result is null when the id was never built.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> getOperation(operationId: Int): T? =
        if (this.operationMap.containsKey(operationId)) this.operationMap[operationId] as T else null

    /**
     * Passes the highlight on to every BaseItemView child in actionLayout.
     */
    override fun startHighLightAnimator(start: Boolean) {
        val bind = this.binding
        for (child in bind.actionLayout.children) {
            if (child is BaseItemView<*>) {
                child.startHighLightAnimator(start)
            }
        }
    }

    fun setFragmentRoot(parent: ViewGroup) {
        this.fragmentRoot = parent
    }

    fun getSelectedColors(): Array<String>? = this.colorOperation?.getSelectedColors()


    fun setPortraitSwitchChangeListener(listener: SwitchItemView.SwitchChangeListener) {
        this.portraitWallpaperOperation?.setSwitchChangeListener(listener)
    }

    fun setPortraitLauncherEnabled(isLauncher: Boolean) {
        this.portraitWallpaperOperation?.setLauncherEnable(isLauncher)
    }

    /**
     * Returns false when there is no input operation.
     */
    fun dismissInputShadow() = this.inputOperation?.dismissShadow() ?: false

    fun getSceneOperationSceneInfoEnableSwitchStatus(): Boolean? = this.sceneOperation?.getAodSceneInfoEnableSwitchStatus()

    fun setInternalData(datas: List<HomeItemBean>) {
        this.internalOperation?.setDatas(datas)
    }

    /**
     * Removes the callback registered earlier before adding a new one, so slides are not handled
     * twice. Each new callback also computes its lazy sizes afresh.
     */
    fun registerPanelCallback() {
        val oldCallback = this.panelCallback
        if (oldCallback != null) {
            this.bottomSheetBehavior?.removeBottomSheetCallback(oldCallback)
        }
        val callback = OperationPanelCallBack()
        var offset = 1.0f
        val behavior = this.bottomSheetBehavior
        if (behavior != null) {
            val state = behavior.getState()
            // Collapsed, or settling closer to collapsed than to expanded
            if (state != 3 && (state == 4 || this.slideOffset < 0.5f)) {
                offset = 0.0f
            }
        }
        LogUtil.normal(
            "AodApk--",
            this.getLogTag(),
            "panel state:" + this.bottomSheetBehavior?.getState() + " ,  slideOffset:" + offset
        )
        // Sizes the button at once, before any slide arrives.
        callback.updateApplyButton(offset)
        this.panelCallback = callback
        this.bottomSheetBehavior?.addBottomSheetCallback(callback)
    }

    /**
     * The peek height is the bottom panel margin plus either the navigation bar height, when a bar
     * is shown, or bottomInset. bottomInset is 0 until the insets listener has run, and that
     * listener sets the peek height again.
     */
    private fun setupBottomSheet() {
        val bind = this.binding
        val draggableLayout = bind.draggableLayout
        val bottomSheetBehavior = COUIBottomSheetBehavior.from(draggableLayout)
        bottomSheetBehavior.setFitToContents(true)
        val peekHeight = if (WindowInsetsUtil.hasNavigationBarShow(this.context)) {
            this.context.resources.getDimensionPixelSize(DimenIds.aod_detail_panel_margin_bottom) +
                    WindowInsetsUtil.getNavigationHeight(this.context)
        } else {

            this.context.resources.getDimensionPixelSize(DimenIds.aod_detail_panel_margin_bottom) +
                    this.bottomInset
        }
        bottomSheetBehavior.setPeekHeight(peekHeight)
        // The sheet starts in state 3, the expanded state.
        bottomSheetBehavior.setState(3)
        bottomSheetBehavior.setPullUpListener(object : COUIPanelPullUpListener {
            override fun onCancel() {
                this@OperationContainerLayout.setDragUpViewPadding(0)
            }

            override fun onDraggingPanel() {
            }

            // Springs back from whatever padding the drag has stretched so far.
            override fun onReleased(velocity: Int) {
                this@OperationContainerLayout.springToPosition(
                    (this@OperationContainerLayout.binding.coordinatorLayout.getPaddingBottom())
                )
            }

            // If the spring is still moving, it is stopped and the padding is left as it is.
            // Otherwise the padding grows by one fifth of an upward drag and is clamped to 0..77.
            // For example, padding 10 with dy -50 gives 20, and padding 10 with dy 80 clamps to 0.
            override fun onDragging(dy: Int, maxOffset: Int): Int {
                val padding: Int
                val spring = this@OperationContainerLayout.panelSpring
                if (spring != null) {
                    if (spring.velocity != 0.0) {
                        spring.setAtRest()
                        return this@OperationContainerLayout.binding.coordinatorLayout.getPaddingBottom()
                    }
                }
                padding =
                    (this@OperationContainerLayout.binding.coordinatorLayout.paddingBottom - (dy * 0.19999999f)).toInt()
                val paddingBottom = MathUtils.clamp(padding, 0, 77)
                this@OperationContainerLayout.setDragUpViewPadding(paddingBottom)
                return paddingBottom
            }

            override fun onOffsetChanged(offset: Float) {
            }

            override fun onReleasedDrag() {
            }
        })
        this.bottomSheetBehavior = bottomSheetBehavior
    }

    /**
     * Acts only while no navigation bar is shown. Then bottomInset comes from the navigation bar
     * inset ignoring visibility, the peek height is reset, and the panel is laid out again without
     * touching the button width.
     */
    private fun setupInsetsListener() {
        this.binding.root.setOnApplyWindowInsetsListener { v: View, insets: WindowInsets ->
            val navigationBars =
                insets.getInsetsIgnoringVisibility(WindowInsets.Type.navigationBars())
            val bind = this@OperationContainerLayout.binding
            val context = bind.root.context
            if (!WindowInsetsUtil.hasNavigationBarShow(context)) {
                this@OperationContainerLayout.bottomInset = navigationBars.bottom
                COUIBottomSheetBehavior.from(bind.draggableLayout).setPeekHeight(
                    this@OperationContainerLayout.context.resources.getDimensionPixelSize(
                        DimenIds.aod_detail_panel_margin_bottom
                    ) + this@OperationContainerLayout.bottomInset
                )
                this@OperationContainerLayout.updateLayoutForPanel(
                    this@OperationContainerLayout.isPanelShown,
                    false
                )

                // While the panel is hidden, the scene and additional operations get a bottom
                // margin of bottomInset minus dp_20, floored at 0. For example, 30 px minus 50 px
                // gives 0, and 90 px minus 50 px gives 40.
                if (!this@OperationContainerLayout.isPanelShown) {
                    val temp =
                        this@OperationContainerLayout.bottomInset - (this@OperationContainerLayout.resources.getDimensionPixelSize(
                            DimenIds.aod_clock_dp_20
                        ))
                    val temp2 = if (temp < 0) 0 else {
                        temp
                    }
                    this@OperationContainerLayout.sceneOperation?.updateBottomMargin(temp2)
                    this@OperationContainerLayout.additionalOperation?.setBottomMargin(temp2)
                }

            }
            // A listener replaces the view's own inset handling, so the default handling is called
            // here and its result is returned.
            v.onApplyWindowInsets(insets)
        }
    }

    private fun updateApplyButtonWidth() {
        val bind = this.binding
        val button: Button = bind.button
        val buttonWidthRes: Int
        // Fold displays use the big-width dimension, and every other display uses its default.
        if (CommonUtils.isFoldDisplay(button.context)) {
            buttonWidthRes = DimenIds.aod_apply_button_big_width
        } else {

            buttonWidthRes = DimenIds.aod_apply_button_big_width_default
        }
        val width = button.context.resources.getDimensionPixelSize(buttonWidthRes)
        button.layoutParams.width = width
    }

    private fun setDragUpViewPadding(padding: Int) {
        val bind = this.binding
        bind.coordinatorLayout.setPadding(
            bind.coordinatorLayout.paddingLeft,
            bind.coordinatorLayout.paddingTop,
            bind.coordinatorLayout.paddingRight,
            padding
        )
    }

    /**
     * Called with updateWidth true from setupOperations and false from the insets listener. The
     * button width therefore changes only when the operations are built.
     */
    fun updateLayoutForPanel(shown: Boolean, updateWidth: Boolean) {
        this.isPanelShown = shown
        val hasNavigation =
            WindowInsetsUtil.hasNavigationBarShow(this.context)
        if (updateWidth) {
            this.updateApplyButtonWidth()
        }
        this.updateApplyButtonLayout(shown, hasNavigation)
        this.updateScrollMargins(shown, hasNavigation)
    }

    fun setDragViewVisible(visible: Boolean) {
        val bind = this.binding
        // Uses 0 (VISIBLE) or 8 (GONE), so a hidden drag handle takes no space.
        bind.draggableLayout.dragView.visibility = if (visible) 0 else 8
    }

    private fun setContainerViewVisibility(isShow: Boolean) {
        val bind = this.binding
        val isVisible = bind.actionLayout.visibility == 0
        // Writes the visibility, and logs, only when it would actually change. onSlide calls this
        // on every slide frame.
        if (isShow && isVisible || !isShow && !isVisible) {
        } else {
            LogUtil.normal(
                "AodApk--",
                this.getLogTag(),
                "isShow:" + isShow + " ,  isVisible:" + isVisible
            )
            bind.actionLayout.visibility = if (isShow) 0 else 8
        }
    }

    override fun initViews() {
        val bind = this.binding
        // Button text depends on whether AodSettingUtils reports the page as coming from a source.
        bind.button.text = if (AodSettingUtils.isFromSource()) {
            this.context.resources.getString(StringRes.apply_from_source_text)
        } else {

            this.context.resources.getString(StringRes.apply_text)
        }
        bind.button.setOnClickListener {
            this.onApplyButtonClick(it)
        }

        // The insets listener is installed only when AOD is supported. Without it, bottomInset
        // stays 0.
        if (AodSettingsHolder.getInstance(context).isAodSupported()) {
            this.setupInsetsListener()
        }


        this.setupBottomSheet()
        // Starts with no stretch padding.
        this.setDragUpViewPadding(0)


        // When opened from external screen settings, the sheet cannot be dragged and the handle is
        // hidden while keeping its space.
        if (AodExternalScreenSettingUtils.isFromExternalScreenSettings()) {
            this.bottomSheetBehavior?.setDraggable(false)
            bind.draggableLayout.dragView.visibility = View.INVISIBLE
        }
    }

    private fun onApplyButtonClick(view: View?) {
        if (this.operationsInflateListener != null) {
            // The cast to Button holds because only the apply button is given this click handler.
            this.operationsInflateListener!!.onApplyClick(view as Button)
        }
    }

    /**
     * The header becomes INVISIBLE when shown is false and keeps its last sizes. When shown, its
     * height is the apply height plus the bottom inset, and the button sits dp40 plus that same
     * inset above the bottom.
     */
    private fun updateApplyButtonLayout(shown: Boolean, hasNavigationBarShow: Boolean) {
        val bind = this.binding
        val headerLayout = bind.headerLayout
        headerLayout.visibility = if (shown) 0 else 4
        if (shown) {
            if (hasNavigationBarShow) {
                val height: Int = headerLayout.context.resources
                    .getDimensionPixelSize(DimenIds.aod_detail_apply_height)
                val navigationHeight = WindowInsetsUtil.getNavigationHeight(
                    headerLayout.context
                )
                headerLayout.layoutParams.height = height + navigationHeight
                val button = bind.button
                val layoutParams =
                    button.layoutParams as RelativeLayout.LayoutParams
                layoutParams.bottomMargin =
                    this.dimensionPixel + WindowInsetsUtil.getNavigationHeight(
                        headerLayout.context
                    )
                bind.button.layoutParams = layoutParams
            } else {
                val height2: Int = headerLayout.context.resources
                    .getDimensionPixelSize(DimenIds.aod_detail_apply_height)
                headerLayout.layoutParams.height = height2 + this.bottomInset
                val button2 = bind.button
                val layoutParams2 =
                    button2.layoutParams as RelativeLayout.LayoutParams
                layoutParams2.bottomMargin = this.dimensionPixel + this.bottomInset
                bind.button.layoutParams = layoutParams2
            }
        }
    }

    /**
     * Re-registers the scroll listener on every call, replacing the one set before.
     */
    private fun updateScrollMargins(shown: Boolean, hasNavigationBarShow: Boolean) {
        val bind = this.binding
        bind.scrollView.setOnScrollChangeListener { v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
            this.onScrollChanged(
                v,
                scrollY
            )
        }
        val scrollView = bind.scrollView
        // When shown, the bottom margin clears the panel margin plus the navigation bar height or
        // bottomInset. When hidden, the sheet is also locked, and the margin comes from a
        // dimension used only in that case.
        if (shown) {
            val temp: Int
            if (hasNavigationBarShow) {
                temp = scrollView.context.resources.getDimensionPixelSize(DimenIds.aod_detail_panel_margin_bottom) +
                        WindowInsetsUtil.getNavigationHeight(scrollView.context)
            } else {
                temp = (scrollView.context.resources.getDimensionPixelSize(DimenIds.aod_detail_panel_margin_bottom)) +
                        this.bottomInset
            }
            val layoutParams =
                scrollView.layoutParams as ViewGroup.MarginLayoutParams

            layoutParams.setMargins(
                0, scrollView.resources.getDimensionPixelSize(R.dimen.dp_16), 0, temp
            )
            scrollView.layoutParams = layoutParams
        } else {
            this.bottomSheetBehavior?.setDraggable(false)
            val layoutParams2 =
                scrollView.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams2.setMargins(
                0,
                scrollView.resources.getDimensionPixelSize(R.dimen.dp_16),
                0,
                scrollView.context.resources.getDimensionPixelSize(DimenIds.aod_detail_panel_padding_bottom_when_not_show_apply)
            )
            scrollView.layoutParams = layoutParams2
        }
    }

    /**
     * Reads the content height from the scroll view's first child and the viewport height from v,
     * and both must already be measured.
     */
    private fun onScrollChanged(v: View?, scrollY: Int) {
        val bind = this.binding
        val scrollView = bind.scrollView
        val childAt = scrollView.getChildAt(0)
        val measuredHeight = childAt.measuredHeight
        // Hide the bottom divider once scrolled to the end
        if (scrollY == measuredHeight - v!!.measuredHeight) {
            bind.dividerBottom.visibility = View.GONE
        } else {

            bind.dividerBottom.visibility = View.VISIBLE
        }
    }

    /**
     * onInflated has an empty default, so an implementer needs only onApplyClick.
     */
    interface InflateListener {
        fun onApplyClick(button: Button)

        fun onInflated() {}
    }

    /**
     * Translates sheet slides into looks. Offset 1 is fully expanded and 0 is fully collapsed, and
     * values above 1 are ignored.
     */
    inner class OperationPanelCallBack : COUIBottomSheetBehavior.COUIBottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            if (slideOffset > 1.0f) return
            this@OperationContainerLayout.slideOffset = slideOffset

            val bind = this@OperationContainerLayout.binding

            // Above 0.5 the value is 1. Below that, the offset runs from 0.5 down to 0 and the
            // value falls from 1 to 0 along the curve. Only whether it is zero is used, so the
            // list goes GONE only when it reaches 0, which happens at offset 0.
            val scaleProgress = when {
                slideOffset > 0.5f -> 1.0f
                else -> interpolate(
                    slideOffset,
                    0.5f,
                    0.0f,
                    1.0f,
                    0.0f,
                    PathInterpolator(0.0f, 0.0f, 0.1f, 1.0f)
                ).clamp(0.0f, 1.0f)
            }
            LogUtil.normal(
                "AodApk--",
                this@OperationContainerLayout.getLogTag(),
                "scaleProgress:$scaleProgress ,  slideOffset:$slideOffset"
            )
            this.updateApplyButton(slideOffset)


            // At offset 1 the alpha is 1, at 0.65 it is 0.5, and at 0.3 it is 0.
            bind.actionLayout.alpha = 1.0f - ((1.0f - slideOffset))/0.7f
            // The dividers stay opaque at offset 1 and fade out as the offset falls by the
            // threshold's share of the maximum panel size. For example, threshold 100 with maximum
            // 1000 gives 0.5 at offset 0.95 and 0 from 0.9 down.
            val dividerProgress = interpolate(
                slideOffset,
                1.0f,
                1.0f - getSlideThreshold().toFloat() / this@OperationContainerLayout.resources.getDimensionPixelSize(
                    DimenIds.aod_detail_panel_max_size
                ),
                1.0f,
                0.0f,
                PathInterpolator(0.3f, 0.0f, 0.1f, 1.0f)
            ).clamp(0.0f, 1.0f)
            bind.dividerTop.alpha = dividerProgress
            bind.dividerBottom.alpha = dividerProgress
            this@OperationContainerLayout.setContainerViewVisibility(0.0f != scaleProgress)
        }

        private fun Float.clamp(min: Float, max: Float) = this.coerceIn(min, max)

        /**
         * The fraction of the way from start to end. It can exceed 1 when value lies beyond end.
         */
        private fun progressOf(value: Float, start: Float, end: Float) =
            abs(value - start) / abs(end - start)

        private fun lerp(fraction: Float, start: Float, end: Float) =
            start + fraction * (end - start)

        /**
         * Maps value, as it moves from start to startFallback, onto the output moving from end to
         * endFallback through the interpolator. When either pair is equal, the result is end. For
         * example, value 0.25 between 0.5 and 0 gives progress 0.5.
         */
        private fun interpolate(
            value: Float,
            start: Float,
            startFallback: Float,
            end: Float,
            endFallback: Float,
            interpolator: Interpolator
        ) =
            when {
                start == startFallback || end == endFallback -> end
                else -> lerp(interpolator.getInterpolation(progressOf(value, start, startFallback)), end, endFallback)
            }


        /**
         * The button size is linear in the offset. With a small width of 100, a big width of 300
         * and an offset of 0.5, the width is 200. The corner radius is half the height, which
         * gives rounded ends.
         */
        fun updateApplyButton(slideOffset: Float) {
            if (slideOffset > 1.0f) return

            val bind = this@OperationContainerLayout.binding
            // Any leftover stretch padding is cleared as soon as the sheet slides.
            if (bind.coordinatorLayout.paddingBottom > 0) {
                this@OperationContainerLayout.setDragUpViewPadding(0)
            }

            val layoutParams: RelativeLayout.LayoutParams =
                bind.button.layoutParams as RelativeLayout.LayoutParams

            val width: Int = (getSmallButtonSize().x + (getBigButtonSize().x - getSmallButtonSize().x) * slideOffset).toInt()
            layoutParams.width = width

            val height: Int = (getSmallButtonSize().y + (getBigButtonSize().y - getSmallButtonSize().y) * slideOffset).toInt()
            layoutParams.height = height

            bind.button.layoutParams = layoutParams
            bind.button.setDrawableRadius(layoutParams.height / 2)

            // Direction 1 is right to left. The shift is then mirrored, so the button moves toward
            // the opposite side.
            val isRtl = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == 1

            val xFactor = if (isRtl) -1 else 1
            // The full initial offset applies at offset 0, and none applies at offset 1.
            val tx = ((1 - slideOffset) * getInitialPosition().x * xFactor)
            bind.button.translationX = tx
        }

        /**
         * Computed once, at first use, by SlideThresholdGetter. Each callback instance keeps its
         * own value.
         */
        private val slideThresholdLazy: Lazy<Int> =
            lazy(SlideThresholdGetter(this@OperationContainerLayout))

        fun getSlideThreshold(): Int = this.slideThresholdLazy.value

        private val bigButtonSizeLazy: Lazy<Point> =
            lazy(BigButtonSizeGetter(this@OperationContainerLayout))


        fun getBigButtonSize(): Point = this.bigButtonSizeLazy.value

        private val smallButtonSizeLazy: Lazy<Point> =
            lazy(SmallButtonSizeGetter(this@OperationContainerLayout))


        fun getSmallButtonSize(): Point = this.smallButtonSizeLazy.value

        /**
         * Its getter is also handed this callback.
         */
        private val initialPositionLazy: Lazy<Point> =
            lazy(InitialPositionGetter(this@OperationContainerLayout, this))


        fun getInitialPosition(): Point = this.initialPositionLazy.value
    }

    /** Closes what lies over the panel (the input's floating copy); tells whether there was something to close. */
    fun dismissPanelIfShowing(): Boolean = dismissInputShadow()

    /** The applied style is a portrait one: the embellish list says the style shows its own elements. */
    fun showPickAgain() = hideAdditionalMessage()

    /** The applied style is an online (store) one: the embellish list says so. */
    fun cancelShowPickAgain() = showAdditionalMessage()

    /** The soft keyboard grew or shrank by [delta] while the input's floating copy is shown. */
    fun onImeHeightChanged(delta: Int) = adjustInputBottom(delta)

    /** The soft keyboard showed or hid: the input's floating copy follows it over [parent]. */
    fun onImeVisibilityChanged(parent: View, visible: Boolean, imeBottom: Int) =
        showInputShadow(parent as ViewGroup, visible, imeBottom)

    /** Stops the panel's spring and fade when the page goes away. */
    fun release() {
        // A later springToPosition builds a new spring, so the panel can still spring back after
        // this.
        panelSpring?.destroy()
        containerAnimator?.cancel()
    }

    /** Lets the operations scroll inside the panel, or keeps them still. */
    fun setScrollable(scrollable: Boolean) {
        binding.scrollView.isNestedScrollingEnabled = scrollable
    }

    /** Shows each operation's value from the preview again, as when the page opened. */
    fun reset() = bindData()

    /** Lets the user change the operations (and, with [includeButton], apply), or only look at them. */
    fun setOperationEnabled(enabled: Boolean, includeButton: Boolean) {
        // Only the direct children of actionLayout change. The nested views inside each operation
        // are not set.
        for (child in binding.actionLayout.children) {
            child.isEnabled = enabled
        }
        // The apply button is left as it is unless includeButton is true.
        if (includeButton) {
            binding.button.isEnabled = enabled
        }
    }

    /** Lets the user move and crop the picture in the preview, or not. */
    fun setCropEnabled(enabled: Boolean) {
        // Does nothing when there is no business manager or no crop view.
        dispatchBusinessManager?.cropOperationView?.let { UIEngineManager.getInstance().setAllowOperation(it, enabled) }
    }

    /**
     * These scene forwarders return null, and do nothing, when the 16384 operation was not built.
     */
    fun refreshState() = sceneOperation?.refreshState()

    fun updateSwitchState(animate: Boolean, fromSettings: Boolean) = sceneOperation?.updateSwitchState(animate, fromSettings)

    fun updateMusicState(animate: Boolean) = sceneOperation?.updateMusicState(animate)

    fun startSceneInfoHighLight() = sceneOperation?.startSceneInfoHighLight()

    companion object {
        // The order here is the top-to-bottom order of the operations in actionLayout. An id
        // without a case in createOperation never yields a view.
        private val OPERATION_IDS = intArrayOf(512, 256, 128, 2048, 64, 4, 262144, 8, 16, 32, 1024, 2, 1, 4096, 8192, 16384, 32768, 65536, 131072, 524288)
    }
}
