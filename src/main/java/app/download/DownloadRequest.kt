/*
 * An immutable download request, created only through Builder, which checks the partial-download
 * settings before constructing it. The url and file name are passed to BaseUrlHolder.
 */
package app.download

import net.garrobex.BaseUrlHolder
import java.io.File

/**
 * The constructor is private, so the Builder checks run for every instance created.
 */
class DownloadRequest private constructor(
    fileName: String?,
    url: String,
    savingFile: File,
    isEnablePartialDownload: Boolean,
    downloadedBytes: Long,
    totalBytes: Long
): BaseUrlHolder(url, fileName) {

    val isEnablePartialDownload: Boolean
    val downloadedBytes: Long
    val totalBytes: Long
    val savingFile: File

    init {
        this.isEnablePartialDownload = isEnablePartialDownload
        this.downloadedBytes = downloadedBytes
        this.totalBytes = totalBytes
        this.savingFile = savingFile
    }

    class Builder(private var url: String, private var savingFile: File) {

        private var fileName: String? = null

        private var enablePartialDownload: Boolean = false

        private var downloadedBytes: Long = 0

        /**
         * Starts at -1, which means the total-byte check passes only if a larger value is set.
         */
        private var totalBytes: Long = -1

        fun setEnablePartialDownload(isEnable: Boolean): Builder {
            this.enablePartialDownload = isEnable
            return this
        }

        fun build(): DownloadRequest {
            // Checks run only when resuming. With downloadedBytes 500, partial download enabled
            // and totalBytes 1000, the request builds. With totalBytes 500, require throws
            // IllegalArgumentException, and it throws likewise if partial download is disabled.
            if (downloadedBytes > 0) {
                require(enablePartialDownload) {
                    "You must enable partial download with a nonzero value of downloaded byte $downloadedBytes."
                }
                require(totalBytes > downloadedBytes) {
                    "Value of total byte $totalBytes must be greater than value of downloaded byte $downloadedBytes"
                }
            }
            return DownloadRequest(
                fileName,
                url,
                savingFile,
                enablePartialDownload,
                downloadedBytes,
                totalBytes
            )
        }
    }
}
