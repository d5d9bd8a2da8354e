/*
 * Shows the always-on-display settings screen. It inflates a preference tree from XML, finds its
 * rows, and keeps three mode rows (energy saving, timed, always on) in step with values read and
 * written through AodSettingsValueProxy and mirrored into AodData. onCreate loads the fixed-time
 * fields before initPreferences, because the time summaries built there read them; it then sets
 * the row checks from stored state and registers a content observer. A click on a mode row first
 * flips the row checks, then stores the chosen mode and zeroes the other two, then records a mode
 * code and turns the display switch on if it was off. The observer and a local broadcast receiver
 * re-run the same row updates when the mode or the times change elsewhere, and both are released
 * in onDestroy.
 */
package aod.settings

import feature.AodSettingsHolder
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import androidx.localbroadcastmanager.content.LocalBroadcastManager as BroadcastManager
import feature.AodSettingsUtils
import app.res.StringResIds
import app.resources.Id
import app.settings.SettingsApi
import aod.clock.adapter.EmbellishAdapter
import aod.res.LayoutIds
import aod.res.StringRes
import aod.res.ViewIds
import aod.res.XmlRes
import aod.statistics.AodStatistic
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.database.ContentObserver
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.doOnLayout
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.recyclerview.widget.COUIPanelPreferenceLinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dialog.DialogBuilder
import com.coui.appcompat.grid.COUIPercentWidthRecyclerView
import com.coui.appcompat.picker.COUITimeLimitPicker
import com.coui.appcompat.preference.COUIJumpPreference
import com.coui.appcompat.preference.COUIMarkPreference
import com.coui.appcompat.preference.COUIPreference
import com.coui.appcompat.preference.COUISwitchPreference
import com.coui.appcompat.preference.COUIPreferenceFragment
import com.oplus.aod.activity.ActivityRouter
import com.oplus.aod.bean.HomeItemBean
import com.oplus.aod.proxy.AodSettingsValueProxy
import com.oplus.aod.util.CommonUtils
import com.oplus.aod.util.DialogCallback
import com.oplus.aod.util.LogUtil
import com.oplus.aod.util.SettingsUtils
import com.oplus.aod.util.showAodPowerDialog
import data.AodData
import app.aod2.AodInternalIdFilter

/**
 * 息屏显示的设置界面
 */
class AodSettingsFragment : COUIPreferenceFragment() {

    private var contentPlaceholder: Preference? = null
    private var aodPlaceholder: Preference? = null
    private var appendMsgPreference: COUIJumpPreference? = null
    private var scenizationMsgPreference: COUIPreference? = null
    private var notificationSwitchPreference: COUISwitchPreference? = null
    private var aodPreferenceCategory: PreferenceCategory? = null
    private var aodPreferenceCategoryContent: PreferenceCategory? = null
    /**
     * Fixed-time window fields. loadTimeValues fills them from the internal or external getters,
     * the time picker overwrites them, and saveTimeSettings writes them back. They also feed the
     * HH:mm summaries on the start and end rows.
     */
    private var beginHour = 0
    private var beginMin = 0
    private var endMin = 0
    private var endHour = 0
    /**
     * Mirrors whether the timed row is checked. setAlwaysDisplayChecked and onEnergySavingChecked
     * read it to decide which other row to clear, so it must change whenever the timed row's check
     * changes.
     */
    private var isTimingDisplayOn = false
    /**
     * Selects the external-screen family of getters and setters in every read and write helper
     * here. It is also passed to SettingsObserver when the observer is built, which fixes the set
     * of time keys that observer watches.
     */
    private var isExternalMode = false
    /**
     * Both notification flags are loaded from secure settings in onResume. Which one drives the
     * notification row depends on AodSettingsUtils.isSupportNotificationInfoText().
     */
    private var isCurvedNotificationOn = false
    private var isNewNotificationMsgOn = false
    /**
     * Assigned in loadNotificationSettings during onResume. The curved-notification branch of the
     * click handler reads it, so it must be loaded before that branch runs.
     */
    private lateinit var displayNotificationColor: String
    private var settingHintTips: Preference? = null
    private var settingsObserver: SettingsObserver? = null
    /**
     * Read from SettingsUtils in initPreferences. When it is nonzero and aodStateSetting is 2, the
     * content category is hidden and turning on always-display can require a power dialog.
     */
    private var allDaySupportState = 0
    /**
     * Set to true at the end of each tree click that reaches the common tail. The two
     * always-display early returns leave it unchanged.
     */
    private var preferenceChanged: Boolean = false
    private var fixedTimeStartPreference: COUIPreference? = null
    private var fixedTimeEndPreference: COUIPreference? = null
    private var energySavingOpenPreference: COUIMarkPreference? = null
    private var timingDisplayOpenPreference: COUIMarkPreference? = null
    private var alwaysDisplayOpenPreference: COUIMarkPreference? = null
    private val logTag = "SettingsFragment"
    /**
     * Starts at 1, so the always-display dialog condition, which needs 2, stays false until
     * initPreferences reads the real value.
     */
    private var aodStateSetting = 1


    override fun onCreatePreferences(bundle: Bundle?, rootKey: String?) {
        // findPreference lookups in initPreferences only find rows once this XML has been added to
        // the screen.
        addPreferencesFromResource(XmlRes.aodSettings)
    }

