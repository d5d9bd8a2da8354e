/*
 * Builds and shows a two-button confirmation dialog and reports the user's choice to a
 * DialogCallback. showAodNotOpenDialog and showAodPowerDialog pick a message and delegate to
 * createAlertDialog. createAlertDialog inflates a message layout, sets the text, wires both
 * buttons and returns the dialog for the caller to show.
 */
package com.oplus.aod.util

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.widget.TextView
import app.res.StyleRes
import androidx.appcompat.app.AlertDialog
import aod.res.LayoutIds
import aod.res.StringRes
import aod.res.ViewIds
import dialog.DialogBuilder

internal fun createAlertDialog(context: Context, massage: String, stringYes: Int, callback: DialogCallback): AlertDialog {
    val view = LayoutInflater.from(context).inflate(LayoutIds.dialogMessageLayout, null)
    view.findViewById<TextView>(ViewIds.dialogMessageText).text = massage
    // The positive button dismisses explicitly and then reports true; the negative button reports
    // false without an explicit dismiss call.
    val dialog = DialogBuilder(context, StyleRes.alertDialogTheme).setView(view).setPositiveButton(
        stringYes,
        DialogInterface.OnClickListener { dialog, _ ->
            dialog.dismiss()
            callback.choosePositiveButton(true)
        }
    ).setNegativeButton(
        StringRes.dialogNegativeButton,
        { _, _ ->
            callback.choosePositiveButton(false)
        }
    ).create()
    // Outside touches are ignored, so a stray tap does not skip the choice.
    dialog.setCanceledOnTouchOutside(false)
    return dialog
}

fun showAodNotOpenDialog(context: Context, callback: DialogCallback) {
    var message: String
    // The message depends on whether the flow was entered from the external screen settings.
    if (AodExternalScreenSettingUtils.isFromExternalScreenSettings()) {
        message = context.getString(StringRes.aodNotOpenExternalScreenMessage)
    } else {
        message = context.getString(StringRes.aodNotOpenMessage)
    }
    val dialog = createAlertDialog(context, message, StringRes.dialogPositiveButton, callback)
    dialog.show()
}
fun showAodPowerDialog(context: Context, callback: DialogCallback) {
    val message = context.getString(StringRes.aodPowerMessage)
    val dialog = createAlertDialog(context, message, StringRes.dialogPositiveButton, callback);
    dialog.show()
}
