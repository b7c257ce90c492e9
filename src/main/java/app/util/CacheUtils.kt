package app.util

import app.base.UserManager
import com.blankj.utilcode.util.i0_2
import com.blankj.utilcode.util.l_2
import com.bumptech.glide.c_2
import kotlin.jvm.JvmStatic
import kotlin.math.roundToInt

object CacheUtils {

    @JvmStatic
    fun clearCache(): Long {
        l_2.d(AppPaths.appDir("app_webview"))
        l_2.d(AppPaths.imageCacheDir(""))
        l_2.d(AppPaths.fileCacheDir(""))
        c_2.d(UserManager.application().applicationContext).b()
        i0_2.c {
            clearGlideCache()
        }
        return getCacheSize()
    }

    private fun clearGlideCache() {
        c_2.d(UserManager.application().applicationContext).c()
    }

    @JvmStatic
    fun getCacheSize(): Long {
        var res = 0L
        res += l_2.k(AppPaths.appDir("app_webview"))
        res += l_2.k(AppPaths.imageCacheDir(""))
        res += l_2.k(AppPaths.fileCacheDir(""))
        res += l_2.j(c_2.k(UserManager.application().applicationContext))
        return res
    }

    @JvmStatic
    fun formatSize(size: Long): String {
        var result: String
        // Steps by 1024, e.g. 1,572,864 bytes -> 1536 K -> "1.5M".
        val kilo = 1024f
        var sz = size.toFloat()
        if (sz < kilo) {
            result = formatFloat(sz) + "B"
            return result
        }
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
        // Sizes of 1024 M or more always print in G; there is no larger unit.
        result = formatFloat(sz) + "G"
        return result
    }

    fun formatFloat(value: Float): String {
        // Rounds to two decimals: 1.2345 -> 123.45 -> 123 -> 1.23. Whole values print as "2.0",
        // and negative values become 0.
        var formatted = (value * 100).roundToInt() / 100f
        if (formatted < 0) {
            formatted = 0f
        }
        return formatted.toString()
    }
}
