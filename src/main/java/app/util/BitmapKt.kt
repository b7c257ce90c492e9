package app.util

import android.graphics.Bitmap

// Size of the bitmap in bytes.
fun Bitmap.byteCount(): Int {
    // ImageUploads compares this, in KB, against its 800 KB threshold.
    return BitmapSizes.sizeOf(this)
}