    /**
     * Order matters. Times load first because initPreferences builds the summaries from them, and
     * rows must be found before the click binding and the state update touch them. The observer is
     * created last, with the current isExternalMode, so it watches the matching time keys.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        loadTimeValues()
        initPreferences()
        bindScenizationClick()
        updateViewForOpenState()
        settingsObserver = SettingsObserver(requireContext(), isExternalMode, this)
        settingsObserver?.registerObservers()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the screen, so changes made on the detail pages opened from here
        // show up in the switch state and the summaries.
        loadNotificationSettings()
    }

    /**
     * Dispatches by row key. Each mode row follows the same three steps: update the row checks,
     * store the chosen mode while zeroing the others, then call saveDisplayMode with code 1
     * (energy saving), 3 (timed) or 2 (always). Every path that falls out of the when runs
     * saveAnyOpenState, sets preferenceChanged and defers to the base handler. The two
     * always-display early returns skip all three and return false.
     */
    override fun onPreferenceTreeClick(preference: Preference): Boolean {
        when (preference.key) {
            PREFERENCE_FIXED_TIME_START_SETTINGS -> {
                val title = requireContext().getString(StringRes.fixedTimeStartTitle)
                // Seeds the picker with the current start time. KEY_TIME_BEGIN tells the confirm
                // handler to store into beginHour and beginMin.
                showTimePickerDialog(
                    title,
                    beginHour,
                    beginMin,
                    fixedTimeStartPreference,
                    KEY_TIME_BEGIN
                )
            }

            PREFERENCE_FIXED_TIME_END_SETTINGS -> {
                val title = requireContext().getString(StringRes.fixedTimeEndTitle)
                // Any type other than KEY_TIME_BEGIN makes the confirm handler write endHour and
                // endMin.
                showTimePickerDialog(title, endHour, endMin, fixedTimeEndPreference, KEY_TIME_END)
            }

            PREFERENCE_APPEND_MSG -> {
                ActivityRouter.jumpToDetailPage(requireContext(), HomeItemBean.createAdditionalBean())
            }

            // There are two backends. With info-text support the message switch key is toggled;
            // otherwise the curved-edge notification key is toggled. In both cases the in-memory
            // flag is flipped, written as 1 or 0, and the row check is then set from that flag.
            PREFERENCE_NOTIFICATION_SWITCH -> {
                if (AodSettingsUtils.isSupportNotificationInfoText()) {
                    isNewNotificationMsgOn = !isNewNotificationMsgOn
                    LogUtil.normal(
                        "AodApk--",
                        logTag,
                        "support notification infor text newNotificationMsgEnabled:$isNewNotificationMsgOn"
                    )
                    SettingsApi.setSecureInt(
                        requireContext().contentResolver,
                        "oplus_customize_aod_display_notification_msg_switch",
                        if (isNewNotificationMsgOn) 1 else
                            0
                    )
                    notificationSwitchPreference?.setChecked((isNewNotificationMsgOn))
                } else {
                    isCurvedNotificationOn = !isCurvedNotificationOn
                    // Turning curved notifications on while no color is stored seeds "blue", both
                    // in the field and through the proxy. Turning them off writes an empty color.
                    if (isCurvedNotificationOn && displayNotificationColor.isEmpty()) {
                        displayNotificationColor = "blue"
                        AodSettingsValueProxy.setAodCurvedDisplayNotificationColor(
                            requireContext(),
                            displayNotificationColor
                        )
                    }
                    if (!isCurvedNotificationOn) {
                        AodSettingsValueProxy.setAodCurvedDisplayNotificationColor(
                            requireContext(),
                            ""
                        )
                    }
                    SettingsApi.setSecureInt(
                        requireContext().contentResolver,
                        "oplus_customize_aod_curved_display_notification_switch",
                        if (isCurvedNotificationOn) 1 else
                            0
                    )
                    notificationSwitchPreference?.setChecked((isCurvedNotificationOn))
                }
            }

            // The row checks change before the stored values. onEnergySavingChecked therefore
            // still sees the old isTimingDisplayOn when it chooses which row to clear.
            PREFERENCE_ENERGY_SAVING_OPEN -> {
                onEnergySavingChecked()
                applyEnergySavingSet()
                saveDisplayMode("1")
            }

            PREFERENCE_TIMING_DISPLAY_OPEN -> {
                onTimingChecked()
                applyTimingSetTime()
                saveDisplayMode("3")
            }

            PREFERENCE_ALWAYS_DISPLAY_OPEN -> {
                // Reads the stored value, not the row check. If always-display is already saved as
                // on, the rows are re-synced and false is returned, so nothing is written and the
                // mode code is not saved again.
                val alwaysDisplayEnable = if (isExternalMode) {
                    AodSettingsValueProxy.getAodExternalAlwaysDisplay(requireContext()) == 1
                } else {
                    AodSettingsValueProxy.getAodAlwaysDisplay(requireContext()) == 1
                }
                if (alwaysDisplayEnable) {
                    LogUtil.normal("AodApk--", logTag, "alwaysDisplayEnable is true")
                    setAlwaysDisplayChecked()
                    return false
                }

                // With all-day support, state setting 2 and isFirstApiLevelOS16 false, the always
                // row is unchecked at once. The mode is applied only if the user confirms the
                // power dialog. Declining leaves the always row unchecked, the other rows as they
                // were and storage untouched.
                if (allDaySupportState != 0 && aodStateSetting == 2 && !CommonUtils.isFirstApiLevelOS16()) {
                    LogUtil.normal("AodApk--", logTag, "alwaysDisplayEnable is up dialog")
                    disableAlwaysDisplayPreference()
                    showAodPowerDialog(requireActivity(), object : DialogCallback {
                        override fun choosePositiveButton(isPositive: Boolean) {
                            LogUtil.normal(
                                "AodApk--",
                                logTag,
                                "alwaysDisplayEnable dialog callback is isPositive：$isPositive"
                            )
                            // Confirmation runs the same three steps as the direct path, but
                            // inside the callback, so saveAnyOpenState and preferenceChanged are
                            // not touched from here.
                            if (isPositive) {
                                setAlwaysDisplayChecked()
                                applyAlwaysDisplayOn()
                                saveDisplayMode("2")
                            }
                        }
                    })
                    return false
                } else {
                    setAlwaysDisplayChecked()
                    applyAlwaysDisplayOn()
                    saveDisplayMode("2")
                }
            }
        }
        // Runs after the row checks were updated above, so it sees the newly selected mode.
        saveAnyOpenState()
        preferenceChanged = true
        return super.onPreferenceTreeClick(preference)
    }

