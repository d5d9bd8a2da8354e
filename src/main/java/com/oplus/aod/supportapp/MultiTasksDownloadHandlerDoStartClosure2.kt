/*
 * Begins observing each task id, storing its LiveData with its position in taskIds; for ids [7, 9]
 * the map gets 7 with index 0 and 9 with index 1.
 */
package com.oplus.aod.supportapp

import kotlinx.coroutines.CoroutineScope

internal class MultiTasksDownloadHandlerDoStartClosure2(
    private val taskIds: List<Long>,
    private val handler: MultiTasksDownloadHandler
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        taskIds.forEachIndexed { index, taskId ->
            val liveData = handler.mNetworkManager.observeTask(taskId)
            handler.mDownloadingTasks[taskId] = Pair(liveData, index)

            liveData.observeForever(handler)
        }
    }
}
