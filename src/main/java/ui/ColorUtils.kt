package ui

import android.content.Context
import android.util.TypedValue

/** Colours of the current theme. */
object ColorUtils {
    /** The colour a theme attribute resolves to, 0 when the theme has none. */
    @JvmStatic
    fun getAttrColor(context: Context, attr: Int): Int {
        val value = TypedValue()
        if (!context.theme.resolveAttribute(attr, value, true)) {
            return 0
        }
        return if (value.resourceId != 0) context.getColor(value.resourceId) else value.data
    }
}
