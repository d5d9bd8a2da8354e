/*
 * Settings screen that summarizes the external AOD mode. onCreate sets up the binding and AodData
 * before initUi builds the toolbar, summary and click handlers, so both lateinit fields exist
 * before any handler runs. onResume refreshes the summary and greys out the additional card while
 * full-screen mode is on. Tapping the detail card creates a SwitchModePanel on first use; when the
 * panel is dismissed, its callback recomputes the status title. Computing that status can also
 * write default energy-saving values back to the settings.
 */
package com.oplus.aod.activity

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import aod.base.BaseActivity
import aod.binding.CardListItemBinding
import feature.AodSettingsHolder
import data.AodData
import aod.clock.adapter.EmbellishAdapter
import aod.res.AodColorRes
import aod.res.LayoutIds
import aod.res.StringRes
import aod.settings.SwitchModePanel
import aod.settings.SwitchModePanelConfig
import com.oplus.aod.bean.HomeItemBean
import com.oplus.aod.proxy.AodSettingsValueProxy
import com.oplus.aod.util.CommonUtils
import com.oplus.aod.util.TimeSettingsUtil

class AodExternalSettingsActivity : BaseActivity() {

    /**
     * Assigned in onCreate before initUi; reading it earlier throws.
     */
    lateinit var viewBinding: CardListItemBinding

    /**
     * Loaded in onCreate and updated by computeStatusText in its fallback branch.
     */
    lateinit var aodData: AodData

    /**
     * Stays null until the first detail-card tap, then is reused for later taps.
     */
    private var switchModeDialog: SwitchModePanel? = null

    private fun initUi() {
        initBaseView()
        setupToolbar()
        refreshSummary()
        bindClickListeners()
    }

    private fun ensureSwitchModeDialog() {
        // 面板只在首次使用时创建
        if (switchModeDialog == null) {
            switchModeDialog = SwitchModePanel()
            val config = SwitchModePanelConfig()
            config.panelCallback = object : SwitchModePanelConfig.Callback {
                override fun onPanelDismiss() {
                    // Only the title is recomputed on dismiss, so a mode picked in the panel shows
                    // at once; the summary waits for the next refreshSummary.
                    viewBinding.titleView.text = computeStatusText()
                }
            }
            config.isCancelable = true
            switchModeDialog?.setConfig(config)
        }
    }

    val titleRes: Int
        get() = StringRes.aodExternalTitle

