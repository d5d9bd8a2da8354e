/*
 * Swaps a retried task's old id for its new one: the old LiveData is unobserved and dropped,
 * progress restarts at mStartProgress under the new id, and the new LiveData is observed.
 */
package com.oplus.aod.supportapp

import app.download.DownloadTask
import kotlinx.coroutines.CoroutineScope

internal class MultiTasksDownloadHandlerDoRetryTaskClosure2(
    private val handler: MultiTasksDownloadHandler,
    private val task: DownloadTask,
    private val newTaskId: Long,
    private val downloadableIndex: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        //Stop observing live data for the old task.
        val liveData = handler.mDownloadingTasks.remove(task.taskId)?.first
        liveData?.removeObserver(handler)

        handler.mDownloadProgresses.remove(task.taskId)
        handler.mDownloadProgresses[newTaskId] = handler.mStartProgress

        // observe the new task.
        val newLiveData = handler.mNetworkManager.observeTask(newTaskId)
        // Reusing downloadableIndex keeps the new id pointing at the same downloadable slot as the
        // old id.
        handler.mDownloadingTasks[newTaskId] = Pair(newLiveData, downloadableIndex)
        newLiveData.observeForever(handler)
    }
}
