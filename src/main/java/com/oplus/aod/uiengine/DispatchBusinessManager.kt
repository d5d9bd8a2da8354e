package com.oplus.aod.uiengine

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.oplus.aod.util.AodConvertUtils
import com.oplus.aod.util.LogUtil
import java.util.Calendar

/**
 * Carries the edit page's operations (text, colours, size, spacing, alignment, crop, element visibility) to the
 * clock layout that the UI engine rendered into the preview, and reads their current values back for the panel.
 * The engine's views take each value through their method of the same name; without the engine the values are
 * only kept here.
 */
class DispatchBusinessManager(val context: Context) {

    /** The clock layout the engine rendered: child 0 of the preview root. */
    var cropOperationView: View? = null
        set(value) {
            field = value
            currentLayout = value
            value?.let { readRendered(it) }
        }

    var text: String = ""
        set(value) {
            field = value
            dispatch("setText", value)
        }
    var textSize: Number = 0
        private set
    var textWidget: Int = 100
        private set
    var textColor: IntArray? = null
        private set
    var lineSpace: Number = 0
        private set
    var letterSpace: Number = 0
        private set
    var alignmentIndex: Int = 1
        private set
    var cropLayoutRectSize: Int = -1
    var cropBlurRadius: Int = 0
        private set
    var cropRoundRadius: Int = 0
        private set
    private var groupGravity: Int? = null
    private val visibility = HashMap<String, Int>()

    fun setTextSize(size: Int, isTouching: Boolean) {
        textSize = size
        dispatch("setTextSize", size, isTouching)
    }

    fun setTextWidget(widget: Int) {
        textWidget = widget
        dispatch("setTextWidget", widget)
    }

    fun setTextColor(colors: Array<String>?) {
        colors ?: return
        textColor = colors.map { Color.parseColor(it) }.toIntArray()
        dispatch("setTextColor", colors)
    }

    fun setLineSpace(space: Float) {
        lineSpace = space
        dispatch("setLineSpace", space)
    }

    fun setLetterSpace(space: Float) {
        letterSpace = space
        dispatch("setLetterSpace", space)
    }

    fun setAlignmentType(index: Int) {
        alignmentIndex = index
        dispatch("setAlignmentType", index)
    }

    fun setCropBlur(radius: Int) {
        cropBlurRadius = radius
        dispatch("setCropBlur", radius)
    }

    fun setCropRound(radius: Int) {
        cropRoundRadius = radius
        dispatch("setCropRound", radius)
    }

    fun onBlurBarTouchChanged(isTouchDown: Boolean) = dispatch("onBlurBarTouchChanged", isTouchDown)

    fun onRoundBarTouchChanged(isTouchDown: Boolean) = dispatch("onRoundBarTouchChanged", isTouchDown)

    fun getGroupGravity(): Int? = groupGravity

    fun setGroupGravity(name: String, gravity: Int) {
        groupGravity = gravity
        dispatch("setGroupGravity", name, gravity)
    }

    fun setTextGravity(name: String, gravity: Int) = dispatch("setTextGravity", name, gravity)

    /** The text gravity that goes with a group gravity (AodConvertUtils' 1-9): text follows the group's horizontal side. */
    fun geTextGravity(groupGravity: Int): Int = when (groupGravity) {
        AodConvertUtils.GRAVITY_LEFT, AodConvertUtils.GRAVITY_LEFT_AND_TOP, AodConvertUtils.GRAVITY_LEFT_AND_BOTTOM -> Gravity.LEFT
        AodConvertUtils.GRAVITY_RIGHT, AodConvertUtils.GRAVITY_RIGHT_AND_TOP, AodConvertUtils.GRAVITY_RIGHT_AND_BOTTOM -> Gravity.RIGHT
        else -> Gravity.CENTER_HORIZONTAL
    }

    fun isViewVisible(name: String): Boolean = (visibility[name] ?: View.VISIBLE) == View.VISIBLE

    fun setViewVisible(name: String?, visible: Int) {
        name ?: return
        visibility[name] = visible
        for (view in getListView(name)) {
            view.visibility = visible
        }
    }

    /** Sets the time that the clock views of the layout show; null gives them the current time again. */
    fun setTextTime(calendar: Calendar?, view: View) = invoke(view, "setTextTime", calendar)

    fun showDashBorder(duration: Long) = dispatch("showDashBorder", duration)

    fun setOtherMsgVisiable(visible: Boolean) = dispatch("setOtherMsgVisiable", visible)

    fun checkNeedSkipAnimation(): Boolean = cropOperationView == null

    /** Takes the values the engine rendered [layout] with (its getters of the setters' names), for the panels. */
    private fun readRendered(layout: View) {
        (invoke(layout, "getText") as? String)?.let { text = it }
        (invoke(layout, "getTextSize") as? Number)?.let { textSize = it }
        (invoke(layout, "getTextWidget") as? Int)?.let { textWidget = it }
        (invoke(layout, "getTextColor") as? IntArray)?.let { textColor = it }
        (invoke(layout, "getLineSpace") as? Number)?.let { lineSpace = it }
        (invoke(layout, "getLetterSpace") as? Number)?.let { letterSpace = it }
        (invoke(layout, "getAlignmentType") as? Int)?.let { alignmentIndex = it }
        (invoke(layout, "getGroupGravity") as? Int)?.let { groupGravity = it }
        (invoke(layout, "getCropBlur") as? Int)?.let { cropBlurRadius = it }
        (invoke(layout, "getCropRound") as? Int)?.let { cropRoundRadius = it }
    }

    private fun dispatch(method: String, vararg args: Any?) {
        val layout = cropOperationView ?: return
        invoke(layout, method, *args)
    }

    companion object {
        private const val TAG = "DispatchBusinessManager"
        private var currentLayout: View? = null

        /** The views of the current layout whose engine type (or name) is [type]. */
        @JvmStatic
        fun getListView(type: String): List<View> {
            val result = ArrayList<View>()
            collect(currentLayout ?: return result, type, result)
            return result
        }

        private fun collect(view: View, type: String, result: MutableList<View>) {
            if (UIEngineManager.getInstance().isViewType(view, type)) {
                result.add(view)
            }
            if (view is ViewGroup) {
                for (i in 0 until view.childCount) {
                    collect(view.getChildAt(i), type, result)
                }
            }
        }

        private fun invoke(target: Any, method: String, vararg args: Any?): Any? {
            val m = target.javaClass.methods.firstOrNull { it.name == method && it.parameterTypes.size == args.size }
            if (m == null) {
                LogUtil.normal("AodApk--", TAG, "$method: not offered by ${target.javaClass.name}")
                return null
            }
            return try {
                m.invoke(target, *args)
            } catch (e: Exception) {
                LogUtil.warning("AodApk--", TAG, "$method e: $e")
                null
            }
        }
    }
}
