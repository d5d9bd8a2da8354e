/*
 * Drives the look of an app bar's divider line from the on-screen position of the view scrolling
 * beneath it. The first accepted vertical nested-scroll start caches the app bar height, the
 * scroll target and the divider with its layout params, and derives the fade and margin thresholds
 * from them. It also installs a scroll listener on the target, and every scroll event then runs
 * updateLayout. updateLayout reads the screen Y of the target's first visible child and turns it
 * into the divider's alpha and equal left and right margins.
 */
package com.oplus.aod.surface

import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.COUIRecyclerView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.oplus.aod.R
import kotlin.math.abs
import util.AodLog

/**
 * Fades in the app bar's divider line and widens it toward the edges as the
 * scroll target moves up under the [AppBarLayout].
 *
 *   fade window         = [appBarHeight - smallOffset, appBarHeight]
 *   extra margin window = [topBound - largeOffset, topBound]
 */
class SecondToolbarBehavior : CoordinatorLayout.Behavior<AppBarLayout>, AbsListView.OnScrollListener {

    private lateinit var resources: Resources

    private var dividerLine: View? = null
    private var dividerParams: AppBarLayout.LayoutParams? = null
    private var scrollTarget: View? = null
    private var visibleChild: View? = null
    /**
     * Reused buffer for getLocationOnScreen; with no anchor it keeps its previous reading, which
     * starts at zero.
     */
    private val location = IntArray(2)