    /**
     * Switches only the UI to timed mode. It clears the other two rows, checks the timed row and
     * reveals the start and end rows. It writes nothing to storage, which is why the broadcast
     * receiver can reuse it.
     */
    private fun onTimingChecked() {
        uncheckEnergySavingPreference()
        disableAlwaysDisplayPreference()
        LogUtil.normal("AodApk--", logTag, "handleTimingSettingPrefStatus")
        timingDisplayOpenPreference?.setChecked((true))
        fixedTimeStartPreference?.setVisible((true))
        fixedTimeEndPreference?.setVisible((true))
        if (!isTimingDisplayOn) {
            isTimingDisplayOn = true
        }
    }

    /**
     * Stores timed mode as 1 in both the proxy and AodData for the active screen. It then zeroes
     * always-display and energy saving, so the other two stored modes end at 0.
     */
    private fun applyTimingSetTime() {
        if (isExternalMode) {
            AodSettingsValueProxy.setAodExternalTimingSetTime(
                requireContext(),
                1
            )
            AodData.getInstance(requireContext()).setTimingSetTime(1)
        } else {
            AodSettingsValueProxy.setAodTimingSetTime(requireContext(), 1)
            AodData.getInstance(requireContext()).setAodTimingSetTime(1)
        }
        resetAlwaysDisplaySetting()
        resetEnergySavingSet()
    }

    /**
     * Clears only the row that isTimingDisplayOn says may be on: the timed row and its time rows
     * if timed is on, otherwise the energy-saving row. It then checks the always row. Storage is
     * untouched.
     */
    private fun setAlwaysDisplayChecked() {
        if (isTimingDisplayOn) {
            uncheckTimingPreferences()
        } else {
            uncheckEnergySavingPreference()
        }
        alwaysDisplayOpenPreference?.setChecked((true))
    }

    /**
     * 任何开启
     */
    private fun isAnyOpenPreferenceChecked(): Boolean {
        // A row that was never found counts as unchecked, because the null-safe read gives null,
        // which is not equal to true.
        return energySavingOpenPreference?.isChecked == true
                || timingDisplayOpenPreference?.isChecked == true
                || alwaysDisplayOpenPreference?.isChecked == true
    }

    /**
     * 保存任何开启
     */
    private fun saveAnyOpenState() {
        val isAnyOpen = isAnyOpenPreferenceChecked()
        if (!isAnyOpen) return // no mode saved yet: the switch stays as it is
        // Reached only with some row checked, so both the switch flag and the enable flag in
        // AodData are set to 1.
        AodData.getInstance(requireContext())
            .setSwitchEnable(if (isAnyOpen) 1 else 0)
        AodData.getInstance(requireContext())
            .setAodEnable(if (isAnyOpen) 1 else 0)
    }

    private fun disableAlwaysDisplayPreference() {
        alwaysDisplayOpenPreference?.setChecked((false))
    }

    /**
     * Stores always-display as 0 in both stores for the active screen. Applying either of the
     * other modes calls this.
     */
    private fun resetAlwaysDisplaySetting() {
        if (isExternalMode) {
            AodSettingsValueProxy.setAodExternalAlwaysDisplay(
                requireContext(),
                0
            )
            AodData.getInstance(requireContext()).setAlwaysDisplay(0)
        } else {
            AodSettingsValueProxy.setAodAlwaysDisplay(requireContext(), 0)
            AodData.getInstance(requireContext()).setAodAlwaysDisplay(0)
        }
    }

    /**
     * Works like setAlwaysDisplayChecked, but for energy saving. It clears the timed rows if timed
     * is on, otherwise the always row, then checks energy saving. It changes the UI only.
     */
    private fun onEnergySavingChecked() {
        if (isTimingDisplayOn) {
            uncheckTimingPreferences()
        } else {
            disableAlwaysDisplayPreference()
        }
        energySavingOpenPreference?.setChecked((true))
    }

    private fun applyEnergySavingSet() {
        // Stores 2 when AodSettingsHolder reports energy-saving mode and 1 otherwise.
        // updateViewForOpenState treats any nonzero value as on, so both values check the row.
        val energySavingSetValue = if (AodSettingsHolder.getInstance(requireContext()).isEnergySavingMode()) {
            2
        } else {
            1
        }
        if (isExternalMode) {
            AodSettingsValueProxy.setAodExternalUserEnergySavingSet(requireContext(), energySavingSetValue)
            AodData.getInstance(requireContext()).setExternalEnergySavingSet(energySavingSetValue)
        } else {
            AodSettingsValueProxy.setAodUserEnergySavingSet(requireContext(), energySavingSetValue)
            AodData.getInstance(requireContext()).setEnergySavingSet(energySavingSetValue)
        }
        // Zeroing the other two modes after the write leaves energy saving as the only nonzero
        // mode in storage.
        resetAlwaysDisplaySetting()
        resetTimingSetTime()
    }

    private fun uncheckEnergySavingPreference() {
        energySavingOpenPreference?.setChecked((false))
    }

    private fun uncheckTimingPreferences() {
        // Resets the flag together with the row, so the next mode click takes the non-timed
        // branch.
        isTimingDisplayOn = false
        timingDisplayOpenPreference?.setChecked((false))
        fixedTimeStartPreference?.setVisible((false))
        fixedTimeEndPreference?.setVisible((false))
    }

