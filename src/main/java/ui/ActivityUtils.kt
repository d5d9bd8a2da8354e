package ui

import android.content.Context
import android.content.res.Configuration

/** Screen helpers: whether the UI is in night (dark) mode. */
object ActivityUtils {
    @JvmStatic
    fun isNightMode(context: Context): Boolean {
        return context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
    }
}
