@file:JvmName("Alert")

package com.common.app.ext

import android.content.Context
import o.m.b.a
import org.common.app.listener.ConfirmListener

/**
 * Java callers get overloads that drop defaulted parameters from the right; message and
 * confirmListener are always required.
 */
@JvmName("alert")
@JvmOverloads
fun Context.alert(title: String? = null, message: String, confirmText: String? = null,
                  cancelText: String? = null,
                  isMask: Boolean = false,
                  isDialogCancel: Boolean = true,
                  isOnBack: Boolean = false,
                  confirmListener: ConfirmListener) {
    a.a(this).let {
        it.f(isMask)
        it.e(isDialogCancel)
        // Only the listener's call method is passed, bound to this listener instance.
        it.a(title, message, confirmText, cancelText, confirmListener::call, null, isOnBack).F()
    }
}
