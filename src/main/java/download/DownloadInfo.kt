package download

import androidx.room.Entity
import androidx.room.PrimaryKey
import app.download.DownloadTask as TaskInfo
import app.solnetra.isValidStatusCode

/**
 * Persisted description of a download task used across database and runtime layers.
 */
@Entity
internal data class DownloadInfo(
    @PrimaryKey(autoGenerate = true)
    val _id: Long,
    val status: Int,
    val url: String,
    val localPath: String,
    val fileName: String,
    val downloadedByte: Long,
    val totalByte: Long,
    val lastModifyTime: Long,
    val enablePartialDownload: Boolean
) {

    /**
     * Splits the single stored status column into a task status and a reason, so both fields come
     * from the same value. Throws IllegalStateException for a stored code that toStatus rejects.
     */
    fun toTaskInfo(): TaskInfo {
        return TaskInfo(
            taskId = _id,
            status = Converter.toStatus(status),
            reason = Converter.toErrorCode(status),
            url = url,
            localPath = localPath,
            fileName = fileName,
            downloadedBytes = downloadedByte,
            totalBytes = totalByte,
            lastModifyTime = lastModifyTime,
            enablePartialDownload = enablePartialDownload
        )
    }

    /**
     * This converter is used to flat a stored status or error code to a task status and an error code.
     *
     */
    internal companion object Converter {

        /**
         * Flat error code to task status.
         *
         * @param errorCode The error code which can be status error or tips error in application layer
         * @return The task status code in application layer
         */

        fun toStatus(errorCode: Int): Int {
            // Codes 1, 2, 3 and 5 pass through unchanged, and every code isErrorCode accepts
            // becomes 4. For example, 1002 maps to 4.
            return when (errorCode) {
                1,
                2,
                3,
                5 -> errorCode

                else -> if (isErrorCode(errorCode)) {
                    4
                } else {
                    // Anything else fails loudly instead of being shown as some status. This
                    // includes 200 and 206, so toStatus(200) always throws.
                    throw IllegalStateException("Illegal state: $errorCode")
                }
            }
        }

        /**
         * Flat error code to error code.
         *
         * @param errorCode The error code which can be status error or tips error in application layer.
         * @return The error code in application layer.
         */
        fun toErrorCode(errorCode: Int): Int {
            // A code accepted by isValidStatusCode, or one of 1001–1004, is kept as it is. Every
            // other code collapses to 1000.
            return when {
                isValidStatusCode(errorCode) -> errorCode
                errorCode == 1001 -> 1001
                errorCode == 1002 -> 1002
                errorCode == 1003 -> 1003
                errorCode == 1004 -> 1004
                else -> 1000
            }
        }

        private fun isErrorCode(errorCode: Int): Boolean {
            return when {
                // 200 and 206 are excluded here, so they are never counted as failures.
                isValidStatusCode(errorCode) -> when (errorCode) {
                    200, 206 -> false

                    else -> true
                }

                else -> when (errorCode) {
                    1001,
                    1002,
                    1003,
                    1004 -> true

                    else -> false
                }
            }
        }
    }
}
