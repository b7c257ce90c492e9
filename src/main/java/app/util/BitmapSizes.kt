package app.util

import android.graphics.Bitmap
import com.bumptech.glide.util.Util

object BitmapSizes {

    /**
     * The bytes the bitmap's pixels take, as Glide counts them for its pools.
     */
    @JvmStatic
    fun sizeOf(bitmap: Bitmap): Int = Util.getBitmapByteSize(bitmap)
}
