/*
 * Deletes and measures the app's cache locations: the webview directory, the image and file cache
 * directories, and Glide's disk and memory caches. clearCache deletes them and returns what
 * getCacheSize then measures. formatSize turns such a byte count into a short string with a binary
 * unit, rounded through formatFloat.
 */
package app.util

import user.UserManager
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ThreadUtils
import com.bumptech.glide.Glide
import kotlin.jvm.JvmStatic
import kotlin.math.roundToInt

object CacheUtils {

    @JvmStatic
    fun clearCache(): Long {
        FileUtils.delete(AppPaths.appDir("app_webview"))
        FileUtils.delete(AppPaths.imageCacheDir(""))
        FileUtils.delete(AppPaths.fileCacheDir(""))
        // The disk cache is cleared here, off the main thread; the memory cache only on it.
        Glide.get(UserManager.application().applicationContext).clearDiskCache()
        ThreadUtils.runOnUiThread {
            clearGlideCache()
        }
        // This is measured after deletion, so it is the size left over, not the amount freed.
        return getCacheSize()
    }

    private fun clearGlideCache() {
        Glide.get(UserManager.application().applicationContext).clearMemory()
    }

    @JvmStatic
    fun getCacheSize(): Long {
        var res = 0L
        res += FileUtils.getLength(AppPaths.appDir("app_webview"))
        res += FileUtils.getLength(AppPaths.imageCacheDir(""))
        res += FileUtils.getLength(AppPaths.fileCacheDir(""))
        res += FileUtils.getLength(Glide.getPhotoCacheDir(UserManager.application().applicationContext))
        return res
    }

    @JvmStatic
    fun formatSize(size: Long): String {
        var result: String
        val kilo = 1024f
        var sz = size.toFloat()
        if (sz < kilo) {
            result = formatFloat(sz) + "B"
            return result
        }
        // Each step divides by 1024 and stops at the first unit the value falls below. For
        // example, 1,572,864 gives 1536 (not below 1024), then 1.5, so the result is "1.5M".
        // Anything of 1024 G or more stays in G.
        sz /= kilo
        if (sz < kilo) {
            result = formatFloat(sz) + "K"
            return result
        }
        sz /= kilo
        if (sz < kilo) {
            result = formatFloat(sz) + "M"
            return result
        }
        sz /= kilo
        result = formatFloat(sz) + "G"
        return result
    }

    fun formatFloat(value: Float): String {
        // Rounds to two decimals: 1.23456 becomes 123.456, rounds to 123, then 1.23. Negative
        // input ends up as 0.
        var formatted = (value * 100).roundToInt() / 100f
        if (formatted < 0) {
            formatted = 0f
        }
        return formatted.toString()
    }
}
