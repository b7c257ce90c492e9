package app.format

import android.content.Context
import android.content.Intent
import android.net.Uri
import callback.Action
import app.util.ToastUtils

/**
 * Context 打开 URL 扩展函数：直接打开浏览器
 * @param url 要打开的网址
 */
fun Context.openUrl(url: String) {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
    // If no activity resolves, nothing happens and no error is shown.
    if (intent.resolveActivity(packageManager) != null) {
        startActivity(intent)
    }
}

/**
 * 打开 URL，失败时显示 Toast 提示
 * @param url 要打开的网址
 * @param errMsg 错误提示信息
 * @param callback 可选的完成回调（无论成功或失败都会执行）
 */
fun Context.openUrlOrShowError(url: String, errMsg: String, callback: Action? = null) {
    try {
        val uri = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // A missing handler and a thrown exception both show the same errMsg.
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        } else {
            ToastUtils.showError(errMsg)
        }
    } catch (e: Exception) {
        ToastUtils.showError(errMsg)
    } finally {
        // 无论成功还是失败都执行回调
        callback?.call()
    }
}
