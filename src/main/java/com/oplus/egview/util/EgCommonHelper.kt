/*
 * Collects stateless helpers for screen density conversion, locale checks, date and time values,
 * and package and network queries. It also has one piece of shared mutable state, parentType.
 * getParentType reads a ParentTypeAnnoation from the calling context's class and caches the
 * resulting number there, so a later call without the annotation returns whatever was stored last.
 */
package com.oplus.egview.util

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.text.TextUtils
import android.text.format.DateUtils
import android.util.DisplayMetrics
import android.util.Log
import android.view.WindowManager
import com.oplus.egview.R
import com.oplus.uxenginelib.annoation.ParentTypeAnnoation
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object EgCommonHelper {
    private const val EDIT_TYPE = "AodEditActivity"
    private const val EDIT_TYPE_2 = "AodEditActivityNew"
    private const val EDIT_TYPE_PORTRAIT = "AodPortraitEditActivity"
    private const val HOME_ACTIVITY = "AodHomeActivity"
    private const val SERVICE_TYPE = "AodSevice"
    private const val TAG = "EgCommonHelper"

    // 3方安全校验权限
    const val COMPONENT_SAFE = "oplus.permission.OPLUS_COMPONENT_SAFE"
    /**
     * Starts at 0 and keeps its last assigned value between calls, across every caller of this
     * object.
     */
    var parentType = 0

    fun getParentType(context:Context) : Int {
        val parent = context.javaClass.getAnnotation(ParentTypeAnnoation::class.java) ?: return parentType
        // Both HOME_ACTIVITY and EDIT_TYPE_2 map to 2. An unmatched simple name leaves the
        // previous value in place.
        when(parent.parent.simpleName) {
            HOME_ACTIVITY -> parentType = 2
            SERVICE_TYPE -> parentType = 1
            EDIT_TYPE_2 ->  parentType = 2
            EDIT_TYPE -> parentType = 3
            EDIT_TYPE_PORTRAIT -> parentType = 4;
        }
        return parentType
    }
    /**
     * string to int array
     * @param strArray string[]
     */
    fun convertToIntArray(strArray: Array<String>): IntArray {
        // An empty input gives an empty array, and any non-numeric entry throws
        // NumberFormatException from parseInt.
        val intArray = IntArray(strArray.size)
        for (i in strArray.indices) {
            intArray[i] = Integer.parseInt(strArray[i])
        }
        return intArray
    }

    fun dpToPixels(context: Context, dp: Float): Float {
        // Scales by densityDpi / 160; for example, 10 dp at 480 dpi gives 30 px.
        return dp * (context.resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
    }

    fun getApplicationIcon(context: Context, packageName: String): Drawable? {
        try {
            val packageManager = context.packageManager
            val applicationInfo = packageManager.getApplicationInfo(packageName, 0)
            return packageManager.getApplicationIcon(applicationInfo)
        } catch (e: Exception) {
            Log.e(TAG, "getApplicationIcon() Exception packageName: $packageName")
        } catch (e: OutOfMemoryError) {
            System.gc()
            Log.e(TAG, "getApplicationIcon() OutOfMemoryError packageName: $packageName")
        }
        return null
    }

    fun getDate(context: Context): String? {
        val date = Date()
        // The zh_cn, zh_tw and zh_hk locales are checked before ug_CN; every other locale gets the
        // abbreviated weekday, month and day without a year.
        return if (isChinese(context)) {
            SimpleDateFormat(context.resources.getString(R.string.abbrev_day_month_day_no_year_alarm)).format(date)
        } else if (isUgChinese(context)) {
            SimpleDateFormat(context.resources.getString(R.string.chinese_ug_date)).format(date)
        } else {
            DateUtils.formatDateTime(context, date.time, DateUtils.FORMAT_SHOW_WEEKDAY or DateUtils.FORMAT_NO_YEAR or DateUtils.FORMAT_ABBREV_WEEKDAY or DateUtils.FORMAT_ABBREV_MONTH or DateUtils.FORMAT_SHOW_DATE)
        }
    }

    fun getNextRtcTime(): Long {
        val calNext = Calendar.getInstance()
        // Rounds up to the next whole minute; for example, 10:15:42.300 becomes 10:16:00.000.
        calNext.add(Calendar.MINUTE, 1)
        calNext[Calendar.SECOND] = 0
        calNext[Calendar.MILLISECOND] = 0
        return calNext.timeInMillis
    }

    fun getNowTimeInMinute(): Int {
        val calendar = Calendar.getInstance()
        var hour = 0
        var minute = 0
        if (calendar != null) {
            hour = calendar[Calendar.HOUR_OF_DAY]
            minute = calendar[Calendar.MINUTE]
        }
        // Minutes since midnight; for example, 13:05 gives 785.
        return 60 * hour + minute
    }

    fun getPxSize(context: Context, i: Int): Int {
        // The product is truncated; for example, density 2.75 and i = 10 gives 27.
        return (i * context.resources.displayMetrics.density).toInt()
    }

    fun getRealScreenSize(context: Context):IntArray {
        val size = IntArray(2)
        val windowService = context.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // Uses the bounds of the current window rather than the display, and returns them as
        // [width, height].
        val windowMetrics = windowService.getCurrentWindowMetrics()
        size[0] = windowMetrics.bounds.width()
        size[1] = windowMetrics.bounds.height()
        return size
    }

    fun getTextSize1(context: Context, i: Int): Int {
        // Uses scaledDensity, so the user's font scale is included, unlike getPxSize.
        return (i * context.resources.displayMetrics.scaledDensity).toInt()
    }

    fun getUserSetTime(startHour: Int, startMinute: Int, endHour: Int, endMinute: Int): String? {
        // Values are not zero-padded, so 7, 5, 22, 0 gives "7:5 --> 22:0".
        return "$startHour:$startMinute --> $endHour:$endMinute"
    }

    fun isChinese(context: Context): Boolean {
        val locale = context.resources.configuration.locale.toString().lowercase(Locale.getDefault())
        // This is a substring match on the lowercased locale text, so variants such as
        // "zh_CN_#Hans" also match.
        return locale.contains("zh_cn") || locale.contains("zh_tw") || locale.contains("zh_hk")
    }

    @SuppressLint("MissingPermission")
    fun isNetworkConnected(context: Context): Boolean {
        val connectivityManager = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo
        return networkInfo != null && networkInfo.isConnected
    }

    fun isPackageInstalled(context: Context, packageName: String): Boolean {
        return try {
            context.packageManager.getPackageInfo(packageName, 0) != null
        } catch (e: Exception) {
            Log.w(TAG, "$packageName is not installed.", e)
            false
        }
    }

    fun isSameDay(year: Int, month: Int, day: Int): Boolean {
        val instance = Calendar.getInstance()
        instance.setTime(Date())
        val currentYear = instance[Calendar.YEAR]
        // Calendar.MONTH is 0-based, so 1 is added to compare against a 1-based month argument.
        val currentMonth = instance[Calendar.MONTH] + 1
        val currentDay = instance[Calendar.DAY_OF_MONTH]
        return currentYear == year && currentMonth == month && currentDay == day
    }

    fun isShowKeyboard(activity: Activity): Boolean {
        val decorView = activity.window.decorView
        val h = decorView.height
        val outRect = Rect()
        decorView.getWindowVisibleDisplayFrame(outRect)
        // Treats the keyboard as shown when the visible frame ends above two-thirds of the decor
        // height; for example, a height of 2400 gives a threshold of 1600.
        return h.toFloat() * 2.0f / 3.0f > outRect.bottom.toFloat()
    }

    fun isUgChinese(context: Context): Boolean {
        val locale = context.resources.configuration.locale.toString()
        return locale.equals("ug_CN", true)
    }

    @SuppressLint("NewApi")
    fun isZGLanguage(): Boolean {
        val languageTag = Locale.getDefault().toLanguageTag()
        // Only these three exact language tags match; other tags for the same language do not.
        return TextUtils.equals(languageTag, "my-MM") || TextUtils.equals(languageTag, "my-ZG") || TextUtils.equals(languageTag, "my-CN")
    }

    fun pixelsToDp(context: Context, i: Float): Float {
        return i / (context.resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
    }
}
