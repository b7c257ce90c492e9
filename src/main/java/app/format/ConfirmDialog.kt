/*
 * Context extensions show an XPopup confirm dialog in which confirmListener runs only on confirm,
 * because no cancel handler is passed.
 */
package app.format

import android.content.Context
import callback.Action
import com.lxj.xpopup.XPopup

/**
 * 通用确认弹窗扩展函数
 * @param title 标题（可选）
 * @param message 消息内容
 * @param confirmListener 确认回调
 */
fun Context.showConfirmDialog(
    title: String? = null,
    message: String,
    confirmText: String? = null,
    cancelText: String? = null,
    leftIsDefault: Boolean = false,
    rightIsDefault: Boolean = true,
    hideCancel: Boolean = false,
    confirmListener: Action
) {
    // leftIsDefault sets dismissal on an outside touch and rightIsDefault sets dismissal on back
    // press; asConfirm takes cancelText before confirmText.
    XPopup.Builder(this)
        .dismissOnTouchOutside(leftIsDefault)
        .dismissOnBackPressed(rightIsDefault)
        .asConfirm(title, message, cancelText, confirmText, { confirmListener.call() }, null, hideCancel)
        .show()
}

/**
 * 简单确认弹窗（只有消息和回调）
 */
fun Context.showSimpleConfirm(message: String, confirmListener: Action) {
    // Leaves the title and both button texts null, shows the cancel button, and makes back press
    // dismiss the dialog while an outside touch does not.
    showConfirmDialog(message = message, confirmListener = confirmListener)
}
