/*
 * Declares the download operations: enqueue gives back a Long id, which the other calls take to
 * read, observe, pause, resume or cancel that download.
 */
package download

import androidx.lifecycle.LiveData
import app.download.DownloadRequest
import app.download.DownloadTask

/** Runs file downloads and keeps their records. */
interface DownloadManager {
    fun enqueue(request: DownloadRequest): Long

    fun getTaskInfo(id: Long): DownloadTask?

    fun observe(id: Long): LiveData<DownloadTask>

    fun pause(id: Long)

    fun resume(id: Long): Boolean

    fun cancel(vararg taskId: Long): Int
}
