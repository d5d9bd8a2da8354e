package com.oplus.aod.util

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.view.View

/**
 * Draws the eye to one row of a list, as after arriving from the settings search: its background fades from
 * [startColor] to [endColor] and back.
 */
class AodSelectedFeedBackUtils(
    private val context: Context,
    private val view: View,
    private val startColor: Int,
    private val endColor: Int
) {
    fun startHighLight(highLight: Boolean) {
        if (!highLight) {
            view.setBackgroundColor(startColor)
            return
        }
        ValueAnimator.ofObject(ArgbEvaluator(), startColor, endColor, startColor).apply {
            duration = HIGHLIGHT_DURATION
            addUpdateListener { view.setBackgroundColor(it.animatedValue as Int) }
            start()
        }
    }

    companion object {
        private const val HIGHLIGHT_DURATION = 1000L
    }
}
