/*
 * Copies an input stream into a file in the public Downloads or Pictures area. On Android Q and
 * later, insertDownloadUri or insertPictureUri first creates a MediaStore entry in a subfolder
 * named after the package, and the stream is written through the content resolver to that Uri.
 * Below Q those return null, and the file is written straight into the public directory instead.
 * copyStream does the byte copy on both paths and closes both streams. Each save turns a null
 * result into an IOException.
 */
package app.util

import android.content.ContentValues
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import user.UserManager
import com.blankj.utilcode.util.UriUtils
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import kotlin.jvm.JvmStatic

/**
 * 把输入流保存为公共目录下的文件。
 */
object MediaSaver {
    /**
     * 保存到 Downloads。
     */
    @JvmStatic
    @Throws(IOException::class)
    fun saveToDownloads(inputStream: InputStream, fileName: String): File {
        val uri = insertDownloadUri(fileName)
        var out: OutputStream? = null
        var result: File? = null
        // A null Uri comes either from an API level below Q or from a failed insert, and both
        // cases fall back to the public directory path.
        if (uri == null) {
            val destDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            if (!destDir.exists()) destDir.mkdirs()
            val dest = File(destDir, fileName)
            out = FileOutputStream(dest)
            // 先写入，再设为结果
            val ok = copyStream(inputStream, out)
            result = if (ok) dest else null
        } else {
            out = UserManager.application().contentResolver.openOutputStream(uri)
            val completed = copyStream(inputStream, out)
            // The returned File is resolved from the content Uri by UriUtils. If that yields null,
            // the save throws even though the bytes were already written.
            result = if (completed) UriUtils.uri2File(uri) else null
        }
        if (result == null) throw IOException()
        return result
    }

    /**
     * 保存到 Pictures。
     */
    @JvmStatic
    @Throws(IOException::class)
    fun saveToPictures(inputStream: InputStream, fileName: String): File {
        val uri = insertPictureUri(fileName)
        val result: File?
        if (uri == null) {
            val destDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            if (!destDir.exists()) destDir.mkdirs()
            val dest = File(destDir, fileName)
            val out = FileOutputStream(dest)
            val ok = copyStream(inputStream, out)
            result = if (ok) dest else null
        } else {
            val out = UserManager.application().contentResolver.openOutputStream(uri)
            val completed = copyStream(inputStream, out)
            result = if (completed) UriUtils.uri2File(uri) else null
        }
        if (result == null) throw IOException()
        return result
    }

    fun insertDownloadUri(fileName: String): Uri? {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return null
        val resolver = UserManager.application().contentResolver
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
            put(MediaStore.Files.FileColumns.MEDIA_TYPE, MediaStore.Files.FileColumns.MEDIA_TYPE_NONE)
            put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS + "/" + UserManager.application().packageName)
            // The entry is inserted with IS_PENDING set to 0, so it is not marked as pending while
            // the bytes are written.
            put(MediaStore.MediaColumns.IS_PENDING, 0)
        }
        val volumeName = if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            MediaStore.VOLUME_EXTERNAL
        } else {
            MediaStore.VOLUME_INTERNAL
        }
        val uri = MediaStore.Files.getContentUri(volumeName)
        return resolver.insert(uri, values)
    }

    fun insertPictureUri(fileName: String): Uri? {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return null
        val resolver = UserManager.application().contentResolver
        val values = ContentValues().apply {
            put(MediaStore.Images.ImageColumns.DESCRIPTION, fileName)
            put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
            // The MIME type is guessed from the name's extension and can be null for unrecognised
            // names.
            put(MediaStore.MediaColumns.MIME_TYPE, java.net.URLConnection.guessContentTypeFromName(fileName))
            put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/" + UserManager.application().packageName)
            put(MediaStore.MediaColumns.IS_PENDING, 0)
        }
        val collection = if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        } else {
            MediaStore.Images.Media.INTERNAL_CONTENT_URI
        }
        return resolver.insert(collection, values)
    }

    /**
     * Reads in 1024-byte chunks until read returns -1; for example, a 2500-byte stream is written
     * as 1024, 1024 and 452 bytes. It returns true whenever it finishes, and a read or write error
     * propagates as an IOException rather than as false.
     */
    fun copyStream(inputStream: InputStream, outputStream: OutputStream?): Boolean {
        inputStream.use { input ->
            BufferedInputStream(input).use { bis ->
                BufferedOutputStream(outputStream).use { bos ->
                    val buf = ByteArray(1024)
                    var len: Int
                    while (true) {
                        len = bis.read(buf)
                        if (len == -1) break
                        bos.write(buf, 0, len)
                    }
                    bos.flush()
                }
            }
        }
        return true
    }
}
