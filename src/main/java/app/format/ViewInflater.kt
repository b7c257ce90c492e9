/*
 * Inflates a layout from the Context; with no parent, the root's XML layout params are not
 * applied.
 */
package app.format

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

/**
 * Context 视图膨胀扩展函数
 */
fun Context.inflate(
    @LayoutRes layoutRes: Int,
    parent: ViewGroup? = null,
    attachToRoot: Boolean = false
): View {
    return LayoutInflater.from(this).inflate(layoutRes, parent, attachToRoot)
}
