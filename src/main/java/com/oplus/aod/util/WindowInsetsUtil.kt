/*
 * Sets a window's system UI flags and window flags to show, hide or make transparent the status
 * and navigation bars, and looks up bar heights and the navigation-bar setting. adaptStatusBar and
 * setStatusBarTransparentAndFont change the current flags bit by bit, while enableFullScreen,
 * transparentNavigationBar and transparentStatusAndNavBar overwrite them completely. Heights come
 * from framework dimen resources found by name and are 0 when the resource is not found. The
 * secure setting hide_navigationbar_enable is read through SettingsApi in getNavState and directly
 * through Settings.Secure in hasNavigationBar, and in both cases a missing value becomes -1.
 */
package com.oplus.aod.util

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.provider.Settings
import android.view.View
import android.view.Window
import android.view.WindowManager
import app.settings.SettingsApi

/**
 * @ClassName : WindowInsetsUtil
 * @Description : 窗口插页工具类，Window设置状态栏，底部导航栏显示隐藏时用到
 */
object WindowInsetsUtil {

    /**
     * 状态栏导航栏相关属性
     */
    private const val HIDE_NAVIGATIONBAR_ENABLE = "hide_navigationbar_enable"

    /**
     * 底部导航栏显示 （原生底部导航栏样式标志）
     */
    private val SHOW_NAVIGATIONBAR_STYLE = 0

    private const val TAG = "WindowInsetsUtil"

    /**
     * 配置Activity是否显示状态栏
     */
    @JvmStatic
    fun adaptStatusBar(window: Window, showStatusBar: Boolean,
                       lightStatusBar: Boolean = false, translucent: Boolean = true) {

        // Starts from the current flags, so bits other than FULLSCREEN and LIGHT_STATUS_BAR are
        // kept. For example, showStatusBar false with lightStatusBar false sets FULLSCREEN and
        // clears LIGHT_STATUS_BAR.
        var flag = window.decorView.systemUiVisibility
        flag = if (showStatusBar) {
            flag and View.SYSTEM_UI_FLAG_FULLSCREEN.inv()
        } else {
            flag or View.SYSTEM_UI_FLAG_FULLSCREEN
        }
        flag = if (lightStatusBar) {
            flag or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            flag and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
        //是否绘制系统栏背景
        if (translucent) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }
        window.decorView.systemUiVisibility = flag
    }

    /**
     * 获取状态栏高度(像素)
     * @return statusBarHeight(px) unit：px
     */
    @JvmStatic
    fun getStatusBarHeight(context: Context) : Int {
        var statusBarHeight = 0
        // getIdentifier returns 0 when the framework has no status_bar_height dimen, and the
        // height then stays 0.
        var identifier = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        if (identifier > 0) {
            statusBarHeight = context.resources.getDimensionPixelSize(identifier)
        }
        return statusBarHeight
    }

    /**
     * 底部导航栏是否已经显示
     */
    @JvmStatic
    fun hasNavigationBarShowFromJava(context: Context): Boolean {
        // Only forwards to hasNavigationBarShow; @JvmStatic lets Java call it as a static method.
        return hasNavigationBarShow(context)
    }

