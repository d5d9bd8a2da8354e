/*
 * An exception that pairs a download failure message with an integer error code.
 */
package app.download

class DownloadException(private val errorCode: Int, message: String) : Exception(message)
