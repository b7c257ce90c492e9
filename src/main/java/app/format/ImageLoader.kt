/*
 * Helpers around Glide, AutoDispose and display text. loadImage filters the model type, then
 * either hands the model straight to Glide or calls applyImageOptions. applyImageOptions builds
 * one RequestOptions from the ImageOptions fields, adds a listener that forwards to the options
 * callback, and loads into the view. The other functions clear Glide caches, recycle a view's
 * bitmap, bind streams to a lifecycle owner, and turn errors and counts into strings.
 */
package app.format

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.AutoDisposeConverter
import com.blankj.utilcode.util.StringUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.solnevex.R
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import java.io.File
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.URL
import java.net.UnknownHostException
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import app.util.ImageOptions

/**
 * 图片加载扩展函数（使用 Glide）
 * @param model 图片地址/本地路径/资源ID
 * @param options 加载选项
 */
fun ImageView.loadImage(model: Any?, options: ImageOptions?) {
    // 验证 model 是否为支持的类型
    if (!(model == null ||
        model is String ||
        model is File ||
        model is Uri ||
        model is Int ||
        model is Bitmap ||
        model is Drawable ||
        model is URL ||
        model is ByteArray)) {
        // An unsupported model returns without starting a load, so the view keeps what it showed;
        // null passes the check and goes to Glide.
        return
    }

    if (options == null) {
        Glide.with(context).load(model).into(this)
    } else {
        applyImageOptions(this, model, options)
    }
}

/**
 * 应用图片选项
 */
@SuppressLint("CheckResult")
fun applyImageOptions(view: ImageView, model: Any?, options: ImageOptions) {
    val requestBuilder = Glide.with(view.context).load(model)
    // The RequestOptions setters below are called for their effect and their return values are
    // dropped, which is why the CheckResult lint is suppressed.
    val requestOptions = RequestOptions()

    // A size override is applied only when both sides are positive; a zero in either keeps Glide's
    // own sizing.
    if (options.height > 0 && options.width > 0) {
        requestOptions.override(options.width, options.height)
    }
    // 应用占位图
    if (options.placeholderRes != 0) {
        requestOptions.placeholder(options.placeholderRes)
    }

    // 应用错误图
    if (options.errorRes != 0) {
        requestOptions.error(options.errorRes)
    }

    // 禁用动画
    if (options.dontAnimate) {
        requestOptions.dontAnimate()
    }

    // 应用圆角（优先级：circleCrop > centerCrop > 默认）
    if (options.cornerRadius > 0) {
        // With a radius, the crop and the rounded corners go into one transform call with the crop
        // first, so the corners are cut from the already cropped image.
        when {
            options.circleCrop -> {
                requestOptions.transform(
                    CircleCrop(),
                    RoundedCornersTransformation(options.cornerRadius, 0),
                )
            }
            options.centerCrop -> {
                requestOptions.transform(
                    CenterCrop(),
                    RoundedCornersTransformation(options.cornerRadius, 0),
                )
            }
            else -> {
                requestOptions.transform(
                    RoundedCornersTransformation(options.cornerRadius, 0)
                )
            }
        }
        // 占位图资源也按圆角加载
        if (options.placeholderRes != 0) {
            // The placeholder is also requested as a thumbnail with center crop and the same
            // radius, so the image shown during loading is rounded too.
            requestBuilder.thumbnail(
                Glide.with(view.context).load(options.placeholderRes)
                    .transform(CenterCrop(), RoundedCornersTransformation(options.cornerRadius, 0))
            )
        }
    } else {
        // 无圆角时的裁剪方式
        when {
            // Without a radius, circleCrop wins when both crops are set; with neither, no crop is
            // added.
            options.circleCrop -> {
                requestOptions.circleCrop()
            }
            options.centerCrop -> {
                requestOptions.centerCrop()
            }
        }
    }

    // 应用帧时间
    if (options.frameTime != 0L) {
        // A nonzero frameTime asks Glide for the video frame at that time, in microseconds.
        requestOptions.frame(options.frameTime)
    }

    // 应用回调（如果有的话）
    requestBuilder
        .apply(requestOptions)
        .listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                options.callback?.onLoadFailed()
                // Returning false lets Glide continue its normal handling, so the error drawable
                // or the resource is still set on the view after the callback.
                return false
            }

            override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                options.callback?.onResourceReady()
                return false
            }
        })
        .into(view)
}

