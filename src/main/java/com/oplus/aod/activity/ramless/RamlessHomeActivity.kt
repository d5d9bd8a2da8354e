/*
 * Drives the always-on-display home screen, which has a live preview, a toggle list of extra
 * display items and a master switch. The switch state is kept in step across three places: the
 * on-screen switch, the values in AodSettingsValueProxy and the in-memory AodData. initContent
 * sets up window insets, the item list, the switch rows and the preview, and only then registers
 * an observer on the stored switch setting. Each observer change is posted as message 1 to a
 * main-looper Handler. That handler re-syncs the switch only when the stored and displayed states
 * differ. The observer is unregistered in onDestroy.
 */
package com.oplus.aod.activity.ramless

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.database.ContentObserver
import android.os.Handler
import android.os.Message
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout

import com.oplus.aod.activity.ActivityRouter
import com.oplus.aod.bean.HomeItemBean
import com.oplus.aod.proxy.AodSettingsValueProxy
import com.oplus.aod.uiengine.DispatchBusinessManager
import com.oplus.aod.util.AppEnable
import com.oplus.aod.util.CommonUtils
import com.oplus.aod.util.LogUtil
import com.oplus.aod.util.SettingsUtils
import com.oplus.aod.util.TimeSettingsUtil
import com.oplus.aod.util.WindowInsetsUtil

import aod.binding.PreviewPanelBinding
import aod.clock.adapter.EmbellishAdapter
import aod.input.FlexboxListItemView
import aod.res.LayoutIds
import aod.res.StringRes
import aod.settings.SwitchModePanel
import aod.settings.SwitchModePanelConfig
import aod.statistics.AodStatistic

import feature.AodSettingsHolder
import aod.viewmodel.RamlessViewModel
import base.BaseActivity
import aod.folder.FolderController
import data.AodData

class RamlessHomeActivity : BaseActivity<PreviewPanelBinding, RamlessViewModel>() {
    /**
     * Assigned at the end of initContent; onDestroy reads it directly, so it must be set before
     * the activity is destroyed.
     */
    private lateinit var aodSwitchObserver: AodSwitchObserver
    /**
     * Built on the main looper, so observer callbacks run on the UI thread, where the binding is
     * changed.
     */
    private lateinit var handler: Handler
    val dispatchBusinessManager: DispatchBusinessManager by lazy { DispatchBusinessManager(this) }
    val folderController: FolderController by lazy { FolderController(this) }
    /**
     * Created on the first tap of the mode row and reused for later taps.
     */
    private var switchModePanel: SwitchModePanel? = null

    val aodData: AodData by lazy { AodData.getInstance(this) }

    val itemListView: FlexboxListItemView by lazy {
        FlexboxListItemView(this)
    }

    override fun getViewModelClass(): Class<RamlessViewModel> =
        RamlessViewModel::class.java

    /**
     * When the clock-only flag is 1, clears notification, battery, date and lunar in both AodData
     * and the proxy, then sets the flag to 0 so the reset happens once. It runs from onPreInit,
     * before initContent builds any views.
     */
    private fun resetClockOnly() {
        if (AodSettingsValueProxy.getAodEnableClockOnly(this) == 1) {
            aodData.setNotification(0)
            AodSettingsValueProxy.setAdditionalNotificationEnable(this, false)
            aodData.setBattery(0)
            AodSettingsValueProxy.setAdditionalBatteryEnable(this, false)
            aodData.setDate(0)
            AodSettingsValueProxy.setAdditionalDateEnable(this, false)
            aodData.setLunar(0)
            AodSettingsValueProxy.setAdditionalLunarEnable(this, false)
            AodSettingsValueProxy.setAodEnableClockOnly(this, 0)
        }
    }

    private fun ensureSwitchModePanel() {
        if (this.switchModePanel == null) {
            this.switchModePanel = SwitchModePanel()
            val config = SwitchModePanelConfig()
            config.setListener(object : SwitchModePanelConfig.Callback {
                // Re-applies the current AodData switch value, which writes the stored values
                // again and refreshes the row state.
                override fun onConfirm() {
                    setSwitchFromPanel(aodData.isSwitchEnabled)
                }
            })
            this.switchModePanel?.setConfig(config)
        }
    }

    private fun initItemList() {
        getBinding().switchBinding.tvFooter.visibility = View.GONE
        // Hides the mode row when the holder asks for it; updateSwitchState still sets its enabled
        // state and alpha.
        if (AodSettingsHolder.getInstance(this@RamlessHomeActivity).hidesModeSettings()) {
            getBinding().switchBinding.layoutSecond.visibility = View.GONE
        } else {
            getBinding().switchBinding.layoutSecond.visibility = View.VISIBLE
        }
        itemListView.dispatchBusinessManager = dispatchBusinessManager
        itemListView.setOnItemClickListener(object : EmbellishAdapter.OnToggleListener {
            override fun onToggled(view: View?, position: Int, aodEffectName: String?) {
                // A null or empty effect name is ignored, so the !! below only sees a non-empty
                // name.
                if (TextUtils.isEmpty(aodEffectName)) return
                val isSelected = view!!.isSelected
                // The view's selection state drives both values: a selected view gives VISIBLE and
                // setting 1, an unselected one gives GONE and 0.
                val viewVisibility: Int = if (isSelected) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                dispatchBusinessManager.setViewVisible(aodEffectName, viewVisibility)
                val switchValue = if (view.isSelected) {
                    1
                } else {
                    0
                }
                EmbellishAdapter.EmbellishData.get(this@RamlessHomeActivity)
                    .applyItemSetting(this@RamlessHomeActivity, aodEffectName!!, switchValue)
            }
        })
        // Items are built before the list is attached to the bottom layout.
        itemListView.initItems()
        getBinding().bottomLayout.addView(itemListView)
    }

