/*
 * Holds the begin and end of one unlock in milliseconds and formats them as elapsed-time text for
 * logs.
 */
package com.oplus.uxenginelib.data

import android.text.format.DateUtils

data class UnlockRecord(
    var beginTime: Long = 0,
    var endTime: Long = 0
) {
    override fun toString(): String =
        String.format(
            "UnlockRecord: mBeginTime= $beginTime, mEndTime= $endTime, begin= $beginTimeInFormat, end= $endTimeInFormat"
        )

    /**
     * Only a record with both fields at zero counts as empty; one with a single field set does
     * not.
     */
    fun isEmpty(): Boolean = endTime == 0L && beginTime == 0L

    val beginTimeInFormat: String
        get() = logFormatTime(beginTime)

    val endTimeInFormat: String
        get() = logFormatTime(endTime)

    /**
     * Truncates to whole seconds, then formats as elapsed time; for example, 3723000 ms becomes
     * 3723 s, shown as 1:02:03.
     */
    private fun logFormatTime(milliseconds: Long): String =
        DateUtils.formatElapsedTime(milliseconds / 1000)
}
