/*
 * Holds string constants that give method names plus one fully qualified class name. They let
 * callers refer to these members by name through shared keys instead of writing the text out each
 * time.
 */
package com.oplus.egview.util

class AodInvokeData {
    companion object {
        // 正常用get获取的数据
        const val getAodClockAlpha = "getAodClockAlpha"  // 时钟透明度
        const val getAodImageAlpha = "getAodImageAlpha"  // 底图透明度
        const val isLowBrightness = "isLowBrightness"   // 低亮度
        const val hasMediaSessionNotification = "hasMediaSessionNotification"  // 是否有媒体通知
        const val isFirstTimeInAod = "isFirstTimeInAod"  // 是否第一次息屏

        const val acquireWakeLock = "acquireWakeLock"   // 申请亮屏wk
        const val hideClock = "hideClock"  // 隐藏原时钟
        const val setIsPlayingAnim = "setIsPlayingAnim"  // 设置是否播放动画
        const val updateAodDozeStateAndStart = "updateAodDozeStateAndStart"  // 更新息屏状态并启动
        const val getTextColorForLockScreen = "getTextColorForLockScreen"  // 锁屏文字颜色
        const val isSystemFbeMode = "isSystemFbeMode"  // 对应被加密的类型
        const val setAodSuspendState = "setAodSuspendState" // 设置息屏
        const val getMediaMetadata = "getMediaMetadata" // 获取音乐信息

        /**
         * Unlike the other constants, this one is a fully qualified class name rather than a
         * method name, so it must match that class's actual package.
         */
        const val KeyguardUtils = "com.valberen.systemui.keyguard.util.KeyguardUtils"
    }
}
