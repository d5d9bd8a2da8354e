/*
 * Shows three line-style items whose positions map to style indexes through styleOrder. Style 2 is
 * the item that expands to show a width seek bar. Clicking it toggles mirrorEnabled and sends the
 * current width, while clicking another style sends only the style. On each rebind the style-2
 * item either animates open, animates closed when its seek bar is still visible, or is bound flat,
 * and the animating flag blocks clicks while an AnimatorSet runs. Seek-bar progress is kept in
 * seekProgress and sent as a width of progress plus 40.
 */
package aod.clock.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.PathInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.coui.appcompat.seekbar.COUISeekBar;
import com.oplus.aod.util.AodAnimationUtils;
import com.oplus.aod.util.LogUtil;

import aod.res.DimenIds;
import aod.res.LayoutIds;
import aod.res.ResourceIds;
import aod.res.ViewIds;

import handpaint.HandPaintEventBus;
import handpaint.HandPaintListener;

public class LineStyleAdapter extends RecyclerView.Adapter {
    /**
     * The icons are indexed by list position, not by style index.
     */
    private final int[] styleIcons = {
            ResourceIds.lineStyleArt,
            ResourceIds.lineStyleDefault,
            ResourceIds.lineStyleAlternate
    };

    /**
     * Maps position to style: position 0 is style 2 (the width item), position 1 is style 0 and
     * position 2 is style 1.
     */
    private final int[] styleOrder = new int[]{2, 0, 1};

    private Context context;
    private LayoutInflater inflater;
    /**
     * Style 0, the item at position 1, starts selected.
     */
    private int selectedStyle = 0;
    /**
     * Given the click rules in onStyleClick, this stays true exactly while selectedStyle is 2.
     * Entering style 2 flips it from false to true, and leaving sets it to false.
     */
    private boolean mirrorEnabled = false;
    /**
     * Set in onAnimationStart and cleared in onAnimationEnd; while it is true, onStyleClick
     * ignores taps.
     */
    private boolean animating = false;
    /**
     * The -1 value means the seek bar has never been released, so the default progress of 10 is
     * used instead.
     */
    private int seekProgress = -1;
    private AnimatorSet animatorSet;
    private final float minAlpha = 0.0f;
    private final float maxAlpha = 1.0f;

