package com.oplus.aod.editpage

import res.R

internal class SlideThresholdGetter(private val layout: OperationContainerLayout) : () -> Int {
    override fun invoke(): Int = layout.context.resources.getDimensionPixelSize(R.dimen.aod_apply_slide_threshold)
}
