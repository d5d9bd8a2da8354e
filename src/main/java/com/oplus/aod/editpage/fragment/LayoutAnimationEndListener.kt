/*
 * Handles the end of one view's layout animation. After an enter pass it hides most views, and the
 * listener holding the final array index resets the fragment's animating flag and calls back into
 * it.
 */
package com.oplus.aod.editpage.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.oplus.aod.uiengine.UIEngineManager

class LayoutAnimationEndListener(
    private val enter: Boolean,
    private val tag: Any?,
    private val view: View,
    private val index: Int,
    private val views: Array<out View?>,
    private val fragment: AodPortraitBaseFragment
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        // Views tagged as the portrait image or clock layout keep their visibility.
        // NotificationView and BatteryView become GONE and give up their layout space, while the
        // other views become INVISIBLE.
        if (enter && tag != "portrait_image_tag" && tag != "clock_layout_tag") {
            view.visibility =
                if (UIEngineManager.getInstance().isViewType(view, "NotificationView")
                    || UIEngineManager.getInstance().isViewType(view, "BatteryView")
                ) View.GONE
                else View.INVISIBLE
        }
        // Only the last animated view finishes the whole layout animation
        if (index == views.size - 1) {
            fragment.isAnimating = false
            fragment.startEnterAnimationIfNeeded(enter)
        }
    }
}
