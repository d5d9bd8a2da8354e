package app.download

data class DownloadTask(
    val id: Long,
    val status: Int,
    val reason: Int,
    val url: String,
    val localPath: String,
    val fileName: String,
    val downloadedByte: Long,
    val totalByte: Long,
    val lastModifyTime: Long,
    val enablePartialDownload: Boolean
) {

    companion object
}
