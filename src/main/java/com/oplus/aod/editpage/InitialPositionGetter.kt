/*
 * Computes the start offset of the small apply button. x is half the first real-screen-size entry,
 * minus half the small button width, minus the list start margin, e.g. 1080/2 − 200/2 − 24 = 416.
 * y is the big bottom margin minus the small one.
 */
package com.oplus.aod.editpage

import android.graphics.Point
import com.oplus.aod.util.CommonUtils
import aod.res.DimenIds

internal class InitialPositionGetter(
    private val layout: OperationContainerLayout,
    private val callBack: OperationContainerLayout.OperationPanelCallBack
) : () -> Point {
    override fun invoke(): Point {
        val x = (CommonUtils.getRealScreenSize(layout.context)[0]) / 2 - callBack.getSmallButtonSize().x / 2 -
                layout.context.resources.getDimensionPixelSize(DimenIds.aod_item_style_list_margin_start)
        val smallMarginBottom = layout.context.resources.getDimensionPixelSize(DimenIds.aod_detail_small_apply_margin_bottom)
        val bigMarginBottom = layout.context.resources.getDimensionPixelSize(DimenIds.aod_detail_apply_margin_bottom)
        val y = bigMarginBottom - smallMarginBottom
        return Point(x, y)
    }
}
