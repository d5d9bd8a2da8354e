package com.oplus.aod.editpage

import android.graphics.Point
import com.oplus.aod.util.CommonUtils
import res.R

internal class BigButtonSizeGetter(private val layout: OperationContainerLayout) : () -> Point {
    override fun invoke(): Point {
        val width = layout.context.resources.run {
            getDimensionPixelSize(
                if (CommonUtils.isFoldDisplay(layout.context)) {
                    R.dimen.aod_apply_button_big_width
                } else {
                    R.dimen.aod_apply_button_big_width_default
                }
            )
        }
        val height = layout.context.resources.getDimensionPixelSize(R.dimen.aod_apply_button_big_height)
        return Point(width, height)
    }
}