    /**
     * Stores energy saving as 0 in the proxy and AodData for the active screen. Applying always or
     * timed mode calls this.
     */
    private fun resetEnergySavingSet() {
        if (isExternalMode) {
            AodSettingsValueProxy.setAodExternalUserEnergySavingSet(
                requireContext(),
                0
            )
            AodData.getInstance(requireContext()).setExternalEnergySavingSet(0)
        } else {
            AodSettingsValueProxy.setAodUserEnergySavingSet(requireContext(), 0)
            AodData.getInstance(requireContext()).setEnergySavingSet(0)
        }
    }

    /**
     * Stores timed mode as 0 in the proxy and AodData for the active screen. Applying always or
     * energy-saving mode calls this.
     */
    private fun resetTimingSetTime() {
        if (isExternalMode) {
            AodSettingsValueProxy.setAodExternalTimingSetTime(
                requireContext(),
                0
            )
            AodData.getInstance(requireContext()).setTimingSetTime(0)
        } else {
            AodSettingsValueProxy.setAodTimingSetTime(requireContext(), 0)
            AodData.getInstance(requireContext()).setAodTimingSetTime(0)
        }
    }

    /**
     * Removes the observer registered in onCreate and the receiver registered in onViewCreated.
     * The fragment is still attached during onDestroy, so requireContext can be called.
     */
    override fun onDestroy() {
        super.onDestroy()
        settingsObserver?.unregisterObserver()
        BroadcastManager.getInstance(requireContext()).unregisterReceiver(modeChangeReceiver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the root is a ViewGroup, the child with id removableView is taken out of it. If the
        // root is not a ViewGroup, this step is skipped.
        val parent = view as? ViewGroup
        parent?.removeView(view.findViewById(Id.removableView))

        // LocalBroadcastManager delivers only intents sent through it inside this process, not
        // system-wide broadcasts.
        var filter = IntentFilter("com.oplus.aod.change_display_mode")
        BroadcastManager.getInstance(requireContext()).registerReceiver(modeChangeReceiver, filter)
        val couiPercentRecycler =
            view.findViewById<COUIPercentWidthRecyclerView>(Id.percentRecyclerView)
        couiPercentRecycler.setPercentIndentEnabled(false)
        couiPercentRecycler.setIsParentChildHierarchy(false)
        val recyclerView = listView
        recyclerView.setClipToPadding(true)
        recyclerView.setBackgroundColor(0)
        // With no item animator, rows that change visibility or check state update in place
        // without animating.
        recyclerView.setItemAnimator(null)
    }

    override fun onCreateRecyclerView(
        inflater: LayoutInflater,
        parent: ViewGroup,
        savedInstanceState: Bundle?,
    ): RecyclerView {
        // Keeps the base list but swaps in the panel layout manager before returning it.
        val recyclerView = super.onCreateRecyclerView(inflater, parent, savedInstanceState)
        recyclerView.setLayoutManager(COUIPanelPreferenceLinearLayoutManager(requireContext()))
        return recyclerView
    }

    override fun getTitle(): String {
        return getString(StringRes.settingsTitle)
    }

    private fun bindScenizationClick() {
        // Opens the scene detail page on item click. This is bound once in onCreate, after
        // initPreferences has found the row.
        scenizationMsgPreference?.setOnItemClickListener { _: View?, _: Int, _: Int ->
            ActivityRouter.jumpToDetailPage(
                requireContext(),
                HomeItemBean.createSceneBean()
            )
        }
    }

    /**
     * Rebuilds the three mode rows from storage. Each row is checked only when the master switch
     * is 1 and its own mode value is set: energy saving nonzero, the other two equal to 1.
     * Example: switch 0 with timed 1 leaves all three unchecked.
     */
    private fun updateViewForOpenState() {

        //屏幕开关的开关状态
        val aodEnableSwitchEnable = if (isExternalMode) {
            AodSettingsValueProxy.getAodExternalSwitchEnable(requireContext()) == 1
        } else {
            AodSettingsValueProxy.getAodSwitchEnable(requireContext()) == 1
        }
        val energySavingEnable = if (isExternalMode) {
            AodSettingsValueProxy.getAodExternalUserEnergySavingSet(requireContext()) != 0
        } else {
            AodSettingsValueProxy.getAodUserEnergySavingSet(requireContext()) != 0
        }

        val alwaysDisplayEnable = if (isExternalMode) {
            AodSettingsValueProxy.getAodExternalAlwaysDisplay(requireContext()) == 1
        } else {
            AodSettingsValueProxy.getAodAlwaysDisplay(requireContext()) == 1
        }

        val timingDisplayEnable = if (isExternalMode) {
            AodSettingsValueProxy.getAodExternalTimingSet(requireContext()) == 1
        } else {
            AodSettingsValueProxy.getAodTimingSet(requireContext()) == 1
        }

        val checkClockOnlyEnable =
            AodSettingsValueProxy.getAodEnableClockOnly(requireContext()) == 1

        LogUtil.normal(
            "AodApk--",
            logTag,
            "updateViewForOpenState: alwaysDisplayEnable : $alwaysDisplayEnable" + ",timingDisplayEnable : $timingDisplayEnable" + ",checkClockOnlyEnable : $checkClockOnlyEnable" + ",energySavingEnable : $energySavingEnable"
        )
        energySavingOpenPreference?.setChecked(aodEnableSwitchEnable && energySavingEnable)
        alwaysDisplayOpenPreference?.setChecked(aodEnableSwitchEnable && alwaysDisplayEnable)
        timingDisplayOpenPreference?.setChecked(aodEnableSwitchEnable && timingDisplayEnable)
        // Writes 1 to AodData only if a row ended up checked. With all three unchecked, nothing is
        // written.
        saveAnyOpenState()

        // When no mode is stored as on and AodData reports mode selection as locked, all three
        // rows are disabled. No code in this class enables them again.
        if (!timingDisplayEnable && !alwaysDisplayEnable && !energySavingEnable && AodData.getInstance(requireContext())
                .isModeSelectionLocked()
        ) {
            energySavingOpenPreference?.setEnabled(false)
            alwaysDisplayOpenPreference?.setEnabled(false)
            timingDisplayOpenPreference?.setEnabled(false)
        }
        // On the external screen with full-screen display set to 1, only the energy-saving row
        // stays selectable.
        if (AodSettingsValueProxy.getIsFullScreenAod(requireContext()) == 1 && isExternalMode) {
            alwaysDisplayOpenPreference?.setEnabled(false)
            timingDisplayOpenPreference?.setEnabled(false)
        }

        // isTimingDisplayOn and the time rows follow the timed row's final check, so later click
        // handlers start from this state.
        val enableFixedTime = timingDisplayOpenPreference?.isChecked == true
        if (enableFixedTime) {
            isTimingDisplayOn = true
            fixedTimeStartPreference?.setVisible((true))
            fixedTimeEndPreference?.setVisible((true))
        } else {
            isTimingDisplayOn = false
            fixedTimeStartPreference?.setVisible((false))
            fixedTimeEndPreference?.setVisible((false))
        }
    }

    /**
     * Runs in onCreate before any summary is built, and again on each observer change, so the
     * picker and the summaries use the latest stored window.
     */
    private fun loadTimeValues() {
        if (isExternalMode) {
            beginHour = AodSettingsValueProxy.getExternalBeginHour(requireContext())
            beginMin = AodSettingsValueProxy.getExternalBeginMin(requireContext())
            endHour = AodSettingsValueProxy.getExternalEndHour(requireContext())
            endMin = AodSettingsValueProxy.getExternalEndMin(requireContext())
        } else {
            beginHour = AodSettingsValueProxy.getBeginHour(requireContext())
            beginMin = AodSettingsValueProxy.getBeginMin(requireContext())
            endHour = AodSettingsValueProxy.getEndHour(requireContext())
            endMin = AodSettingsValueProxy.getEndMin(requireContext())
        }
    }

    /**
     * Shows the time rows only when both the switch and timed mode are stored as 1. It then writes
     * HH:mm summaries from the cached fields; for example, beginHour 7 and beginMin 5 give 07:05.
     */
    private fun refreshFixedTimeSummaries() {
        val aodEnableFixedTime = if (isExternalMode) {
            AodSettingsValueProxy.getAodExternalSwitchEnable(requireContext()) == 1
        } else {
            AodSettingsValueProxy.getAodSwitchEnable(requireContext()) == 1
        }
        val timingDisplayOn = if (isExternalMode) {
            AodSettingsValueProxy.getAodExternalTimingSet(requireContext()) == 1
        } else {
            AodSettingsValueProxy.getAodTimingSet(requireContext()) == 1
        }
        if (aodEnableFixedTime && timingDisplayOn) {
            fixedTimeStartPreference?.setVisible((true))
            fixedTimeEndPreference?.setVisible((true))
        } else {
            fixedTimeStartPreference?.setVisible((false))
            fixedTimeEndPreference?.setVisible((false))
        }

        fixedTimeStartPreference?.setAssignment(
            "${formatTimeDigits(beginHour)}" + ":" + "${
                formatTimeDigits(
                    beginMin
                )
            }"
        )

        fixedTimeEndPreference?.setAssignment(
            "${formatTimeDigits(endHour)}" + ":" + "${formatTimeDigits(endMin)}"
        )
    }

