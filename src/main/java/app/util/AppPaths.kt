package app.util

import java.io.File
import user.UserManager

/**
 * Directories of the app's own storage, as paths. An empty name gives the directory itself.
 */
object AppPaths {

    /**
     * A folder in the app's data directory, such as "app_webview" (the WebView's data).
     */
    @JvmStatic
    fun appDir(name: String): String =
        File(UserManager.application().applicationInfo.dataDir, name).absolutePath

    /**
     * Compressed and downloaded images, under the cache directory.
     */
    @JvmStatic
    fun imageCacheDir(name: String): String =
        File(File(UserManager.application().cacheDir, "image"), name).absolutePath

    /**
     * Other downloaded files, under the cache directory.
     */
    @JvmStatic
    fun fileCacheDir(name: String): String =
        File(File(UserManager.application().cacheDir, "file"), name).absolutePath
}
