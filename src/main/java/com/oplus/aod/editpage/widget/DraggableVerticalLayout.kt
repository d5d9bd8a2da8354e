/*
 * Panel layout that caps its measured height at the aod_detail_panel_max_size dimension. It always
 * uses the panel_background drawable, whatever background a caller passes.
 */
package com.oplus.aod.editpage.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.coui.appcompat.panel.COUIDraggableVerticalLinearLayout
import aod.res.DimenIds
import aod.res.ResourceIds

class DraggableVerticalLayout(context: Context, attrs: AttributeSet?) :
    COUIDraggableVerticalLinearLayout(context, attrs) {

    override fun getMaxHeight(): Int {
        return context.resources.getDimensionPixelSize(DimenIds.aod_detail_panel_max_size)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val desiredHeight = this.measuredHeight
        // Example: content that wants 1200px under a 900px cap is measured at 900px, and the width
        // stays as measured.
        setMeasuredDimension(this.measuredWidth, minOf(desiredHeight, this.maxHeight))
    }

    override fun setBackground(background: Drawable?) {
        setBackgroundTintMode(null)
        // The passed drawable is ignored. The tint mode is reset before the fixed resource
        // drawable is set.
        super.setBackground(ContextCompat.getDrawable(context, ResourceIds.panel_background))
    }
}
