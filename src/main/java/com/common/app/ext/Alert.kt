/*
 * Shows a confirm/cancel popup from any Context through XPopup, passing the caller's texts and
 * listener through.
 */
@file:JvmName("Alert")

package com.common.app.ext

import android.content.Context
import com.lxj.xpopup.XPopup
import org.common.app.listener.ConfirmListener

/**
 * JvmOverloads lets Java callers leave out defaulted arguments but still pass message and
 * listener.
 */
@JvmName("alert")
@JvmOverloads
fun Context.alert(title: String? = null, message: String, confirmText: String? = null,
                  cancelText: String? = null,
                  isMask: Boolean = false,
                  isDialogCancel: Boolean = true,
                  isOnBack: Boolean = false,
                  confirmListener: ConfirmListener) {
    XPopup.Builder(this).let {
        it.dismissOnTouchOutside(isMask)
        it.dismissOnBackPressed(isDialogCancel)
        // Cancel text comes before confirm text here, and no cancel callback is given.
        it.asConfirm(title, message, cancelText, confirmText, confirmListener::call, null, isOnBack).show()
    }
}
