package com.oplus.aod.supportapp

import com.oplus.aod.supportapp.bean.ErrorType

/** Decides whether a failed download task of [T] is tried again, through [retry]. */
interface DownloadRetryStrategy<T> {
    suspend fun onTaskError(task: T, errorType: ErrorType, retry: suspend (T, Boolean) -> Unit): Boolean

    fun onTaskRelease(task: T)
}
