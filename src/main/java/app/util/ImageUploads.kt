/*
 * Prepares image files for a multipart form upload. buildFormPartsList first makes sure the image
 * cache directory exists and can optionally shrink each image through compressImage. It then adds
 * each file under the field name with a "[]" suffix, next to the plain string fields.
 * buildFormParts does the same for a single file without compression. Content types come from
 * guessMediaType's file-name lookup.
 */
package app.util

import user.UserManager
import com.blankj.utilcode.util.ImageUtils
import java.io.File
import java.net.URLConnection
import kotlin.jvm.JvmStatic
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import top.zibin.luban.Luban

object ImageUploads {
    @JvmStatic
    fun ensureCacheDir(): Boolean {
        // Returns true if the directory already existed or mkdirs succeeded.
        var ok = true
        val dir = File(AppPaths.imageCacheDir(""))
        if (!dir.exists()) {
            ok = dir.mkdirs()
        }
        return ok
    }

    @JvmStatic
    fun compressImage(filePath: String): String? {
        var path: String? = filePath
        // GIFs and non-images skip compression: input becomes null, no bitmap is decoded, and the
        // original path is returned.
        val input = if (ImageUtils.isImage(path) && ImageUtils.ImageType.TYPE_GIF != ImageUtils.getImageType(path)) {
            path
        } else {
            null
        }
        val bitmap = input?.let { ImageUtils.getBitmap(it) }
        if (bitmap == null) {
            return path
        }
        // Integer division on the byteCount() value, not the file length. For example, 819,200
        // gives 800 and the image is kept, while 820,224 gives 801 and it is recompressed into the
        // image cache directory.
        var kb = bitmap.byteCount() / 1024
        if (kb > 800) {
            val luban = Luban.with(UserManager.application().applicationContext)
                .load(path)
                .setTargetDir(AppPaths.imageCacheDir(""))
                .get()
            // If Luban produces no file, path becomes null, and buildFormPartsList then skips this
            // image.
            path = luban.firstOrNull()?.absolutePath
        }
        return path
    }

    @JvmStatic
    fun buildFormParts(
        params: Map<String, String>?,
        filePath: String,
        fileField: String
    ): List<MultipartBody.Part> {
        var builder = MultipartBody.Builder()
        builder = builder.setType(MultipartBody.FORM)
        if (params != null) {
            for ((key, value) in params) {
                builder.addFormDataPart(key, value)
            }
        }
        val file = File(filePath)
        val body = file.asRequestBody(guessMediaType(file.name))
        builder.addFormDataPart(fileField, file.name, body)
        return builder.build().parts
    }

    @JvmStatic
    fun buildFormPartsList(
        params: Map<String, String>?,
        filePaths: List<String>?,
        fileField: String,
        compress: Boolean
    ): List<MultipartBody.Part> {
        var builder = MultipartBody.Builder()
        builder = builder.setType(MultipartBody.FORM)
        if (params != null) {
            for ((key, value) in params) {
                builder.addFormDataPart(key, value)
            }
        }
        // If the cache directory cannot be created, no file parts are added at all, though the
        // string fields still are.
        val paths = if (filePaths != null && ensureCacheDir()) filePaths else null
        if (paths != null) {
            for (raw in paths) {
                val finalPath = if (compress) compressImage(raw) else raw
                if (finalPath != null) {
                    val file = File(finalPath)
                    val body = file.asRequestBody(guessMediaType(file.name))
                    builder.addFormDataPart("$fileField[]", file.name, body)
                }
            }
        }
        return builder.build().parts
    }

    fun guessMediaType(name: String): MediaType? {
        // Removes "#" before the lookup; a name with no known extension falls back to
        // application/octet-stream.
        val normalized = name.replace("#", "")
        val mime = URLConnection.getFileNameMap()
            .getContentTypeFor(normalized) ?: "application/octet-stream"
        return mime.toMediaTypeOrNull()
    }
}
