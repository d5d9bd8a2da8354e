/*
 * Gives the last adapter item a bottom offset of aod_clock_dp_30, converted to pixels, and leaves
 * all other items as the superclass set them.
 */
package com.oplus.aod.activity

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import aod.res.DimenIds

class BottomSpaceItemDecoration internal constructor() : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect, view: View,
        parent: RecyclerView, state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val childAdapterPosition = parent.getChildAdapterPosition(view)
        if (childAdapterPosition == parent.adapter!!.itemCount - 1) {
            // The indexed setter is Rect.set(left, top, right, bottom): three sides become 0 and
            // the bottom gets the dimension.
            outRect[0, 0, 0] =
                view.resources.getDimensionPixelSize(DimenIds.aod_clock_dp_30)
        }
    }
}
