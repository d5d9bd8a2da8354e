/*
 * Converts a timestamp into a traditional Chinese lunar date string built from resource string
 * arrays. getDateToString turns the time into Gregorian year, month and day numbers and passes
 * them to getLunarDate, which gets the lunar date and leap month from LunarHelper.
 * adjustLunarMonth then renumbers the leap month, and the text is assembled in a fixed order:
 * cyclical year, animal year, month, then day. A single instance is shared through getInstance,
 * and its string arrays are loaded once when it is constructed.
 */
package com.oplus.egview.util

import android.content.Context
import android.util.Log
import com.oplus.egview.R
import com.oplus.lunarlib.LunarHelper
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

class EgLunarHelper private constructor(context: Context) {

    private val mLeapMonth: Array<String>
    private val mAnimals: Array<String>
    private val mGan: Array<String>
    private val mZhi: Array<String>
    private val mChineseMonthTable: Array<String>
    private val mChineseDayTable: Array<String>

    /**
     * Renumbers a month so that a leap month is told apart from normal months. Suppose
     * lunarLeapMonth is 4: input 5 becomes 16 (that is, 4 + 12), input 7 becomes 6, and input 3
     * stays 3. A leap month outside 1..12 leaves the input unchanged.
     */
    fun adjustLunarMonth(lunarDate: Int, lunarLeapMonth: Int): Int {
        if (lunarLeapMonth <= 0 || lunarLeapMonth >= 13) {
            return lunarDate
        }
        if (lunarLeapMonth + 1 != lunarDate) {
            return if (lunarDate > lunarLeapMonth + 1) lunarDate - 1 else lunarDate
        }
        return lunarLeapMonth + 12
    }

    private fun getAnimalsYear(lunarDate: Int): String {
        // For year 2024, (2024 - 4) % 12 = 4, so this returns mAnimals[4].
        return mAnimals[(lunarDate - 4) % 12]
    }

    private fun getChineseLunarDayString(day: Int): String {
        // Days are 1-based, so day 1 reads index 0.
        return mChineseDayTable[day - 1]
    }

    private fun getChineseLunarMonthString(month: Int): String {
        // Values above 12 come from adjustLunarMonth's leap renumbering; for example, 16 maps back
        // to month 4 here. The table is indexed with m directly, not m - 1, and element 1 of
        // mLeapMonth is appended to every month.
        val m = if (month > 12) month - 12 else month
        return mChineseMonthTable[m] + mLeapMonth[1]
    }

    private fun getCyclical(lunarDate: Int): String {
        // For year 2024, num is 160, so this reads mGan[0] and mZhi[4].
        val num = lunarDate - 1864
        return mGan[num % 10] + mZhi[num % 12]
    }

    private fun getLeapLunarMonthString(month: Int, lunarLeapMonth: Int): String {
        // A month equal to lunarLeapMonth + 12 is the leap month, so it gets mLeapMonth[0] as a
        // prefix in front of the ordinary month name.
        return if (lunarLeapMonth > 0 && lunarLeapMonth < 13 && month - 12 == lunarLeapMonth) {
            mLeapMonth[0] + getChineseLunarMonthString(lunarLeapMonth)
        } else getChineseLunarMonthString(month)
    }

    private fun getLunarDate(year: Int, month: Int, day: Int): String {
        val builder = StringBuilder()
        try {
            // Elements 0, 1 and 2 of the returned array are used as the lunar year, month and day.
            val solar = LunarHelper.sunDateToChineseDate(year, month, day)
            val lunarLeapMonth = LunarHelper.getChLeapMonth(solar[0])
            solar[1] = adjustLunarMonth(solar[1], lunarLeapMonth)
            builder.append(getCyclical(solar[0])).append(getAnimalsYear(solar[0]))
            builder.append(getLeapLunarMonthString(solar[1], lunarLeapMonth))
            builder.append(getChineseLunarDayString(solar[2]))
        } catch (th: Throwable) {
            Log.i(TAG, "LunarHelper#getLunarDate get an exception")
        }
        return builder.toString()
    }

    fun getDateToString(ctx: Context, time: Long): String {
        // 获取农历
        val date = Date(time)
        // Each pattern is expected to produce only digits, because each formatted result is parsed
        // with toInt.
        val formatYear: DateFormat = SimpleDateFormat(ctx.resources.getString(R.string.chinese_year_format))
        val formatMonth: DateFormat = SimpleDateFormat(ctx.resources.getString(R.string.chinese_month_format))
        val formatDay: DateFormat = SimpleDateFormat(ctx.resources.getString(R.string.chinese_day_format))
        val lunarYear = formatYear.format(date).toInt()
        val lunarMonth = formatMonth.format(date).toInt()
        val lunarDay = formatDay.format(date).toInt()
        return getLunarDate(lunarYear, lunarMonth, lunarDay)
    }

    companion object {
        private const val TAG = "EgLunarHelper"
        private const val MAX_MONTHS: Int = 12


        /**
         * The instance keeps the arrays from the first context it was given; contexts passed in
         * later calls are ignored.
         */
        @Volatile
        private var sLunarHelper: EgLunarHelper? = null

        @JvmStatic
        fun getInstance(context: Context): EgLunarHelper {
            if (sLunarHelper == null) {
                synchronized(EgLunarHelper::class.java) {
                    if (sLunarHelper == null) {
                        sLunarHelper = EgLunarHelper(context)
                    }
                }
            }
            return sLunarHelper!!
        }
    }

    /**
     * The vals above have no initializers, so this block must assign every one of them; it runs on
     * construction even though it appears after the companion object.
     */
    init {
        val resource = context.resources
        mLeapMonth = resource.getStringArray(R.array.chinese_leap_month)
        mAnimals = resource.getStringArray(R.array.chinese_animal_year)
        mGan = resource.getStringArray(R.array.chinese_tiangan)
        mZhi = resource.getStringArray(R.array.chinese_dizhi)
        mChineseMonthTable = resource.getStringArray(R.array.chinese_month_number)
        mChineseDayTable = resource.getStringArray(R.array.chinese_day_number)
    }
}