    private fun formatTimeDigits(value: Int): String {
        // Zero-pads to at least two digits, using the default locale: 7 becomes "07" and 23 stays
        // "23".
        return String.format("%02d", value)
    }

    private fun initPreferences() {
        // Each lookup casts with a nullable cast. A missing key yields null, but a row of a
        // different class would throw ClassCastException.
        contentPlaceholder = findPreference<Preference>(PREFERENCE_CONTENT_PLACEHOLDER)
        aodPlaceholder = findPreference<Preference>(PREFERENCE_AOD_PLACEHOLDER)
        aodPreferenceCategoryContent =
            findPreference<Preference>(PREFERENCE_AOD_CATEGORY_CONTENT) as PreferenceCategory?
        appendMsgPreference = findPreference<Preference>(PREFERENCE_APPEND_MSG) as COUIJumpPreference?
        scenizationMsgPreference = findPreference<Preference>(PREFERENCE_SCENIZATION_MSG) as COUIPreference?
        notificationSwitchPreference =
            findPreference<Preference>(PREFERENCE_NOTIFICATION_SWITCH) as COUISwitchPreference?
        aodPreferenceCategory = findPreference<Preference>(PREFERENCE_AOD_OPEN_CATEGORY) as PreferenceCategory?
        energySavingOpenPreference = findPreference<Preference>(PREFERENCE_ENERGY_SAVING_OPEN) as COUIMarkPreference?
        timingDisplayOpenPreference =
            findPreference<Preference>(PREFERENCE_TIMING_DISPLAY_OPEN) as COUIMarkPreference?
        alwaysDisplayOpenPreference =
            findPreference<Preference>(PREFERENCE_ALWAYS_DISPLAY_OPEN) as COUIMarkPreference?
        settingHintTips = findPreference<Preference>(PREFERENCE_SETTING_HINT_TIPS)
        fixedTimeStartPreference =
            findPreference<Preference>(PREFERENCE_FIXED_TIME_START_SETTINGS) as COUIPreference?
        fixedTimeEndPreference = findPreference<Preference>(PREFERENCE_FIXED_TIME_END_SETTINGS) as COUIPreference?

        refreshFixedTimeSummaries()
        // Sets the timed and always checks here; updateViewForOpenState later recomputes them
        // together with the master switch.
        updateOpenPreferences()

        // When the holder says mode settings are hidden, the whole mode category is hidden. The
        // rows inside still get their checks set by later steps.
        val isEnableMyAod = AodSettingsHolder.getInstance(requireContext()).hidesModeSettings()
        if (isEnableMyAod) {
            aodPreferenceCategory?.setVisible((false))
        }

        //通知开关是否需要隐藏
        val needHideNotificationSwitch = !AodSettingsHolder.getInstance(requireContext()).isNotificationSwitchSupported()
        if (needHideNotificationSwitch) {
            notificationSwitchPreference?.setVisible((false))
        }
        // These two values also gate the always-display confirmation dialog in
        // onPreferenceTreeClick, so they are read before any click can happen.
        allDaySupportState = SettingsUtils.getKeyAodAllDaySupportSettings(requireContext())
        aodStateSetting = SettingsUtils.getAodStateSettings(requireContext())
        if (allDaySupportState != 0 && aodStateSetting == 2) {
            aodPreferenceCategoryContent?.setVisible((false))
            alwaysDisplayOpenPreference?.setSummary(requireContext().getString(StringRes.alwaysDisplaySummary))
            if (CommonUtils.isFoldDisplay(requireContext())) {
                // On fold displays, the hint text is set after layout by applyFoldDisplayHint.
                applyFoldDisplayHint()
            }
        }
        //情景化
        scenizationMsgPreference?.setVisible(
            AodSettingsHolder.getInstance(requireContext()).supportsSceneInfo()
                    || AodSettingsHolder.getInstance(requireContext()).supportsAodScenes()
        )
    }

