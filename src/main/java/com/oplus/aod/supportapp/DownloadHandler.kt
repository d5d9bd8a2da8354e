package com.oplus.aod.supportapp

import androidx.lifecycle.LiveData
import com.oplus.aod.supportapp.bean.DownloadInfo

/** Runs a group of downloads of [T] and reports their joint status and progress. */
interface DownloadHandler<T : Any> {
    suspend fun start()

    suspend fun pause()

    suspend fun resume()

    suspend fun cancel()

    fun release(force: Boolean)

    fun getDownloadInfo(): LiveData<DownloadInfo>
}