    /**
     * 全屏显示，隐藏状态栏
     */
    fun enableFullScreen(activity: Activity, state: Boolean) {
        val decorView: View = activity.window.decorView
        // The flags are assigned outright, so in both branches any flags set earlier, such as the
        // light-bar bits, are cleared.
        val options: Int = if (state) {
            //隐藏状态栏
            View.SYSTEM_UI_FLAG_IMMERSIVE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_FULLSCREEN
        } else {
            /**
             *  SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN和SYSTEM_UI_FLAG_LAYOUT_STABLE：
             *  Activity的布局延伸到状态栏区域
             */
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
        decorView.systemUiVisibility = options
    }

    /**
     * 读取 hide_navigationbar_enable：
     * 0、2、3 原样返回，1 按 0 返回，
     * -1: 没有设置或设置有误
     */
    fun getNavState(context: Context): Int {
        val state = SettingsApi.accessor.getSecureInt(context.contentResolver, HIDE_NAVIGATIONBAR_ENABLE, -1)
        // Keeps 0, 2 and 3 and maps 1 to 0; any other value, including the -1 default, gives -1.
        return when(state) {
            0 -> state
            1 -> 0
            2 -> state
            3 -> state
            else -> -1
        }
    }

    fun getNavigationHeight(context: Context?): Int {
        // A null context gives 0, the same result as a missing resource.
        if (context == null) {
            return 0
        }
        var navigationBarHeight = 0
        val rs = context.resources
        val id = rs.getIdentifier("navigation_bar_height", "dimen", "android")
        if (id > 0) {
            navigationBarHeight = rs.getDimensionPixelSize(id)
        }
        return navigationBarHeight
    }

    /**
     * 如果有导航栏,显示返回true
     * hide_navigationbar_enable 值为0的时候, 显示返回True
     */
    fun hasNavigationBar(context: Context?): Boolean {
        var state = -1
        if(context != null) {
            // Reads the raw value without getNavState's mapping of 1 to 0, so a stored 1 returns
            // false here but true from hasNavigationBarShow.
            state = Settings.Secure.getInt(context.contentResolver, HIDE_NAVIGATIONBAR_ENABLE, -1)
        }
        LogUtil.normal("AodApk--",TAG,"hasNavigationBar navigationStyle:$state")
        return state == SHOW_NAVIGATIONBAR_STYLE
    }

    /**
     * 底部导航栏是否已经显示
     */
    fun hasNavigationBarShow(context: Context): Boolean {
        // True for stored values 0 and 1, because getNavState turns both into 0.
        return getNavState(context) == 0
    }

    /**
     * 设定状态栏透明和图标字体样式：黑色 or 白色
     */
    @SuppressLint("ObsoleteSdkInt")
    fun Activity.setStatusBarTransparentAndFont(isBlack: Boolean) {
        val window = this.window
        val decorView: View = window.decorView
        //0x00000000       0全透明   #ff透明
        window.statusBarColor = 0x00000000
        //状态栏背景
        val flags = decorView.systemUiVisibility
        val uiResWhite: Int = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        // uiResBlack is the current flags with LIGHT_STATUS_BAR cleared; the last two branches
        // build on it.
        val uiResBlack: Int = (uiResWhite.inv()) and flags
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // Night mode takes priority over isBlack and clears both light bits. Otherwise, isBlack
        // false sets LIGHT_STATUS_BAR, and isBlack true leaves it cleared and adds LAYOUT_STABLE.
        if (AodDarkModeUtil.isNightMode(this)) {
            decorView.systemUiVisibility = flags and (uiResWhite or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR).inv()//深色模式下，字体为白色
        } else if (!isBlack) {
            decorView.systemUiVisibility = uiResBlack or uiResWhite
        } else {
            decorView.systemUiVisibility = uiResBlack or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
    }

    /**
     * 透明化虚拟键盘
     */
    fun transparentNavigationBar(window: Window) {
        //布局延伸到导航栏和状态栏区域
        window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_IMMERSIVE or
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.navigationBarColor = Color.TRANSPARENT
        // While FLAG_TRANSLUCENT_NAVIGATION is set, the system draws its own translucent
        // background instead of navigationBarColor, so the flag must be cleared for the
        // transparent color to apply.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)

        //不强制导航栏对比度
        window.isNavigationBarContrastEnforced = false
    }

    /**
     * 透明化 StatusBar 和导航栏
     * 适配刘海屏
     */
    fun transparentStatusAndNavBar(window: Window) {
        val lp = window.attributes
        // SHORT_EDGES lets the window extend into a display cutout on the short edges, such as a
        // notch at the top in portrait.
        lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        //绘制系统栏背景
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        //透明导航栏
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        //设置状态栏颜色
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
        // Unlike transparentNavigationBar, this adds FLAG_TRANSLUCENT_NAVIGATION and sets
        // IMMERSIVE_STICKY together with IMMERSIVE.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                View.SYSTEM_UI_FLAG_IMMERSIVE or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }
}