/**
 * 清理 Glide 内存缓存，忽略异常
 */
fun Context.clearMemoryCache() {
    try {
        // Glide requires clearMemory on the main thread; any exception, including a wrong-thread
        // one, is swallowed.
        Glide.get(this).clearMemory()
    } catch (e: Exception) {}
}

/**
 * 清理 Glide 磁盘缓存，忽略异常（须在后台线程调用，否则 Glide 抛出的异常被忽略）
 */
fun Context.clearDiskCache() {
    try {
        Glide.get(this).clearDiskCache()
    } catch (e: Exception) {}
}

/**
 * 手动清理 ImageView 的 Bitmap
 */
fun ImageView.recycleBitmap() {
    val drawable = this.drawable
    // Only a BitmapDrawable's bitmap is recycled, and only if it is not already recycled; the
    // drawable stays set on the view.
    if (drawable != null && drawable is BitmapDrawable) {
        val bitmap = drawable.getBitmap()
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle()
        }
    }
}

/**
 * recycleBitmap for an ImageView passed as an argument.
 */
fun recycle(imageView: ImageView) {
    imageView.recycleBitmap()
}

/**
 * RxJava 扩展函数 - 绑定 Context（须为 LifecycleOwner）的生命周期
 */
fun <T> Context.autoDisposable(): AutoDisposeConverter<T> {
    // The cast throws ClassCastException for a Context that is not a LifecycleOwner, such as the
    // application context.
    return AutoDispose.autoDisposable(
        AndroidLifecycleScopeProvider.from(this as LifecycleOwner)
    )
}

/**
 * autoDisposable for a LifecycleOwner passed as an argument.
 */
fun <T> autoDispose(owner: LifecycleOwner): AutoDisposeConverter<T> {
    return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner))
}

/**
 * 可选的生命周期提供者 - 在指定 Event 时自动取消
 * 只有 ON_DESTROY 事件才自动取消，其他事件不触发取消
 */
fun <T> Context.autoDisposableOnDestroy(): AutoDisposeConverter<T> {
    // Unlike autoDisposable, which picks the end event from the lifecycle state at subscribe time,
    // this always disposes at ON_DESTROY.
    return AutoDispose.autoDisposable(
        AndroidLifecycleScopeProvider.from(
            this as LifecycleOwner,
            Lifecycle.Event.ON_DESTROY
        )
    )
}

/**
 * 处理网络错误提示
 */
fun Throwable.handleNetworkError(onError: (String) -> Unit) {
    when (this) {
        is ConnectException,
        is UnknownHostException,
        is SocketTimeoutException -> {
            // Connection, host lookup and timeout failures all map to the same localized string.
            val netStr = StringUtils.getString(R.string.no_network_str)
            onError(netStr)
        }
        else -> {
            // When another error has a null message, onError is not called.
            message?.let(onError)
        }
    }
}

/**
 * 格式化观看量/收藏数
 * 示例：12568 -> "1.3w", 9999 -> "9999", 56234 -> "5.6w"
 */
fun formatCount(count: Double): String {
    if (count >= 10000) {
        val formatted = DecimalFormat("#.0", DecimalFormatSymbols(Locale.US)).format(count / 10000)
        val value = formatted.toDouble()
        // A whole value drops the .0, so 20000 returns 2w; rounding can carry, so 99999 returns
        // 10w.
        return if (value - value.toInt() == 0.0) {
            "${value.toInt()}w"
        } else {
            "${formatted}w"
        }
    }
    // Below 10000 the fraction is cut off, so 9999.7 returns 9999.
    return count.toInt().toString()
}
