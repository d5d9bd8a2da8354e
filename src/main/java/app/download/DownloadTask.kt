/*
 * An immutable record of one download task's identity, state, location and byte progress, compared
 * by value.
 */
package app.download

data class DownloadTask(
    val taskId: Long,
    val status: Int,
    val reason: Int,
    val url: String,
    val localPath: String,
    val fileName: String,
    val downloadedBytes: Long,
    val totalBytes: Long,
    val lastModifyTime: Long,
    val enablePartialDownload: Boolean
) {

    companion object
}
