/*
 * Returns the big apply button's size in pixels, re-read from resources on every call; the width
 * uses the fold dimension when CommonUtils.isFoldDisplay is true and the default dimension
 * otherwise.
 */
package com.oplus.aod.editpage

import android.graphics.Point
import com.oplus.aod.util.CommonUtils
import aod.res.DimenIds

internal class BigButtonSizeGetter(private val layout: OperationContainerLayout) : () -> Point {
    override fun invoke(): Point {
        val width = layout.context.resources.run {
            getDimensionPixelSize(
                if (CommonUtils.isFoldDisplay(layout.context)) {
                    DimenIds.aod_apply_button_big_width
                } else {
                    DimenIds.aod_apply_button_big_width_default
                }
            )
        }
        val height = layout.context.resources.getDimensionPixelSize(DimenIds.aod_apply_button_big_height)
        return Point(width, height)
    }
}