    private fun initSwitchViews() {
        // Loads the stored value first. isChecked is set before the change listener is attached,
        // so this first sync does not call setSwitchFromPanel.
        aodData.setSwitchEnable(AodSettingsValueProxy.getAodSwitchEnable(baseContext))
        getBinding().switchBinding.switchEnable.isChecked = aodData.isSwitchEnabled
        updateSwitchState(aodData.isSwitchEnabled)
        getBinding().switchBinding.layoutFirst.setOnClickListener {
            // A tap on the row only flips the switch; the switch's change listener below does the
            // actual work.
            if (CommonUtils.checkRepeatClick(this.hashCode())) {
                getBinding().switchBinding.switchEnable.isChecked = !getBinding().switchBinding.switchEnable.isChecked
            }
        }
        //switch
        getBinding().switchBinding.switchEnable.apply {
            // Runs on every checked change: user taps, row taps and re-syncs from
            // SwitchMessageCallback. Each time it resets the AOD state setting to 0 and then
            // applies the new value.
            setOnCheckedChangeListener { _, isChecked ->
                SettingsUtils.setAodStateSettings(
                    this@RamlessHomeActivity.applicationContext,
                    0
                )
                setTactileFeedbackEnabled(true)
                setSwitchFromPanel(isChecked)
            }
        }
        //scene
        getBinding().switchBinding.layoutThird.setOnClickListener {
            if (CommonUtils.checkRepeatClick(this.hashCode())) {
                ActivityRouter.jumpToDetailPage(
                    this,
                    HomeItemBean.createSceneBean()
                )
            }
        }
        //settings
        getBinding().switchBinding.layoutFourth.setOnClickListener {
            run {
                val intent = Intent().apply {
                    // Opens the settings screen by component name; SINGLE_TOP with CLEAR_TOP
                    // brings back an existing instance instead of stacking a new one.
                    component =
                        ComponentName.unflattenFromString("com.oplus.aod/.activity.AodSettingsActivity")
                    addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                }
                startActivity(intent)
            }
        }
        //switchMode
        getBinding().switchBinding.layoutSecond.setOnClickListener {
            if (CommonUtils.checkRepeatClick(this.hashCode())) {
                ensureSwitchModePanel()
                switchModePanel?.show(supportFragmentManager, "SwitchModeDialog")
            }
        }

    }

    private fun setSwitchFromPanel(isChecked: Boolean) {
        LogUtil.normal("AodApk--", "HomeListAdapter", "onOpenAodSwitch,isChecked:$isChecked")
        // Enabling writes 1 to both the switch setting and the AOD enable setting. Disabling
        // writes 0 only to the switch setting and leaves AOD enable unchanged.
        if (isChecked) {
            AodSettingsValueProxy.setAodSwitchEnable(this, 1)
            aodData.setSwitchEnable(1)

            AodSettingsValueProxy.setAodEnable(this, 1)
            aodData.setAodEnable(1)
        } else {
            AodSettingsValueProxy.setAodSwitchEnable(this, 0)
            aodData.setSwitchEnable(0)
        }
        updateSwitchState(aodData.isSwitchEnabled)
        AodStatistic.reportMainSwitch(this)
        AodStatistic.reportDisplaySetting(this, "0", "0")
        LogUtil.normal("AodApk--", "HomeListAdapter", "uploadDisplaySettingOperation")
    }


    private fun initPreview() {
        //预览
        val layoutParams = getBinding().previewRoot.layoutParams as RelativeLayout.LayoutParams
        // Places the preview below both the toolbar and the status bar; for example, a 56 px
        // toolbar and a 24 px status bar give an 80 px margin.
        layoutParams.topMargin =
            getBinding().toolbarBinding.container.layoutParams.height + WindowInsetsUtil.getStatusBarHeight(
                getBinding().previewRoot.context
            )
        val ramlessFolder = AodSettingsValueProxy.getAodClockModeFolderRamless(this)
        LogUtil.normal(
            "AodApk--",
            "RamlessHomeActivity",
            "initView,ramlessFolder:$ramlessFolder"
        )
        //预览
        folderController.showFolder(getBinding().previewRoot, ramlessFolder, true)
    }

