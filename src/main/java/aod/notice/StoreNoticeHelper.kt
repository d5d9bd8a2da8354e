/*
 * Keeps a confirmed flag in the "data" shared preferences and builds the bottom-sheet notice that
 * sets it. Callers check shouldShowNotice first; only the confirm button writes the flag, so
 * closing the panel any other way leaves the notice to show again next time.
 */
package aod.notice

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import aod.res.StringRes
import com.coui.appcompat.button.COUIButton
import com.coui.appcompat.panel.COUIBottomSheetDialog

/** Before the first trip to the online styles, a panel tells that they come from the theme store. */
object StoreNoticeHelper {
    private const val KEY_CONFIRMED = "store_notice_confirmed"

    private fun prefs(context: Context) = context.getSharedPreferences("data", Context.MODE_PRIVATE)

    fun shouldShowNotice(context: Context) = !prefs(context).getBoolean(KEY_CONFIRMED, false)

    fun createNoticePanel(context: Context, onConfirm: () -> Unit): COUIBottomSheetDialog {
        val dialog = COUIBottomSheetDialog(context)
        val message = TextView(context)
        message.setText(StringRes.store_notice_message)
        val confirm = COUIButton(context)
        confirm.setText(StringRes.store_notice_confirm)
        confirm.setOnClickListener {
            // apply updates the in-memory value at once, so shouldShowNotice already returns false
            // by the time onConfirm runs.
            prefs(context).edit().putBoolean(KEY_CONFIRMED, true).apply()
            dialog.dismiss()
            onConfirm()
        }
        val content = LinearLayout(context)
        content.orientation = LinearLayout.VERTICAL
        content.addView(message)
        content.addView(confirm)
        dialog.setContentView(content)
        return dialog
    }
}
