/*
 * Holds theme settings in process-wide static fields that init fills from boolean and color
 * resources, so the read-only accessors return false and 0 until init has run with a context.
 * isDarkMode is the only value with a public setter; StatusBarAppearUtils reads these values when
 * it styles the system bars.
 */
package com.oplus.aod.util

import android.content.Context
import res.AodBoolRes
import aod.res.AodColorRes

class ThemeBundleUtils {

    companion object {
        private var sImmersiveTheme = false

        private var sStatusBarWhite = false

        private var sNavBarBackground = 0

        private var sDarkMode = false

        /**
         * 是否是沉浸式主题
         */
        val isImmersiveTheme: Boolean
            get() = sImmersiveTheme

        /**
         * 状态栏字体是否白色
         */
        val isStatusBarWhite: Boolean
            get() = sStatusBarWhite

        /**
         * 底部导航栏背景色
         */
        val navBarBackground: Int
            get() = sNavBarBackground

        /**
         * 是否是深色模式
         */
        var isDarkMode: Boolean
            get() = sDarkMode
            set(value) {
                sDarkMode = value
            }

        /**
         * 从资源中初始化主题配置
         */
        fun init(context: Context) {
            // Values are resolved through the given context's resources, so that context's
            // configuration decides which resource qualifiers apply.
            sImmersiveTheme = context.resources.getBoolean(AodBoolRes.IMMERSIVE_THEME)
            sStatusBarWhite = context.resources.getBoolean(AodBoolRes.STATUS_BAR_WHITE)
            sNavBarBackground =
                context.resources.getColor(AodColorRes.NAV_BAR_BACKGROUND)
        }
    }

}
