/*
 * Detaches the handler from every tracked task's LiveData, then empties the task map, all under
 * the traversal mutex.
 */
package com.oplus.aod.supportapp

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock

/**
 * Cancel all [MultiTasksDownloadHandler.mDownloadingTasks].
 */
internal class MultiTasksDownloadHandlerDoCancelClosure2(
    private val handler: MultiTasksDownloadHandler
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        handler.mDownloadingTasksTraverseMutex.withLock {
            handler.mDownloadingTasks.values.forEach { downloadingTask ->
                val liveData = downloadingTask.first
                liveData.removeObserver(handler)
            }
            // Clearing only after the loop avoids changing the map while its values are being
            // iterated.
            handler.mDownloadingTasks.clear()
        }
    }
}
