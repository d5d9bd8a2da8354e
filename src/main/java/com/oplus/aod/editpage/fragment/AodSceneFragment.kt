/*
 * Shows the always-on-display preview together with the scene operation panel on the edit page,
 * and builds a bottom-sheet music guide dialog with its own tooltip. onCreate reads AON support,
 * AOD state and the exp flag, then picks the guide animation and background; onResume refreshes
 * the install and navigation-bar flags that the dialog code reads later. bindHomeItem works out
 * which folder to preview, shows it, and then locks editing. showMusicGuideDialog inflates the
 * guide, wires it through the small setup helpers, sizes views for folding or phone screens and
 * shows it. The tooltip stored in popupWindow is shared by the touch-dismiss listeners and the
 * tips click handler in the companion object.
 */
package com.oplus.aod.editpage.fragment

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.NestedScrollView
import feature.AodSettingsHolder
import aod.binding.AodPreviewBinding
import aod.binding.ToolbarContainerBinding
import com.coui.appcompat.button.COUIButton
import com.oplus.anim.EffectiveAnimationView
import com.oplus.aod.bean.HomeItemBean
import com.oplus.aod.editpage.AodEditActivity
import com.oplus.aod.editpage.OperationContainerLayout
import com.oplus.aod.uiengine.UIEngineManager
import com.oplus.aod.util.AodExternalScreenSettingUtils
import com.oplus.aod.util.AodInspirationUtils
import com.oplus.aod.util.AodSupportAppUtils
import com.oplus.aod.util.CommonUtils
import com.oplus.aod.util.LogUtil
import com.oplus.aod.util.SettingsUtils
import com.oplus.aod.util.ViewUtils
import com.oplus.aod.util.WindowInsetsUtil
import com.oplus.egview.util.EgCommonHelper
import androidx.core.content.ContextCompat as DrawableLoader
import app.aod.AodCustomDataManager
import data.AodData
import app.aod2.AodInternalIdFilter
import dialog.DialogBuilder
import feature.AodSettingsUtils
import org.json.JSONObject
import panel.PanelIds
import com.coui.appcompat.tooltips.COUIToolTips as PopupMenuWindow
import aod.res.AnimResources
import aod.res.AodAnimRes
import aod.res.DimenIds
import res.AodFolderResolver
import aod.res.LayoutIds
import aod.res.ResourceIds
import aod.res.StringRes
import aod.res.ViewIds
import aod.input.SceneOperationPanel
import app.settings.SettingsApi
import state.PageStateManager
import aod.statistics.AodStatistic
import theme.DialogStyles

class AodSceneFragment : AodBaseEditFragment() {
    private lateinit var contentView: View
    /**
     * Read once in onCreate; the value 1 switches bindHomeItem and adjustPreviewTopMargin to the
     * inspiration preview path.
     */
    private var aodState = 0
    /**
     * Both are filled by updateAnimationAndBackground and only read when the guide dialog is
     * built.
     */
    private var backgroundDrawable: Drawable? = null
    private var animationRes = 0
    /**
     * Makes handleHighlightKey run at most once per fragment instance, whatever key it finds.
     */
    private var hasHighlightHandled = false
    /**
     * Refreshed on every onResume, so returning from the store after installing com.spotify.music
     * changes the button and title on the next dialog.
     */
    private var isSpotifyInstalled = false
    private var supportsAon = false
    /**
     * Assigned false in onCreate; it selects the exp layout, animation, background, button and
     * title variants.
     */
    var isExpMode = false
        private set
    private var guideDialog: AlertDialog? = null
    /**
     * Recreated each time showMusicGuideDialog runs, and read by dismissPopup and
     * showPopupOnClick.
     */
    private var popupWindow: PopupMenuWindow? = null
    private var hasNavigationBar = false
    /**
     * Set in onPause and cleared at the end of onResume, so only a resume that follows a pause
     * plays the close transition.
     */
    private var transitionPending = false

    private fun dismissPopup() {
        // No-op when no tooltip exists yet or it is already hidden, so touch events can call it
        // freely.
        popupWindow?.takeIf { it.isShowing }?.dismiss()
    }

