/*
 * Looks up resources by name and sets a view's margins or size in dp, converting through
 * EgCommonHelper.dpToPixels. Both setters reuse the view's existing layout params, which must be
 * MarginLayoutParams, or create wrap-content ones when there are none. They then assign the params
 * back so the view takes up the change.
 */
package com.oplus.egview.util

import android.content.Context
import android.view.View
import android.view.ViewGroup

object EgViewHelper {

    /**
     * getIdentifier returns 0 when no resource of that name and type exists in the app's own
     * package.
     */
    fun getResourceId(context: Context, name: String?, defType: String?): Int {
        return context.resources.getIdentifier(name, defType, context.packageName)
    }

    fun setMargin(view: View, side: Int, dp: Int, scale: Float) {
        val margin =
            EgCommonHelper.dpToPixels(view.context, dp.toFloat()) * scale

        val layoutParams: ViewGroup.MarginLayoutParams
        if (view.layoutParams == null) {
            layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        } else {
            layoutParams =
                view.layoutParams as ViewGroup.MarginLayoutParams
        }
        // Side codes: 1 left, 2 top, 3 right, 4 bottom, 5 start, 6 end; any other value changes no
        // margin but still reassigns the params.
        when (side) {
            1 -> layoutParams.leftMargin = margin.toInt()
            2 -> layoutParams.topMargin = margin.toInt()
            3 -> layoutParams.rightMargin = margin.toInt()
            4 -> layoutParams.bottomMargin = margin.toInt()
            5 -> layoutParams.setMarginStart(margin.toInt())
            6 -> layoutParams.setMarginEnd(margin.toInt())
        }
        view.layoutParams = layoutParams
    }

    fun setSize(view: View, width: Int, height: Int) {
        val layoutParams: ViewGroup.MarginLayoutParams
        if (view.layoutParams == null) {
            val width2 = getCustomLayoutParams(view.context, width)
            val height2 = getCustomLayoutParams(view.context, height)
            layoutParams = ViewGroup.MarginLayoutParams(width2, height2)
            view.layoutParams = layoutParams
        } else {
            layoutParams =
                view.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.width = getCustomLayoutParams(view.context, width)
            layoutParams.height = getCustomLayoutParams(view.context, height)
        }
        view.layoutParams = layoutParams
    }

    /**
     * MATCH_PARENT and WRAP_CONTENT pass through unchanged and any other value is read as dp, so
     * setSize(view, 48, MATCH_PARENT) gives a pixel width and a match-parent height.
     */
    private fun getCustomLayoutParams(context: Context, length: Int): Int {
        return when (length) {
            ViewGroup.LayoutParams.MATCH_PARENT -> ViewGroup.LayoutParams.MATCH_PARENT
            ViewGroup.LayoutParams.WRAP_CONTENT -> ViewGroup.LayoutParams.WRAP_CONTENT
            else -> {
                val dpToPixels: Float = EgCommonHelper.dpToPixels(context, length.toFloat())
                dpToPixels.toInt()
            }
        }
    }
}
