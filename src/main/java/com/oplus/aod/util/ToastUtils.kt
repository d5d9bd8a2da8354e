/*
 * Builds one custom-layout Toast for each instance and lets callers adjust it before it shows a
 * string resource. initToast must be called first: until then toast and tipsText are null, and
 * every other method does nothing because of the safe calls. initToast returns this so that calls
 * can be chained, and calling it again keeps the existing toast.
 */
package com.oplus.aod.util

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import aod.res.LayoutIds
import aod.res.ViewIds

/**
 * @ClassName : ToastUtils
 * @Description : Toast 工具类
 */
class ToastUtils(private val context: Context) {

    companion object {
        val LayoutID = LayoutIds.TOAST
        val ContentID = ViewIds.TIPS_TEXT
        /**
         * In dp. initToast passes it through CommonUtils.dpToPixels and truncates the result to an
         * Int for the bottom y offset.
         */
        val offsetY = 44f//44dp
    }

    private var toast: Toast? = null
    private var tipsText: TextView? = null
    /**
     * 初始化Toast，默认样式
     */
    fun initToast(): ToastUtils{
        if (toast == null) {
            toast = Toast(context)
            val layout = LayoutInflater.from(context)
                    .inflate(LayoutID,null, false)
            tipsText = layout.findViewById<TextView>(ContentID)
            toast?.view = layout
            // 调整Toast在屏幕上的位置
            toast?.setGravity(Gravity.BOTTOM, 0, CommonUtils.dpToPixels(context, offsetY).toInt())
        }
        return this
    }

    /**
     * 设置Toast在父视图的位置
     */
    fun setGravity(gravity: Int) {
        // Sets both offsets to 0, which drops the 44dp bottom offset applied in initToast.
        toast?.setGravity(gravity, 0, 0)
    }

    /**
     * 设置Toast的显示时间 LENGTH_LONG:长时间  LENGTH_SHORT：短时间
     */
    fun setShowTime(time: Int) {
        toast?.duration = time
    }

    /**
     * 设置Toast字体颜色
     */
    fun setTextColor(color: Int) {
        // Takes a color resource ID, not a color value, and resolves it here.
        tipsText?.setTextColor(context.resources.getColor(color))
    }

    /**
     * 设置Toast字体大小
     */
    fun setTextSize(size : Float) {
        tipsText?.textSize = size
    }

    /**
     * 显示Toast内容
     */
    fun show(content:Int) {
        tipsText?.text = context.getString(content)
        toast?.show()
    }
}
