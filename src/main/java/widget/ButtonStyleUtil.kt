package widget

import com.coui.appcompat.button.COUIButton

/** The look of a page's main button: round ends, its text as written. */
object ButtonStyleUtil {
    private const val RADIUS_DP = 24

    @JvmStatic
    fun applyStyle(button: COUIButton) {
        button.isAllCaps = false
        button.setDrawableRadius((RADIUS_DP * button.resources.displayMetrics.density).toInt())
    }
}
