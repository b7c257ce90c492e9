package com.solnevex.adapter.common

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.viewpager.widget.PagerAdapter
import app.format.EditTextUtils
import app.format.inflate
import app.util.ClickUtils
import app.util.ImageUtils
import com.bumptech.glide.Glide
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.ImageViewState
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.github.chrisbanes.photoview.PhotoView
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.solnevex.R
import com.solnevex.view.activity.common.PicturePreviewActivity
import com.github.chrisbanes.photoview.OnViewTapListener
import com.bumptech.glide.request.target.ImageViewTarget

/**
 * One pager page per URL. Taps, clicks and long clicks on each page's image views are routed back
 * to this adapter.
 */
class PicturePreviewAdapter(private val context: Context, private val imageUrls: List<String>) : PagerAdapter(),OnViewTapListener, View.OnLongClickListener ,View.OnClickListener{
    private val cacheLimit = 20
    /**
     * Page views keyed by position. After clear() this is null, so pages are inflated afresh on
     * every instantiateItem and are never cached.
     */
    private var viewCache: SparseArray<View>? = SparseArray()

    /**
     * 清除缓存
     */
    fun clear() {
        viewCache?.let { viewCache ->
            viewCache.clear()
            // Nulling the cache also stops the put in instantiateItem and the remove in
            // destroyItem.
            this.viewCache = null
        }
    }

    /**
     * Return the number of views available.
     */
    override fun getCount(): Int = imageUrls.size

    /**
     * Determines whether a page View is associated with a specific key object
     * as returned by instantiateItem(ViewGroup, int). This method is required
     * for a PagerAdapter to function properly.
     *
     * @param view Page View to check for association with `object`
     * @param object Object to check for association with `view`
     * @return true if `view` is associated with the key object `object`
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view === obj
    }

    /**
     * Create the page for the given position.  The adapter is responsible
     * for adding the view to the container given here, although it only
     * must ensure this is done by the time it returns from
     * [.finishUpdate].
     *
     * @param container The containing View in which the page will be shown.
     * @param position The page position to be instantiated.
     * @return Returns an Object representing the new page.  This does not
     * need to be a View, but can be some other container of the page.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // A cached view is reused for its position. Re-adding it works because destroyItem has
        // already removed it from the container.
        val viewItem = viewCache?.get(position) ?: context.inflate(R.layout.item_photo_preview, container).also {
            viewCache?.put(position, it)
            }

        val scaleView = viewItem.findViewById<SubsamplingScaleImageView>(R.id.long_img_scale_iv)
        val photoView = viewItem.findViewById<PhotoView>(R.id.photo_view)
        val progressBar = viewItem.findViewById<ProgressBar>(R.id.progress_bar)

        scaleView.setOnClickListener(this)
        // The position in the tag lets onLongClick tell the activity which image was pressed.
        scaleView.tag = position
        scaleView.setOnLongClickListener(this)

        photoView.setOnViewTapListener(this)
        photoView.tag = position
        photoView.setOnLongClickListener(this)
        container.addView(viewItem)

        val url = imageUrls[position]
        // The suffix match ignores case, so "A.GIF" loads as a GIF. A URL with anything after
        // ".gif", such as a query string, takes the bitmap path.
        if (url.endsWith(".gif", true)) {
            Glide.with(context).asGif().load(url).into(GifTarget(photoView, progressBar))
        } else {
            Glide.with(context).asBitmap().load(url).into(BitmapTarget(photoView, progressBar, scaleView))
        }

        return viewItem
    }

    /**
     * Remove a page for the given position.  The adapter is responsible
     * for removing the view from its container, although it only must ensure
     * this is done by the time it returns from [.finishUpdate].
     *
     * @param container The containing View from which the page will be removed.
     * @param position The page position to be removed.
     * @param object The same object that was returned by
     * [.instantiateItem].
     */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
        // Entries are evicted only while the cache holds more than 20 views. With 21 cached,
        // destroying a page drops it; with 20 or fewer, it stays cached for reuse.
        viewCache?.takeIf { it.size() > cacheLimit }?.remove(position)
    }

    override fun onViewTap(view: View, x: Float, y: Float) {
        if (context is Activity) {
            context.finish()
            context.overridePendingTransition(R.anim.picture_preview_anim_fade_in, R.anim.picture_preview_anim_exit)
        }
    }

    /**
     * This returns true, consuming the long click, only inside PicturePreviewActivity and when the
     * tag holds an Int position.
     */
    override fun onLongClick(v: View): Boolean {
        (context as? PicturePreviewActivity)?.let { activity ->
            (v.tag as? Int)?.let {
                activity.showDownloadPopup(it)
                return true
            }
        }
        return false
    }

    override fun onClick(v: View) {
        if (v.id == R.id.long_img_scale_iv) {
            // A click that ClickUtils judges a fast repeat returns without closing the screen.
            if (ClickUtils.isFastDoubleClick(v)) {
                return
            }

            if (context is Activity) {
                context.finish()
                context.overridePendingTransition(R.anim.picture_preview_anim_fade_in, R.anim.picture_preview_anim_exit)
            }
        }
    }

    private class GifTarget(private val photoView: PhotoView, private val progressBar: ProgressBar) : ImageViewTarget<GifDrawable>(photoView) {
        override fun onLoadCleared(placeholder: Drawable?) {
            super.onLoadCleared(placeholder)
            EditTextUtils.gone(progressBar)
        }

        override fun onLoadStarted(errorDrawable: Drawable?) {
            super.onLoadStarted(errorDrawable)
            EditTextUtils.visible(progressBar)
        }

        /**
         * The progress bar is hidden even when the resource is null, and the photo view then keeps
         * whatever it showed before.
         */
        override fun setResource(resource: GifDrawable?) {
            EditTextUtils.gone(progressBar)
            resource?.let {
                photoView.setImageDrawable(resource)
            }
        }
    }

    private class BitmapTarget(private val photoView: PhotoView, private val progressBar: ProgressBar, private val scaleView: SubsamplingScaleImageView): ImageViewTarget<Bitmap>(photoView) {
        override fun onLoadCleared(placeholder: Drawable?) {
            super.onLoadCleared(placeholder)
            EditTextUtils.gone(progressBar)
        }

        override fun onLoadStarted(errorDrawable: Drawable?) {
            super.onLoadStarted(errorDrawable)
            EditTextUtils.visible(progressBar)
        }

        override fun setResource(resource: Bitmap?) {
            EditTextUtils.gone(progressBar)
            resource?.let { bitmap ->
                val a = ImageUtils.isLongImage(bitmap.width, bitmap.height)
                scaleView.visibility = if (a) View.VISIBLE else View.GONE
                photoView.visibility = if (!a) View.VISIBLE else View.GONE;
                if (!a) {
                    photoView.setImageBitmap(bitmap);
                } else {
                    //初始化设置
                    scaleView.setQuickScaleEnabled(true)
                    //拖动和双击放大是否可用
                    scaleView.setZoomEnabled(true)
                    scaleView.setPanEnabled(true)
                    val animationDuration = 100
                    scaleView.setDoubleTapZoomDuration(animationDuration)
                    //以什么比例开始显示
                    scaleView.setMinimumScaleType(2)
                    scaleView.setDoubleTapZoomDpi(2)
                    val source = ImageSource.bitmap(bitmap)
                    val imageViewState = ImageViewState(0f, PointF(0f, 0f), 0)
                    // The image is set with an explicit view state rather than any state left from
                    // an earlier load.
                    scaleView.setImage(source, imageViewState)
                }
            }
        }
    }

}