    private fun updateOpenPreferences() {
        // Acts only when display-mode sync is supported. It sets the timed and always rows from
        // storage without looking at the master switch. updateViewForOpenState runs after it in
        // both onCreate and the observer and replaces these checks.
        if (!AodSettingsHolder.getInstance(requireContext()).isDisplayModeSyncSupported()) {
            return
        }

        timingDisplayOpenPreference?.setChecked(
            if (isExternalMode) {
                AodSettingsValueProxy.getAodExternalTimingSet(requireContext()) == 1
            } else {
                AodSettingsValueProxy.getAodTimingSet(requireContext()) == 1
            }
        )
        alwaysDisplayOpenPreference?.setChecked(
            if (isExternalMode) {
                AodSettingsValueProxy.getAodExternalAlwaysDisplay(requireContext()) == 1
            } else {
                AodSettingsValueProxy.getAodAlwaysDisplay(requireContext()) == 1
            }
        )
    }


    /**
     * Stores always-display as 1 in both stores for the active screen, then zeroes energy saving
     * and timed mode.
     */
    private fun applyAlwaysDisplayOn() {
        if (isExternalMode) {
            AodSettingsValueProxy.setAodExternalAlwaysDisplay(
                requireContext(),
                1
            )
            AodData.getInstance(requireContext()).setAlwaysDisplay(1)
        } else {
            AodSettingsValueProxy.setAodAlwaysDisplay(requireContext(), 1)
            AodData.getInstance(requireContext()).setAodAlwaysDisplay(1)
        }
        resetEnergySavingSet()
        resetTimingSetTime()
    }

    /**
     * Turns the display on if it was off and reports the mode code to statistics for the active
     * screen. It then stores the code through setAodDisplayMode, which takes no screen argument.
     */
    private fun saveDisplayMode(displayMode: String) {
        LogUtil.normal("AodApk--", logTag, "saveDisplayMode displayMode：$displayMode")
        enableAodForCurrentMode()
        if (isExternalMode) {
            AodStatistic.reportExternalDisplayMode(requireContext(), displayMode)
        } else {
            AodStatistic.reportDisplayMode(requireContext(), displayMode)
        }
        AodSettingsValueProxy.setAodDisplayMode(requireContext(), displayMode)
    }

    /**
     * Acts only when the active screen's switch reads 0; an already-on switch is left alone. It
     * then writes 1 to the switch and the enable flags in both stores. The external branch also
     * marks that the enable came from the external option.
     */
    private fun enableAodForCurrentMode() {
        if (isExternalMode) {
            if (AodSettingsValueProxy.getAodExternalSwitchEnable(requireContext()) == 0) {
                AodSettingsValueProxy.setAodExternalSwitchEnable(
                    requireContext(),
                    1
                )
                AodSettingsValueProxy.setAodEnableFromExternalOption(
                    requireContext(),
                    1
                )
                AodData.getInstance(requireContext()).setExternalSwitchEnable(1)
                AodSettingsValueProxy.setAodEnable(requireContext(), 1)
                AodData.getInstance(requireContext()).setExternalAodEnable(1)
            }
        } else {
            if (AodSettingsValueProxy.getAodSwitchEnable(requireContext()) == 0) {
                AodSettingsValueProxy.setAodSwitchEnable(requireContext(), 1)
                AodData.getInstance(requireContext()).setSwitchEnable(1)
                AodSettingsValueProxy.setAodEnable(requireContext(), 1)
                AodData.getInstance(requireContext()).setAodEnable(1)
            }
        }
    }

