/*
 * Declares the contract for an AOD view implementation. A caller gets the view from getAODView,
 * then sends it events through handleMessageFromAodViewManager. Each event uses one of the ACTION_
 * codes, with optional Bundle extras keyed by the KEY_ constants. The view is torn down with
 * destoryRootView.
 */
package com.oplus.uxenginelib

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

interface IAODManager {
    fun getAODView(
        context: Context,
        type: String? = null,
        callback: IAodInvokeCallback
    ): View

    fun nextBurninStep(left: Boolean): Int

    fun updateRamlessArea()

    fun getSmartspaceContainer(): ViewGroup

    fun addAodUpdateCallback(callback: IAodUpdateCallback)

    /**
     * action is one of the ACTION_ codes below; bundle defaults to null for actions that carry no
     * extras.
     */
    fun handleMessageFromAodViewManager(action: Int, bundle: Bundle? = null)

    fun destoryRootView()

    companion object {
        // Action codes run from 1000 upward and each holds a distinct value.
        const val ACTION_UPDATE_WIDGET = 1000
        const val ACTION_MEDIA_PLAYING = 1001
        const val ACTION_POST_POINT_ANIM = 1002
        const val ACTION_AOD_UPDATE_TIME = 1003
        const val ACTION_DATE_CHANGED = 1004
        const val ACTION_REPLAY_GIF = 1005
        const val ACTION_START_PLAY_CONTENT = 1006
        const val ACTION_LOW_BRIGHTNESS_ENVIRONMENT = 1007
        const val ACTION_UPDATE_POSITION = 1008

        const val KEY_IS_IN_SHOW = "IS_IN_SHOW"
        const val KEY_INTENT_PLAYING = "KEY_INTENT_PLAYING"
        const val KEY_HAND_PAINT_ANIM_DURATION = "KEY_HAND_PAINT_ANIM_DURATION"
        const val KEY_NEED_ANIMATE = "NEED_ANIMATE"
        const val KEY_IS_LOW_BRIGHTNESS_STATE = "BRIGHTNESS_STATE"
        const val KEY_POSITION_MARGIN_TOP = "POSITION_MARGIN_TOP"
    }
}
