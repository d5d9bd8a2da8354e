/*
 * Runs an always-on-display edit page for an avatar clock. It reads the avatar state from
 * avatarHelper, shows a guide dialog and top tips that follow that state, and reports user steps
 * through mdmHelper. The observers set up in registerObservers (avatar change, download-status
 * change, package added) all funnel into refreshStatus. refreshStatus updates the dialog texts and
 * the tips, and it reports a page view when the status changes. currentStatus and cachedStatus are
 * shared by refreshStatus, onResume and onPause so that onPause can report what happened. Applying
 * the style renders previews and starts the sticker download, and it may stop at an energy dialog
 * before the base class or the view model applies it.
 */
package com.oplus.aod.editpage.fragment

import dialog.DialogBuilder
import androidx.appcompat.R as AlertDialogR
import com.oplus.aod.R
import resources.ResourceUtil
import aod.binding.AodPreviewBinding
import com.oplus.aod.R as DialogThemeR
import editbase.AodEditFragment
import energy.AodEnergyRepository
import feature.AodSettingsHolder
import aod.settings.SwitchModePanel
import aod.settings.SwitchModePanelConfig
import com.oplus.aod.R as ThemeR
import com.coui.appcompat.tooltips.COUIToolTips as ToolTipsWindow

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Paint
import android.net.Uri
import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.StaticLayout
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat

import com.oplus.aod.bean.HomeItemBean
import com.oplus.aod.proxy.AodSettingsValueProxy
import com.oplus.aod.util.AodClockScreenshotUtils
import com.oplus.aod.util.AodExternalScreenSettingUtils
import com.oplus.aod.util.AodFileUtils
import com.oplus.aod.util.LogUtil
import com.oplus.aod.util.ViewUtils
import com.oplus.aod.util.WindowInsetsUtil
import com.oplus.aod.view.PreviewRootLayout
import com.oplus.egview.util.EgCommonHelper
import com.oplus.egview.util.OpBitmojiAodHelper
import com.oplus.egview.util.OpBitmojiMdmHelper

class AodBmjFragment : AodEditFragment() {
    /**
     * Set once in initView from whether the package named by ABANDONMENT_BITMOJI_PKG is installed.
     */
    private var packageInstalled: Boolean = false
    private var hasNavigationBar: Boolean = false
    /**
     * Snapshot of the helper status taken once in initView; initBottomButton reads only this
     * value, so later status changes do not rebuild the guide button.
     */
    private var bitmojiStatus: Int = 0
    /**
     * Last status seen by refreshStatus; -1 means none yet, so the first refresh after creation or
     * after onPause treats any status other than -1 as a change.
     */
    private var currentStatus: Int = -1
    /**
     * Reset to -1 in onResume and compared in handleStatusClick to pick between the click report
     * and the abandoned report.
     */
    private var cachedStatus: Int = -1
    /**
     * Last value pushed by the download-status observer; showStatusTips maps 1, 2 and 3 to
     * distinct tips and any other value, including the initial 0, to the default online tip.
     */
    private var downloadStatus: Int = 0
    /**
     * Tooltip created anew in showMainIntro, shown by the link span's click and closed by the
     * touch handlers through dismissPopup.
     */
    private var popupWindow: ToolTipsWindow? = null
    /**
     * Views inside the guide dialog; they stay null until showMainIntro inflates it, so the ?.
     * updates in updateStatusText and updateTipsText have no effect before then.
     */
    private var statusView: TextView? = null
    private var tipsView: TextView? = null
    /**
     * Guide dialog from showMainIntro; refreshStatus dismisses it once the status is ready.
     */
    private var dialog: AlertDialog? = null
    /**
     * Both helpers call requireContext on first access, so that access must happen while the
     * fragment is attached, or it throws IllegalStateException.
     */
    private val avatarHelper: OpBitmojiAodHelper by lazy { OpBitmojiAodHelper(requireContext()) }
    private val mdmHelper: OpBitmojiMdmHelper by lazy { OpBitmojiMdmHelper.getInstance(requireContext()) }

    /**
     * Given to showTips as the tip's action for the download tip; it forces the sticker download.
     */
    private val downloadClickListener = View.OnClickListener { onDownloadDoubleClick(it) }

