package com.oplus.aod.editpage

import android.animation.Animator
import android.view.View

/**
 * Shows the view when an animate-in starts, and applies the target visibility when the animation
 * ends or is cancelled.
 */
class AnimationEndListener internal constructor(
    private val animateOut: Boolean,
    private val view: View,
    private val visibility: Int,
) : Animator.AnimatorListener {

    /**
     * Notifies the start of the animation.
     *
     **/
    override fun onAnimationStart(animation: Animator) {
        // An animate-out leaves the view visible until the animation ends or is cancelled.
        if (!animateOut) {
            view.visibility = View.VISIBLE
        }
    }

    /**
     * Notifies the end of the animation.
     * This callback is not invoked for animations with repeat count set to INFINITE.
     *
     **/
    override fun onAnimationEnd(animation: Animator) {
        view.visibility = visibility
    }

    /**
     * Notifies the cancellation of the animation.
     * This callback is not invoked for animations with repeat count set to INFINITE.
     *
     **/
    override fun onAnimationCancel(animation: Animator) {
        // Cancel applies the same final visibility as end, so an interrupted animation still
        // leaves the requested state.
        view.visibility = visibility
    }

    /**
     * Notifies the repetition of the animation.
     *
     **/
    override fun onAnimationRepeat(animation: Animator) {
        // do nothing
    }
}
