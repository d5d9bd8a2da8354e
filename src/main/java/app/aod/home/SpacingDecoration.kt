/*
 * Supplies RecyclerView item decorations that set per-item offsets for the home lists. The
 * companion factories build fixed-offset decorations from dimension resources. SpacingDecoration
 * and EdgeSpacingDecoration start from a base rect and then widen the outermost items. They read
 * the layout direction from the default locale on each call, so the leading and trailing edges
 * swap in right-to-left languages.
 */
package app.aod.home

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.core.text.TextUtilsCompat
import androidx.recyclerview.widget.RecyclerView
import aod.res.DimenIds
import java.util.Locale

class SpacingDecoration(private val rect: Rect) : RecyclerView.ItemDecoration() {
    companion object {
        /**
         * Two of the three factories return UniformSpacingDecoration rather than
         * SpacingDecoration, so their items all get the same rect with no edge handling. Only
         * createRowDecoration adds edge margins.
         */
        fun createSymmetricDecoration(context: Context): UniformSpacingDecoration {
            val dpLeft = context.resources.getDimensionPixelSize(DimenIds.aod_clock_dp_4)
            val dpBottom = context.resources.getDimensionPixelSize(DimenIds.aod_clock_dp_6)
            return UniformSpacingDecoration(Rect(dpLeft, dpBottom, dpLeft, dpBottom))
        }

        fun createHorizontalDecoration(context: Context): UniformSpacingDecoration {
            val dpLeft = context.resources.getDimensionPixelSize(DimenIds.aod_clock_dp_4)
            return UniformSpacingDecoration(Rect(dpLeft, 0, dpLeft, 0))
        }

        fun createRowDecoration(context: Context): SpacingDecoration {
            val dpLeft = context.resources.getDimensionPixelSize(DimenIds.aod_clock_dp_6)
            return SpacingDecoration(Rect(dpLeft, 0, dpLeft, 0))
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        val layoutDirection = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault())
        val isRtl = layoutDirection == View.LAYOUT_DIRECTION_RTL
        // The !! throws NullPointerException if the list has no adapter.
        val itemCount = parent.getAdapter()!!.getItemCount()
        val lastPosition = itemCount - 1
        // The base rect applies to every item, and then at most one side is replaced. With a
        // single item in LTR, position 0 is also the last position and the first branch wins, so
        // only the left side changes.
        outRect.set(this.rect)
        // The leading item (first in LTR, last in RTL) gets the larger left margin, the trailing one the larger right margin
        if ((!isRtl && position == 0) || (position == lastPosition && isRtl)) {
            outRect.left = view.resources.getDimensionPixelSize(DimenIds.aod_home_style_item_decoration_margin_start)
        } else if ((position == 0 && isRtl) || (!isRtl && position == lastPosition)) {
            outRect.right = view.resources.getDimensionPixelSize(DimenIds.aod_home_style_item_decoration_margin_start)
        }
    }

    class EdgeSpacingDecoration(private val rect: Rect) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            val pos = parent.getChildAdapterPosition(view)
            // The value 1 equals View.LAYOUT_DIRECTION_RTL, so translate == 1 means right-to-left.
            val translate = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault())
            val requiredItemCount = parent.getAdapter()!!.getItemCount()
            val lastIndex = requiredItemCount - 1
            outRect.set(this.rect)
            // A single item gets the edge margin on both sides
            if (lastIndex == 0) {
                outRect.right = view.resources.getDimensionPixelSize(DimenIds.aod_clock_dp_24)
                outRect.left = view.resources.getDimensionPixelSize(DimenIds.aod_clock_dp_24)
            } else if ((pos == 0 && translate == 1) || (translate != 1 && pos == lastIndex)) {
                outRect.right = view.resources.getDimensionPixelSize(DimenIds.aod_clock_dp_24)
            } else if ((translate != 1 && pos == 0) || (translate == 1 && pos == lastIndex)) {
                outRect.left = view.resources.getDimensionPixelSize(DimenIds.aod_clock_dp_24)
            }
        }
    }

    class EvenRowSpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val viewWidth = view.context.resources.getDimensionPixelSize(DimenIds.aod_clock_dp_8)
            val pos = parent.getChildAdapterPosition(view)
            // Positions 2, 4, 6 and so on get a top offset of aod_clock_dp_8. Position 0 and odd
            // positions are left unchanged.
            if (pos > 0 && pos % 2 == 0) {
                outRect.set(0, viewWidth, 0, 0)
            }
        }
    }

    class UniformSpacingDecoration(private val rect: Rect) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            // Every item gets the same rect, whatever its position or the layout direction.
            outRect.set(this.rect)
        }
    }
}
