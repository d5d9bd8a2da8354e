/*
 * Returns the slide threshold dimension in pixels, read on each call.
 */
package com.oplus.aod.editpage

import aod.res.DimenIds

internal class SlideThresholdGetter(private val layout: OperationContainerLayout) : () -> Int {
    override fun invoke(): Int = layout.context.resources.getDimensionPixelSize(DimenIds.aod_apply_slide_threshold)
}
