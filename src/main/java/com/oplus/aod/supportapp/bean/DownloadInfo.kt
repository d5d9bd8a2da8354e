/*
 * Pairs a download status with an integer progress value in an immutable data class with value
 * equality.
 */
package com.oplus.aod.supportapp.bean

data class DownloadInfo(val status: Status, val progress: Int) {

    enum class Status {
        DOWNLOADING,
        PAUSED,
        ERROR,
        PREPARING,
        SUCCESS
    }
}
