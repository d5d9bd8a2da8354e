/*
 * Builds its children in code: an optional title from android:text, the value text, then a
 * full-width COUISeekBar. The seek bar's own listener relays each event to two independent slots,
 * an OnSeekBarChangeListener and a SeekBarCallback; either or both may be set, and the first slot
 * is always called before the second. Progress, max and the value text are read and written
 * through pass-through methods.
 */
package com.oplus.aod.view.aod;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.coui.appcompat.seekbar.COUISeekBar;

/**
 * A slider of the edit page's operation panel with its title (the layout's android:text) and value text ("sub title")
 * above it.
 */
public class AodSeekBarTextView extends LinearLayout {
    private final TextView subTitleView;
    private final COUISeekBar seekBar;
    /**
     * Each slot holds one listener. Setting it again replaces the previous one, and an empty slot
     * is skipped when events arrive.
     */
    private OnSeekBarChangeListener changeListener;
    private SeekBarCallback callback;

    public AodSeekBarTextView(Context context) {
        this(context, null);
    }

    public AodSeekBarTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Only android:text is read from the layout attributes, and the array is recycled right
        // after the title is taken.
        android.content.res.TypedArray a = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.text});
        CharSequence title = a.getText(0);
        a.recycle();
        // Without a title no view is added, so the value text becomes the first child.
        if (title != null) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            addView(titleView);
        }
        subTitleView = new TextView(context);
        seekBar = new COUISeekBar(context);
        addView(subTitleView);
        // Added last with MATCH_PARENT width, so the bar spans the whole row below the texts.
        addView(seekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (changeListener != null) {
                    // The seek bar's fromUser flag is passed on unchanged: as isTouching here and
                    // as fromUser in the callback.
                    changeListener.onProgressChanged(AodSeekBarTextView.this, progress, fromUser);
                }
                if (callback != null) {
                    callback.onProgressChanged(AodSeekBarTextView.this, progress, fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                if (changeListener != null) {
                    changeListener.onStartTrackingTouch(AodSeekBarTextView.this, true);
                }
                // A touch start reaches the callback as a touch-down change (true) followed by
                // drag start.
                if (callback != null) {
                    callback.onSeekBarTouchChanged(AodSeekBarTextView.this, true);
                    callback.onSeekBarDragStart(AodSeekBarTextView.this);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                if (changeListener != null) {
                    // Stop and release are sent one after the other with nothing in between.
                    changeListener.onStopTrackingTouch(AodSeekBarTextView.this);
                    changeListener.onRelease(AodSeekBarTextView.this);
                }
                if (callback != null) {
                    // The callback mirrors the start: a touch change with false, then drag stop.
                    callback.onSeekBarTouchChanged(AodSeekBarTextView.this, false);
                    callback.onSeekBarDragStop(AodSeekBarTextView.this);
                }
            }
        });
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        changeListener = listener;
    }

    /**
     * Overloaded by listener type, so each of the two slots is set independently of the other.
     */
    public void setOnSeekBarChangeListener(SeekBarCallback listener) {
        callback = listener;
    }

    public View getCOUISeekBar() {
        return seekBar;
    }

    public int getProgress() {
        return seekBar.getProgress();
    }

    public void setProgress(int progress) {
        seekBar.setProgress(progress);
    }

    public int getMax() {
        return seekBar.getMax();
    }

    public void setMax(int max) {
        seekBar.setMax(max);
    }

    public void setSubTitle(String subTitle) {
        subTitleView.setText(subTitle);
    }

    public void setShowSubTitle(boolean show) {
        // GONE rather than INVISIBLE, so a hidden value text takes no space and the seek bar moves
        // up.
        subTitleView.setVisibility(show ? VISIBLE : GONE);
    }

    public interface OnSeekBarChangeListener {
        void onProgressChanged(AodSeekBarTextView view, int progress, boolean isTouching);

        void onStartTrackingTouch(AodSeekBarTextView view, boolean start);

        void onStopTrackingTouch(AodSeekBarTextView view);

        void onRelease(AodSeekBarTextView view);
    }

    public interface SeekBarCallback {
        void onSeekBarTouchChanged(AodSeekBarTextView view, boolean isTouchDown);

        void onSeekBarDragStart(AodSeekBarTextView view);

        void onSeekBarDragStop(AodSeekBarTextView view);

        void onProgressChanged(AodSeekBarTextView view, int progress, boolean fromUser);
    }
}
