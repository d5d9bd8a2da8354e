/*
 * Shows three display-mode checkmarks (energy saving, timing, always on) plus a time-range
 * preference that appears only while timing is chosen. The external flag picks which of two
 * parallel sets of stored settings every read and write touches. onCreate reads that flag, loads
 * stored times and looks up the preferences. onResume rebuilds the checkmarks from stored
 * settings, and click handlers move the checkmark between modes. saveSettings, called from
 * outside, persists the first checked mode in priority order, clears the other two, copies the
 * picked times, and reports and stores a mode code.
 */
package aod.settings;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.recyclerview.widget.COUIPanelPreferenceLinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.coui.appcompat.preference.COUIMarkPreference;
import com.oplus.aod.proxy.AodSettingsValueProxy;
import com.oplus.aod.util.LogUtil;
import com.oplus.aod.view.aod.AodSwitchTimePreference;

import app.resources.Id;
import feature.AodSettingsHolder;
import data.AodData;
import aod.res.XmlIds;
import aod.statistics.AodStatistic;

/**
 * 英:AOD Switch PreferenceFragment.
 * 译:AOD 开关 PreferenceFragment.
 */
public class AodSwitchPreferenceFragment extends AodBasePreferenceFragment {
    /**
     * Assigned from the hosting activity in onCreate; every proxy and repository call here passes
     * it, so those calls assume onCreate has run.
     */
    private Context context;
    private PreferenceCategory categoryPreference;/*英:preference category.*//*译:首选项类别.*/
    private COUIMarkPreference energySavingPreference;/*英:energy saving preference.*//*译:节能首选项.*/
    private COUIMarkPreference timingDisplayPreference;/*英:timing display preference.*//*译:定时显示首选项.*/
    private COUIMarkPreference alwaysDisplayPreference;/*英:always on display preference.*//*译:常亮时钟显示首选项.*/
    private AodSwitchTimePreference timePreference;/*英:fixed time settings preference.*//*译:定点时间首选项.*/
    private int beginHour;/*英:begin hour.*//*译:开始的小时.*/
    private int beginMin;/*英:begin min.*//*译:开始的分钟.*/
    private int endHour;/*英:end hour.*//*译:结束的小时.*/
    private int endMin;/*英:end min.*//*译:结束的分钟.*/
    private boolean timingEnabled = false; /*英:true if the user has enabled fixed timing mode. Used to update the state of the AodSwitchTimePreference correctly*//*译:是否启用定时模式,用于正确地更新{@link AodSwitchTimePreference}的状态.*/
    private boolean preferenceChanged;
    private boolean external = false;/*英:this Preference Fragment is external or not.*//*译:此首选项片段是否在外部.*/

