/*
 * Sizes the small apply button: its width is the measured button text plus a margin, raised to at
 * least the fold or default width dimension because maxOf picks the larger. For example, 150 + 40
 * = 190 against 220 gives 220, while 260 + 40 = 300 stays 300. The height is a fixed dimension.
 */
package com.oplus.aod.editpage

import android.graphics.Point
import com.oplus.aod.util.CommonUtils
import aod.res.DimenIds

internal class SmallButtonSizeGetter(private val layout: OperationContainerLayout) : () -> Point {
    override fun invoke(): Point {
        val textWidth = layout.binding.button.paint.measureText(layout.binding.button.text.toString())
        val width = textWidth.toInt() + layout.context.resources.getDimensionPixelSize(DimenIds.aod_apply_button_text_margin_width)
        val maxWidth = layout.context.resources.run {
            getDimensionPixelSize(
                if (CommonUtils.isFoldDisplay(layout.context)) {
                    DimenIds.aod_apply_button_small_width
                } else {
                    DimenIds.aod_apply_button_small_width_default
                }
            )
        }
        val finalWidth = maxOf(width, maxWidth)
        return Point(
            finalWidth,
            layout.context.resources.getDimensionPixelSize(DimenIds.aod_apply_button_small_height)
        )
    }
}