    /**
     * Writes all four fields for the active screen, even when the picker changed only the start or
     * only the end.
     */
    private fun saveTimeSettings() {
        if (isExternalMode) {
            AodSettingsValueProxy.setAodExternalSetTimeBeginHour(requireContext(), beginHour)
            AodSettingsValueProxy.setAodExternalSetTimeBeginMin(requireContext(), beginMin)
            AodSettingsValueProxy.setAodExternalSetTimeEndHour(requireContext(), endHour)
            AodSettingsValueProxy.setAodExternalSetTimeEndMin(requireContext(), endMin)
        } else {
            AodSettingsValueProxy.setAodSetTimeBeginHour(requireContext(), beginHour)
            AodSettingsValueProxy.setAodSetTimeBeginMin(requireContext(), beginMin)
            AodSettingsValueProxy.setAodSetTimeEndHour(requireContext(), endHour)
            AodSettingsValueProxy.setAodSetTimeEndMin(requireContext(), endMin)
        }
    }

    /**
     * Starts with the music text when musicOpen is true. Scene-info text is added when scene info
     * is supported and status is true; where fluid seeding is supported, it also needs the
     * fluid-seeding value to be 1. The separator goes between the two parts only if both appear,
     * and an empty result becomes the none text.
     */
    private fun buildStatusText(musicOpen: Boolean, status: Boolean): String {
        var result = ""

        if (musicOpen) {
            result = StringBuilder(result).append(requireContext().getString(StringRes.sceneMusic)).toString()
        }
        if (AodSettingsHolder.getInstance(requireContext()).supportsSceneInfo() && status) {
            var showSceneInfo = true
            if (AodSettingsHolder.getInstance(requireContext()).isFluidSeedingSupported()) {
                if (!AodSettingsHolder.getInstance(requireContext())
                        .isFluidSeedingSupported() || AodSettingsValueProxy.getAodFluidSeedingEnable(requireContext()) != 1
                ) {
                    showSceneInfo = false
                }
            }
            if (showSceneInfo) {
                if (musicOpen) {
                    result = StringBuilder(result).append(requireContext().getString(StringRes.sceneSeparator)).toString()
                }
                result = StringBuilder(result).append(requireContext().getString(StringRes.sceneInfo)).toString()
            }
        }
        if (result.isEmpty()) {
            result = requireContext().getString(StringRes.sceneNone)
        }
        return result
    }

    /**
     * Sets the summary on the scene row's TextView, which lives inside a list row, so it waits for
     * the fragment view's layout. doOnLayout runs at once if the view is already laid out with no
     * pending layout; otherwise it waits for the next layout.
     */
    private fun refreshSceneSummary() {

        MainScope().launch {
            if (scenizationMsgPreference != null) view?.doOnLayout { list -> // the rows are laid out
                val settingHint = list.findViewById<TextView>(ViewIds.sceneSummaryText)
                settingHint?.text = buildStatusText(
                    AodSettingsValueProxy.getAodSceneMusicSwitchEnable(requireContext()) == 1,
                    AodSettingsValueProxy.getAodSceneInfoSwitchEnable(requireContext()) == 1
                )
            }
            // This cancels only the MainScope created above. A doOnLayout listener already
            // attached belongs to the view, not the coroutine, so it still fires.
            cancel()
        }
    }

    private fun applyFoldDisplayHint() {
        // Same pattern as refreshSceneSummary. It writes the fold hint and aligns it to the text
        // start once the view is laid out.
        MainScope().launch {
            if (settingHintTips != null) view?.doOnLayout { list -> // the rows are laid out
                val tipSummary = list.findViewById<TextView>(ViewIds.settingHintText)
                tipSummary?.text = requireContext().getString(StringRes.foldSettingHint)
                tipSummary?.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
            }
        }
    }

    /**
     * Secure-setting reads fall back to AodInternalIdFilter defaults. The row check shows
     * whichever flag the current backend uses. The additional-info summary and the scene summary
     * are then rebuilt.
     */
    private fun loadNotificationSettings() {
        isCurvedNotificationOn = SettingsApi.getSecureInt(
            requireContext().contentResolver,
            "oplus_customize_aod_curved_display_notification_switch",
            AodInternalIdFilter.getDefaultCurvedNotificationSwitch(requireContext())
        ) == 1
        isNewNotificationMsgOn = SettingsApi.getSecureInt(
            requireContext().contentResolver,
            "oplus_customize_aod_display_notification_msg_switch",
            AodInternalIdFilter.getDefaultNotificationMsgSwitch(requireContext())
        ) == 1

        displayNotificationColor = SettingsApi.getSecureString(
            requireContext().contentResolver,
            "oplus_customize_comm_incallui_curved_display_notification_color"
        )

        if (AodSettingsUtils.isSupportNotificationInfoText()) {
            notificationSwitchPreference?.setChecked((isNewNotificationMsgOn))
        } else {
            notificationSwitchPreference?.setChecked((isCurvedNotificationOn))
        }

        appendMsgPreference?.setAssignment(
            EmbellishAdapter.EmbellishData.get(requireContext()).buildSummary(requireContext())
        )
        refreshSceneSummary()
    }

