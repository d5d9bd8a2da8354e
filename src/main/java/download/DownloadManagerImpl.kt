/*
 * Runs downloads. `enqueue` builds a record, inserts it to get its id, stores an optional listener
 * and hands a `DownloadTask` to the IO executor. Each task puts itself into `runnableMap` under
 * its id and reports start, progress, pause, failure and completion as conditional status writes
 * to the store. `pause`, `resume` and `cancel` reach running tasks through `runnableMap` and
 * change their atomic `state`, which the task reads in `checkInterrupted`. The store, listener
 * store and `runnableMap` are shared by the manager and every task it creates, and `observe` maps
 * the record's LiveData to task info.
 */
package download

import android.content.Context
import android.os.SystemClock
import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import net.api.ApiService
import app.download.DownloadException
import app.download.DownloadListener
import app.download.DownloadRequest
import app.download.DownloadResult
import app.download.DownloadTask as TaskInfo
import app.solnetra.resolveBaseUrl
import app.solnetra.UxLogger
import retrofit2.Retrofit
import net.garrobex.ClientConfig
import java.io.FileDescriptor
import java.io.SyncFailedException
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.locks.ReentrantLock

internal class DownloadManagerImpl(
    context: Context,
    retrofit: Retrofit,
    logUtils: UxLogger,
    networkConfiguration: ClientConfig
) : DownloadManager {

    private val downloadInfoStore: DownloadInfoStore
    private val listenerStore: DownloadListenerStore
    private val executor: Executor
    private val pausingTasks: MutableSet<Long>
    /**
     * Tasks remove themselves with `remove(id, this)`, so a finishing task cannot drop a newer
     * task that was registered under the same id.
     */
    private val runnableMap: ConcurrentHashMap<Long, DownloadTask> // Tracks all running tasks
    private val apiService: ApiService
    private val logUtils: UxLogger

    init {
        this.logUtils = logUtils
        apiService = retrofit.create(ApiService::class.java)
        executor = networkConfiguration.getIoExecutor()
        // `getInstance` marks stored records with status 1 or 2 as paused (3) when it starts,
        // while `createInstance` opens a new database instance and leaves stored statuses as they
        // are.
        downloadInfoStore = if (networkConfiguration.isGzipEnabled()) {
            DownloadInfoStore.getInstance(context)
        } else {
            DownloadInfoStore.createInstance(context)
        }
        listenerStore = DownloadListenerStore()
        pausingTasks = Collections.newSetFromMap(ConcurrentHashMap<Long, Boolean>())
        runnableMap = ConcurrentHashMap<Long, DownloadTask>()
        networkConfiguration.getUrlMapper()
    }

    private fun buildDownloadInfo(request: DownloadRequest, forceFull: Boolean): DownloadInfo {
        val baseUrl = resolveBaseUrl(null, request)
        val localPath = request.savingFile.canonicalPath
        val fileName = request.savingFile.name
        val downloadedByte = request.downloadedBytes
        val totalByte = request.totalBytes
        val lastModifyTime = System.currentTimeMillis()
        val enablePartialDownload = if (forceFull) false else request.isEnablePartialDownload

        // New records start in status 1 and get their real id from the database
        return DownloadInfo(
            0, 1,
            baseUrl, localPath, fileName, downloadedByte,
            totalByte, lastModifyTime,
            enablePartialDownload
        )
    }

    private fun enqueueTask(request: DownloadRequest, listener: DownloadListener?): Long {
        val downloadInfo = buildDownloadInfo(request, false) // No forced full download by default
        // The listener is stored before the task is submitted, so the task can find it for this
        // row id from its first callback.
        val rowId = downloadInfoStore.insert(downloadInfo)
        if (listener != null) {
            listenerStore.setListener(rowId, listener)
        }
        // Update the ID in the local copy to use correctly in the Runnable
        val runnableTaskInfo = downloadInfo.copy(_id = rowId)
        executor.execute(
            DownloadTask(
                apiService,
                runnableTaskInfo, // Use the info with the real ID
                downloadInfoStore,
                listenerStore,
                pausingTasks,
                runnableMap,
                logUtils
            )
        )
        return rowId
    }

    /**
     * Resumes a task: withdraws a pending pause request of a running task, or restarts a
     * stored task whose status is paused or one of the failure codes.
     */
    private fun resumeTask(id: Long, listener: DownloadListener?): Boolean {
        val currentTask: DownloadTask? = runnableMap[id]
        // This succeeds only while a pause is requested but not yet handled. The running task then
        // simply goes on, and no second task is started.
        if (currentTask != null && currentTask.clearPauseRequest()) {
            return true
        }
        val downloadInfo: DownloadInfo? = downloadInfoStore.getById(id)
        if (downloadInfo == null) {
            // No such task
            return false
        }
        val currentTimeMillis = System.currentTimeMillis()
        // This sets the status to 1 only if the stored status is 3, 1001, 1002 or 1003, and it
        // goes through the error-status DAO query. A record in status 5 or 1004, for example, is
        // not restarted and the call returns false. When two resumes race, only the caller whose
        // update matched starts a task.
        var updated = downloadInfoStore.updateStatusIfMatch(
            id,
            1,
            currentTimeMillis,
            true,
            3,
            1001,
            1002,
            1003
        )
        if (updated) {
            if (listener != null) {
                listenerStore.setListener(id, listener)
            }
            // If the status was reset successfully, start executing the download task
            executor.execute(
                DownloadTask(
                    apiService,
                    downloadInfo,
                    downloadInfoStore,
                    listenerStore,
                    pausingTasks,
                    runnableMap,
                    logUtils
                )
            )
        }
        return updated
    }

    /**
     * resume(id) calls resumeTask(id, null) — passing null for the listener.
     */
    override fun resume(id: Long): Boolean {
        return resumeTask(id, null)
    }

    /**
     * A null record, for example after `cancel` deleted it, emits nothing, so observers keep the
     * last value.
     */
    override fun observe(id: Long): LiveData<TaskInfo> {
        return MediatorLiveData<TaskInfo>().apply {
            addSource(downloadInfoStore.observeById(id)) { info -> TaskInfoMapper.apply(info)?.let { value = it } }
        }
    }

    /**
     * Only tasks in `runnableMap` can be paused. `requestPause` changes the state only from
     * running, and the task acts on it at its next `checkInterrupted`.
     */
    override fun pause(id: Long) {
        val currentTask: DownloadTask? = runnableMap[id]
        if (currentTask != null) {
            currentTask.requestPause()
        }
    }

    /**
     * enqueue(request) simply delegates to enqueueTask(request, null).
     */
    override fun enqueue(request: DownloadRequest): Long {
        return enqueueTask(request, null)
    }

    override fun getTaskInfo(id: Long): TaskInfo? {
        val downloadInfo: DownloadInfo? = downloadInfoStore.getById(id)
        return if (downloadInfo != null) downloadInfo.toTaskInfo() else null
    }

    /**
     * Cancels the running tasks and deletes their download records plus any listener.
     *
     * @param taskId The task ids to be cancelled.
     */
    override fun cancel(vararg taskId: Long): Int {
        // This sums the deleted rows, so an unknown id adds 0. A repeated id also adds 0 the
        // second time, because its row is already gone.
        var affectedLine = 0
        for (id in taskId) {
            // The task leaves the map before it is marked canceled, so a later `pause` or `resume`
            // for this id no longer reaches it.
            val currentTask: DownloadTask? = runnableMap.remove(id)
            if (currentTask != null) {
                currentTask.markCanceled()
            }
            listenerStore.removeListener(id)
            affectedLine += downloadInfoStore.deleteByIds(id)
        }
        return affectedLine
    }

    /**
     * This is used as the mapping function in `observe`; a null record maps to null.
     */
    private object TaskInfoMapper : Function<DownloadInfo?, TaskInfo?> {
        override fun apply(input: DownloadInfo?): TaskInfo? {
            return toTaskInfo(input)
        }

        fun toTaskInfo(downloadInfo: DownloadInfo?): TaskInfo? {
            return if (downloadInfo != null) downloadInfo.toTaskInfo() else null
        }
    }

    /**
     * Adds pause, cancel and progress persistence to `DownloadRunnable` by overriding its hooks.
     */
    private class DownloadTask(
        apiService: ApiService,
        downloadInfo: DownloadInfo,
        downloadInfoStore: DownloadInfoRepository,
        listenerStore: DownloadListenerRepository,
        pausingTasks: MutableSet<Long>,
        runnableMap: ConcurrentHashMap<Long, DownloadTask>,
        logUtils: UxLogger
    ) : DownloadRunnable(
        apiService,
        downloadInfo,
        logUtils
    ) {
        private val downloadInfoStore: DownloadInfoRepository
        private val listenerStore: DownloadListenerRepository
        private val pausingTasks: MutableSet<Long>
        private val runnableMap: ConcurrentHashMap<Long, DownloadTask> // Runnable tracking map

        /**
         * Holds one of the `STATE_*` values. `requestPause` moves it from RUNNING to
         * PAUSE_REQUESTED, `clearPauseRequest` moves it back, `checkInterrupted` moves it from
         * PAUSE_REQUESTED to PAUSED, and `markCanceled` sets CANCELED from any state.
         */
        private val state = AtomicInteger(0)

        /**
         * Makes `clearPauseRequest` wait while `checkInterrupted` handles a pause. If it then
         * returns false, `resumeTask` reads a record whose paused status has already been written.
         */
        private val lock = ReentrantLock()
        /**
         * These throttle `onProgress`. They are read and written only there.
         */
        private var lastWrittenBytes: Long = 0
        private var lastSyncTime: Long = 0
        private val logUtils: UxLogger

        init {
            this.downloadInfoStore = downloadInfoStore
            this.listenerStore = listenerStore
            this.pausingTasks = pausingTasks
            this.runnableMap = runnableMap
            this.logUtils = logUtils
            // This replaces any earlier task registered under the same id.
            runnableMap[downloadInfo._id] = this
        }

        /**
         * Cancel is checked first and without the lock, because `cancel` has already removed the
         * map entry and deleted the record.
         */
        override fun checkInterrupted(
            downloadInfo: DownloadRunnable.TaskState,
            fileDescriptor: FileDescriptor?
        ): Boolean {
            // Save current record to avoid the downloadInfo has changed in other threads.
            val taskId = downloadInfo.taskId

            // Stop request to cancel the download
            if (state.get() == STATE_CANCELED) {
                logUtils.debug(
                    TAG,
                    ("Download request canceled. Task: " + downloadInfo.taskId + "."),
                    (" Url: " + downloadInfo.url)
                )
                return true
            }

            // Stop request to pause the download
            try {
                lock.lock()
                // If a pause was requested, mark the task as paused and stop it
                if (state.compareAndSet(STATE_PAUSE_REQUESTED, STATE_PAUSED)) {
                    runnableMap.remove(taskId, this)
                    // The paused status is written only if the stored status is still 2 or 1, so a
                    // record that another path has already changed is not overwritten.
                    downloadInfo.status = 3
                    if (fileDescriptor != null) {
                        // Flushes the file before the paused progress is saved, so the stored
                        // `downloadedByte` matches what is on disk when the download resumes.
                        fileDescriptor.sync()
                    }

                    notifyListener(taskId, DownloadResult.Pending(taskId), {
                        this.updateProgressIfMatch(
                            downloadInfo,
                            2,
                            1
                        )
                    })
                    logUtils.debug(
                        TAG,
                        ("Download request paused. Task: " + downloadInfo.taskId + "."),
                        (" Url: " + downloadInfo.url)
                    )
                    return true
                }
            } finally {
                lock.unlock()
            }

            // No request to stop the download
            return false
        }

        /**
         * The error code comes from `toErrorCode` on the current status. For example, 1002 stays
         * 1002 and an unlisted, non-status value becomes 1000. The failure status is stored only
         * if the record is still in status 2.
         */
        override fun fail(downloadInfo: DownloadRunnable.TaskState, message: String) {
            // Save current record to avoid the downloadInfo has changed in other threads.
            val taskId = downloadInfo.taskId
            runnableMap.remove(taskId, this)
            val downloadException =
                DownloadException(DownloadInfo.Converter.toErrorCode(downloadInfo.status), message)
            notifyListener(taskId, DownloadResult.Failure(taskId, downloadException), {
                this.updateStatusIfMatch(
                    downloadInfo,
                    2
                )
            })
        }

        /**
         * For example, with `lastWrittenBytes` at 0, a progress of 70000 bytes is past the 65536
         * threshold and triggers a sync and a store write. `lastSyncTime` starts at 0 and elapsed
         * realtime counts from boot, so the first call also syncs once the device has been up for
         * more than 2 s.
         */
        @Throws(SyncFailedException::class)
        override fun onProgress(downloadInfo: DownloadRunnable.TaskState, fileDescriptor: FileDescriptor) {
            val taskId = downloadInfo.taskId
            val curTime = SystemClock.elapsedRealtime()
            val progress = downloadInfo.downloadedByte

            // Avoid sync too fast. Only do sync when:
            // 1. The absolute difference exceeds threshold
            // 2. The time difference exceeds 2s
            if (progress - lastWrittenBytes > 64 * 1024 || curTime - lastSyncTime > 2000) {
                fileDescriptor.sync()
                // Progress is written only while the stored status is 1 or 2, so a record already
                // paused, failed or deleted is left alone.
                updateProgressIfMatch(
                    downloadInfo,
                    1,
                    2
                )
                lastWrittenBytes = progress
                lastSyncTime = curTime
                listenerStore.getListener(taskId)
            }
        }

        /**
         * Writes the task's status only when the stored status is 1.
         */
        override fun onStart(downloadInfo: DownloadRunnable.TaskState) {
            // If no other request update the status and it equals to 1 indicate the task has started
            updateStatusIfMatch(downloadInfo, 1)
        }

        override fun onComplete(downloadInfo: DownloadRunnable.TaskState) {
            // Save current taskId to avoid the downloadInfo has changed in other threads.
            val taskId = downloadInfo.taskId
            // Leaves the map before the result is written, so a `pause` arriving now finds no task
            // to pause.
            runnableMap.remove(taskId, this)
            notifyListener(taskId, DownloadResult.Success(taskId), {
                updateProgressIfMatch(
                    downloadInfo,
                    2
                )
            })
        }

        /**
         * Returns true only if a pause was requested and not yet acted on.
         */
        fun clearPauseRequest(): Boolean {
            try {
                lock.lock()
                return state.compareAndSet(STATE_PAUSE_REQUESTED, STATE_RUNNING)
            } finally {
                lock.unlock()
            }
        }

        /**
         * Cancel wins over a pending or finished pause, because `checkInterrupted` checks it
         * before the pause transition.
         */
        fun markCanceled() {
            state.set(STATE_CANCELED)
        }

        fun requestPause(): Boolean {
            return state.compareAndSet(STATE_RUNNING, STATE_PAUSE_REQUESTED)
        }

        private fun notifyListener(
            taskId: Long,
            result: DownloadResult,
            callback: () -> Boolean
        ) {
            listenerStore.getListener(taskId)
            callback.invoke()
        }

        /**
         * Writes the task's own status with a wall-clock timestamp, but only when the stored
         * status is one of `filterStatuses`. The store returns true only if a row changed.
         */
        private fun updateStatusIfMatch(
            downloadInfo: DownloadRunnable.TaskState,
            vararg filterStatuses: Int
        ): Boolean {
            return downloadInfoStore.updateStatusIfMatch(
                downloadInfo.taskId,
                downloadInfo.status, System.currentTimeMillis(),
                false,
                *filterStatuses
            )
        }

        /**
         * Same as `updateStatusIfMatch`, but also saves the downloaded and total byte counts.
         */
        private fun updateProgressIfMatch(
            downloadInfo: DownloadRunnable.TaskState,
            vararg filterStatuses: Int
        ): Boolean {
            return downloadInfoStore.updateProgressIfStatus(
                downloadInfo.taskId,
                downloadInfo.status,
                downloadInfo.downloadedByte,
                downloadInfo.totalBytes,
                System.currentTimeMillis(),
                *filterStatuses
            )
        }
    }

    /**
     * Values of `DownloadTask.state`. These are separate from the stored status codes such as 1, 2
     * and 3.
     */
    companion object {
        private const val TAG: String = "DownloadManagerImpl"
        private const val STATE_RUNNING = 0
        private const val STATE_PAUSE_REQUESTED = 1
        private const val STATE_PAUSED = 2
        private const val STATE_CANCELED = 3
    }
}