    private fun setupToolbar() {
        setSupportActionBar(this.toolbar)
        // Guards against a missing resource id by falling back to an empty title.
        if (titleRes > 0) {
            setTitle(titleRes) // aodExternalTitle
        } else {
            setTitle("")
        }
        val toolbar = this.toolbar
        toolbar.menu.clear()
        toolbar.subtitle = ""
        toolbar.setTitleTextColor(
            getColor(AodColorRes.toolbar_title_color)
        )
        toolbar.setIsTitleCenterStyle(false)
        toolbar.setNavigationOnClickListener { view: View? ->
            onNavigationClick(
                this, view
            )
        }
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setHomeButtonEnabled(true)
        }
    }

    private fun bindClickListeners() {
        viewBinding.detailCardLayout.setOnClickListener { view: View? ->
            onSwitchModeClick(
                this, view
            )
        }
        viewBinding.cardLayout.setOnClickListener { view: View? ->
            onAdditionalClick(
                this, view
            )
        }
    }

    private fun refreshSummary() {
        viewBinding.titleView.text = computeStatusText()
        viewBinding.detailCardLayout.scaleY = 1F
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT; together with scaleY 1, this returns the card
        // to its natural size on every refresh.
        viewBinding.detailCardLayout.getLayoutParams().height = -2
        viewBinding.summaryView.text =
            EmbellishAdapter.EmbellishData.get(this).buildSummary(this)
    }

    /**
     * Checks run in priority order: switch off, then any nonzero user energy-saving value, then
     * always-display equal to 1, then timing equal to 1 (its tip text). For example, switch 1,
     * saving 2 returns the energy-saving label without reading the later flags. A state that
     * matches none of them falls through to the write-back below.
     */
    private fun computeStatusText(): String {
        if (AodSettingsValueProxy.getAodExternalSwitchEnable(this) == 0) {
            return resources.getString(StringRes.externalStatusOff)
        }
        val savingSet = AodSettingsValueProxy.getAodExternalUserEnergySavingSet(this)
        if (savingSet != 0) {
            return resources.getString(StringRes.externalStatusEnergySaving)
        }
        val alwaysDisplay = AodSettingsValueProxy.getAodExternalAlwaysDisplay(this)
        if (alwaysDisplay == 1) {
            return resources.getString(StringRes.externalStatusAlwaysOn)
        }
        val timingSet = AodSettingsValueProxy.getAodExternalTimingSet(this)
        if (timingSet == 1) {
            return TimeSettingsUtil.getAodExternalTips(this, true)
        }
        // Gives 2 when the device is in energy-saving mode and 1 otherwise, never 0. For example,
        // with saving mode on, it stores 2, and the next call returns at the savingSet check.
        val deviceEnergySet = 1 + if (AodSettingsHolder
                .getSettings(this).isEnergySavingMode()
        ) 1 else 0
        // Side effect: reading the status here turns AOD on and stores the saving value in both
        // the settings proxy and aodData. So refreshSummary and the panel dismiss can both change
        // settings.
        AodSettingsValueProxy.setAodEnable(this, 1)
        AodSettingsValueProxy.setAodExternalUserEnergySavingSet(this, deviceEnergySet)
        aodData.setExternalAodEnable(1)
        aodData.setExternalEnergySavingSet(deviceEnergySet)
        return resources.getString(StringRes.externalStatusEnergySaving)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = DataBindingUtil.setContentView(this, LayoutIds.aodExternalSettings)
        aodData = AodData.from(this)
        initUi()
    }

    override fun onResume() {
        super.onResume()
        refreshSummary()
        // 遮盖模式，禁用，置灰
        val enabled = AodSettingsValueProxy.getIsFullScreenAod(this) == 0
        viewBinding.cardLayout.setEnabled(enabled)
        if (enabled) {
            // 遮盖模式：关闭
            viewBinding.subtitleView.alpha = 1.0f
            viewBinding.summaryView.alpha = 1.0f
            viewBinding.iconView.alpha = 1.0f
        } else {
            // 遮盖模式：开启
            viewBinding.subtitleView.alpha = 0.2f
            viewBinding.summaryView.alpha = 0.2f
            viewBinding.iconView.alpha = 0.2f
        }
    }

    companion object {
        private const val TAG = "AodExternalSettingsActivity"

        private fun onNavigationClick(activity: AodExternalSettingsActivity, v: View?) {
            activity.finish()
        }

        private fun onSwitchModeClick(activity: AodExternalSettingsActivity, v: View?) {
            // The activity hash code is the key for the repeated-click check; the panel is only
            // built and shown when the check returns true.
            if (CommonUtils.checkRepeatClick(activity.hashCode())) {
                activity.ensureSwitchModeDialog()
                if (activity.switchModeDialog != null) {
                    // The max-height option is set before show, so it applies to the panel being
                    // opened.
                    activity.switchModeDialog?.setIsShowInMaxHeight(true)
                }
                if (activity.switchModeDialog != null) {
                    activity.switchModeDialog?.show(
                        activity.supportFragmentManager,
                        "SwitchModeDialog"
                    )
                }
            }
        }

        private fun onAdditionalClick(activity: AodExternalSettingsActivity, v: View?) {
            if (CommonUtils.checkRepeatClick(activity.hashCode())) {
                // Uses the same repeated-click check as the detail card before opening the
                // additional-items detail page.
                ActivityRouter.jumpToDetailPage(
                    activity,
                    HomeItemBean.createAdditionalBean()
                )
            }
        }
    }
}
