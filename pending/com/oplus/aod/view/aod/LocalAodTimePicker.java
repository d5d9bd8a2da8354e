/*
 * Wraps the time-limit picker so that a touch gesture on it is tracked and kept away from the
 * parent. Every event that passes through dispatchTouchEvent asks the parent not to intercept.
 * Down and up/cancel/outside events flip touchFinished, and the end of a gesture also calls the
 * registered TouchEndListener, so callers can either poll isTouchFinished or listen. The three
 * wheel pickers are looked up once and share one normal text color, which is set from a color
 * resource during construction.
 */
package com.oplus.aod.view.aod;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import androidx.core.content.ContextCompat;

import picker.PickerIds;

import com.coui.appcompat.picker.COUINumberPicker;
import com.coui.appcompat.picker.COUITimeLimitPicker;

import res.ColorIds;

public class LocalAodTimePicker extends COUITimeLimitPicker {
    /**
     * Field initializers run after the superclass constructor returns, so these lookups see the
     * views it created; a picker that is not found stays null.
     */
    private final COUINumberPicker hourPicker = (COUINumberPicker) findViewById(PickerIds.hour);
    private final COUINumberPicker minutePicker = (COUINumberPicker) findViewById(PickerIds.minute);
    private final COUINumberPicker periodPicker = (COUINumberPicker) findViewById(PickerIds.period);
    private TouchEndListener touchEndListener;
    private boolean touchFinished = true;

    public interface TouchEndListener {
        void onTouchEnd(LocalAodTimePicker localAodTimePicker);
    }

    public LocalAodTimePicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LocalAodTimePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setPickerNormalColor(ContextCompat.getColor(context, ColorIds.pickerNormal));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The raw action codes are 0 for ACTION_DOWN, and 1, 3 and 4 for UP, CANCEL and OUTSIDE;
        // any of those three ends the gesture and reports it.
        switch (ev.getAction()) {
            case 0:
                this.touchFinished = false;
                break;
            case 1:
            case 3:
            case 4:
                this.touchFinished = true;
                if (this.touchEndListener != null) {
                    this.touchEndListener.onTouchEnd(this);
                    break;
                }
                break;
        }
        ViewParent parent = getParent();
        // This is sent for every event so that a scrolling parent cannot take over a drag on the
        // wheels; the framework clears the flag again at the next down.
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(ev);
    }

    public boolean isTouchFinished() {
        return this.touchFinished;
    }

    public void setOnTouchEndListener(TouchEndListener listener) {
        this.touchEndListener = listener;
    }

    public void setPickerNormalColor(int color) {
        if (this.periodPicker != null) {
            this.hourPicker.setPickerNormalColor(color);
        }
        if (this.minutePicker != null) {
            this.minutePicker.setPickerNormalColor(color);
        }
        if (this.periodPicker != null) {
            this.periodPicker.setPickerNormalColor(color);
        }
    }
}
