package app.util

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import app.callback.Action
import com.blankj.utilcode.util.b0_2
import com.common.app.R

/**
 * Only the confirm button runs an action; cancel just closes the dialog.
 */
fun Context.showConfirmDialog(
        message: String,
        confirmAction: Action?
) {
    this.showDialog(
            message,
            b0_2.b(R.string.confirm_str),
            b0_2.b(R.string.cancel_str),
            confirmAction,
            null
    )
}

fun Context.showDialog(
        message: String,
        positiveButtonText: String,
        negativeButtonText: String,
        positiveButtonAction: Action? = null,
        negativeButtonAction: Action? = null
) {
    // The receiver must carry an AppCompat theme and be able to show a window, such as an
    // Activity.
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
    // AlertDialog closes itself after either button click, so a null action only dismisses it.
    action?.call()
}

private fun onPositiveClick(
        action: Action?,
        dialog: DialogInterface,
        @Suppress("UNUSED_PARAMETER") which: Int
) {
    action?.call()
}
