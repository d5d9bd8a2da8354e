/*
 * Listens for an animator's start and adds nothing beyond the adapter's default handling.
 */
package com.oplus.aod.editpage.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class AnimatorStartListener : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
    }
}