    private fun setTouchDismiss(view: View) {
        // Each view gets its own captured start position; header and body do not share it.
        var yStart = 0f
        view.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> yStart = event.y
                MotionEvent.ACTION_MOVE -> {
                    // Dismiss the tips once the finger has moved down far enough
                    if (event.y - yStart > 30f) dismissPopup()
                }

                // Any lift or cancel also dismisses, so even a plain tap on the header or body
                // hides the tips.
                MotionEvent.ACTION_UP -> dismissPopup()
                MotionEvent.ACTION_CANCEL -> dismissPopup()
            }
            // Returning true consumes every event, so the view keeps receiving the whole gesture
            // after ACTION_DOWN.
            true
        }
    }

    /**
     * Reads isExpMode, so it must run after that flag is set, as onCreate does.
     */
    private fun updateAnimationAndBackground() {
        if (!isExpMode) {
            animationRes = AodAnimRes.music_guide
            backgroundDrawable = DrawableLoader.getDrawable(requireContext(), ResourceIds.guide_background)
        } else {
            animationRes = AodAnimRes.music_guide_exp
            backgroundDrawable = DrawableLoader.getDrawable(requireContext(), ResourceIds.guide_background_exp)
        }
    }

    /**
     * Chooses one of three labels and click actions: the support-app path when not in exp mode,
     * the store link when com.spotify.music is missing, or opening that app when it is present.
     */
    private fun bindButton(button: COUIButton, context: Context) {
        if (!isExpMode) {
            button.text = getString(StringRes.guide_button_get_app)
            button.setOnClickListener { view ->
                openStoreOrSupportApp(context, this, view)
            }
        } else if (!isSpotifyInstalled) {
            button.text = getString(StringRes.guide_button_get_spotify)
            val googLeplayIcon = ResourcesCompat.getDrawable(resources, ResourceIds.google_play_icon, null)
            googLeplayIcon?.let {
                val textWidth = button.paint.measureText(button.text.toString())
                val fixedWidth = context.resources.getDimensionPixelSize(DimenIds.aod_clock_dp_220)
                val iconPaddingStart =
                    context.resources.getDimensionPixelSize(DimenIds.spotify_google_play_icon_padding_start)
                val iconPaddingBetween =
                    context.resources.getDimensionPixelSize(DimenIds.spotify_google_play_icon_padding_with_text)
                // Space reserved around the icon inside the fixed button width; whatever remains
                // after the icon is what the label may use.
                val paddingArea = iconPaddingStart + iconPaddingBetween * 5
                val remainingWidth = fixedWidth - paddingArea - it.intrinsicWidth
                var marginShift: Int
                // Move the icon towards the start when the label does not fit beside it
                if (textWidth > remainingWidth) {
                    marginShift = (textWidth - remainingWidth).toInt()
                    if (marginShift > iconPaddingStart) {
                        marginShift = iconPaddingStart - iconPaddingBetween
                    }
                    it.setBounds(
                        iconPaddingStart - marginShift,
                        0,
                        iconPaddingStart - marginShift + it.intrinsicWidth,
                        it.intrinsicHeight
                    )
                } else {
                    it.setBounds(
                        iconPaddingStart,
                        0,
                        iconPaddingStart + it.intrinsicWidth,
                        it.intrinsicHeight
                    )
                }
            }
            // setCompoundDrawables uses the bounds set above; if the drawable failed to load, null
            // is passed and no start icon is drawn.
            button.setCompoundDrawables(googLeplayIcon, null, null, null)
            button.compoundDrawablePadding =
                context.resources.getDimensionPixelSize(DimenIds.spotify_google_play_icon_padding_with_text)
            // The host package name fills the campaign slot; this string later travels as the
            // referrer query parameter of the store link.
            val referer = String.format(
                "adjust_campaign=%s&adjust_tracker=ndjczk&utm_source=adjust_preinstall",
                context.packageName
            )
            button.setOnClickListener { view ->
                openGooglePlaySpotify(referer, this, view)
            }
        } else {
            // The installed case shows the label alone, with no start icon and no icon gap.
            button.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            button.compoundDrawablePadding = 0
            button.text = getString(StringRes.guide_button_open_spotify)
            button.setOnClickListener { view ->
                openSpotifyApp(context, this, view)
            }
        }
        // Runs after every branch, so all three labels get the same text-size scaling.
        ViewUtils.setTextSizeFollowGSize(
            button.context.resources.getDimension(DimenIds.aod_clock_summary_text_size_16),
            button
        )
    }

    /**
     * Without AON support, playback is limited to a fixed frame range of the chosen animation.
     */
    private fun setupAnimation(animationView: EffectiveAnimationView) {
        animationView.setAnimation(animationRes)
        if (!supportsAon) {
            animationView.setMinAndMaxFrame(290, 524)
        }
    }

    /**
     * The flag parameter shadows the field; the only caller passes the field itself.
     */
    private fun setupTextView(twoTipsText: TextView, supportsAon: Boolean) {
        if (!supportsAon) {
            // INVISIBLE rather than GONE keeps the tips space in the layout, so the surrounding
            // layout does not shift.
            twoTipsText.visibility = View.INVISIBLE
        } else {
            ViewUtils.setTextSizeFollowGSize(
                twoTipsText.context.resources.getDimension(DimenIds.aod_clock_common_text_size),
                twoTipsText
            )
            twoTipsText.setOnClickListener { view ->
                showPopupOnClick(this, view)
            }
        }
    }

    /**
     * The two exp-mode branches pick a "no_spotify" title when the app is missing; otherwise the
     * title depends only on AON support, with the aon or plain variant.
     */
    private fun setupTitleText(titleText: TextView) {
        ViewUtils.setTextSizeFollowGSize(
            titleText.context.resources.getDimension(DimenIds.aod_clock_common_text_size),
            titleText
        )
        if (supportsAon) {
            if (isExpMode) {
                if (isSpotifyInstalled) {
                    titleText.setText(StringRes.guide_title_aon)
                } else {
                    titleText.setText(StringRes.guide_title_aon_no_spotify)
                }
            } else {
                titleText.setText(StringRes.guide_title_aon)
            }
        } else if (isExpMode) {
            if (isSpotifyInstalled) {
                titleText.setText(StringRes.guide_title)
            } else {
                titleText.setText(StringRes.guide_title_no_spotify)
            }
        } else {
            titleText.setText(StringRes.guide_title)
        }
    }

    override fun disableOperation() {
        super.disableOperation()
        // Besides the base class lock, this also blocks crop operations on the preview through the
        // UI engine.
        UIEngineManager.getInstance()
            .setAllowOperation(previewLayout.getCropOperationView(), false)
    }

    override fun onCreate(args: Bundle?) {
        super.onCreate(args)
        // supportsAon and isExpMode must be set before updateAnimationAndBackground and before any
        // dialog code reads them.
        supportsAon = AodSettingsHolder.getInstance(requireContext()).isSupportAon()
        isExpMode = false
        aodState = SettingsUtils.getAodStateSettings(requireContext())
        updateAnimationAndBackground()
        // A missing argument bundle gives null, which fails the == true test, so the toggle is
        // skipped.
        val xiaobu = arguments?.getBoolean("is_open_from_xiaobu")
        if (xiaobu == true) {
            SceneOperationPanel(requireContext()).onSceneMusicToggled(
                AodSettingsHolder.getInstance(requireContext()).isSupportAon()
            )
        }
    }

    override fun bindHomeItem(itembean: HomeItemBean?) {
        context?.let { PageStateManager.getInstance(it).setInEditPage(true) }
        if (itembean != null) {
            // Folder precedence: the stored AodData folder, replaced by the resolver's folder when
            // the resolver is enabled, replaced again by the inspiration folder when aodState is
            // 1, the version check passes and the page was not opened from external screen
            // settings.
            var folder = AodData.getInstance(requireContext()).folder
            val style = AodCustomDataManager.getInstance().getAodStyleUuid(requireContext())
            if (AodFolderResolver.isEnabled()) {
                folder = AodFolderResolver.folderFor(requireContext())
            }
            if (aodState == 1 && CommonUtils.isValbeRenVersionV() && !AodExternalScreenSettingUtils.isFromExternalScreenSettings()) {
                folder = AodInspirationUtils.getInspirationCurrentFolder(
                    requireContext(),
                    getBinding<AodPreviewBinding>().infoLayout,
                    getBinding<AodPreviewBinding>().previewImage,
                    previewLayout
                )
            } else {
                // Outside the inspiration path the info layout is hidden so the preview stands
                // alone.
                getBinding<AodPreviewBinding>().infoLayout.visibility = View.GONE
            }
            showPreview(previewLayout, folder, style, true, false)
        } else {
            LogUtil.normal("AodApk--", "AodSceneFragment", "itembean is null")
        }
        // Runs even when the bean is null, so the panel switches stay current and editing stays
        // locked.
        getSceneView().refreshState()
        disableOperation()
    }

    override fun onNoop() {
    }

    /** The page shows the current style as it is (its bean has no folder) and saves each scene switch as it is
     *  turned: Apply keeps that style and closes the page. */
    override fun onButtonClick(button: Button): Any? {
        onApplied()
        return Unit
    }

    override fun onDestroy() {
        super.onDestroy()
        // A null switch status is reported as false.
        val scenesInfoStatus = getSceneView().getSceneOperationSceneInfoEnableSwitchStatus() ?: false
        // Only key_aod_scene_info counts as "flash"; every other key, including the settings
        // variants and no key at all, is reported as "aod".
        val isFromFlash = arguments?.getString("scene_high_light_key") == "key_aod_scene_info"
        AodStatistic.reportScenesInfoSwitch(context, scenesInfoStatus, if (isFromFlash) "flash" else "aod")
        AodStatistic.reportMusicSwitch(context)
        AodStatistic.reportMusicUseAonSwitch(context)
    }

    override fun onPause() {
        super.onPause()
        transitionPending = true
    }

    override fun onResume() {
        if (transitionPending) {
            // Applied before super.onResume, and only after a pause, so the first display keeps
            // its normal enter animation.
            requireActivity().overridePendingTransition(AnimResources.close_enter, AnimResources.close_exit)
        }
        super.onResume()
        context?.let { PageStateManager.getInstance(it).setInEditPage(true) }
        isSpotifyInstalled = EgCommonHelper.isPackageInstalled(requireContext(), "com.spotify.music")
        // Read here rather than at dialog time; showMusicGuideDialog uses this cached value for
        // scroll height and button margin.
        hasNavigationBar = WindowInsetsUtil.hasNavigationBarShow(requireContext())
        transitionPending = false
    }

    override fun onStop() {
        super.onStop()
        // Clears the in-edit flag that bindHomeItem and onResume set.
        context?.let { PageStateManager.getInstance(it).setInEditPage(false) }
    }

    override fun adjustPreviewTopMargin(itemBean: HomeItemBean?) {
        // The inspiration path positions the preview image itself and skips all the secure-setting
        // logic below.
        if (this.aodState == 1 && !AodExternalScreenSettingUtils.isFromExternalScreenSettings()) {
            AodInspirationUtils.setInspirationImageTop(
                requireActivity(),
                getBinding<AodPreviewBinding>().previewImage
            )
            return
        }
        if (AodSettingsUtils.useDefaultPreview(context)) {
            super.adjustPreviewTopMargin(itemBean)
        } else {
            var type = 0
            val applyInfo = SettingsApi.getSecureString(
                requireContext().contentResolver,
                "Setting_AodStyleInfo"
            )
            // An empty or missing value leaves type at 0, and malformed JSON is logged and also
            // gives 0; optInt returns 0 when the key is absent.
            if (!TextUtils.isEmpty(applyInfo)) {
                try {
                    val jsonObject = JSONObject(applyInfo)
                    type = jsonObject.optInt("type")
                } catch (e: Exception) {
                    LogUtil.normal(
                        "AodApk--",
                        "AodSceneFragment",
                        "adapterPreview:" + e.message
                    )
                    type = 0
                }
            }
            val realScreenSize = CommonUtils.getRealScreenSize(requireContext())
            LogUtil.normal("AodApk--", "AodSceneFragment", "adapterPreview--styleType: $type")
            // Example: a stored value of {"type":1} moves the second preview down by the preview
            // margin plus the status bar height.
            if (type == 1) {
                val container = getBinding<AodPreviewBinding>().secondPreview
                val p = container.layoutParams as RelativeLayout.LayoutParams
                p.topMargin =
                    container.resources.getDimensionPixelSize(DimenIds.aod_preview_margin_top) + WindowInsetsUtil.getStatusBarHeight(
                        container.context
                    )
            } else {
                // The setting's default is 1 when it is absent, which falls into the
                // toolbar-margin branch below.
                val applyType = SettingsApi.getSecureInt(
                    requireContext().contentResolver,
                    "Setting_AodApplyTypeInfo",
                    1
                )
                val currentFolder = SettingsApi.getSecureString(
                    requireContext().contentResolver,
                    "Setting_AodClockModeFolder"
                )
                LogUtil.normal(
                    "AodApk--",
                    "AodSceneFragment",
                    "adapterPreview--currentType: $applyType, currentFolder: $currentFolder"
                )
                // Type 7 with a folder other than the default, or type 18, makes the second
                // preview fill the real screen size instead of receiving a top margin.
                if ((applyType == 7 && currentFolder != AodInternalIdFilter.getDefaultAodFolder2(requireContext())) || applyType == 18) {
                    val container = getBinding<AodPreviewBinding>().secondPreview
                    val p = container.layoutParams as RelativeLayout.LayoutParams
                    p.width = realScreenSize[0]
                    p.height = realScreenSize[1]
                } else {
                    val container = getBinding<AodPreviewBinding>().secondPreview
                    val p = container.layoutParams as RelativeLayout.LayoutParams
                    // Here the margin is the toolbar height plus the status bar; the cast requires
                    // the host activity to be AodEditActivity.
                    p.topMargin =
                        (requireActivity() as AodEditActivity).binding.toolbarLayout.root.layoutParams.height + WindowInsetsUtil.getStatusBarHeight(
                            container.context
                        )
                }
            }
        }
    }

    /** The panel that holds the scene operations. */
    fun getSceneView(): OperationContainerLayout = operationContainer

    override fun refreshSceneState() {
        // Refreshes the switch states and then the music state from the current settings.
        getSceneView().updateSwitchState(false, true)
        getSceneView().updateMusicState(false)
    }

    fun handleHighlightKey() {
        if (!this.hasHighlightHandled) {
            val key = arguments?.getString("scene_high_light_key")
            // Both scene-info keys start the same highlight; the music key starts the other
            // animator with true. A null or unknown key highlights nothing but still marks the
            // handling done.
            when (key) {
                "key_aod_scene_info" -> {
                    getSceneView().startSceneInfoHighLight()
                }

                "key_aod_scene_info_from_settings" -> {
                    getSceneView().startSceneInfoHighLight()
                }

                "key_aod_scene_music_from_settings" -> {
                    getSceneView().startHighLightAnimator(true)
                }
            }
            this.hasHighlightHandled = true
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The guide sizes are computed once, when it is shown, from the fold state and navigation
        // bar, so after a configuration change it is closed rather than left at the old sizes.
        if (guideDialog?.isShowing == true) {
            guideDialog?.dismiss()
            LogUtil.normal("AodApk--", "AodSceneFragment", "onConfigurationChanged --- dismiss dialog")
        }
    }

    override fun getWindowFlags(): Int {
        return 16384
    }

    fun showMusicGuideDialog() {
        val context = requireContext()
        val layoutId = if (isExpMode) LayoutIds.music_guide_exp else LayoutIds.music_guide
        // An already open guide is closed first, so at most one guide dialog is kept in
        // guideDialog.
        if (guideDialog != null && guideDialog!!.isShowing) {
            guideDialog!!.dismiss()
        }
        // The tooltip is stored before the views are wired, because the tips click handler looks
        // it up through the fragment field.
        val window = PopupMenuWindow(context, 1).apply {
            setDismissOnTouchOutside(true)
        }
        popupWindow = window
        contentView = layoutInflater.inflate(layoutId, null)

        val button = contentView.findViewById<COUIButton>(ViewIds.guide_button)
        val twoTipsText = contentView.findViewById<TextView>(ViewIds.guide_tips)
        val animationView = contentView.findViewById<EffectiveAnimationView>(ViewIds.guide_animation)
        val nestedScrollView = contentView.findViewById<NestedScrollView>(ViewIds.guide_scroll)
        val spotify_title = contentView.findViewById<ImageView>(ViewIds.spotify_logo)

        bindButton(button, context)
        setupTextView(twoTipsText, supportsAon)
        // Both header and body get swipe-or-tap dismissal for the tooltip.
        setTouchDismiss(contentView.findViewById(ViewIds.guide_header))
        setTouchDismiss(contentView.findViewById(ViewIds.guide_body))
        setupAnimation(animationView)
        setupTitleText(contentView.findViewById(ViewIds.guide_title))

        ViewUtils.setTextRTL(contentView.findViewById(ViewIds.guide_summary), context)

        // Three layouts: a folding display that is open adjusts margins and logo sizes; a closed
        // fold sets the scroll height by navigation bar and resizes the frame and animation; any
        // other device sets the animation size, then the scroll height.
        if (CommonUtils.isFoldDisplay(context)) {
            if (CommonUtils.isFoldingModeOpen(context)) {
                val scrollParams = nestedScrollView.layoutParams as MarginLayoutParams
                scrollParams.topMargin = context.resources.getDimensionPixelSize(DimenIds.aod_clock_dp_24)
                val textParams = twoTipsText.layoutParams as MarginLayoutParams
                textParams.bottomMargin = context.resources.getDimensionPixelSize(DimenIds.aod_clock_dp_16)
                if (isExpMode) {
                    val titleParams = spotify_title.layoutParams as MarginLayoutParams
                    titleParams.height = context.resources.getDimensionPixelSize(DimenIds.aod_spotify_guide_spotify_logo_height)
                    titleParams.width = context.resources.getDimensionPixelSize(DimenIds.aod_spotify_guide_spotify_logo_width)
                    val linkParams = contentView.findViewById<ImageView>(ViewIds.guide_image).layoutParams as MarginLayoutParams
                    linkParams.height = context.resources.getDimensionPixelSize(DimenIds.aod_spotify_guide_height_fold_display)
                }
            } else {
                if (hasNavigationBar) {
                    val scrollParams = nestedScrollView.layoutParams as MarginLayoutParams
                    scrollParams.height = context.resources.getDimensionPixelSize(DimenIds.aod_clock_dp_152)
                } else {
                    val scrollParams = nestedScrollView.layoutParams as MarginLayoutParams
                    scrollParams.height = context.resources.getDimensionPixelSize(DimenIds.aod_clock_dp_172)
                }
                if (isExpMode) {
                    val contentParams = contentView.findViewById<FrameLayout>(ViewIds.guide_frame).layoutParams as MarginLayoutParams
                    contentParams.height = context.resources.getDimensionPixelSize(DimenIds.aod_spotify_framelayout_height_small_fold)
                    val titleParams = spotify_title.layoutParams as MarginLayoutParams
                    titleParams.topMargin = context.resources.getDimensionPixelSize(DimenIds.aod_clock_dp_11)
                    val animParams = animationView.layoutParams as MarginLayoutParams
                    animParams.topMargin = context.resources.getDimensionPixelSize(DimenIds.aod_clock_dp_14)
                    animParams.height = context.resources.getDimensionPixelSize(DimenIds.aod_ef_show_guide_animation_height_unfolder_exp)
                    animParams.width = context.resources.getDimensionPixelSize(DimenIds.aod_ef_show_guide_animation_width_unfolder)
                } else {
                    val contentParams = contentView.findViewById<FrameLayout>(ViewIds.guide_frame).layoutParams as MarginLayoutParams
                    contentParams.height = context.resources.getDimensionPixelSize(DimenIds.aod_spotify_framelayout_height_small_fold_exp)
                    val animParams = animationView.layoutParams as MarginLayoutParams
                    animParams.topMargin = context.resources.getDimensionPixelSize(DimenIds.aod_spotify_guide_animation_margin_top_exp)
                    animParams.height = context.resources.getDimensionPixelSize(DimenIds.aod_ef_show_guide_animation_height_exp)
                    animParams.width = context.resources.getDimensionPixelSize(DimenIds.aod_ef_show_guide_animation_width_unfolder)
                }
            }
        } else {
            if (isExpMode) {
                val animParams = animationView.layoutParams as MarginLayoutParams
                animParams.height = context.resources.getDimensionPixelSize(DimenIds.aod_ef_show_guide_animation_height_phone_exp)
                animParams.width = context.resources.getDimensionPixelSize(DimenIds.aod_ef_show_guide_animation_width_exp)
                animParams.topMargin = context.resources.getDimensionPixelSize(DimenIds.aod_spotify_guide_animation_margin_top_exp)
            } else {
                val animParams = animationView.layoutParams as MarginLayoutParams
                animParams.height = context.resources.getDimensionPixelSize(DimenIds.aod_ef_show_guide_animation_height_domestic)
                animParams.width = context.resources.getDimensionPixelSize(DimenIds.aod_ef_show_guide_animation_width_domestic)
                animParams.topMargin = context.resources.getDimensionPixelSize(DimenIds.aod_spotify_guide_animation_margin_top_exp)
            }
            if (hasNavigationBar) {
                val scrollParams = nestedScrollView.layoutParams as MarginLayoutParams
                scrollParams.height = context.resources.getDimensionPixelSize(DimenIds.aod_clock_dp_152)
            } else {
                val scrollParams = nestedScrollView.layoutParams as MarginLayoutParams
                scrollParams.height = context.resources.getDimensionPixelSize(DimenIds.aod_spotify_phone_folder_height)
            }
        }

        LogUtil.normal("AodApk--", "AodSceneFragment", "show music guide panel is exp $isExpMode support aon or not $supportsAon")

        // Only when not an open fold, the button is lifted by the navigation height, plus an extra
        // offset when no navigation bar is shown. Example: a height of 120 px and an offset of 72
        // px give a 192 px bottom margin.
        if (!CommonUtils.isFoldDisplay(context) || !CommonUtils.isFoldingModeOpen(context)) {
            // A safe cast leaves the margin untouched if the button's parent does not use margin
            // layout params.
            val buttonParams = button.layoutParams as? MarginLayoutParams
            if (buttonParams != null) {
                var marginBottom = WindowInsetsUtil.getNavigationHeight(context)
                if (!hasNavigationBar) {
                    marginBottom += context.resources.getDimensionPixelOffset(DimenIds.aod_apply_bottom_24)
                }
                buttonParams.setMargins(0, 0, 0, marginBottom)
                button.layoutParams = buttonParams
            }
        }

        // Applies the background chosen in updateAnimationAndBackground for the current mode.
        contentView.findViewById<LinearLayout>(ViewIds.guide_container).background = backgroundDrawable

        guideDialog = DialogBuilder(context, DialogStyles.bottom_dialog).apply {
            setView(contentView)
        }.show()
        // The panel container is looked up after show() and its padding removed, so the guide
        // content reaches the panel edges.
        guideDialog?.findViewById<FrameLayout>(PanelIds.panel_container)?.setPadding(0, 0, 0, 0)
    }

    companion object {
        private fun openStoreOrSupportApp(context: Context, fragment: AodSceneFragment, view: View) {
            // Opens the store when it is installed, otherwise the support-app screen; in both
            // cases the open transition is applied afterwards.
            if (AodSupportAppUtils.getAppStoreIsInstalled(context)) {
                AodSupportAppUtils.startStoreForInstallOrUpdate(context)
            } else {
                AodSupportAppUtils.startSupportAppActivity(context)
            }
            fragment.requireActivity().overridePendingTransition(AnimResources.open_enter, AnimResources.open_exit)
        }

        private fun openGooglePlaySpotify(referer: String, fragment: AodSceneFragment, view: View) {
            try {
                val uri = Uri.parse("market://details")
                    .buildUpon()
                    .appendQueryParameter("id", "com.spotify.music")
                    .appendQueryParameter("referrer", referer)
                    .build()
                val intent = Intent(Intent.ACTION_VIEW, uri)
                fragment.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // If no app handles the market scheme, the same query is retried on the web store
                // URL; a second failure is only logged.
                val uri = Uri.parse("https://play.google.com/store/apps/details")
                    .buildUpon()
                    .appendQueryParameter("id", "com.spotify.music")
                    .appendQueryParameter("referrer", referer)
                    .build()
                try {
                    fragment.startActivity(Intent(Intent.ACTION_VIEW, uri))
                } catch (tryAgainError: ActivityNotFoundException) {
                    LogUtil.error(
                        "AodApk--",
                        "Aod Spotify page",
                        "try jump to googleplay error ：" + tryAgainError.message
                    )
                }
            }
        }

        private fun openSpotifyApp(context: Context, fragment: AodSceneFragment, view: View) {
            try {
                // Deep-links into the app's home screen and names this package as the referrer; if
                // no activity can handle it, the error is only logged.
                val intent = Intent(Intent.ACTION_VIEW).also {
                    it.data = Uri.parse("spotify:home")
                    it.putExtra(
                        Intent.EXTRA_REFERRER,
                        Uri.parse("android-app://" + context.packageName)
                    )
                }
                fragment.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                LogUtil.error(
                    "AodApk--",
                    "Aod Spotify page",
                    "try to jump to spotify error ：" + e.message
                )
            }
        }

        private fun showPopupOnClick(fragment: AodSceneFragment, view: View) {
            // Does nothing before a guide has created the tooltip, or while it is already showing.
            fragment.popupWindow?.let {
                if (!it.isShowing) {
                    // Outside touches no longer close it once shown; it is closed by the header
                    // and body touch listeners or by the next guide replacing it.
                    it.setDismissOnTouchOutside(false)
                    it.setContent(fragment.getString(StringRes.guide_tips_content))
                    fragment.popupWindow?.showWithDirection(view, 4)
                }
            }
        }
    }
}
