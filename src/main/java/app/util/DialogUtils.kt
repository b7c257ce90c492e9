/*
 * Builds and shows an AlertDialog with a message and two buttons whose clicks run optional Action
 * callbacks. Both showConfirmDialog overloads forward to showDialog. The shorter one takes the
 * confirm and cancel texts from string resources and passes no cancel action. Both click handlers
 * ignore the dialog and which arguments and only call their action if it is present.
 */
@file:JvmName("DialogUtils")

package app.util

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import callback.Action
import com.blankj.utilcode.util.StringUtils
import com.solnevex.R

fun Context.showConfirmDialog(
        message: String,
        confirmAction: Action?
) {
    this.showDialog(
            message,
            StringUtils.getString(R.string.confirm_str),
            StringUtils.getString(R.string.cancel_str),
            confirmAction,
            null
    )
}

/**
 * Both buttons with the given texts and actions.
 */
fun Context.showConfirmDialog(
        message: String,
        confirmText: String,
        cancelText: String,
        confirmAction: Action?,
        cancelAction: Action?
) {
    this.showDialog(message, confirmText, cancelText, confirmAction, cancelAction)
}

fun Context.showDialog(
        message: String,
        positiveButtonText: String,
        negativeButtonText: String,
        positiveButtonAction: Action? = null,
        negativeButtonAction: Action? = null
) {
    // Neither handler dismisses the dialog itself; the standard AlertDialog button behaviour
    // closes it after the listener returns.
    val builder = AlertDialog.Builder(this)
            .setMessage(message)
            .setPositiveButton(positiveButtonText) { dialog, which ->
                onPositiveClick(positiveButtonAction, dialog, which)
            }.setNegativeButton(negativeButtonText) { dialog, which ->
                onNegativeClick(negativeButtonAction, dialog, which)
            }
    val dialog = builder.create()
    dialog.show()
}

private fun onNegativeClick(
        action: Action?,
        dialog: DialogInterface,
        @Suppress("UNUSED_PARAMETER") which: Int
) {
    // With a null action the button does nothing beyond closing the dialog.
    action?.call()
}

private fun onPositiveClick(
        action: Action?,
        dialog: DialogInterface,
        @Suppress("UNUSED_PARAMETER") which: Int
) {
    action?.call()
}