    /**
     * Inflates a 24-hour picker seeded with hour and minute. On confirm, it updates the row
     * summary, stores the picked time into the begin or end fields chosen by type, and saves all
     * four values. Cancel only dismisses the dialog.
     */
    private fun showTimePickerDialog(
        title: String,
        hour: Int,
        minute: Int,
        preference: COUIPreference?,
        type: String,
    ) {
        val view = layoutInflater
            .inflate(LayoutIds.timePickerDialog, null)
        val timePicker = view.findViewById<COUITimeLimitPicker>(ViewIds.timePicker)
        timePicker.setIs24HourView(true)
        timePicker.setTextVisibility(false)
        timePicker.hour = hour
        timePicker.minute = minute
        val timePickerDialog: Dialog = DialogBuilder(requireContext(), StringResIds.stringYes)
            .setTitle(title)
            .setView(view)
            .setPositiveButton(requireContext().getString(StringRes.dialogConfirm)) { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
                // A null preference skips the summary update, but the fields are still written and
                // saved.
                if (preference != null) {
                    preference.setAssignment(
                        "${formatTimeDigits(timePicker.currentHour)}" + ":" + "${
                            formatTimeDigits(
                                timePicker.currentMinute
                            )
                        }"
                    )
                }
                // Only the exact KEY_TIME_BEGIN string selects the start fields; every other type
                // writes the end fields.
                if (KEY_TIME_BEGIN == type) {
                    beginHour = timePicker.currentHour
                    beginMin = timePicker.currentMinute
                } else {
                    endHour = timePicker.currentHour
                    endMin = timePicker.currentMinute
                }
                saveTimeSettings()
            }
            .setNegativeButton(StringRes.dialogCancel) { dialog: DialogInterface, _: Int -> dialog.dismiss() }
            .create()
        timePickerDialog.show()
    }

    private val modeChangeReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        // Maps mode names from the local broadcast onto the same UI-only helpers the clicks use. A
        // missing or unknown mode is ignored, and nothing is written to storage.
        override fun onReceive(context: Context, intent: Intent?) {
            val mode = intent?.getStringExtra("mode")
            when (mode) {
                "always_display_mode" -> {
                    setAlwaysDisplayChecked()
                }

                "timing_display_mode" -> {
                    onTimingChecked()
                }

                "energy_saving_mode" -> {
                    onEnergySavingChecked()
                }
            }
        }
    }

    /**
     * Watches the display-mode secure key plus the four time keys of the screen chosen at
     * construction; the true flag also matches descendant URIs. It is built with a main-looper
     * Handler, so onChange runs on the main thread, where the rows can be touched.
     */
    class SettingsObserver(
        private val context: Context, private val isExternal: Boolean,
        private val settingsFragment: AodSettingsFragment,
    ) :
        ContentObserver(android.os.Handler(android.os.Looper.getMainLooper())) { // it updates the rows: on the main thread
        fun registerObservers() {
            context.contentResolver.registerContentObserver(
                Settings.Secure.getUriFor(
                    "aod_display_mode"
                ), true, this
            )
            if (isExternal) {

                context.contentResolver.registerContentObserver(
                    Settings.Secure.getUriFor(
                        "Setting_Sub_AodSetTimeBeginHour"
                    ), true, this
                )
                context.contentResolver.registerContentObserver(
                    Settings.Secure.getUriFor(
                        "Setting_Sub_AodSetTimeBeginMin"
                    ), true, this
                )
                context.contentResolver.registerContentObserver(
                    Settings.Secure.getUriFor(
                        "Setting_Sub_AodSetTimeEndHour"
                    ), true, this
                )
                context.contentResolver.registerContentObserver(
                    Settings.Secure.getUriFor(
                        "Setting_Sub_AodSetTimeEndMin"
                    ), true, this
                )
            } else {

                context.contentResolver.registerContentObserver(
                    Settings.Secure.getUriFor(
                        "Setting_AodSetTimeBeginHour"
                    ), true, this
                )
                context.contentResolver.registerContentObserver(
                    Settings.Secure.getUriFor(
                        "Setting_AodSetTimeBeginMin"
                    ), true, this
                )
                context.contentResolver.registerContentObserver(
                    Settings.Secure.getUriFor(
                        "Setting_AodSetTimeEndHour"
                    ), true, this
                )
                context.contentResolver.registerContentObserver(
                    Settings.Secure.getUriFor(
                        "Setting_AodSetTimeEndMin"
                    ), true, this
                )
            }
        }

        fun unregisterObserver() {
            // One call removes every registration made with this observer, for the mode key and
            // all four time keys.
            context.contentResolver.unregisterContentObserver(this)
        }

        /**
         * Any watched change runs the full sequence in this order: reload the times, sync the
         * timed and always rows, rebuild the time rows and summaries, then recompute all three
         * checks.
         */
        override fun onChange(selfChange: Boolean) {
            super.onChange(selfChange)
            LogUtil.normal("AodApk--", settingsFragment.logTag, "AodSettingModelObserver selfChange")
            settingsFragment.loadTimeValues()
            settingsFragment.updateOpenPreferences()
            settingsFragment.refreshFixedTimeSummaries()
            settingsFragment.updateViewForOpenState()
        }
    }

    /**
     * Row keys must match the keys in the preferences XML. KEY_TIME_BEGIN and KEY_TIME_END only
     * decide which fields the picker writes.
     */
    companion object {
        private const val KEY_TIME_BEGIN = "begin"
        private const val KEY_TIME_END = "end"
        private const val PREFERENCE_CONTENT_PLACEHOLDER = "key_content_placeholder"
        private const val PREFERENCE_AOD_CATEGORY_CONTENT =
            "key_aod_preference_category_content"
        private const val PREFERENCE_APPEND_MSG = "key_append_msg_preference"
        private const val PREFERENCE_SCENIZATION_MSG = "key_scenization_msg_preference"
        private const val PREFERENCE_NOTIFICATION_SWITCH = "key_notification_switch_preference"
        private const val PREFERENCE_AOD_OPEN_CATEGORY = "key_aod_preference_category"
        private const val PREFERENCE_ENERGY_SAVING_OPEN = "key_energy_saving_open"
        private const val PREFERENCE_TIMING_DISPLAY_OPEN = "key_timing_display_open"
        private const val PREFERENCE_ALWAYS_DISPLAY_OPEN = "key_always_display_open"
        private const val PREFERENCE_AOD_PLACEHOLDER = "key_aod_placeholder"
        private const val PREFERENCE_SETTING_HINT_TIPS = "key_setting_hint_tips"
        private const val PREFERENCE_FIXED_TIME_START_SETTINGS =
            "key_fixed_time_start_settings"
        private const val PREFERENCE_FIXED_TIME_END_SETTINGS = "key_fixed_time_end_settings"

    }

}
