/*
 * Makes an activity's content draw under a transparent status bar, then chooses dark or light
 * system-bar icons. Both functions first replace the decor view's system UI flags with
 * LAYOUT_FULLSCREEN alone, then add or clear the light-bar bits on that value. setDarkStatusIcon
 * decides from ThemeBundleUtils.isDarkMode, so that flag must be set beforehand.
 * setStatusBarVisibility decides from the night-mode bits of the configuration and, outside night
 * mode, from the ThemeBundleUtils values that its init loads.
 */
package com.oplus.aod.util

import android.app.Activity
import android.content.res.Configuration
import android.graphics.Color
import android.view.View
import android.view.WindowManager

class StatusBarAppearUtils {

    companion object {

        const val TAG = "StatusBarUtils"

        /**
         * 设置状态栏颜色
         */
        fun setDarkStatusIcon(activity: Activity) {
            val window = activity.window
            val decorView = window.decorView
            //让应用的主体内容占用系统状态栏的空间
            val option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            // Assigning instead of or-ing drops any flags set earlier, such as FULLSCREEN, before
            // the light-bar bits are decided below.
            decorView.systemUiVisibility = option
            //设置状态栏颜色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
            // When dark mode is off, both light-bar bits are set, which gives dark icons; when it
            // is on, both bits are cleared.
            val isDarkBg = !ThemeBundleUtils.isDarkMode
            val decor = activity.window.decorView ?: return
            var ui = decor.systemUiVisibility
            if (isDarkBg) {
                ui = ui or (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR) as Int
            } else {
                ui = ui and (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR).inv()
            }
            decor.systemUiVisibility = ui
        }

        fun setStatusBarVisibility(activity: Activity) {
            val window = activity.window
            val decorView = window.decorView
            // 让应用的主体内容占用系统状态栏的空间
            val option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            decorView.systemUiVisibility = option
            window.statusBarColor = Color.TRANSPARENT
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // 判断是否为深色模式
            val isBlack = (activity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
            var ui = decorView.systemUiVisibility
            if (isBlack) {
                ui = ui and (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR).inv()
            } else {
                // When the theme asks for white status-bar text, LAYOUT_STABLE is added instead of
                // LIGHT_STATUS_BAR, so the status icons stay light while the navigation bar still
                // gets LIGHT_NAVIGATION_BAR.
                ui = if (ThemeBundleUtils.isStatusBarWhite) {
                    ui or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                } else {
                    ui or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                }
                ui = ui or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                // 设置导航栏底色，和字体颜色
                window.navigationBarColor =
                    ThemeBundleUtils.navBarBackground
            }
            decorView.systemUiVisibility = ui
        }

    }
}
