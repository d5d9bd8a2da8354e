package download

import app.download.DownloadListener

/** The listener given for a download. */
internal interface DownloadListenerRepository {
    fun getListener(id: Long): DownloadListener?
}
