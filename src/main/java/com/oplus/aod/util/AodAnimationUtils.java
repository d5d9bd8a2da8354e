/*
 * Builds press-scale and fade animations for views. The fade helpers share one curve and last 180
 * ms, or 90 ms for the Parent variants. While a fade runs they toggle clickable or enabled on a
 * view, and that flag serves as a busy marker: startAlphaIn and startAlphaOut return early when it
 * is false, and the touch listener set by touchAnimation ignores touches then. Fade-ins make the
 * view visible at or before their start; fade-outs set INVISIBLE or GONE when they end.
 * touchAnimation keeps its press scale in two static fields shared across calls.
 */
package com.oplus.aod.util;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import aod.res.DimenIds;

/**
 * 控制 View 动画的工具类
 */
public class AodAnimationUtils {
    private static final String TAG = "AodAnimationUtils";

    private static final float SCALE_RESET = 1f; // 重置缩放
    public static final float PRESSED_SCALE = 0.92f; // 播放动画按下缩放
    public static final long SCALE_DURATION_DOWN = 200; // 按下播放动画持续时间
    public static final long SCALE_DURATION_UP = 340; // 抬起播放动画持续时间
    /**
     * Static, so every view passed to touchAnimation shares these values; the most recent layout
     * pass of any such view decides the scale used by all of them.
     */
    private static float sScaleX = 1.0f; // 被点击View的X轴缩放比例
    private static float sScaleY = 1.0f; // 被点击View的Y轴缩放比例

    /** 渐入渐出动画半时长 */
    public static final int AOD_ANIMATION_DURATION_HALF = 90;

