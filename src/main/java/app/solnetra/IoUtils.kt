/*
 * Closes the receiver, logging any IOException at debug level instead of throwing it.
 */
package app.solnetra

import java.io.Closeable
import java.io.IOException

fun Closeable.closeQuietly(tag: String, logger: UxLogger?) {
    try {
        close()
    } catch (e: IOException) {
        logger?.debug(tag, "Close io error", null, e)
    }
}
