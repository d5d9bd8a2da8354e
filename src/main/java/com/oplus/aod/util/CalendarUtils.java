/*
 * Builds time strings from the current Calendar, converts dp and sp sizes to pixels, checks the
 * Chinese locale, and computes the next whole-minute timestamp. Every value is read from the
 * default time zone and from the context's current resources.
 */
package com.oplus.aod.util;

import android.content.Context;

import java.util.Calendar;
import java.util.Locale;

public class CalendarUtils {
    private static final String TAG = "CalendarUtils";

    public static String getTime() {
        Calendar instance = Calendar.getInstance();
        int year = instance.get(Calendar.YEAR);
        int month = instance.get(Calendar.MONTH);
        int day = instance.get(Calendar.DAY_OF_MONTH);
        StringBuilder sb = new StringBuilder();
        // Fields are not zero-padded and Calendar months start at 0, hence the +1; a time of
        // 9:05:07 appends "9时5分7秒".
        sb.append(year).append("年").append(month + 1).append("月").append(day).append("日");
        int hour = instance.get(Calendar.HOUR_OF_DAY);
        sb.append(hour).append("时");
        int minute = instance.get(Calendar.MINUTE);
        sb.append(minute).append("分");
        int second = instance.get(Calendar.SECOND);
        sb.append(second).append("秒");

        return sb.toString();
    }

    public static int getNowTimeInMinute() {
        Calendar instance = Calendar.getInstance();
        int hour = instance != null ? instance.get(Calendar.HOUR_OF_DAY) : 0;
        int minute = instance != null ? instance.get(Calendar.MINUTE) : 0;
        // Minutes since midnight; 13:45 gives 13×60+45 = 825.
        return hour * 60 + minute;
    }

    public static String getUserSetTime(int startHour, int startMinute, int endHour, int endMinute) {
        StringBuilder builder = new StringBuilder();
        // Minutes are not padded, so (22, 0, 7, 30) gives "22:0 --> 7:30".
        builder.append(startHour).append(":").append(startMinute).append(" --> ");
        builder.append(endHour).append(":").append(endMinute);
        return builder.toString();
    }

    public static boolean isChinese(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        String language = locale.toString();

        // Matches when the locale string contains zh_cn, zh_tw or zh_hk in any case, so a tag such
        // as zh_CN_#Hans also counts.
        if (language == null || (!language.toLowerCase().contains("zh_cn")
                && !language.toLowerCase().contains("zh_tw")
                && !language.toLowerCase().contains("zh_hk")
        )) {
            return false;
        }
        return true;
    }

    //是否是维吾尔语
    private static boolean isUgChinese(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        String language = locale.toString();

        return language != null && language.toLowerCase().contains("ug_cn");
    }

    public static int getPxSize(Context context, int dpi) {
        // The result is truncated, not rounded; 16 at a density of 2.75 gives 44.
        return (int) (context.getResources().getDisplayMetrics().density * dpi);
    }

    public static int getTextSize1(Context context, int sp) {
        // scaledDensity includes the user's font scale, so the result changes with the system text
        // size setting, unlike getPxSize.
        return (int) (context.getResources().getDisplayMetrics().scaledDensity * sp);
    }

    /**
     * 计算下一个整分的时间戳
     */
    public static long getNextRtcTime() {
        Calendar instance = Calendar.getInstance();
        LogUtil.normal("AodApk--", TAG, "updateTime: calendarNow " + instance.getTimeInMillis());

        // Adding one minute and then zeroing the seconds and milliseconds yields the next whole
        // minute. For example 10:15:42.300 becomes 10:16:00.000, and Calendar carries the change
        // into the hour and day when needed.
        instance.add(Calendar.MINUTE, 1);
        instance.set(Calendar.SECOND, 0);
        instance.set(Calendar.MILLISECOND, 0);

        return instance.getTimeInMillis();
    }
}
