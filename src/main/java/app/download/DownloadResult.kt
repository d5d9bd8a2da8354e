/*
 * Sealed outcome of a download: success, failure carrying its throwable, or pending, each with an
 * optional task id.
 */
package app.download

sealed class DownloadResult(private val taskId: Long?) {
    class Success(taskId: Long?) : DownloadResult(taskId)

    class Failure(
        taskId: Long?,
        private val throwable: Throwable
    ) : DownloadResult(taskId)

    class Pending(taskId: Long?) : DownloadResult(taskId)
}
