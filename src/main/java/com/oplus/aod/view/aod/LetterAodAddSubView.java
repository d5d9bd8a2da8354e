/*
 * A minus/value/plus stepper that holds a decimal between 0.0 and 2.5 in steps of 0.1, built from
 * an inflated layout with two RepeatButtons and a text view. A single tap goes through onClick,
 * which does the arithmetic on the BigDecimal number. A long press lets each RepeatButton count on
 * its own copy of the value and report through onRepeat, which clamps, shows and forwards each
 * value; at the end of the run it copies the shown text back into number. After changes, both
 * buttons' counters are reset to the same value, and each button is enabled or disabled by whether
 * a limit was reached. setNumber must run before the first tap, since number starts null.
 */
package com.oplus.aod.view.aod;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.math.BigDecimal;

import aod.res.LayoutIds;
import aod.res.ViewIds;

public class LetterAodAddSubView extends LinearLayout implements View.OnClickListener, RepeatButton.RepeatListener {
    private RepeatButton decreaseButton;
    private RepeatButton increaseButton;
    LetterNumberChangeListener numberChangeListener;
    private BigDecimal number;
    /**
     * String.valueOf(0.1f) gives "0.1", so the BigDecimal steps built from it are exactly 0.1 and
     * repeated taps do not drift.
     */
    private float step = 0.1f;
    private float maxValue = 2.5f;
    private float minValue = 0.0f;
    private TextView valueText;

    public interface LetterNumberChangeListener {
        void onNumberChanged(LetterAodAddSubView letterAddSubView, BigDecimal number);
    }