    private fun getAodStatusText(): String {
        // Checks settings in a fixed order: switch off, then energy saving, then always on, then a
        // timed schedule. The first match sets the text.
        val aodEnable = AodSettingsValueProxy.getAodSwitchEnable(this)
        if (aodEnable == 0) {
            return resources.getString(StringRes.aod_status_off)
        }
        val setSelection = AodSettingsValueProxy.getAodUserEnergySavingSet(this)
        if (setSelection != 0) {
            return resources.getString(StringRes.aod_status_energy_saving)
        }

        val more24hContent = AodSettingsValueProxy.getAodAlwaysDisplay(this)
        if (more24hContent == 1) {
            return resources.getString(StringRes.aod_status_always_on)
        }
        val timeContent = AodSettingsValueProxy.getAodTimingSet(this)
        if (timeContent == 1) {
            return TimeSettingsUtil.getAodTips(this, true)
        }

        // No display mode chosen yet: default to energy saving mode
        val fullEnergySaving = if (AodSettingsHolder.getInstance(this).isEnergySavingMode()) {
            2
        } else {
            1
        }
        AodSettingsValueProxy.setAodEnable(this, 1)
        AodSettingsValueProxy.setAodUserEnergySavingSet(this, fullEnergySaving)
        aodData.setAodEnable(1)
        aodData.setEnergySavingMode(fullEnergySaving)
        return resources.getString(StringRes.aod_status_energy_saving)
    }

    private fun updateSwitchState(enable: Boolean) {
        // A disabled switch dims the mode row and the item list to 30% opacity and blocks touches
        // on both.
        val alphaValue = if (enable) 1.0f else 0.3f
        getBinding().switchBinding.tvSummaryFirst.text = getAodStatusText()
        getBinding().switchBinding.layoutSecond.apply {
            isEnabled = enable
            alpha = alphaValue
        }

        itemListView.apply {
            setAdditionalEnabled(enable)
            isEnabled = enable
            alpha = alphaValue
        }
    }

    override fun getPageTitle(): String =
        resources.getString(StringRes.ramless_home_title)

    override fun onPreInit() {
        super.onPreInit()
        resetClockOnly()
    }

    override fun onDestroy() {
        super.onDestroy()
        aodSwitchObserver.unregister()
    }

    override fun onResume() {
        super.onResume()
        // Repeats the platform check on every resume, not only at creation.
        AppEnable.checkAppPlatform(this)
    }

    override fun initContent() {
        // Created first because the observer registered below posts to it.
        handler =
            Handler(mainLooper, SwitchMessageCallback())

        //状态栏
        val statusBarParam = getBinding().toolbarBinding.container.layoutParams as RelativeLayout.LayoutParams
        statusBarParam.topMargin = WindowInsetsUtil.getStatusBarHeight(getBinding().toolbarBinding.container.context)
        window.attributes = window.attributes.apply {
            // Allows content to extend into the display cutout on short edges, which matches the
            // status-bar margin set above.
            layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
        WindowInsetsUtil.transparentNavigationBar(window)

        initItemList()
        initSwitchViews()
        initPreview()
        // Registered after the switch views exist, because the callback reads and writes the
        // switch in the binding.
        aodSwitchObserver = AodSwitchObserver(this, handler)
        aodSwitchObserver.register()
    }


    override fun getLayoutResId(): Int {
        return LayoutIds.preview_panel
    }

    /**
     * Handles only message 1. If the stored value and the displayed switch differ, it updates
     * AodData and the switch. Setting isChecked fires the change listener, which writes the same
     * value back. The next observer change then finds both sides equal and stops. Returning false
     * lets the Handler's own handleMessage run as well.
     */
    inner class SwitchMessageCallback : Handler.Callback {
        override fun handleMessage(msg: Message): Boolean {
            when (msg.what) {
                1 -> {
                    val switchSetting: Int =
                        AodSettingsValueProxy.getAodSwitchEnable(baseContext)
                    if ((switchSetting == 1) != getBinding().switchBinding.switchEnable.isChecked) {
                        aodData.setSwitchEnable(switchSetting)
                        getBinding().switchBinding.switchEnable.isChecked = aodData.isSwitchEnabled
                    }
                }

                else -> {}
            }
            return false
        }
    }

    /**
     * Watches the secure setting "Setting_AodSwitchEnable" only, without descendants. Passing the
     * handler to ContentObserver delivers onChange on that handler's thread.
     */
    class AodSwitchObserver(private val context: Context, private val handler: Handler) : ContentObserver(handler) {

        fun register() {
            context.contentResolver.registerContentObserver(
                Settings.Secure.getUriFor("Setting_AodSwitchEnable"), false, this
            )
        }

        fun unregister() {
            context.contentResolver.unregisterContentObserver(this)
        }

        override fun onChange(selfChange: Boolean) {
            super.onChange(selfChange)
            LogUtil.normal("AodApk--", "AodSwitchObserver", "onChange")
            // Message 1 is the only code SwitchMessageCallback acts on.
            handler.sendMessage(handler.obtainMessage(1))
        }
    }

    companion object
}