    /**
     * Builds but does not start a 300 ms float animator on the named property; the caller must
     * start it.
     */
    public static ObjectAnimator getAnimation(View view, String property, float start, float end) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, property, start, end);
        objectAnimator.setDuration(300);
        objectAnimator.setInterpolator(new PathInterpolator(0.3f, 0f, 0.1f, 1f));
        return objectAnimator;
    }

    /**
     * set buttons to scale buttons when pressed down and restore its size when released up
     */
    public static void setScaleTouchAnim(View view) {
        setScaleTouchAnim(view, PRESSED_SCALE, SCALE_DURATION_DOWN);
    }

    public static void setScaleTouchAnim(View view, View animView) {
        setScaleTouchAnim(view, animView, PRESSED_SCALE, SCALE_DURATION_DOWN);
    }

    /**
     * Scales the touched view itself.
     */
    public static void setScaleTouchAnim(View view, float scaleHigh, long duration) {
        setScaleTouchAnim(view, view, scaleHigh, duration);
    }

    /**
     * Attaches a touch listener to button that animates animationView, which may be a different
     * view, to scaleHigh on down and back to 1 on up or cancel. Setting this listener replaces any
     * OnTouchListener already on button.
     */
    public static void setScaleTouchAnim(View button, View animationView, float scaleHigh, long duration) {
        Interpolator scaleUpCurveInterpolator = new PathInterpolator(0.4f, 0f, 0.2f, 1f);
        Interpolator scaleDownCurveInterpolator = new PathInterpolator(0f, 0f, 0.2f, 1f);
        button.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    // Cancel also clears the pressed state; up does not change the pressed state
                    // in this listener.
                    case MotionEvent.ACTION_CANCEL:
                        view.setPressed(false);
                        animationView.animate()
                            .scaleX(SCALE_RESET)
                            .scaleY(SCALE_RESET)
                            .setInterpolator(scaleDownCurveInterpolator)
                            .setDuration(SCALE_DURATION_UP)
                            .start();
                        break;
                    // Down uses the duration passed in (200 ms by default), while the release
                    // always takes 340 ms; MOVE and other actions leave the current scale alone.
                    case MotionEvent.ACTION_DOWN:
                        animationView.animate()
                            .scaleX(scaleHigh)
                            .scaleY(scaleHigh)
                            .setDuration(duration)
                            .setInterpolator(scaleUpCurveInterpolator)
                            .start();
                        view.setPressed(true);
                        break;
                    case MotionEvent.ACTION_UP:
                        animationView.animate()
                            .scaleX(SCALE_RESET)
                            .scaleY(SCALE_RESET)
                            .setInterpolator(scaleDownCurveInterpolator)
                            .setDuration(SCALE_DURATION_UP)
                            .start();
                        break;
                }
                // Returning false does not consume the event, so the view's own onTouchEvent and
                // click handling still run.
                return false;
            }
        });
    }

    /**
     * 渐显渐隐动画
     */
    public static void startAlpha(View view, float start, float end) {
        startAlpha(view, start, end, 180);
    }

    /**
     * 渐显渐隐动画
     */
    public static void startAlpha(View view, float start, float end, int duration) {
        startAlpha(view, start, end, duration, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Only a fade that ends at exactly 0 hides the view; a partial fade leaves it
                // visible.
                if (end == 0) {
                    view.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    /**
     * 渐显渐隐动画
     */
    public static void startAlpha(View view, float start, float end,
        int duration, Animator.AnimatorListener animatorListener) {
        // Made visible first, so a fade-in of an INVISIBLE or GONE view is seen from its first
        // frame.
        view.setVisibility(View.VISIBLE);

        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", start, end);
        Interpolator interpolator = new PathInterpolator(0.33f, 0f, 0.67f, 1.0f);
        alpha.setInterpolator(interpolator);
        alpha.setDuration(duration);
        alpha.addListener(animatorListener);
        alpha.start();
    }

    /**
     * 按下时按尺寸放大视图，抬起或取消时还原
     */
    public static void touchAnimation(View animationView, View rootView) {
        // Pixel amount added to both width and height while the view is pressed.
        int pressedMaskWidth = (int) animationView.getContext().getResources()
                .getDimension(DimenIds.aod_clock_dp_3);
        // Recomputed on every global layout, so the scale follows size changes; for example, a 100
        // px wide view with an extra 6 px gives 106 / 100 = 1.06.
        animationView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            float viewWidth = animationView.getMeasuredWidth();
            float viewHeight = animationView.getMeasuredHeight();
            sScaleX = (viewWidth + pressedMaskWidth) / viewWidth;
            sScaleY = (viewHeight + pressedMaskWidth) / viewHeight;
        });
        // The listener sits on rootView but scales animationView, so a touch anywhere on rootView
        // gives feedback; the scale is set at once, with no animation.
        rootView.setOnTouchListener((view, event) -> {
            // A non-clickable root, such as one in the middle of a fade from the helpers below,
            // gets no press scaling, and the event passes through unconsumed.
            if (!view.isClickable()) {
                return false;
            }
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    animationView.setScaleX(sScaleX);
                    animationView.setScaleY(sScaleY);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    animationView.setScaleX(SCALE_RESET);
                    animationView.setScaleY(SCALE_RESET);
                    break;
                default:
                    break;
            }
            return false;
        });
    }
    /**
     *View Alpha In By ObjectAnimator.ofFloat
     */
    public static void startAlphaIn(View view) {
        // Clickable being false means a fade started by these helpers is still running, so the
        // call is ignored; a view that was never clickable never fades in through this method.
        if (!view.isClickable()) {
            LogUtil.normal("AodApk--", TAG, "view.isClickable in return");
            return;
        }
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 0f, 1.0f);
        Interpolator interpolator = new PathInterpolator(0.33f, 0f, 0.67f, 1.0f);
        alpha.setInterpolator(interpolator);
        alpha.setDuration(180);
        alpha.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Cleared at start and restored on end or cancel, so the busy marker never stays
                // set after the animator stops.
                view.setClickable(false);
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                view.setClickable(true);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                view.setClickable(true);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        alpha.start();
    }

    /**
     *View Alpha In By ObjectAnimator.ofFloat
     */
    public static void startAlphaInParent(ViewGroup viewGroup, View animateView) {
        // Unlike startAlphaIn, there is no clickable check, the duration is 90 ms, and the busy
        // marker is set on viewGroup rather than on the faded view.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(animateView, "alpha", 0f, 1.0f);
        Interpolator interpolator = new PathInterpolator(0.33f, 0f, 0.67f, 1.0f);
        alpha.setInterpolator(interpolator);
        alpha.setDuration(AOD_ANIMATION_DURATION_HALF);
        alpha.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                animateView.setVisibility(View.VISIBLE);
                viewGroup.setClickable(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                viewGroup.setClickable(true);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                viewGroup.setClickable(true);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        alpha.start();
    }

    /**
     * 渐显
     * @param animateView view
     */
    public static void startAlphaInNoCheck(View animateView) {
        // Like startAlphaIn but without the clickable guard, so it runs even while another fade on
        // the same view is in progress.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(animateView, "alpha", 0f, 1.0f);
        Interpolator interpolator = new PathInterpolator(0.33f, 0f, 0.67f, 1.0f);
        alpha.setInterpolator(interpolator);
        alpha.setDuration(180);
        alpha.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                animateView.setClickable(false);
                animateView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animateView.setClickable(true);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                animateView.setClickable(true);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        alpha.start();
    }

    /**
     * 渐显聚焦
     * @param activity page
     * @param animateView view
     */
    public static void startAlphaInFocuse(Activity activity, ViewGroup animateView) {
        // Requires the first child of animateView, if there is one, to be an EditText; otherwise
        // the cast in onAnimationEnd throws.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(animateView, "alpha", 0f, 1.0f);
        Interpolator interpolator = new PathInterpolator(0.33f, 0f, 0.67f, 1.0f);
        alpha.setInterpolator(interpolator);
        alpha.setDuration(180);
        alpha.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                animateView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Focus and the soft keyboard are requested only after the fade ends; nothing
                // happens on cancel or when there are no children.
                if (animateView.getChildCount() > 0) {
                    EditText ed = (EditText) animateView.getChildAt(0);
                    ed.setFocusable(true);
                    ed.setFocusableInTouchMode(true);
                    ed.requestFocus();
                    InputMethodManager inputManager
                     = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(ed, 0);                   
                }

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        alpha.start();
    }

    /**
     * View Alpha Out
     * @param viewOut view
     */
    public static void startAlphaOut(View viewOut) {
        // Same busy-marker guard as startAlphaIn.
        if (!viewOut.isClickable()) {
            LogUtil.normal("AodApk--", TAG, "view.isClickable out return");
            return;
        }
        ObjectAnimator alpha = ObjectAnimator.ofFloat(viewOut, "alpha", 1.0f, 0f);
        Interpolator interpolator = new PathInterpolator(0.33f, 0f, 0.67f, 1.0f);
        alpha.setInterpolator(interpolator);
        alpha.setDuration(180);
        alpha.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                viewOut.setClickable(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // INVISIBLE keeps the view's layout space, while the Gone variants below give it
                // up.
                viewOut.setVisibility(View.INVISIBLE);
                viewOut.setClickable(true);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        alpha.start();
    }

    /**
     * View Alpha Out
     * @param viewOut view
     */
    public static void startAlphaOutNoCheck(View viewOut) {
        // No guard, so a second call restarts the fade from full alpha even mid-animation.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(viewOut, "alpha", 1.0f, 0f);
        Interpolator interpolator = new PathInterpolator(0.33f, 0f, 0.67f, 1.0f);
        alpha.setInterpolator(interpolator);
        alpha.setDuration(180);
        alpha.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                viewOut.setClickable(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                viewOut.setVisibility(View.INVISIBLE);
                viewOut.setClickable(true);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        alpha.start();
    }

    /**
     * View Alpha Out
     * @param viewGroup the click view
     * @param animateView animate view
     */
    public static void startAlphaOutGoneParent(ViewGroup viewGroup, View animateView) {
        // Lasts 90 ms; clickable is toggled on viewGroup while animateView fades, and animateView
        // is set GONE at the end.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(animateView, "alpha", 1.0f, 0f);
        Interpolator interpolator = new PathInterpolator(0.33f, 0f, 0.67f, 1.0f);
        alpha.setInterpolator(interpolator);
        alpha.setDuration(AOD_ANIMATION_DURATION_HALF);
        alpha.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                viewGroup.setClickable(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animateView.setVisibility(View.GONE);
                viewGroup.setClickable(true);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        alpha.start();
    }

    /**
     * View Alpha Out  View.GONE
     * @param viewGroup the click view
     * @param animateView animate view
     */
    public static void startAlphaOutGone(View viewGroup, View animateView) {
        // Uses enabled rather than clickable, and only sets viewGroup back to enabled on end or
        // cancel; it never disables viewGroup itself.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(animateView, "alpha", 1.0f, 0f);
        Interpolator interpolator = new PathInterpolator(0.33f, 0f, 0.67f, 1.0f);
        alpha.setInterpolator(interpolator);
        alpha.setDuration(180);
        alpha.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animateView.setVisibility(View.GONE);
                viewGroup.setEnabled(true);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                viewGroup.setEnabled(true);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        alpha.start();
    }
}
