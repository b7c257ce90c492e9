/*
 * Holds the settings for one image request, where each default means unset. The Builder covers
 * only placeholder, error and circle crop, and its build passes those three by position. All other
 * fields keep their defaults, and callback stays null.
 */
package app.util

import androidx.annotation.DrawableRes

/**
 * Options for app.format.loadImage. A value of 0 (or false, or null) means "not set", so the
 * request keeps Glide's default for it.
 */
class ImageOptions(
    @DrawableRes val placeholderRes: Int = 0,
    @DrawableRes val errorRes: Int = 0,
    val circleCrop: Boolean = false,
    val centerCrop: Boolean = false,
    val cornerRadius: Int = 0,
    val width: Int = 0,
    val height: Int = 0,
    val dontAnimate: Boolean = false,
    val frameTime: Long = 0L,
    val callback: Callback? = null
) {

    interface Callback {
        fun onLoadFailed()

        fun onResourceReady()
    }

    class Builder {
        private var placeholderRes = 0
        private var errorRes = 0
        private var circleCrop = false

        fun placeholder(@DrawableRes res: Int) = apply { placeholderRes = res }

        fun setLoadingResource(@DrawableRes res: Int) = placeholder(res)

        fun error(@DrawableRes res: Int) = apply { errorRes = res }

        fun setFailureResource(@DrawableRes res: Int) = error(res)

        fun circleCrop(circle: Boolean) = apply { circleCrop = circle }

        fun circle(circle: Boolean) = circleCrop(circle)

        /**
         * The argument order must match the first three constructor parameters, because swapping
         * the two Int ids would still compile.
         */
        fun build() = ImageOptions(placeholderRes, errorRes, circleCrop)
    }
}