    /**
     * Installed on the operation container's download control in initView.
     */
    private val applyClickListener = View.OnClickListener { onApplyButtonClick(it) }

    /**
     * Registered in registerObservers; any avatar change re-runs refreshStatus.
     */
    private val avatarChangedListener = object : OpBitmojiAodHelper.OnBitmojiAvatarChangedListener {
        override fun onBitmojiAvatarChanged() {
            LogUtil.normal(
                "AodApk--",
                logTag,
                "Bitmoji avatar status has been changed"
            )
            refreshStatus()
        }
    }

    private val downloadStatusListener = object : OpBitmojiAodHelper.OnBitmojiDownloadStatusChangedListener {
        override fun onBitmojiDownloadStatusChanged(status: Int) {
            // Stored before refreshStatus so that, when the status is ready, showStatusTips picks
            // tips for this new value rather than the previous one.
            downloadStatus = status
            LogUtil.normal(
                "AodApk--",
                logTag,
                "Bitmoji download status has been changed new status= $status"
            )
            refreshStatus()
        }
    }

    /**
     * Package-added broadcasts carry a "package:<name>" data URI, so schemeSpecificPart is the
     * package name; only the package in ABANDONMENT_BITMOJI_PKG triggers a refresh.
     */
    private val packageReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                Intent.ACTION_PACKAGE_ADDED -> {
                    val packageName = intent?.data
                    // For example, data "package:com.example.other" returns here without
                    // refreshing.
                    if (packageName == null || ABANDONMENT_BITMOJI_PKG != packageName.schemeSpecificPart) {
                        return
                    }
                    LogUtil.normal(
                        "AodApk--",
                        logTag,
                        "Receive package add broadcast"
                    )
                    refreshStatus()
                }
            }
        }
    }

    override val logTag: String?
        get() = "AodBmjFragment"

    /**
     * applyBean writes the same path into the bean's folder for the external screen, so the two
     * strings must stay equal.
     */
    override fun getLayoutPath(): String {
        return "aod-external-screen/aod_layout_0090017.xml"
    }

    override fun getWindowFlags(): Int {
        // Flag values depend on whether the edit page is in portrait mode
        return if (isPortraitMode) 198656 else 133120
    }

    /**
     * Takes the install, navigation-bar and status snapshots before configuring the operation
     * container, so later reads of these fields see values from this call.
     */
    override fun initView() {
        super.initView()
        packageInstalled = EgCommonHelper.isPackageInstalled(requireContext(), ABANDONMENT_BITMOJI_PKG)
        hasNavigationBar = WindowInsetsUtil.hasNavigationBarShow(requireContext())
        bitmojiStatus = avatarHelper.getBitmojiStatus()
        operationContainer.run {
            // The container keeps a boolean that is true only when the helper setting is 1;
            // onButtonClick reads it back and passes "== 1" to setDownloadViaMobile.
            setDownloadSettings(avatarHelper.getDownloadSettings() == 1)
            setDownloadApplyEnable(true)
            // The size is wrapped in Unicode left-to-right embedding and
            // pop-directional-formatting marks so it keeps its order inside right-to-left text.
            setDownloadInfo(getString(R.string.aod_bmj_download_info, "\u202a27 MB\u202c"))
            // onApplyButtonClick acts only when the clicked view has the id aod_download_apply.
            setDownloadClickListener(applyClickListener)
        }
    }

    override fun bindButton(button: Button, bean: HomeItemBean?) {
        // The base class receives a clone, cast back to HomeItemBean, so it works on a copy; a
        // null bean is passed on as null.
        super.bindButton(button, bean?.clone() as HomeItemBean?)
    }

    override fun onResume() {
        super.onResume()
        // Resetting here means handleStatusClick on the next pause compares against -1 unless the
        // value is set again in between.
        cachedStatus = -1
    }

    override fun onPause() {
        super.onPause()
        // handleStatusClick reads currentStatus, so it must run before the reset; the reset to -1
        // makes the next refreshStatus report a page view again.
        handleStatusClick()
        currentStatus = -1
    }

    /**
     * Renders the preview drawable through the helper and hands the result to PreviewSaveCallback;
     * it returns true whatever the callback receives.
     */
    override fun generatePreview(
        context: Context,
        previewRootLayout: PreviewRootLayout,
        currentItemBean: HomeItemBean
    ): Boolean {
        avatarHelper.makePreviewImage(
            R.drawable.bitmoji_clock_preview,
            PreviewSaveCallback(currentItemBean, this)
        )
        return true
    }

    override fun showIntro(bean: HomeItemBean?) {
        super.showIntro(bean)
        // The intro shows the download tip with the action button, wired to downloadClickListener.
        showTips(R.string.aod_bmj_bitmoji_tip_download, R.drawable.aod_bitmoji_able, true, downloadClickListener)
    }

    override fun onVisibilityChanged(visible: Boolean) {
        super.onVisibilityChanged(visible)
        // Reported on every visibility change, for both shown and hidden.
        mdmHelper.showIntro()
    }

    override fun applyDefaultTextColor() {
        // The proxy sets the default text colour before the base class applies its own handling.
        AodSettingsValueProxy.setAodDefaultTextColor(requireContext())
        super.applyDefaultTextColor()
    }

    override fun generateBitmojiPreview(
        context: Context,
        previewRootLayout: PreviewRootLayout,
        currentItemBean: HomeItemBean,
        callback: () -> Unit
    ) {
        // Only the dynamic thumbnail is used; when it is null, nothing is drawn into the preview
        // layout.
        avatarHelper.makePreviewImage(
            R.drawable.bitmoji_clock_preview,
            object : OpBitmojiAodHelper.OnGenPreviewImageCallback {
                override fun onGenPreviewImageDone(
                    dynamicThumbnail: Bitmap?,
                    staticThumbnail: Bitmap?
                ) {
                    if (dynamicThumbnail == null) {
                        return
                    }
                    AodClockScreenshotUtils.setBitmojiClock(
                        requireActivity(),
                        previewRootLayout,
                        currentItemBean,
                        businessManager,
                        dynamicThumbnail
                    )
                }
            }
        )
    }

    /**
     * unregisterObservers is the counterpart of this method; unregisterReceiver throws
     * IllegalArgumentException for a receiver that is not registered.
     */
    override fun registerObservers() {
        avatarHelper.registerAvatarObserver(avatarChangedListener)
        avatarHelper.registerDownloadStatusObserver(downloadStatusListener)
        // The data scheme "package" is required; without it, the filter would not match
        // package-added broadcasts, which carry a package URI.
        requireContext().registerReceiver(
            packageReceiver,
            IntentFilter(Intent.ACTION_PACKAGE_ADDED).apply { addDataScheme("package") }
        )
    }

    override fun unregisterObservers() {
        avatarHelper.unregisterObserver()
        requireContext().unregisterReceiver(packageReceiver)
    }

    /**
     * Reads the status, reports a page view only on change, then splits: ready closes the guide
     * dialog and picks tips from downloadStatus; any other status updates the dialog texts and
     * shows the online tip without a button.
     */
    override fun refreshStatus() {
        val status = avatarHelper.getBitmojiStatus()
        LogUtil.normal("AodApk--", logTag, "status= $status")
        // For example, a status going from no-avatar to ready passes this check, but
        // handleStatusView reports only for unknown or no-avatar, so no report is sent.
        if (currentStatus != status) {
            currentStatus = status
            handleStatusView()
        }
        if (status == OpBitmojiAodHelper.STATUS_READY) {
            if (dialog?.isShowing == true) {
                dialog?.dismiss()
            }
            showStatusTips()
        } else {
            updateStatusText(status)
            updateTipsText(status)
            showTips(R.string.aod_bmj_bitmoji_tip_online, R.drawable.aod_bitmoji_able, false)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Applies only when both conditions hold, OK result and request code 1001; any other
        // result is left to the base class.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_AGREE_ALWAYS) {
            viewModel.applyAod(
                requireContext(), currentItemBean, previewLayout
            )
        }
    }

    /**
     * Returns true when the energy dialog interrupts the apply and false after the base class
     * handled the click. Before that check it renders the previews, sets the download network and
     * starts the sticker download.
     */
    override fun onButtonClick(applyButton: Button): Boolean {
        val downloadSettings = operationContainer.getDownloadSettings()
        avatarHelper.makePreviewImage(
            R.drawable.bitmoji_clock_preview,
            object : OpBitmojiAodHelper.OnGenPreviewImageCallback {
                override fun onGenPreviewImageDone(
                    dynamicThumbnail: Bitmap?,
                    staticAsLockScreen: Bitmap?
                ) {
                    // Each bitmap, which may be null, is passed to saveOrDelete with its own
                    // provider file path, one for the dynamic image and one for the static one.
                    AodFileUtils.saveOrDelete(
                        dynamicThumbnail,
                        AodFileUtils.getDynamicProviderFilePath(requireContext(), "589847")
                    )
                    AodFileUtils.saveOrDelete(
                        staticAsLockScreen,
                        AodFileUtils.getDynamicProviderFilePath(requireContext(), "aod_static_preview_589847")
                    )
                }
            }
        )
        // The container value read at the top of the method decides whether the download may use
        // mobile data.
        avatarHelper.setDownloadViaMobile(downloadSettings == 1)
        avatarHelper.startDownloadStickers()
        val aodEnergyRepository = AodEnergyRepository.create(requireContext())
        val aodEnergySave = aodEnergyRepository.isEnergySave()
        val aodEnable: Boolean = aodEnergyRepository.isAodEnabled()

        // The dialog appears only when energy saving is on or the display is disabled, and the
        // settings holder is not in energy-saving mode. For example, with energy save false,
        // enabled false and holder mode false, the dialog shows and true is returned.
        if (aodEnergySave || !aodEnable) {
            if (!AodSettingsHolder.getInstance(requireContext()).isEnergySavingMode()) {
                LogUtil.normal(
                    "AodApk--",
                    logTag,
                    "aodEnergySave= $aodEnergySave, aodEnable= $aodEnable"
                )
                DialogBuilder(requireContext())
                    .setMessage(R.string.aod_bmj_energy_msg)
                    .setTitle(R.string.aod_bmj_energy_title)
                    .setPositiveButton(R.string.aod_bmj_energy_agree_once) { _, _ ->
                        showSwitchModeDialog()
                        onAgreeAlways()
                    }
                    .setNegativeButton(R.string.aod_bmj_energy_setting) { _, _ -> resetDialogs() }
                    .setOnCancelListener { _ -> resetDialogs() }
                    .create().show()
                return true
            }
        }
        // Reached only when no dialog was shown, so the base class handles the click and false is
        // returned.
        super.onButtonClick(applyButton)
        return false
    }

    /**
     * Reports the disagreement before applying, so the report is sent even if applying fails.
     */
    private fun resetDialogs() {
        onDisagreeAlways()
        launchAodSettings()
    }

    private fun dismissPopup() {
        if (popupWindow?.isShowing == true) {
            popupWindow?.dismiss()
        }
    }

    private fun onApplyButtonClick(v: View) {
        // The same listener can be attached to other views; only this id resets the container and
        // re-enables apply and haptic feedback.
        if (v.getId() == R.id.aod_download_apply) {
            operationContainer.reset()
            operationContainer.setDownloadApplyEnable(true)
            operationContainer.setTactileFeedbackEnabled(true)
        }
    }

    /**
     * Called from onPause; only the unknown and no-avatar statuses send a report, and cachedStatus
     * picks click versus abandoned. Any other status sends nothing.
     */
    private fun handleStatusClick() {
        if (currentStatus == OpBitmojiAodHelper.STATUS_UNKNOWN) {
            if (cachedStatus == OpBitmojiAodHelper.STATUS_UNKNOWN) {
                mdmHelper.downloadClick()
            } else {
                mdmHelper.downloadAbandoned()
            }
        } else if (currentStatus == OpBitmojiAodHelper.STATUS_NO_AVATAR) {
            if (cachedStatus == OpBitmojiAodHelper.STATUS_NO_AVATAR) {
                mdmHelper.setupClick()
            } else {
                mdmHelper.setupAbandoned()
            }
        }
    }

    /**
     * Called only from refreshStatus when the status changed, so each page-view report matches one
     * status transition.
     */
    private fun handleStatusView() {
        if (currentStatus == OpBitmojiAodHelper.STATUS_UNKNOWN) {
            mdmHelper.viewDownloadPage()
        } else if (currentStatus == OpBitmojiAodHelper.STATUS_NO_AVATAR) {
            mdmHelper.viewSetupPage()
        }
    }

    private fun onDownloadDoubleClick(v: View?) {
        // The download is forced before the top layout holding the tip is hidden.
        avatarHelper.forceDownloadStickers()
        (binding as AodPreviewBinding).topLayout.visibility = View.GONE
    }

    private fun onAgreeAlways() {
        mdmHelper.alwaysDialogAgree()
    }

    private fun onDisagreeAlways() {
        mdmHelper.alwaysDialogDisagree()
    }

    /**
     * From the external screen, or in portrait mode with a customized style, the default text
     * colour is set and a clone is applied asynchronously. Otherwise the current bean itself is
     * applied synchronously without touching the text colour.
     */
    private fun launchAodSettings() {
        if (AodExternalScreenSettingUtils.isFromExternalScreenSettings()) {
            applyDefaultTextColor()
            viewModel.applyAodAsync(
                requireContext(), currentItemBean?.clone() as HomeItemBean?, previewLayout,
                isPortraitMode && isStyleCustomized
            )
            return
        } else if (isPortraitMode && isStyleCustomized) {
            applyDefaultTextColor()
            viewModel.applyAodAsync(
                requireContext(), currentItemBean?.clone() as HomeItemBean?, previewLayout,
                isPortraitMode && isStyleCustomized
            )
            return
        }
        viewModel.applyAod(
            requireContext(), currentItemBean, previewLayout
        )
    }

    private fun showSwitchModeDialog() {
        // Both options call launchAodSettings, so which option is picked does not change what this
        // class does.
        SwitchModePanel().apply {
            setConfig(SwitchModePanelConfig().apply {
                setListener(object : SwitchModePanelConfig.OnModeSwitchListener {
                    override fun onFirstOption() {
                        launchAodSettings()
                    }

                    override fun onSecondOption() {
                        launchAodSettings()
                    }
                })
            })
        }.show(requireActivity().supportFragmentManager, "SwitchModeDialog")
    }

    override fun showIntro2() {
        // Opens the guide dialog built in showMainIntro.
        showMainIntro()
    }

    override fun applyBean(bean: HomeItemBean?) {
        // Only non-null beans coming from the external screen get their folder set, to the same
        // path that getLayoutPath returns.
        if (AodExternalScreenSettingUtils.isFromExternalScreenSettings() && bean != null) {
            bean.folder = "aod-external-screen/aod_layout_0090017.xml"
        }
        super.applyBean(bean)
    }

    internal fun saveThumbnail(bitmap: Bitmap?) {
        // A null bitmap is ignored; otherwise it is written to the external-screen dynamic
        // thumbnail path.
        if (bitmap == null) {
            return
        }
        AodFileUtils.saveBitmap(
            bitmap,
            AodFileUtils.getExternalScreenDynamicBitThumbnailPath(requireContext())
        )
    }

    /**
     * Fills the overlay image, subtitle and top-layout visibility. With a listener, it shows the
     * download title and narrows the subtitle by how much that title exceeds the aod_clock_dp_60
     * dimension; without one, it hides the title and uses the other maximum width.
     */
    private fun showTips(
        tips: Int,
        drawableId: Int,
        showButton: Boolean,
        listener: View.OnClickListener? = null
    ) {
        val binding = this.binding as AodPreviewBinding
        binding.overlayImage.background =
            ResourcesCompat.getDrawable(resources, drawableId, null)
        binding.subtitleText.text = getString(tips)
        binding.topLayout.visibility = if (showButton) View.VISIBLE else View.GONE
        val size = binding.subtitleText.layoutParams as RelativeLayout.LayoutParams
        if (listener != null) {
            binding.titleText.visibility = View.VISIBLE
            binding.titleText.setOnClickListener(listener)
            binding.titleText.text = getString(R.string.aod_bmj_download)
            val titleTextLength =
                binding.titleText.paint.measureText(getString(R.string.aod_bmj_download))
            // For example, a 300 px maximum, an 80 px title and a 60 px dimension give 300 - (80 -
            // 60) = 280 px; a title shorter than the dimension widens the subtitle. toInt
            // truncates the float.
            size.width = (
                resources.getDimensionPixelSize(
                    R.dimen.aod_bmj_top_tips_max_width_with_action_button
                ) - (titleTextLength - resources.getDimensionPixelSize(
                    R.dimen.aod_clock_dp_60
                ))
                ).toInt()
        } else {
            binding.titleText.visibility = View.GONE
            size.width = resources.getDimensionPixelSize(
                R.dimen.aod_bmj_top_tips_max_width_without_action_button
            )
        }
    }

    /**
     * Any status not matched here, including ready, falls through to the generic waiting text.
     */
    private fun updateStatusText(status: Int) {
        if (status == OpBitmojiAodHelper.STATUS_UNKNOWN) {
            statusView?.text = getString(R.string.aod_bmj_download_app)
        } else if (status == OpBitmojiAodHelper.STATUS_NO_AVATAR) {
            statusView?.text = getString(R.string.aod_bmj_set_up)
        } else if (status == OpBitmojiAodHelper.STATUS_NO_ACCESS) {
            statusView?.text = getString(R.string.aod_bmj_turn_on_access)
        } else if (status == OpBitmojiAodHelper.STATUS_DOWNLOADING ||
            status == OpBitmojiAodHelper.STATUS_INSTALLING
        ) {
            statusView?.text = getString(R.string.aod_bmj_waiting)
        } else {
            statusView?.text = getString(R.string.aod_bmj_status_waiting)
        }
    }

    /**
     * Called only when the status is ready; 1 shows the degrade tip with the button, 2 the
     * download tip with its action, 3 the online tip with the button, and others the online tip
     * without the button.
     */
    private fun showStatusTips() {
        when (downloadStatus) {
            1 -> {
                showTips(
                    R.string.aod_bmj_bitmoji_tip_degrade,
                    R.drawable.aod_bitmoji_online,
                    true
                )
            }
            2 -> {
                showTips(
                    R.string.aod_bmj_bitmoji_tip_download,
                    R.drawable.aod_bitmoji_able,
                    true,
                    downloadClickListener
                )
            }
            3 -> {
                showTips(
                    R.string.aod_bmj_bitmoji_tip_online,
                    R.drawable.aod_bitmoji_online,
                    true
                )
            }
            else -> {
                showTips(
                    R.string.aod_bmj_bitmoji_tip_online,
                    R.drawable.aod_bitmoji_online,
                    false
                )
            }
        }
    }

    private fun updateTipsText(status: Int) {
        // The three blocked statuses replace the tips text, including the link text built in
        // showMainIntro, with the empty-state note; downloading and installing keep whatever text
        // is there.
        if (status == OpBitmojiAodHelper.STATUS_UNKNOWN ||
            status == OpBitmojiAodHelper.STATUS_NO_AVATAR ||
            status == OpBitmojiAodHelper.STATUS_NO_ACCESS
        ) {
            tipsView?.text = getString(R.string.aod_bmj_empty_state_note)
        } else if (status == OpBitmojiAodHelper.STATUS_DOWNLOADING ||
            status == OpBitmojiAodHelper.STATUS_INSTALLING
        ) {
            // Tips text stays unchanged while downloading or installing
        }
    }

    private fun showMainIntro() {
        // An earlier guide dialog is dismissed first, so that only one is shown and the dialog
        // field ends up pointing at the new one.
        dialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
        // A new tooltip replaces any earlier reference; it starts dismissable by touching outside
        // until the link click changes that.
        popupWindow = ToolTipsWindow(
            context,
            1
        ).apply {
            setDismissOnTouchOutside(true)
        }
        val builder: DialogBuilder = DialogBuilder(requireContext(), DialogThemeR.style.bitmojiGuideDialog)
        val inflater = layoutInflater
        val dialogView = inflater.inflate(R.layout.aod_bmj_dialog, null)
        statusView = dialogView.findViewById(R.id.aod_status_text)
        // This is the same view that statusView holds, so updateStatusText later overwrites the
        // text set by initBottomButton.
        initBottomButton(dialogView.findViewById(R.id.aod_status_text), requireContext())
        tipsView = dialogView.findViewById(R.id.aod_bmj_top_tips)
        val linkStr = getString(R.string.aod_bmj_tips_2)
        val color = ResourceUtil.getColorAttrColor(requireContext(), ThemeR.attr.aodEditingLink)
        // The text is the first tips string followed by the link string; only the trailing link
        // part gets the clickable span.
        val builder1 = SpannableStringBuilder()
        builder1.append(resources.getString(R.string.aod_bmj_tips_1))
        builder1.append(linkStr)
        // On a link click, the current tips text is laid out at the view's width to find the end
        // of its last line, where the pointer is placed.
        val colorSpan = createLinkSpan(linkStr, color) {
            val tips = tipsView?.text.toString()
            val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
                textSize = tipsView?.textSize ?: 14f
            }
            // With tipsView null, the width falls back to 0 and the text size to 14f.
            val selectLayout: StaticLayout = StaticLayout(
                tips,
                textPaint,
                tipsView?.width ?: 0,
                Layout.Alignment.ALIGN_NORMAL,
                1f,
                0f,
                false
            )
            val pointer = dialogView.findViewById<TextView>(R.id.aod_status_pointer)
            val layoutParams = pointer.layoutParams as? RelativeLayout.LayoutParams
            // Align the pointer with the end of the last line of the tips text
            val lineTips = tips.substring(
                selectLayout.getLineStart(selectLayout.lineCount - 1),
                selectLayout.getLineEnd(selectLayout.lineCount - 1)
            )
            val textLength = textPaint.measureText(lineTips)
            // For example, a last line measuring 120 px and a 24 px wide pointer give a left
            // margin of 96 px, so the pointer's right edge meets the line end.
            layoutParams?.leftMargin = textLength.toInt() - pointer.width
            pointer.layoutParams = layoutParams
            // Shown only when not already showing; outside touches stop dismissing it, so only the
            // swipe listeners close it.
            if (popupWindow?.isShowing == false) {
                popupWindow?.apply {
                    setDismissOnTouchOutside(false)
                    setContent(getString(R.string.aod_bmj_bitmoji_statement))
                    showWithDirection(pointer, 4)
                }
            }
        }
        // For example, a first string of 10 characters and a link of 6 give a span from 10 to 16.
        builder1.setSpan(
            colorSpan,
            builder1.length - linkStr.length,
            builder1.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // LinkMovementMethod is needed for the ClickableSpan to receive taps.
        tipsView?.movementMethod = LinkMovementMethod.getInstance()
        tipsView?.setText(builder1)
        tipsView?.setClickable(true)
        tipsView?.setFocusable(true)
        // The guide button and the image both get the swipe listener, so touches on either can
        // close the tooltip.
        dialogView.findViewById<View>(R.id.aod_status_guide_button).apply {
            setSwipeDismissListener(this)
        }

        dialogView.findViewById<View>(R.id.aod_bmj_guest_image).apply {
            setSwipeDismissListener(this)
        }
        builder.setView(dialogView)
        dialog = builder.show()
        // The dialog header is looked up after show(), once the dialog's content exists, and its
        // padding is cleared.
        val alertHeader = dialog?.findViewById<FrameLayout>(AlertDialogR.id.alertTitle)
        alertHeader?.setPadding(0, 0, 0, 0)
    }

    private fun initBottomButton(button: TextView, context: Context) {
        // Only the values 0 to 3 configure the button; any other value leaves it as inflated.
        when (bitmojiStatus) {
            1 -> {
                button.apply {
                    isEnabled = true
                    setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    compoundDrawablePadding = 0
                    text = getString(R.string.aod_bmj_got_it)
                    // Closes the guide dialog only when it is showing.
                    setOnClickListener {
                        if (dialog?.isShowing == true) {
                            dialog?.dismiss()
                        }
                    }
                }
            }
            2 -> {
                button.apply {
                    isEnabled = true
                    text = getString(R.string.aod_bmj_set_up)
                    setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    compoundDrawablePadding = 0
                    setOnClickListener {
                        // Looks for a launcher activity in the package named by
                        // ABANDONMENT_BITMOJI_PKG and starts the first match in a new task,
                        // clearing any activities above it; with no match it only logs.
                        val zeroIntent = Intent(Intent.ACTION_MAIN).apply {
                            addCategory(Intent.CATEGORY_LAUNCHER)
                            `package` = ABANDONMENT_BITMOJI_PKG
                        }
                        val packageManager = context.packageManager
                        if (packageManager != null) {
                            val infos = packageManager.queryIntentActivities(zeroIntent, 0)
                            if (infos.size > 0) {
                                val topIntent = Intent.makeMainActivity(
                                    ComponentName(
                                        ABANDONMENT_BITMOJI_PKG,
                                        infos[0].activityInfo.name
                                    )
                                ).apply {
                                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                                }
                                startActivity(topIntent)
                            } else {
                                LogUtil.normal("AodApk--", logTag, "no activity found to lunch")
                            }
                        }
                    }
                }
            }
            3 -> {
                button.apply {
                    isEnabled = true
                    text = getString(R.string.aod_bmj_turn_on_access)
                    setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    compoundDrawablePadding = 0
                    setOnClickListener {
                        val notificationAccess = Intent()
                        // unflattenFromString splits the constant at "/" into package and class
                        // names.
                        notificationAccess.component = ComponentName.unflattenFromString(BITMOJI_ENTRANCE_ACTIVITY)
                        startActivity(notificationAccess)
                    }
                }
            }
            0 -> {
                button.run {
                    isEnabled = true
                    ViewUtils.setBottomButtonTextStyleNotInstalled(this, getString(R.string.aod_bmj_download_app))
                    setOnClickListener {
                        try {
                            // The button changes to disabled "waiting" only after startActivity
                            // succeeds; if no activity handles the market URI, the exception is
                            // caught and logged and the button stays enabled.
                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.bitstrips.imoji")))
                            setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                            compoundDrawablePadding = 0
                            text = getString(R.string.aod_bmj_waiting)
                            isEnabled = false
                        } catch (anfe: ActivityNotFoundException) {
                            LogUtil.error("AodApk--", "Aod Bitmoji page", "try to jump to play store error \uff1a" + anfe.message)
                        }
                    }
                }
            }
        }
    }

    // Dismisses the tooltip when the touch ends or the finger is dragged downward
    private fun setSwipeDismissListener(guestImage: View) {
        // Each call has its own startY, so every view tracks its own drag. Returning true consumes
        // every event, so the view's own onTouchEvent, and with it its click handling, does not
        // run.
        var startY = 0f
        guestImage.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    startY = event.y
                }
                MotionEvent.ACTION_UP -> {
                    dismissPopup()
                }
                MotionEvent.ACTION_MOVE -> {
                    // For example, a press at y=100 and a move to y=131 gives 31 > 30 and
                    // dismisses; upward drags give negative values and never dismiss here.
                    if (event.y - startY > 30f) {
                        dismissPopup()
                    }
                }
                MotionEvent.ACTION_CANCEL -> {
                    dismissPopup()
                }
            }
            true
        }
    }

    private fun createLinkSpan(
        span: String,
        type: Int,
        onClick: (View) -> Unit
    ): ClickableSpan {
        // The click handler and the colour passed as type are wrapped in a ClickableColorSpan.
        return ClickableColorSpan(onClick, type)
    }

    companion object {
        /**
         * The package name checked by the install check, the package receiver and the
         * launcher-activity query.
         */
        private const val ABANDONMENT_BITMOJI_PKG = "com.bitstrips.imoji"
        /**
         * A flattened component name: the package comes before "/" and the class after it.
         */
        private const val BITMOJI_ENTRANCE_ACTIVITY = "com.android.systemui/com.valberen.systemui.aod.bitmoji.OplusBitmojiConnectedEntry"
        /**
         * The request code that onActivityResult requires before applying.
         */
        private const val REQUEST_CODE_AGREE_ALWAYS = 1001
    }
}