    public LineStyleAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return styleIcons.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        LineStyleViewHolder viewHolder = (LineStyleViewHolder) holder;
        // The container is reset to its resting size on each bind, so a holder recycled
        // mid-animation starts from the collapsed size.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewHolder.sizeContainer.getLayoutParams();
        params.width = context.getResources().getDimensionPixelOffset(DimenIds.aod_handpaint_line_height_88);
        params.height = context.getResources().getDimensionPixelOffset(DimenIds.aod_handpaint_line_width_58);
        viewHolder.normalIcon.setImageResource(styleIcons[position]);
        // Style-2 item: it expands when selected. If it is not selected but its seek bar is still
        // visible, for example after the user taps another style, it animates closed. Otherwise it
        // is bound flat.
        if (getStyleIndex(position) == 2) {
            // Restores the last released progress, or 10 if there is none, before the listener is
            // attached.
            viewHolder.widthSeekBar.setProgress(seekProgress < 0 ? 10 : seekProgress);
            setupSeekBar(viewHolder);
            if (mirrorEnabled) {
                animateSelection(viewHolder, true);
            } else if (viewHolder.seekBarLayout.getVisibility() == View.VISIBLE) {
                animateSelection(viewHolder, false);
            } else {
                bindUnselectedItem(viewHolder, position);
            }
        } else {
            bindUnselectedItem(viewHolder, position);
        }
        viewHolder.itemRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onStyleClick(position, v);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(LayoutIds.lineStyleItem, parent, false);
        LineStyleViewHolder viewHolder = new LineStyleViewHolder(view);
        return viewHolder;
    }

    private void setupSeekBar(LineStyleViewHolder viewHolder) {
        // A width is sent only when the touch is released. With the maximum of 100 set in the
        // holder, the width ranges from 40 to 140; for example, progress 10 sends 50.
        viewHolder.widthSeekBar.setOnSeekBarChangeListener(new COUISeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                seekProgress = seekBar.getProgress();
                notifyLineWidth(seekBar.getProgress() + 40);
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
        });

        // Tracks the active pointer so the parent can be told not to intercept a drag. Returning
        // false lets the seek bar still handle every event itself.
        viewHolder.widthSeekBar.setOnTouchListener(new View.OnTouchListener() {
            final float offset = 0.5f;
            float lastX = 0.0F;
            int activePointerId = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                int pointerIndex = event.getActionIndex();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        activePointerId = event.getPointerId(0);
                        lastX = event.getX() + offset;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // findPointerIndex returns -1 once the tracked pointer is gone, and the
                        // move is then left unhandled.
                        int x = event.findPointerIndex(activePointerId);
                        if (x < 0) return false;
                        float dx = event.getX(x) - lastX;
                        // Keep the parent from taking over the drag on the seek bar
                        if (Math.abs(dx) >= 0.0F)
                            v.getParent().requestDisallowInterceptTouchEvent(true);
                        break;

                    case MotionEvent.ACTION_POINTER_DOWN:
                        // A new finger takes over tracking, so later moves are measured against
                        // that pointer.
                        activePointerId = event.getPointerId(pointerIndex);
                        lastX = (int) (event.getX(pointerIndex) + offset);
                        break;
                }
                return false;
            }
        });
    }

    private void notifyLineStyle() {
        HandPaintEventBus.getInstance()
                .dispatch(listener -> applyLineStyle(listener));
    }

    private void notifyLineWidth(float width) {
        HandPaintEventBus.getInstance()
                .dispatch(listener -> applyLineWidth(width, listener));
    }

    private void onStyleClick(int position, View v) {
        // Re-clicking the selected style, or clicking during an animation, is ignored. This also
        // stops mirrorEnabled from flipping back while style 2 is selected.
        if (getStyleIndex(position) == selectedStyle || animating) {
            return;
        }
        selectedStyle = getStyleIndex(position);
        if (getStyleIndex(position) == 2) {
            mirrorEnabled = !mirrorEnabled;
            // Entering style 2 sends its width right away; for example, with seekProgress still at
            // -1 it sends 10 + 40 = 50.
            notifyLineWidth((seekProgress < 0 ? 10 : seekProgress) + 40);
        } else {
            mirrorEnabled = false;
            notifyLineStyle();
        }
        // A full rebind lets the style-2 item pick its expand, collapse or flat path from the new
        // state.
        notifyDataSetChanged();
        LogUtil.normal("AodApk--", "HandPaintLineAdapter", "onClick:" + position);
    }

    private int getStyleIndex(int position) {
        return styleOrder[position];
    }

    /**
     * Binds the collapsed layout: the normal icon is fully shown and the seek bar is gone. The
     * indicator appears only on the style-2 item, and the selected icon is opaque only for the
     * selected style.
     */
    private void bindUnselectedItem(LineStyleViewHolder holder, int position) {
        holder.normalIcon.setVisibility(View.VISIBLE);
        holder.normalIcon.setAlpha(1.0F);
        holder.seekBarLayout.setVisibility(View.GONE);
        holder.indicator.setVisibility(getStyleIndex(position) == 2 ? View.VISIBLE : View.GONE);
        holder.selectedIcon.setAlpha(getStyleIndex(position) == selectedStyle ? 1.0F : 0.0F);
    }

    private void applyLineStyle(HandPaintListener listener) {
        LogUtil.normal("AodApk--", "HandPaintLineAdapter", "notifyLine, style:" + selectedStyle);
        listener.setLineStyle(selectedStyle);
    }

    private void applyLineWidth(float width, HandPaintListener listener) {
        LogUtil.normal("AodApk--", "HandPaintLineAdapter", "notifyLineWidth, style:" + selectedStyle);
        // The listener receives the width together with the current style.
        listener.setLineWidth(selectedStyle, width);
    }

    /**
     * 设置指定位置的选中状态，带有动画
     *
     * @param itemViews 当前holder
     * @param selected  当前点击状态
     */
    private void animateSelection(LineStyleViewHolder itemViews, boolean selected) {
        // Ending a running set jumps it to its end, so its end listener resets the earlier holder
        // before a new set begins.
        if (animatorSet != null && animatorSet.isRunning()) {
            animatorSet.end();
        }
        // With selected true the item expands: the seek bar scales from 0.8 to 1 and the width
        // grows from the normal to the art dimension. With selected false these run in reverse.
        float startScale = selected ? 0.8F : 1.0F;
        float endScale = selected ? 1.0F : 0.8F;
        int itemWidth = context.getResources().getDimensionPixelSize(DimenIds.aod_handpaint_line_width);
        int itemWidthArt = context.getResources().getDimensionPixelSize(DimenIds.aod_handpaint_line_width_art);
        int startWidth = selected ? itemWidth : itemWidthArt;
        int endWidth = selected ? itemWidthArt : itemWidth;
        // One cubic-bezier curve, with control points (0.3, 0) and (0.1, 1), is shared by all four
        // animators.
        PathInterpolator interpolator = new PathInterpolator(0.3F, 0.0F, 0.1F, 1.0F);
        // Every base duration is scaled by 0.7. For example, the size animation lasts 583 * 0.7,
        // truncated to 408 ms, when expanding and 550 * 0.7 = 385 ms when collapsing.
        long animDuration = selected ? 583L : 550L;
        animatorSet = new AnimatorSet();
        ValueAnimator sizeAnim = ValueAnimator.ofFloat(0.0F, 1.0F);
        sizeAnim.setDuration((long) (animDuration * 0.7F));
        sizeAnim.setInterpolator(interpolator);
        sizeAnim.addUpdateListener(new LineSizeUpdateListener(this, startWidth, endWidth, startScale, endScale, itemViews, selected));
        ValueAnimator thumbAnim = ValueAnimator.ofFloat(0.0F, 1.0F);
        // The thumb fade lasts 408 ms when expanding and 105 ms when collapsing.
        thumbAnim.setDuration((long) ((selected ? 583L : 150L) * 0.7F));
        thumbAnim.setInterpolator(interpolator);
        thumbAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                animateThumbAlpha(selected, itemViews, animation);
            }
        });
        // This value is used as the indicator animator's duration: 140 ms when expanding and 105
        // ms when collapsing.
        long indicatorDelay = selected ? 200L : 150L;
        ValueAnimator indicatorAnim = ValueAnimator.ofFloat(0.0F, 1.0F);
        indicatorAnim.setDuration((long) (indicatorDelay * 0.7F));
        indicatorAnim.setInterpolator(interpolator);
        indicatorAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                animateIconAlpha(selected, itemViews, animation);
            }
        });
        // The seek-bar fade lasts 408 ms when expanding and 175 ms when collapsing.
        long seekBarDuration = selected ? 583L : 250L;
        ValueAnimator seekBarAnim = ValueAnimator.ofFloat(0.0F, 1.0F);
        seekBarAnim.setDuration((long) (seekBarDuration * 0.7F));
        seekBarAnim.setInterpolator(interpolator);
        seekBarAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                animateBarAlpha(selected, itemViews, animation);
            }
        });
        // All four animators start together, so the set finishes when the longest one does.
        animatorSet.playTogether(sizeAnim, thumbAnim, indicatorAnim, seekBarAnim);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                // A cancel also snaps the views to their final state for this direction.
                resetItemViews(itemViews, selected);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animating = false;
                // Clearing the flag above lets clicks through again, and the reset fixes any alpha
                // left partway by the shorter animators.
                resetItemViews(itemViews, selected);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                animating = true;
                // Every part is made visible at the start so the cross-fades can be seen, and the
                // selected icon starts from the opposite end of its fade.
                itemViews.normalIcon.setVisibility(View.VISIBLE);
                itemViews.seekBarLayout.setVisibility(View.VISIBLE);
                itemViews.indicator.setVisibility(View.VISIBLE);
                itemViews.selectedIcon.setAlpha(selected ? 0.0f : 1.0f);
            }
        });
        animatorSet.start();
    }

    /**
     * 重置动画
     * @param itemViews hodler
     * @param selected  标志
     */
    private void resetItemViews(LineStyleViewHolder itemViews, boolean selected) {
        // Final layout: an expanded item shows only the seek bar and the selected icon, while a
        // collapsed item shows the normal icon and the indicator.
        itemViews.normalIcon.setVisibility(selected ? View.GONE : View.VISIBLE);
        itemViews.normalIcon.setAlpha(selected ? 0.0F : 1.0F);
        itemViews.seekBarLayout.setVisibility(selected ? View.VISIBLE : View.GONE);
        itemViews.seekBarLayout.setAlpha(selected ? 1.0F : 0.0F);
        itemViews.indicator.setVisibility(selected ? View.GONE : View.VISIBLE);
        itemViews.indicator.setAlpha(selected ? 0.0F : 1.0F);
        itemViews.selectedIcon.setAlpha(selected ? 1.0F : 0.0F);
    }

    /**
     * Static entry point used by LineSizeUpdateListener to reach the private per-frame size
     * update.
     */
    public static void animateSize(LineStyleAdapter adapter, int startWidth, int endWidth, float startScale, float endScale, LineStyleViewHolder itemViews, boolean selected, ValueAnimator animation) {
        adapter.applySizeFrame(startWidth, endWidth, startScale, endScale, itemViews, selected, animation);
    }

    /**
     * The selected icon fades in when expanding and out when collapsing.
     */
    private static void animateThumbAlpha(boolean selected, LineStyleViewHolder itemViews, ValueAnimator animation) {
        float fraction = (float) animation.getAnimatedValue();
        if (selected)
            itemViews.selectedIcon.setAlpha(fraction);
        else
            itemViews.selectedIcon.setAlpha(1.0F - fraction);
    }

    /**
     * Expanding fades out both the indicator and the normal icon. Collapsing fades in only the
     * indicator, because the normal icon fades in through applySizeFrame.
     */
    private static void animateIconAlpha(boolean selected, LineStyleViewHolder itemViews, ValueAnimator animation) {
        float fraction = (float) animation.getAnimatedValue();
        if (selected) {
            itemViews.indicator.setAlpha(1.0F - fraction);
            itemViews.normalIcon.setAlpha(1.0F - fraction);
        } else {
            itemViews.indicator.setAlpha(fraction);
        }
    }

    private static void animateBarAlpha(boolean selected, LineStyleViewHolder itemViews, ValueAnimator animation) {
        float fraction = (float) animation.getAnimatedValue();
        if (selected)
            itemViews.seekBarLayout.setAlpha(fraction);
        else
            itemViews.seekBarLayout.setAlpha(1.0F - fraction);
    }

    /**
     * The width change takes effect only after the params are set and a layout is requested; the
     * scale applies to the seek-bar layout only.
     */
    private void applyItemSize(LineStyleViewHolder itemViews, int width, float scale) {
        RelativeLayout.LayoutParams params =
                (RelativeLayout.LayoutParams) itemViews.sizeContainer.getLayoutParams();
        params.width = width;
        itemViews.sizeContainer.setLayoutParams(params);
        itemViews.sizeContainer.requestLayout();
        itemViews.seekBarLayout.setScaleX(scale);
        itemViews.seekBarLayout.setScaleY(scale);
    }

    private void applySizeFrame(int startWidth, int endWidth, float startScale, float endScale, LineStyleViewHolder itemViews, boolean selected, ValueAnimator animation) {
        float fraction = (float) animation.getAnimatedValue();
        // Linear interpolation truncated to int: for example, going from 100 to 200 px at fraction
        // 0.25 gives 125 px.
        int currentWidth = (int) (startWidth + (endWidth - startWidth) * fraction);
        float currentScale = startScale + (endScale - startScale) * fraction;
        applyItemSize(itemViews, currentWidth, currentScale);
        // When collapsing, the normal icon fades in over the size animation's duration.
        if (!selected) {
            itemViews.normalIcon.setAlpha(fraction);
        }
    }

    /**
     * Holds the views of one line-style item. The constructor attaches a scale touch animation and
     * sets the seek bar to a maximum of 100 with a starting progress of 10.
     */
    static class LineStyleViewHolder extends RecyclerView.ViewHolder {
        ImageView selectedIcon;
        ImageView indicator;
        ImageView normalIcon;
        RelativeLayout itemRoot;
        RelativeLayout sizeContainer;
        LinearLayout seekBarLayout;
        COUISeekBar widthSeekBar;

        public LineStyleViewHolder(View itemView) {
            super(itemView);

            AodAnimationUtils.setScaleTouchAnim(itemView);
            selectedIcon = itemView.findViewById(ViewIds.lineItemSelected);
            normalIcon = itemView.findViewById(ViewIds.lineItemIcon);
            itemRoot = itemView.findViewById(ViewIds.itemContainer);
            sizeContainer = itemView.findViewById(ViewIds.lineSizeContainer);
            indicator = itemView.findViewById(ViewIds.lineItemIndicator);
            seekBarLayout = itemView.findViewById(ViewIds.lineSeekBarLayout);
            widthSeekBar = itemView.findViewById(ViewIds.lineWidthSeekBar);
            widthSeekBar.setMax(100);
            widthSeekBar.setProgress(10);
        }
    }
}