    private var commonMargin: Int = 0
    private var smallOffset: Int = 0  // divider alpha fade extent: 10dp
    private var largeOffset: Int = 0  // divider-margin extent: 25dp
    private var appBarHeight: Int = 0
    private var fadeStart: Int = 0
    private var hideThreshold: Int = 0
    private var topBound: Int = 0
    private var screenY: Int = 0
    private var offset: Int = 0
    private var pendingOffset: Int = 0
    private var alphaFactor: Float = 0f
    private var marginFactor: Float = 0f

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        resources = context.resources
        commonMargin = resources.getDimensionPixelOffset(R.dimen.common_margin)
        smallOffset = resources.getDimensionPixelOffset(R.dimen.aod_clock_dp_10)
        largeOffset = resources.getDimensionPixelOffset(R.dimen.aod_clock_dp_25)
    }

    companion object {
        /** Invokes [updateLayout] on the given behavior. */
        fun refreshLayout(behavior: SecondToolbarBehavior) {
            // Companion code may call the private updateLayout; the RecyclerView listener reaches
            // it through here.
            behavior.updateLayout()
        }

        /**
         * Handles [View.OnScrollChangeListener.onScrollChange] by calling
         * [updateLayout] on the owning behavior.
         */
        private inline fun SecondToolbarBehavior.onTargetScrollChanged(
            behavior: SecondToolbarBehavior,
            view: View,
            scrollX: Int,
            scrollY: Int,
            oldScrollX: Int,
            oldScrollY: Int,
        ) {
            behavior.updateLayout()
        }
    }

    private fun updateLayout() {
        val target = scrollTarget
        // The anchor defaults to the target itself, which is kept when the target is not a
        // ViewGroup or has no visible child.
        visibleChild = target

        // Use the first visible child of a ViewGroup target as the position anchor
        if (target is ViewGroup) {
            var childIdx = 0
            val childCount = target.childCount
            // Stops at the first VISIBLE child, so hidden leading children never act as the
            // anchor.
            while (childCount > 0 && childIdx != childCount) {
                val v = target.getChildAt(childIdx)
                val i = childIdx + 1
                if (v.visibility == View.VISIBLE) {
                    visibleChild = v
                    break
                }
                childIdx = i
            }
        }

        val anchor = visibleChild
        anchor?.getLocationOnScreen(location)

        screenY = location[1]

        // With appBarHeight 200 and smallOffset 30, fadeStart is 170; a screenY of 185 gives
        // offset 15 and alpha 0.5, and a screenY of 210 gives offset 0 and alpha 0.
        if (screenY < fadeStart) {
            offset = smallOffset
        } else if (screenY > appBarHeight) {
            offset = 0
        } else {
            offset = appBarHeight - screenY
        }
        pendingOffset = offset

        // update dividerLine alpha ramp
        if (screenY > fadeStart) {
            val absOff = abs(offset).toFloat()
            alphaFactor = absOff / smallOffset
            dividerLine?.alpha = alphaFactor
        } else {
            dividerLine?.alpha = 1.0f
        }

        // With topBound 170 and largeOffset 75, hideThreshold is 95; a screenY of 140 gives offset
        // 30, so marginFactor is 0.4 and a commonMargin of 50 becomes 30 on each side.
        if (screenY < hideThreshold) {
            offset = largeOffset
            pendingOffset = offset
        } else if (screenY <= topBound) {
            // otherwise the absolute value controls margin ramp
            offset = topBound - screenY
            pendingOffset = offset
        } else {
            offset = 0
            pendingOffset = 0
        }

        // The factor ranges from 0, which keeps the full commonMargin, to 1, which removes the
        // side margins.
        marginFactor = abs(offset).toFloat() / largeOffset

        dividerParams?.let { lp ->
            AodLog.d("AodApk--", "SurfaceBehavior", " ${(commonMargin * (1f - marginFactor)).toInt()}")
            val newLeft = (commonMargin * (1f - marginFactor)).toInt()
            val newRight = (commonMargin * (1f - marginFactor)).toInt()
            lp.setMargins(
                newLeft,
                lp.topMargin,
                newRight,
                lp.bottomMargin,
            )
        }
        // Assigning the params again requests a layout, so the changed margins take effect.
        dividerLine?.layoutParams = dividerParams
    }

    override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
        updateLayout()
    }

    override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
    }

    /**
     * Accepts vertical nested scrolls when the scrolling content does not leave
     * more room than the app bar's height. On the first accepted scroll it caches
     * the app bar height, the scroll target and the divider line with its layout
     * params, then installs a scroll listener on the target.
     */
    override fun onStartNestedScroll(
        parent: CoordinatorLayout,
        abl: AppBarLayout,
        directTargetChild: View,
        target: View,
        nestedScrollAxes: Int,
        type: Int,
    ): Boolean {
        // Bit 2 is the vertical scroll axis flag; the height test requires the scrolling child to
        // leave no more than the app bar's height free in the parent.
        val nestedAccept =
            (nestedScrollAxes and 2) != 0 &&
                (parent.height - directTargetChild.height) <= abl.height
        AodLog.d("AodApk--", "SurfaceBehavior", "onStartNestedScroll")
        if (nestedAccept) {
            // Caches only once; a measured height of zero leaves the cache empty, so the next
            // accepted start tries again.
            if (appBarHeight <= 0) {
                appBarHeight = abl.measuredHeight
                scrollTarget = target

                val divider = abl.findViewById<View>(R.id.divider_line)
                dividerLine = divider
                dividerParams = divider?.layoutParams as AppBarLayout.LayoutParams?

                fadeStart = appBarHeight - smallOffset
                // This uses the same dimension as smallOffset, so topBound equals fadeStart and
                // hideThreshold lies largeOffset above both.
                topBound = appBarHeight - resources.getDimensionPixelOffset(R.dimen.aod_clock_dp_10)
                hideThreshold = topBound - largeOffset
            }

            when {
                // View.setOnScrollChangeListener is available from API 23 for any view; older
                // releases fall back to the list-specific listeners below.
                Build.VERSION.SDK_INT >= 23 ->
                    target.setOnScrollChangeListener { view, scrollX, scrollY, oldScrollX, oldScrollY ->
                        onTargetScrollChanged(this, view, scrollX, scrollY, oldScrollX, oldScrollY)
                    }
                target is AbsListView -> target.setOnScrollListener(this)
                target is COUIRecyclerView -> target.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        refreshLayout(this@SecondToolbarBehavior)
                    }
                })
            }
        }
        // Returning false leaves the nested scroll unclaimed, so this behavior gets no further
        // nested-scroll callbacks and updates come only from the installed listeners.
        return false
    }
}