    /**
     * onCreate reads this flag back into external; true routes all reads and writes to the
     * external-settings variants.
     */
    public static AodSwitchPreferenceFragment newInstance(final boolean isFromExternalSettings) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("IS_FROM_HOME_ACTIVITY", isFromExternalSettings);
        AodSwitchPreferenceFragment fragment = new AodSwitchPreferenceFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreatePreferences(final Bundle savedInstanceState, final String rootKey) {
        setPreferencesFromResource(XmlIds.preferences, rootKey);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // super.onCreate runs onCreatePreferences, so the preferences initView looks up exist only
        // after this call.
        super.onCreate(savedInstanceState);
        context = getActivity();
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The current field value is the default, so a value set through setExternal before
            // onCreate survives when the key is absent.
            external = arguments.getBoolean("IS_FROM_HOME_ACTIVITY", external);
        }
        // Both steps read external, so they must follow the argument read above.
        initData();
        initView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ((ViewGroup) view).removeView(view.findViewById(Id.container));
        RecyclerView recyclerView = getListView();
        recyclerView.setClipToPadding(true);
        recyclerView.setBackgroundColor(0);
        // With no item animator, adding or removing the time preference and changing checkmarks
        // redraw without animating.
        recyclerView.setItemAnimator(null);
        return view;
    }

    @Override
    public RecyclerView onCreateRecyclerView(final LayoutInflater inflater, final ViewGroup parent,
            final Bundle savedInstanceState) {
        RecyclerView recyclerView = super.onCreateRecyclerView(inflater, parent, savedInstanceState);
        // Runs during view creation, after onCreate has set context.
        recyclerView.setLayoutManager(new COUIPanelPreferenceLinearLayoutManager(context));
        return recyclerView;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume rebuilds the checkmarks from stored settings, so checkmark changes that
        // saveSettings did not persist are discarded.
        resumeInitAodOpenRelativeView();
    }


    @Override
    public boolean onPreferenceTreeClick(final Preference preference) {
        // Keys outside the three modes skip the switch but still run updateSwitchStates and set
        // preferenceChanged below.
        switch (preference.getKey()) {
            case "key_energy_saving_open":/*英:key_energy_saving_open*//*译:节能*/
                handleEnergySavingPrefStatus();
                break;
            case "key_timing_display_open":/*英:key_timing_display_open*//*译:定时显示*/
                handleTimingSettingPrefStatus();
                break;
            case "key_always_display_open":/*英:key_always_display_open*//*译:常亮*/
                handleDeepLightClockPrefStatus();
                break;
            default:
                break;
        }
        // Runs after the handler so it sees the new checkmarks.
        updateSwitchStates();
        preferenceChanged = true;
        return super.onPreferenceTreeClick(preference);
    }

    /**
     * Modes are tested timing, then always on, then energy saving, and only the first checked one
     * is saved, with code 3, 2 or 1. If none is checked, no mode flag is written and the empty
     * code is still reported and stored.
     */
    public void saveSettings() {
        LogUtil.normal("AodApk--", "AodSwitchPreferenceFragment", "Save Settings");
        String statisticsDisPlayMode = "";
        if (timingDisplayPreference.isChecked()) {
            savePrefTimingPartial();
            enableAodIfSwitchedOff();
            statisticsDisPlayMode = "3";
        } else if (alwaysDisplayPreference.isChecked()) {
            savePrefAlwaysOn();
            enableAodIfSwitchedOff();
            statisticsDisPlayMode = "2";
        } else if (energySavingPreference.isChecked()) {
            savePrefEnergySaving();
            enableAodIfSwitchedOff();
            statisticsDisPlayMode = "1";
        }

        // The times are copied from the time preference whichever mode was saved, not only for
        // timing.
        if (timePreference != null) {
            if (external) {
                AodSettingsValueProxy.setAodExternalSetTimeBeginHour(context, timePreference.getBeginHour());
                AodSettingsValueProxy.setAodExternalSetTimeBeginMin(context, timePreference.getBeginMin());
                AodSettingsValueProxy.setAodExternalSetTimeEndHour(context, timePreference.getEndHour());
                AodSettingsValueProxy.setAodExternalSetTimeEndMin(context, timePreference.getEndMin());
            } else {
                AodSettingsValueProxy.setAodSetTimeBeginHour(context, timePreference.getBeginHour());
                AodSettingsValueProxy.setAodSetTimeBeginMin(context, timePreference.getBeginMin());
                AodSettingsValueProxy.setAodSetTimeEndHour(context, timePreference.getEndHour());
                AodSettingsValueProxy.setAodSetTimeEndMin(context, timePreference.getEndMin());
            }
        }
        if (external) {
            AodStatistic.Companion.reportExternalDisplayMode(context, statisticsDisPlayMode);
        } else {
            AodStatistic.Companion.reportDisplayMode(context, statisticsDisPlayMode);
        }
        LogUtil.normal("AodApk--", "AodSwitchPreferenceFragment", "StatisticsInfo displayMode " + statisticsDisPlayMode);
        // Stored through one setter whether or not external is set.
        AodSettingsValueProxy.setAodDisplayMode(context, statisticsDisPlayMode);

    }

    /**
     * Writes only when a mode is checked on the non-external side, so both ternaries yield 1 here
     * and this method never turns the switch off.
     */
    private void updateSwitchStates() {
        boolean aodOpenCheck = isAnyModeChecked();
        if (!aodOpenCheck || external) {
            return; // no mode saved yet keeps the switch; the cover screen's switch is turned on by saveSettings
        }
        AodData.AodSettingsRepositoryFactory factory = AodData.factory;
        factory.repositoryFor(context).setSwitchEnable(aodOpenCheck ? 1:0);
        factory.repositoryFor(context).setAodEnable(aodOpenCheck ? 1:0);
    }


    /**
     * Each save helper writes its own flag, then resets the other two, so afterwards at most one
     * of the three stored flags on that side is nonzero.
     */
    private void savePrefEnergySaving() {
        // Example: if the settings holder reports energy-saving mode, 2 is stored; otherwise 1.
        // resumeInitAodOpenRelativeView treats either value as checked.
        int value = AodSettingsHolder.Companion.getInstance(context).isEnergySavingMode() ? 2:1;
        if (external) {
            AodSettingsValueProxy.setAodExternalUserEnergySavingSet(context, value);
            AodData.factory.repositoryFor(context).setExternalEnergySavingSet(value);
        } else {
            AodSettingsValueProxy.setAodUserEnergySavingSet(context, value);
            AodData.factory.repositoryFor(context).setEnergySavingSet(value);
        }
        resetAlwaysDisplay();
        resetTimingSetTime();
    }

    private void savePrefAlwaysOn() {
        if (external) {
            AodSettingsValueProxy.setAodExternalAlwaysDisplay(context, 1);
            AodData.factory.repositoryFor(context).setAlwaysDisplay(1);
        } else {
            AodSettingsValueProxy.setAodAlwaysDisplay(context, 1);
            AodData.factory.repositoryFor(context).setAodAlwaysDisplay(1);
        }

        resetEnergySavingSet();
        resetTimingSetTime();
    }

    private void savePrefTimingPartial() {
        if (external) {
            AodSettingsValueProxy.setAodExternalTimingSetTime(context, 1);
            AodData.factory.repositoryFor(context).setTimingSetTime(1);
        } else {
            AodSettingsValueProxy.setAodTimingSetTime(context, 1);
            AodData.factory.repositoryFor(context).setAodTimingSetTime(1);
        }

        resetAlwaysDisplay();
        resetEnergySavingSet();
    }

    private void resetAlwaysDisplay() {
        if (external) {
            AodSettingsValueProxy.setAodExternalAlwaysDisplay(context, 0);
            AodData.factory.repositoryFor(context).setAlwaysDisplay(0);
        } else {
            AodSettingsValueProxy.setAodAlwaysDisplay(context, 0);
            AodData.factory.repositoryFor(context).setAodAlwaysDisplay(0);
        }

    }
    private void resetEnergySavingSet() {
        if (external) {
            AodSettingsValueProxy.setAodExternalUserEnergySavingSet(context, 0);
            AodData.factory.repositoryFor(context).setExternalEnergySavingSet(0);
        } else {
            AodSettingsValueProxy.setAodUserEnergySavingSet(context, 0);
            AodData.factory.repositoryFor(context).setEnergySavingSet(0);
        }

    }
    private void resetTimingSetTime() {
        if (external) {
            AodSettingsValueProxy.setAodExternalTimingSetTime(context, 0);
            AodData.factory.repositoryFor(context).setTimingSetTime(0);
        } else {
            AodSettingsValueProxy.setAodTimingSetTime(context, 0);
            AodData.factory.repositoryFor(context).setAodTimingSetTime(0);
        }
    }

    /**
     * Reads the on-screen checkmarks, not stored settings.
     */
    private boolean isAnyModeChecked() {
        return energySavingPreference.isChecked() || timingDisplayPreference.isChecked()
            || alwaysDisplayPreference.isChecked();
    }

    // Turns the AOD switch on when a display mode is saved while it is off.
    private void enableAodIfSwitchedOff() {
        // The external branch also records that enabling came from the external option and sets
        // the repository's external enable flag. Both branches call setAodEnable with getContext()
        // rather than the cached context.
        if (external) {
            if (AodSettingsValueProxy.getAodExternalSwitchEnable(context) == 0) {
                AodSettingsValueProxy.setAodExternalSwitchEnable(context, 1);
                AodSettingsValueProxy.setAodEnableFromExternalOption(context, 1);
                AodData.AodSettingsRepositoryFactory factory = AodData.factory;
                factory.repositoryFor(context).setEnableFromExternalOption(1);
                AodSettingsValueProxy.setAodEnable(getContext(), 1);
                factory.repositoryFor(context).setExternalAodEnable(1);
            }
        } else {
            if (AodSettingsValueProxy.getAodSwitchEnable(context) == 0) {
                AodSettingsValueProxy.setAodSwitchEnable(context, 1);
                AodData.AodSettingsRepositoryFactory factory = AodData.factory;
                factory.repositoryFor(context).setSwitchEnable(1);
                AodSettingsValueProxy.setAodEnable(getContext(), 1);
                factory.repositoryFor(context).setAodEnable(1);
            }
        }
    }

    /**
     * The time preference is shown only when both the switch and the timing flag equal 1. Example:
     * switch 1 and timing 0 give reset, hidden and removed.
     */
    private void initTimePreferenceView() {
        int aod_open_switch_state = external
            ? AodSettingsValueProxy.getAodExternalSwitchEnable(context) : AodSettingsValueProxy.getAodSwitchEnable(context);
        int aod_time_set_state = external
            ? AodSettingsValueProxy.getAodExternalTimingSet(context) : AodSettingsValueProxy.getAodTimingSet(context);
        if (aod_open_switch_state == 1 && aod_time_set_state == 1) {
            // Added to the category before being made visible, so it is part of the list when
            // shown.
            categoryPreference.addPreference(timePreference);
            timePreference.setVisible(true);
        } else {
            timePreference.reset();
            timePreference.setVisible(false);
            categoryPreference.removePreference(timePreference);
        }
    }

    /**
     * Registered by resetTimingPreference as the collapse listener, so removal is tied to
     * collapsing the time preference.
     */
    private void hideTimePreference() {
        timePreference.setVisible(false);
        categoryPreference.removePreference(timePreference);
    }

    /**
     * When timing was active, clearing it also unchecks timing. Otherwise always on is unchecked.
     * In both cases energy saving ends up checked.
     */
    private void handleEnergySavingPrefStatus() {
        if (timingEnabled) {
            resetTimingPreference();
        } else {
            uncheckAlwaysDisplay();
        }

        energySavingPreference.setChecked(true);
    }

    /**
     * The picker null checks cover pickers that do not exist yet. The listener is set and
     * timingEnabled cleared before collapse(), so a click that follows sees timing as off.
     */
    private void resetTimingPreference() {
        if (timePreference.getEndTimePicker() != null) {
            timePreference.getEndTimePicker().clearFocus();
        }
        if (timePreference.getBeginTimePicker() != null) {
            timePreference.getBeginTimePicker().clearFocus();
        }
        timePreference.reset();
        timePreference.setOnCollapseListener(this::hideTimePreference);
        timingEnabled = false;
        timePreference.collapse();
        timingDisplayPreference.setChecked(false);
    }

    private void uncheckEnergySaving() {
        energySavingPreference.setChecked(false);
    }

    private void uncheckAlwaysDisplay() {
        alwaysDisplayPreference.setChecked(false);
    }

    private void handleDeepLightClockPrefStatus() {
        if (timingEnabled) {
            resetTimingPreference();
        } else {
            uncheckEnergySaving();
        }

        alwaysDisplayPreference.setChecked(true);
    }

    /**
     * The time preference is re-added and its time refreshed on every click, but expand() runs
     * only on the first click while timingEnabled is false, so repeated clicks don't expand it
     * again.
     */
    private void handleTimingSettingPrefStatus() {
        uncheckEnergySaving();
        uncheckAlwaysDisplay();
        LogUtil.normal("AodApk--", "AodSwitchPreferenceFragment", "handleTimingSettingPrefStatus");
        categoryPreference.addPreference(timePreference);
        timePreference.setVisible(true);
        timePreference.refreshTime();
        timingDisplayPreference.setChecked(true);
        if (!timingEnabled) {
            timePreference.expand();
            timingEnabled = true;
        }
    }

    /**
     * Does nothing unless display-mode sync is supported. It sets only the timing and always-on
     * checkmarks from stored flags equal to 1 and leaves energy saving unchanged.
     */
    private void refreshTimingStates() {
        if (!AodSettingsHolder.Companion.getInstance(context).isDisplayModeSyncSupported()) {
            return;
        }

        int aodExternalTimingSetStatus =
            external ? AodSettingsValueProxy.getAodExternalTimingSet(context)
                : AodSettingsValueProxy.getAodTimingSet(context);
        timingDisplayPreference.setChecked(aodExternalTimingSetStatus == 1);

        int aodExternalAlwaysDisplayStatus =
            external ? AodSettingsValueProxy.getAodExternalAlwaysDisplay(context)
                : AodSettingsValueProxy.getAodAlwaysDisplay(context);
        alwaysDisplayPreference.setChecked(aodExternalAlwaysDisplayStatus == 1);
    }

    /**
     * Takes effect for loading only when called before onCreate, since initData and initView read
     * external there. A null argument throws NullPointerException on unboxing.
     */
    public void setExternal(Boolean setExternal) {
        external = setExternal;
    }

    /**
     * Loads the stored begin and end hour and minute for the side chosen by external into the
     * fields.
     */
    private void initData() {
        beginHour = external
            ? AodSettingsValueProxy.getExternalBeginHour(context) : AodSettingsValueProxy.getBeginHour(context);
        beginMin = external
            ? AodSettingsValueProxy.getExternalBeginMin(context) : AodSettingsValueProxy.getBeginMin(context);
        endHour = external
            ? AodSettingsValueProxy.getExternalEndHour(context) : AodSettingsValueProxy.getEndHour(context);
        endMin = external
            ? AodSettingsValueProxy.getExternalEndMin(context) : AodSettingsValueProxy.getEndMin(context);
    }

    /**
     * The casts assume each key maps to the matching preference type. The visibility and checkmark
     * refresh need the references found here.
     */
    private void initView() {
        categoryPreference = (PreferenceCategory) findPreference("key_aod_preference_category");
        energySavingPreference = (COUIMarkPreference) findPreference("key_energy_saving_open");/*英:a COUI mark preference for energy saving.*//*译:用于节能模块的标记选项.*/
        timingDisplayPreference = (COUIMarkPreference) findPreference("key_timing_display_open");/*英:a COUI mark preference for timing.*//*译:用于定时模块的标记选项.*/
        alwaysDisplayPreference = (COUIMarkPreference) findPreference("key_always_display_open");/*英:a COUI mark preference for always on.*//*译:用于常亮模块的标记选项.*/
        timePreference = (AodSwitchTimePreference) findPreference("key_fixed_time_settings");/*英:a custom preference for the fixed time settings.*//*译:用于定时时间设置的自定义首选项.*/
        initTimePreferenceView();
        refreshTimingStates();
    }

    /**
     * Each checkmark requires the switch to equal 1 plus its own stored flag. Energy saving counts
     * as set when nonzero; the others only when exactly 1. Example: switch 1, energy 2, always 0,
     * timing 0 checks only energy saving.
     */
    private void resumeInitAodOpenRelativeView() {
        int aod_current_show_state = external ?
            AodSettingsValueProxy.getAodExternalSwitchEnable(context) : AodSettingsValueProxy.getAodSwitchEnable(context);
        boolean aod_energy_saving_state = (external ?
            AodSettingsValueProxy.getAodExternalUserEnergySavingSet(context) : AodSettingsValueProxy.getAodUserEnergySavingSet(context)) != 0;
        boolean alwaysDisplayEnable = (external ?
            AodSettingsValueProxy.getAodExternalAlwaysDisplay(context) : AodSettingsValueProxy.getAodAlwaysDisplay(context)) == 1;
        boolean timingDisplayEnable = (external ?
            AodSettingsValueProxy.getAodExternalTimingSet(context) : AodSettingsValueProxy.getAodTimingSet(context)) == 1;
        boolean checkClockOnlyEnable = AodSettingsValueProxy.getAodEnableClockOnly(context) == 1;
        LogUtil.normal("AodApk--", "AodSwitchPreferenceFragment", "updateViewForOpenState: alwaysDisplayEnable : "
                + alwaysDisplayEnable + ",timingDisplayEnable : " + timingDisplayEnable + ",checkClockOnlyEnable : "
                + checkClockOnlyEnable + ",energySavingEnable : " + aod_energy_saving_state);

        energySavingPreference.setChecked((aod_current_show_state == 1) && aod_energy_saving_state);
        alwaysDisplayPreference.setChecked((aod_current_show_state == 1) && alwaysDisplayEnable);
        timingDisplayPreference.setChecked((aod_current_show_state == 1) && timingDisplayEnable);

        // Runs after the checkmarks are rebuilt, so on the non-external side the switch is
        // re-enabled whenever a stored mode is shown as checked.
        updateSwitchStates();
        // timingEnabled is realigned with the checkmark so later clicks choose correctly between
        // collapsing the picker and unchecking another mode.
        if (timingDisplayPreference.isChecked()) {
            timingEnabled = true;
            categoryPreference.addPreference(timePreference);
            timePreference.setVisible(true);
        } else {
            timingEnabled = false;
            timePreference.reset();
            timePreference.setVisible(false);
            categoryPreference.removePreference(timePreference);
        }

        // This test uses the stored flags, not the checkmarks. All three modes are disabled only
        // when no flag is set at all and the repository reports mode selection as locked.
        if (!(timingDisplayEnable || alwaysDisplayEnable || aod_energy_saving_state)) {
            if (AodData.factory.repositoryFor(context).isModeSelectionLocked()) {
                energySavingPreference.setEnabled(false);
                alwaysDisplayPreference.setEnabled(false);
                timingDisplayPreference.setEnabled(false);
            }
        }

        // On the external side with full-screen AOD, energy saving stays the only mode that can be
        // selected.
        if (AodSettingsValueProxy.getIsFullScreenAod(context) == 1 && external) {
            alwaysDisplayPreference.setEnabled(false);
            timingDisplayPreference.setEnabled(false);
        }
    }
}
