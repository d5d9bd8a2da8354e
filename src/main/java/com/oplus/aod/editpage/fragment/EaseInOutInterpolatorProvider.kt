/*
 * Each call builds a fresh cubic-bezier PathInterpolator with control points (0.33, 0) and (0.67,
 * 1).
 */
package com.oplus.aod.editpage.fragment

import android.view.animation.PathInterpolator

/**
 * Provides an ease-in-out interpolator.
 */
internal object EaseInOutInterpolatorProvider : () -> PathInterpolator {
    override fun invoke(): PathInterpolator = PathInterpolator(0.33f, 0.0f, 0.67f, 1.0f)
}
