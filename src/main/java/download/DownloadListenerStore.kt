package download

import app.download.DownloadListener
import java.util.concurrent.ConcurrentHashMap

/**
 * Repository layer to store indexed customer callback.
 *
 */
internal class DownloadListenerStore : DownloadListenerRepository {

    /**
     * Read from executor threads while callers set and remove entries. Each id holds at most one
     * listener.
     */
    private val listeners: ConcurrentHashMap<Long, DownloadListener> =
        ConcurrentHashMap<Long, DownloadListener>()

    /**
     * Get a download listener.
     *
     * @param id The download id.
     */
    override fun getListener(id: Long): DownloadListener? {
        return listeners[id]
    }

    /**
     * Save the download listener.
     *
     * @param id The download id.
     * @param listener The [DownloadListener]
     */
    fun setListener(id: Long, listener: DownloadListener) {
        // Replaces any listener already stored for this id.
        listeners[id] = listener
    }

    /**
     * Remove the download listener.
     *
     * @param id The download id.
     */
    fun removeListener(id: Long) {
        listeners.remove(id)
    }
}
