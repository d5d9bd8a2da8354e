/*
 * Under the traversal mutex, removes one task's entry from the downloading map and unobserves its
 * LiveData.
 */
package com.oplus.aod.supportapp

import app.download.DownloadTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock

/**
 * Stops observing [task] and removes it from the downloading tasks.
 */
internal class MultiTasksDownloadHandlerOnTaskChangedClosure2(
    private val handler: MultiTasksDownloadHandler,
    private val task: DownloadTask
) : suspend (CoroutineScope) -> Unit? {
    override suspend fun invoke(scope: CoroutineScope): Unit? {
        // Yields null when task.taskId was not in the map, since the safe calls then skip
        // removeObserver.
        return handler.mDownloadingTasksTraverseMutex.withLock {
            val liveData = handler.mDownloadingTasks.remove(
                task.taskId
            )?.first
            liveData?.removeObserver(handler)
        }
    }
}
