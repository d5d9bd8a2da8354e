/*
 * Formats log lines and forwards them to android.util.Log under a "SolneTra::" tag prefix, with
 * the constructor's level deciding their shape. At level 2, error passes the throwable itself to
 * Log, while debug only inlines the throwable's message.
 */
package app.solnetra

import android.util.Log

internal typealias LogFn = (String, String, Throwable?) -> Int

class UxLogger(
      private val level: Int,
) {

    fun debug(
          tag: String,
          message: String,
          append: String? = null,
          throwable: Throwable? = null,
    ) = dispatch(tag, message, append, throwable, Log::d)

    fun error(
          tag: String,
          message: String,
          append: String?,
          throwable: Throwable?,
    ) = dispatch(tag, message, append, throwable, Log::e, true)

    private fun dispatch(
          tag: String,
          message: String,
          append: String?,
          throwable: Throwable?,
          logFn: LogFn,
          force: Boolean = false,
    ) {
        // Level 1 logs the message plus the throwable's class name and drops append; level 2 adds
        // append; any other level logs nothing.
        when (level) {
            // E.g. message "x" with an IOException logs "x\njava.io.IOException"; with no
            // throwable, the second line is empty.
            1 -> logFn("SolneTra::$tag", "$message\n${classNameOf(throwable)}", null)
            2 -> when {
                force -> logFn("SolneTra::$tag", "$message${append ?: ""}", throwable)
                else -> logFn("SolneTra::$tag", "$message${append ?: ""}" +
                        if (throwable != null) "throwable: ${throwable.message}" else "", null)
            }
        }
    }

    companion object {
        private fun classNameOf(throwable: Throwable?): String = throwable?.javaClass?.canonicalName ?: ""
    }
}