    public LetterAodAddSubView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LetterAodAddSubView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = View.inflate(context, LayoutIds.addSubView, this);
        this.decreaseButton = view.findViewById(ViewIds.decrease);
        this.valueText = view.findViewById(ViewIds.value);
        this.increaseButton = view.findViewById(ViewIds.increase);
        this.decreaseButton.setOnClickListener(this);
        this.increaseButton.setOnClickListener(this);
        // Both buttons get the same range. RepeatButton uses it to stop its repeat run once its
        // counter reaches or passes a limit, and the 100 ms interval below sets the pace of that
        // run.
        this.increaseButton.setMax(this.maxValue);
        this.increaseButton.setMin(this.minValue);
        this.decreaseButton.setMax(this.maxValue);
        this.decreaseButton.setMin(this.minValue);
        this.decreaseButton.setIsAdd(false);
        this.increaseButton.setIsAdd(true);
        this.decreaseButton.setRepeatListener(this, 100);
        this.increaseButton.setRepeatListener(this, 100);
    }

    @Override
    public void onRepeat(View view, long duration, BigDecimal value) {
        float v = value.floatValue();
        // RepeatButton reports -1 when a run ends, so any negative value goes to the end handling
        // below; valid values start at minValue 0.0.
        if (v >= 0.0f) {
            // A counter can step one past a limit before its button stops, so values are clamped.
            // Holding plus from 2.4 reports 2.5 and then 2.6, and both show as 2.5 with plus
            // disabled.
            if (v >= this.maxValue) {
                v = this.maxValue;
                this.increaseButton.setEnabled(false);
                this.decreaseButton.setEnabled(true);
            } else if (v <= this.minValue) {
                v = this.minValue;
                this.decreaseButton.setEnabled(false);
                this.increaseButton.setEnabled(true);
            } else {
                if (!this.decreaseButton.isEnabled()) {
                    this.decreaseButton.setEnabled(true);
                }
                if (!this.increaseButton.isEnabled()) {
                    this.increaseButton.setEnabled(true);
                }
            }
            // The listener receives a new BigDecimal made from the clamped float, not the button's
            // own counter.
            this.valueText.setText(String.valueOf(v));
            if (this.numberChangeListener != null) {
                this.numberChangeListener.onNumberChanged(this, new BigDecimal(String.valueOf(v)));
                return;
            }
            return;
        }
        // A negative value ends the repeat run: take the shown value as the current number
        this.number = new BigDecimal(this.valueText.getText().toString());
        // Resyncing both counters discards the extra step a button takes when its run ends, and
        // any overshoot past a limit. A minus run that steps from 0.0 to -0.1 also lands here, and
        // the shown 0.0 becomes the value.
        this.decreaseButton.setRepeatCount(this.number);
        this.increaseButton.setRepeatCount(this.number);
    }

    public void setOnNumberChangeListener(LetterNumberChangeListener listener) {
        this.numberChangeListener = listener;
    }

    /**
     * The string is parsed as given, so malformed text throws NumberFormatException. A limit
     * button is disabled only when the text matches the limit exactly: "0.0" or "2.5" disable one,
     * "0" does not, and neither button is re-enabled here.
     */
    public void setNumber(String number) {
        this.number = new BigDecimal(number);
        this.valueText.setText(number);
        this.decreaseButton.setRepeatCount(this.number);
        this.increaseButton.setRepeatCount(this.number);
        if (String.valueOf(this.minValue).equals(number)) {
            this.decreaseButton.setEnabled(false);
        } else if (String.valueOf(this.maxValue).equals(number)) {
            this.increaseButton.setEnabled(false);
        }
    }

    public String getNumber() {
        // This is the committed value, which lags the display during a long press until the run
        // ends.
        return this.number.toString();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == ViewIds.decrease) {
            // Plus is re-enabled first, whether or not a step is taken.
            if (!this.increaseButton.isEnabled()) {
                this.increaseButton.setEnabled(true);
            }
            // At or below minValue a tap changes nothing else. If subtracting goes below the
            // limit, e.g. 0.05 - 0.1 = -0.05, the display and listener get 0.0 while number itself
            // keeps -0.05.
            if (this.number.floatValue() > this.minValue) {
                this.number = this.number.subtract(new BigDecimal(String.valueOf(this.step)));
                if (this.number.floatValue() < this.minValue) {
                    this.valueText.setText(String.valueOf(this.minValue));
                    if (this.numberChangeListener != null) {
                        this.numberChangeListener.onNumberChanged(this, new BigDecimal(String.valueOf(this.minValue)));
                        this.decreaseButton.setRepeatCount(new BigDecimal(String.valueOf(this.minValue)));
                        this.increaseButton.setRepeatCount(new BigDecimal(String.valueOf(this.minValue)));
                    }
                    if (this.decreaseButton.isEnabled()) {
                        this.decreaseButton.setEnabled(false);
                        return;
                    }
                    return;
                }
                this.valueText.setText(String.valueOf(this.number));
                if (this.numberChangeListener != null) {
                    this.numberChangeListener.onNumberChanged(this, this.number);
                }
                this.decreaseButton.setRepeatCount(this.number);
                this.increaseButton.setRepeatCount(this.number);
                // Landing exactly on 0.0, e.g. 0.1 - 0.1, disables minus; any other result
                // re-enables it.
                if (this.number.floatValue() == this.minValue) {
                    if (this.decreaseButton.isEnabled()) {
                        this.decreaseButton.setEnabled(false);
                        return;
                    }
                    return;
                } else if (!this.decreaseButton.isEnabled()) {
                    this.decreaseButton.setEnabled(true);
                    return;
                } else {
                    return;
                }
            }
            return;
        }
        if (view.getId() == ViewIds.increase) {
            if (!this.decreaseButton.isEnabled()) {
                this.decreaseButton.setEnabled(true);
            }
            // Mirror of the minus branch: 2.4 + 0.1 = 2.5 shows 2.5 and disables plus, while 2.45
            // would overshoot to 2.55, showing 2.5 while number keeps 2.55.
            if (this.number.floatValue() < this.maxValue) {
                this.number = this.number.add(new BigDecimal(String.valueOf(this.step)));
                if (this.number.floatValue() > this.maxValue) {
                    this.valueText.setText(String.valueOf(this.maxValue));
                    if (this.numberChangeListener != null) {
                        this.numberChangeListener.onNumberChanged(this, new BigDecimal(String.valueOf(this.maxValue)));
                        this.decreaseButton.setRepeatCount(new BigDecimal(String.valueOf(this.maxValue)));
                        this.increaseButton.setRepeatCount(new BigDecimal(String.valueOf(this.maxValue)));
                    }
                    if (this.increaseButton.isEnabled()) {
                        this.increaseButton.setEnabled(false);
                        return;
                    }
                    return;
                }
                this.valueText.setText(this.number.toString());
                if (this.numberChangeListener != null) {
                    this.numberChangeListener.onNumberChanged(this, this.number);
                }
                this.decreaseButton.setRepeatCount(this.number);
                this.increaseButton.setRepeatCount(this.number);
                if (this.number.floatValue() == this.maxValue) {
                    if (this.increaseButton.isEnabled()) {
                        this.increaseButton.setEnabled(false);
                        return;
                    }
                    return;
                } else if (!this.increaseButton.isEnabled()) {
                    this.increaseButton.setEnabled(true);
                    return;
                } else {
                    return;
                }
            }
            return;
        }
    }
}
