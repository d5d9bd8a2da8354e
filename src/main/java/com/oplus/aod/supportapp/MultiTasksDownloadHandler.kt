/*
 * Runs several downloads as one job. doStart enqueues one partial-download request per
 * Downloadable, records each package name's task id and seeds its progress, then passes the new
 * ids to a closure on the main dispatcher. onTaskChanged handles each task update: it retries or
 * fails the whole job on errors. Once mDownloadingTasks is empty, it moves to status 5, prepares
 * the files and then moves to status 7. Progress is the average over all Downloadables and is
 * published through one LiveData. Pause and resume walk mDownloadingTasks under a shared mutex.
 */
package com.oplus.aod.supportapp

import app.download.DownloadRequest
import app.download.DownloadTask
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.oplus.aod.supportapp.bean.DownloadInfo
import com.oplus.aod.util.LogUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import net.garrobex.NetworkClient
import com.oplus.aod.util.AodFileUtils
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap

abstract class MultiTasksDownloadHandler(
    workScope: CoroutineScope,
    internal val mNetworkManager: NetworkClient,
    protected val mDownloadable: List<Downloadable>,
    internal val mStartProgress: Int = 0,
    protected val mMaxProgress: Int = 100,
) : BaseDownloadHandler<String>(workScope) {

    /**
     * Maps a package name to its current task id; a non-resuming retry overwrites the entry with
     * the new id.
     */
    protected val mTaskIds: ConcurrentMap<String, Long> = ConcurrentHashMap()


    /**
     * Task id to the task's LiveData and the index of its Downloadable; that index is how retries
     * and getDownloadable find the matching Downloadable.
     */
    internal val mDownloadingTasks: ConcurrentMap<Long, Pair<LiveData<DownloadTask>, Int>> = ConcurrentHashMap()
    internal val mDownloadingTasksTraverseMutex = Mutex()

    /**
     * Last progress per task id, seeded with mStartProgress in doStart and refreshed from each
     * task update.
     */
    internal val mDownloadProgresses: MutableMap<Long, Int> = HashMap()

    private val mDownloadInfo = MutableLiveData<DownloadInfo>()

    override suspend fun doCancel() {
        withContext(Dispatchers.Main.immediate, MultiTasksDownloadHandlerDoCancelClosure2(this))
        // Each recorded task still known to the client has its local file deleted before it is
        // cancelled.
        mTaskIds.values.forEach { taskId ->
            mNetworkManager.getTask(taskId)?.let { task ->
                AodFileUtils.deleteFile(task.localPath)
                mNetworkManager.cancelTasks(taskId)
            }
        }
        // With ids and progress cleared, getCurrentTotalProgress counts every Downloadable as 0.
        mTaskIds.clear()
        mDownloadProgresses.clear()
        moveToStatus(1)
    }

    override suspend fun doPause() {
        // Pause and resume hold the same mutex, so their traversals of the task keys do not
        // interleave.
        mDownloadingTasksTraverseMutex.withLock {
            mDownloadingTasks.keys.forEach { taskId ->
                mNetworkManager.pause(taskId)
            }
        }

        updateDownloadInfo()
    }

    override suspend fun doResume() {
        mDownloadingTasksTraverseMutex.withLock {
            mDownloadingTasks.keys.forEach { taskId ->
                LogUtil.normal("AodApk--", "MultiDownloadHandler", "Resume task $taskId")
                mNetworkManager.resume(taskId)
            }
        }
        updateDownloadInfo()
    }


    override suspend fun doRetryTask(task: DownloadTask, resume: Boolean) {
        // Tasks without an entry in mDownloadingTasks are ignored.
        val index = mDownloadingTasks[task.taskId]?.second ?: return

        if (resume) {
            LogUtil.normal("AodApk--", "MultiDownloadHandler", "Resume task ${task.taskId} for retry")
            mNetworkManager.resume(task.taskId)
            return
        }
        // A non-resuming retry enqueues a fresh partial-download request for the same url and
        // local path.
        val newTaskId = mNetworkManager.enqueue(
            DownloadRequest.Builder(task.url, File(task.localPath))
                .setEnablePartialDownload(true)
                .build()
        )
        mTaskIds[mDownloadable[index].packageName] = newTaskId

        LogUtil.normal(
            "AodApk--",
            "MultiDownloadHandler",
            "Restart task ${task.taskId} on new task $newTaskId"
        )
        // Lets subclasses replace a stored id; the default does nothing.
        updateTaskIdFromDataBase(task.taskId, newTaskId)

        withContext(
            Dispatchers.Main.immediate,
            MultiTasksDownloadHandlerDoRetryTaskClosure2(this, task, newTaskId, index)
        )
    }

    override suspend fun doStart() {
        val taskIds = ArrayList<Long>(mDownloadable.size)
        mDownloadable.forEach { data ->
            val file = File(data.file)
            // The target file is created before enqueueing if it is missing.
            if (!file.exists()) {
                file.createNewFile()
            }
            val newTaskId = mNetworkManager.enqueue(
                DownloadRequest.Builder(data.url, file)
                    .setEnablePartialDownload(true)
                    .build()
            )
            mTaskIds[data.packageName] = newTaskId
            mDownloadProgresses[newTaskId] = mStartProgress
            taskIds.add(newTaskId)
        }

        withContext(Dispatchers.Main.immediate, MultiTasksDownloadHandlerDoStartClosure2(taskIds, this))
    }

    /**
     * Example: three Downloadables at 100, 50 and one with no task id give (100 + 50 + 0) / 3 =
     * 50, truncated to an integer.
     */
    private fun getCurrentTotalProgress(): Int {
        val progress = mDownloadable.map { data ->
            mTaskIds[data.packageName]?.let { mDownloadProgresses[it] } ?: 0
        }.reduce { acc, i ->
            acc + i
        }.toFloat() / mDownloadable.size
        return progress.toInt()
    }

    private fun getDownloadable(task: DownloadTask): Downloadable? {
        val index = mDownloadingTasks[task.taskId]?.second ?: return null
        return mDownloadable[index]
    }

    override suspend fun onTaskChanged(task: DownloadTask): Boolean {
        // Status 4 is handled as an error and status 5 as a finished task; any other status only
        // refreshes progress.
        if (task.status == 4) {
            val type = task.getErrorType()
            val shouldRetry = shouldBeRetried(task, type)
            if (shouldRetry) {
                LogUtil.normal("AodApk--", "MultiDownloadHandler", "Retry task ${task.taskId}")
                // A retryable error returns false without cancelling anything.
                return false
            }

            // A non-retryable error cancels the whole job and reports an unsuccessful finish.
            cancel()
            updateDownloadInfo(task, DownloadInfo.Status.ERROR)
            onDownloadFinish(false)
            return false
        } else if (task.status != 5) {
            updateDownloadInfo(task)
            return false
        }


        withContext(Dispatchers.Main.immediate, MultiTasksDownloadHandlerOnTaskChangedClosure2(this, task))

        // If other tasks remain after the closure, only progress is updated.
        if (mDownloadingTasks.size != 0) {
            updateDownloadInfo(task)
            return true
        }

        // The last task finished, so the job must enter status 5 before the files are prepared; if
        // that move is refused, it stops here.
        if (!moveToStatus(5)) {
            LogUtil.normal("AodApk--", "MultiDownloadHandler", "Fail to move to preparing status")
            return false
        }

        updateDownloadInfo(task)

        val prepared = prepareDownloadedFile()

        if (!prepared) {
            updateDownloadInfo(status = DownloadInfo.Status.ERROR)
            onDownloadFinish(false)
        } else {
            // A successful finish is reported only if the move to status 7 succeeds.
            if (moveToStatus(7)) {
                updateDownloadInfo(task)
                onDownloadFinish(true)
            }
        }

        return true
    }

    private fun updateDownloadInfo(
        task: DownloadTask? = null,
        status: DownloadInfo.Status? = null
    ) {
        task?.let {
            mDownloadProgresses[it.taskId] = task.getProgress(mMaxProgress, mStartProgress)
        }
        // Without an explicit status, the status from getDownloadInfoStatus is used.
        val newStatus = status ?: getDownloadInfoStatus()
        val downloadInfo = mDownloadInfo.value

        if (downloadInfo?.status == newStatus &&
            newStatus != DownloadInfo.Status.DOWNLOADING
        )
        ///如果不是下载中, 并且新状态没有改变，则不更新
        {
            return
        }
        // postValue lets this run off the main thread; the value carries the averaged progress.
        mDownloadInfo.postValue(DownloadInfo(newStatus, getCurrentTotalProgress()))
    }

    override fun getDownloadInfo(): LiveData<DownloadInfo> {
        return mDownloadInfo
    }

    open suspend fun updateTaskIdFromDataBase(oldTaskId: Long, newTaskId: Long) {
    }
}
