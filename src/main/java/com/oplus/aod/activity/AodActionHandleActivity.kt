/*
 * Runs one of two AOD actions chosen by the int extra "action", then closes at once without
 * showing anything. Action 1 applies the clock folder and item picked through ClockSelectionUtil
 * to both the settings and the shared AodData, refreshes the personal data, may turn on AOD and
 * its wake gestures, and sends a local success broadcast. Action 2 only refreshes the personal
 * data and sends the same broadcast.
 */
package com.oplus.aod.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.oplus.aod.bean.HomeItemBean
import com.oplus.aod.proxy.AodSettingsValueProxy
import com.oplus.aod.util.MigrationHelper

import data.AodData
import clock.ClockSelectionUtil

class AodActionHandleActivity : Activity() {

    companion object {
        private const val defaultAction = 0
        private const val actionApplyClock = 1
        private const val actionUpdateData = 2
        private const val tag = "AodActionHandleActivity"
        private const val actionExtraKey = "action"
    }

    /**
     * Built on first access, which happens only inside onCreate, after the application context is
     * available, and only for the two known actions.
     */
    private val helperLazy = lazy { MigrationHelper(applicationContext) }

    private val helper: MigrationHelper
        get() = helperLazy.value


    private fun sendApplySuccessBroadcast() {
        val intent = Intent("com.oplus.aod.intent_apply_success")
        // Sent through LocalBroadcastManager, so only receivers registered in this process get it.
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    /**
     * 判断敲击亮屏状态
     * <p>
     * 0:关闭 1:开启
     */
    private fun isAodTapEnabled(): Boolean {
        // Reads bit 11 of the gesture value: for 0x801, masking leaves 0x800 and shifting by 11
        // gives 1, so tap counts as enabled.
        val singleTapStatus = (AodSettingsValueProxy.getBlackScreenGesture(this)
                and 0x800) shr 11
        return singleTapStatus == 1
    }

    /**
     * 判断息屏显示是否可以接受唤醒手势
     */
    private fun turnOnAodGestureIfNeeded(clockConfig: AodData) {
        val aodSwitchEnable: Boolean = clockConfig.isAodSwitchEnable()
        var aodPickUp =
            AodSettingsValueProxy.getAodPickupEnable(this) == 1
        var aodTap: Boolean = isAodTapEnabled()
        Log.i(
            tag, "shouldTurnOnAodGesture: isAodSwitchEnable= $aodSwitchEnable, aodPickUp= " +
                    "$aodPickUp, aodTap= $aodTap"
        )
        // 如果息屏显示开关关闭, 或者没有自动亮屏手势使能
        if (!aodSwitchEnable || (!aodPickUp && !aodTap)) {
            // 两个手势都关闭时同时开启
            if (!aodPickUp && !aodTap) {
                aodPickUp = true
                aodTap = true
            }
            // 则将息屏显示开关设置为开启状态
            AodSettingsValueProxy.setAodSwitchEnable(this, 1)
            // If AOD is off but pickup is on and tap is off, AOD is switched on and both gestures
            // keep their values; only when both are off are both turned on.
            AodSettingsValueProxy.setAodEnable(this, 1)
            AodSettingsValueProxy.setAodPickupEnable(this, aodPickUp)
            AodSettingsValueProxy.setAodSingleTapEnable(this, aodTap)
            // Keeps the in-memory config in step with the setting written above.
            clockConfig.setAodSwitchEnable(1)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra yields 0, which matches neither branch, so the activity just finishes.
        val action = intent.getIntExtra(actionExtraKey, defaultAction)
        Log.d(tag, "action $action")

        if (action == actionApplyClock) {
            val clockConfig = AodData.getInstance(applicationContext)

            val folder = ClockSelectionUtil.getClockFolder(this)
            val clockItem = ClockSelectionUtil.getClockItem(this)


            //应用样式
            AodSettingsValueProxy.setAodClockModeFolder(this, folder)
            AodSettingsValueProxy.setAodClockSelectItem(this, clockItem)
            // Mirrors the values just written to settings into AodData.
            clockConfig.folder = folder
            clockConfig.selectedItemId = clockItem

            // 应用样式标志位置true
            AodSettingsValueProxy.setHasUpdateCurrentItem(this, true)
            helper.updatePersonalData(HomeItemBean.createCanvasAodBean())
            turnOnAodGestureIfNeeded(clockConfig)
            sendApplySuccessBroadcast()
        } else if (action == actionUpdateData) {
            helper.updatePersonalData()
            sendApplySuccessBroadcast()
        }
        // Reached on every path, so the activity never stays open.
        finish()
    }

}
