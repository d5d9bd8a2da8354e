package com.oplus.aod.editpage.fragment

import android.view.animation.PathInterpolator

/**
 * Provides the emphasized easing curve defined as Path(0.3f, 0f, 0.1f, 1f).
 */
internal object EmphasizedInterpolatorProvider : () -> PathInterpolator {
    /**
     * Built fresh on every call; the curve always runs from (0,0) to (1,1).
     */
    override fun invoke(): PathInterpolator = PathInterpolator(0.3f, 0.0f, 0.1f, 1f)
}
