/*
 * Keeps a begin and an end time of day in four int fields. refreshTime loads them from the
 * settings proxy, using the cover-screen values while isFromExternalScreenSettings is true, and
 * each bind pushes them into two COUITimeLimitPicker views. Picker edits change only these fields
 * and nothing here writes them back, so callers save through the getters. The pickers exist only
 * after onBindViewHolder, so their getters return null before the first bind.
 */
package com.oplus.aod.view.aod;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TimePicker;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.coui.appcompat.picker.COUITimeLimitPicker;
import com.oplus.aod.proxy.AodSettingsValueProxy;
import com.oplus.aod.util.AodExternalScreenSettingUtils;

import aod.res.LayoutIds;
import aod.res.ViewIds;

/**
 * The begin and end time of the timed display mode in the display-mode panel: two pickers showing the saved times
 * (the cover screen's while its settings are open); the panel saves what they show.
 */
public class AodSwitchTimePreference extends Preference {
    private COUITimeLimitPicker beginTimePicker;
    private COUITimeLimitPicker endTimePicker;
    private int beginHour;
    private int beginMin;
    private int endHour;
    private int endMin;
    private Runnable onCollapseListener;

    public AodSwitchTimePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutResource(LayoutIds.switchTimePreference);
        setSelectable(false);
        // Loading in the constructor means the first bind already shows the saved times.
        refreshTime();
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        beginTimePicker = (COUITimeLimitPicker) holder.findViewById(ViewIds.beginTimePicker);
        endTimePicker = (COUITimeLimitPicker) holder.findViewById(ViewIds.endTimePicker);
        // Each bind copies the current fields into the pickers, so a time picked before a rebind
        // survives it until refreshTime runs.
        showTime(beginTimePicker, beginHour, beginMin, (picker, hour, minute) -> {
            beginHour = hour;
            beginMin = minute;
        });
        showTime(endTimePicker, endHour, endMin, (picker, hour, minute) -> {
            endHour = hour;
            endMin = minute;
        });
    }

    private static void showTime(COUITimeLimitPicker picker, int hour, int minute,
            TimePicker.OnTimeChangedListener listener) {
        // The listener is detached while the hour and minute are set, so any change callbacks
        // those calls trigger reach no listener; it is attached again once the shown time is in
        // place.
        picker.setOnTimeChangedListener(null);
        picker.setIs24HourView(true);
        picker.setHour(hour);
        picker.setMinute(minute);
        picker.setOnTimeChangedListener(listener);
    }

    /** Reads the saved times again. */
    public void refreshTime() {
        Context context = getContext();
        boolean external = AodExternalScreenSettingUtils.isFromExternalScreenSettings();
        beginHour = external ? AodSettingsValueProxy.getExternalBeginHour(context) : AodSettingsValueProxy.getBeginHour(context);
        beginMin = external ? AodSettingsValueProxy.getExternalBeginMin(context) : AodSettingsValueProxy.getBeginMin(context);
        endHour = external ? AodSettingsValueProxy.getExternalEndHour(context) : AodSettingsValueProxy.getEndHour(context);
        endMin = external ? AodSettingsValueProxy.getExternalEndMin(context) : AodSettingsValueProxy.getEndMin(context);
        // notifyChanged makes the list rebind this preference, and that rebind carries the
        // reloaded times into the pickers.
        notifyChanged();
    }

    /** Drops the times picked since they were last saved. */
    public void reset() {
        // Reloading is enough because picker edits live only in the fields, which this overwrites.
        refreshTime();
    }

    public void expand() {
        setVisible(true);
    }

    public void collapse() {
        // The preference is hidden before the callback runs, so the callback already sees it
        // invisible.
        setVisible(false);
        if (onCollapseListener != null) {
            onCollapseListener.run();
        }
    }

    public void setOnCollapseListener(Runnable listener) {
        onCollapseListener = listener;
    }

    public COUITimeLimitPicker getBeginTimePicker() {
        return beginTimePicker;
    }

    public COUITimeLimitPicker getEndTimePicker() {
        return endTimePicker;
    }

    public int getBeginHour() {
        return beginHour;
    }

    public int getBeginMin() {
        return beginMin;
    }

    public int getEndHour() {
        return endHour;
    }

    public int getEndMin() {
        return endMin;
    }
}
