/*
 * An image button that, once long-pressed, steps its own decimal counter by 0.1 up or down and
 * reports each value to a RepeatListener at a fixed interval. performLongClick starts a run by
 * posting repeatRunnable. Each run steps and reports, reposts itself while the button is pressed,
 * and cancels itself past a limit. Releasing the touch, or the center or enter key, removes the
 * pending run and sends one last report of -1. The counter starts null, so setRepeatCount, the
 * direction, the limits and the listener must be set before a long press.
 */
package com.oplus.aod.view.aod;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

import com.oplus.aod.util.AodAnimationUtils;

import java.math.BigDecimal;

@SuppressLint("AppCompatCustomView")
public class RepeatButton extends ImageButton {
    private BigDecimal currentValue;
    private boolean isAdd;
    private boolean longPressed;
    private float maxValue;
    private float minValue;
    private long pressStartTime;
    private RepeatListener repeatListener;
    /**
     * 500 ms is the default; setRepeatListener replaces it.
     */
    private long repeatInterval = 500;
    private float step = 0.1f;
    private Runnable repeatRunnable = new Runnable() {
        @Override
        public void run() {
            // Each run steps before checking the limits, so the counter can end one step past a
            // limit.
            RepeatButton.this.notifyRepeat(false);
            if (RepeatButton.this.isPressed()) {
                Log.d("RepeatButton", "mRepeaterThread run() press");
                RepeatButton.this.postDelayed(this, RepeatButton.this.repeatInterval);
            }
            // The first run after a long press only clears longPressed and skips the at-limit
            // check; later runs stop once the counter reaches either limit. removeCallbacks
            // cancels the repost made just above.
            if (RepeatButton.this.longPressed) {
                RepeatButton.this.longPressed = false;
            } else if (RepeatButton.this.currentValue.floatValue() >= RepeatButton.this.maxValue || RepeatButton.this.currentValue.floatValue() <= RepeatButton.this.minValue) {
                RepeatButton.this.removeCallbacks(this);
                return;
            }
            // This strict check still stops a first run whose step went past a limit: plus at 2.5
            // with max 2.5 steps to 2.6 and stops.
            if (RepeatButton.this.currentValue.floatValue() > RepeatButton.this.maxValue || RepeatButton.this.currentValue.floatValue() < RepeatButton.this.minValue) {
                RepeatButton.this.removeCallbacks(this);
            }
        }
    };

    public interface RepeatListener {
        void onRepeat(View view, long duration, BigDecimal value);
    }

    public RepeatButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RepeatButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initButton();
    }

    // Steps the value and reports it; at the end of a run -1 is reported instead
    private void notifyRepeat(boolean isEnd) {
        Log.d("RepeatButton", "mRepeaterThread run() end=" + isEnd);
        long ellapsedTime = SystemClock.elapsedRealtime();
        // With no listener, nothing happens at all, not even the step.
        if (this.repeatListener != null) {
            BigDecimal value;
            if (this.isAdd) {
                // String.valueOf(0.1f) is "0.1", so each step is exactly one tenth.
                value = new BigDecimal(String.valueOf(this.step));
                this.currentValue = this.currentValue.add(value);
                RepeatListener listener = this.repeatListener;
                long duration = ellapsedTime - this.pressStartTime;
                // The end call still steps the counter but reports -1 instead. The add/sub views
                // respond by resetting the counter through setRepeatCount, so that step does not
                // last.
                if (isEnd) {
                    value = new BigDecimal("-1");
                } else {
                    value = this.currentValue;
                }
                listener.onRepeat(this, duration, value);
                return;
            }
            value = new BigDecimal(String.valueOf(this.step));
            this.currentValue = this.currentValue.subtract(value);
            RepeatListener listener = this.repeatListener;
            long duration = ellapsedTime - this.pressStartTime;
            if (isEnd) {
                value = new BigDecimal("-1");
            } else {
                value = this.currentValue;
            }
            listener.onRepeat(this, duration, value);
        }
    }

    private void stopRepeat() {
        notifyRepeat(true);
        // Zero marks that no run is active; the release handlers check it so that a plain tap
        // sends no end report.
        this.pressStartTime = 0;
    }

    private void initButton() {
        setFocusable(true);
        setLongClickable(true);
        AodAnimationUtils.setScaleTouchAnim(this);
    }

    public void setRepeatListener(RepeatListener listener, long interval) {
        Log.d("RepeatButton", "setRepeatListener interval=" + interval);
        this.repeatListener = listener;
        this.repeatInterval = interval;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // 23 and 66 are KEYCODE_DPAD_CENTER and KEYCODE_ENTER; the event is reported as
            // handled whatever the base class returns.
            case 23:
            case 66:
                super.onKeyDown(keyCode, event);
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        Log.d("RepeatButton", "onKeyUp keyCode=" + keyCode);
        switch (keyCode) {
            case 23:
            case 66:
                // The pending run is removed before the final report, so no further step arrives
                // after the -1.
                removeCallbacks(this.repeatRunnable);
                if (this.pressStartTime != 0) {
                    Log.d("RepeatButton", "onKeyUp mStart=" + this.pressStartTime);
                    stopRepeat();
                }
                super.onKeyUp(keyCode, event);
                return true;
            default:
                return super.onKeyUp(keyCode, event);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 1 is ACTION_UP; only an up ends a run in this handler.
        if (event.getAction() == 1) {
            Log.d("RepeatButton", "onTouchEvent UP");
            removeCallbacks(this.repeatRunnable);
            if (this.pressStartTime != 0) {
                stopRepeat();
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performLongClick() {
        // Returning true consumes the long press, so the framework skips the click on release; the
        // base method is not called, so no long-click listener runs.
        this.longPressed = true;
        this.pressStartTime = SystemClock.elapsedRealtime();
        post(this.repeatRunnable);
        return true;
    }

    public void setIsAdd(boolean add) {
        this.isAdd = add;
    }

    public void setMax(float maxValue) {
        this.maxValue = maxValue;
    }

    public void setMin(float minValue) {
        this.minValue = minValue;
    }

    /**
     * This sets the value the next run steps from; the add/sub views call it after changes so both
     * buttons start from the shown value.
     */
    public void setRepeatCount(BigDecimal count) {
        this.currentValue = count;
    }
}
