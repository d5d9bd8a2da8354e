/*
 * Builds the timed-display tip for the main or the external screen. Both public functions read
 * their begin and end hour and minute through AodSettingsValueProxy and share getTips, which picks
 * the plain or next-day string resource and fills in both times.
 */
package com.oplus.aod.util

import android.content.Context
import com.oplus.aod.R
import com.oplus.aod.proxy.AodSettingsValueProxy

/**
 * 定时显示的提示文字：开始和结束时间
 */
object TimeSettingsUtil {

    /** 主屏 Setting_AodSetTime* */
    @JvmStatic
    fun getAodTips(context: Context, markNextDay: Boolean): String = getTips(
        context, markNextDay,
        AodSettingsValueProxy.getBeginHour(context), AodSettingsValueProxy.getBeginMin(context),
        AodSettingsValueProxy.getEndHour(context), AodSettingsValueProxy.getEndMin(context)
    )

    /** 外屏 Setting_Sub_AodSetTime* */
    @JvmStatic
    fun getAodExternalTips(context: Context, markNextDay: Boolean): String = getTips(
        context, markNextDay,
        AodSettingsValueProxy.getExternalBeginHour(context), AodSettingsValueProxy.getExternalBeginMin(context),
        AodSettingsValueProxy.getExternalEndHour(context), AodSettingsValueProxy.getExternalEndMin(context)
    )

    private fun getTips(
        context: Context, markNextDay: Boolean, beginHour: Int, beginMin: Int, endHour: Int, endMin: Int
    ): String {
        // 结束不晚于开始：结束在次日
        val nextDay = markNextDay && endHour * 60 + endMin <= beginHour * 60 + beginMin
        // %02d pads each field to two digits, so hour 7 and minute 5 become 07:05.
        return context.getString(
            if (nextDay) R.string.aod_timing_tips_next_day else R.string.aod_timing_tips,
            String.format("%02d:%02d", beginHour, beginMin), String.format("%02d:%02d", endHour, endMin)
        )
    }
}
