/*
 * Shows the launch screen: it reads the stored font scale and agreement flag off the main thread,
 * then either shows the privacy popup or asks the view model for ad data. The activity observes
 * the view model's ad data and navigation events. `showAd` plays a video ad or shows an image ad,
 * in each case from a file in the cache directory named after the last URL segment. When that file
 * is absent, a download is requested and the app moves on at once. Image ads end after a
 * countdown, video ads on completion or error. Every exit goes through `navigateToMain`.
 */
package com.solnevex.view

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.media.MediaPlayer.OnPreparedListener
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.blankj.utilcode.util.BarUtils
import com.common.app.utils.MySPUtils
import com.coorchice.library.SuperTextView
import com.solnevex.R
import com.solnevex.application.App
import com.solnevex.entity.main.AdvertisingData
import com.solnevex.view.custom.PrivacyPolicyPopup
import com.yqritc.scalablevideoview.ScalableVideoView

import app.format.autoDispose
import app.format.dpToPx
import app.format.openUrl as openLink
import app.format.recycle
import app.format.refresh
import app.rx.RxTransformers
import app.util.ClickUtils

import com.lxj.xpopup.XPopup
import user.UserManager
import style.TextStyles
import io.reactivex.Observable

import java.io.File
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import me.jessyan.autosize.internal.CancelAdapt

/**
 * **描述:** 启动界面.
 *
 */
class SplashActivity : AppCompatActivity(), CancelAdapt {
    /**
     * Created lazily on first access through the `viewModels` delegate.
     */
    val viewModel: SplashViewModel by viewModels()

    @BindView(R.id.ad_iv)
    lateinit var adIv: ImageView
    /**
     * Both stay null until `showVideoAd` inflates the stub, so the `!!` calls in `muteVideo`,
     * `unmuteVideo` and `adjustVolumeMargin` are only reached after that.
     */
    var videoView: ScalableVideoView? = null
    var volumeIv: ImageView? = null

    @BindView(R.id.skip_tv)
    lateinit var skipTv: SuperTextView

    @BindView(R.id.root_cl)
    lateinit var rootCl: ConstraintLayout

    @BindView(R.id.video_view_stub)
    lateinit var videoViewStub: ViewStub

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before `super.onCreate`, and the window feature is requested before
        // `setContentView`, so both take effect on this window.
        setTheme(R.style.SplashActivityTheme)
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.activity_splash)
        // Binding must come before `observeViewModel`, because `showAd` touches the bound views.
        ButterKnife.bind(this)
        observeViewModel()

        // 使用 lifecycleScope 在 IO 线程中启动协程
        lifecycleScope.launch(Dispatchers.IO) {
            TextStyles.fontSize = MySPUtils.getFloat("fontSize", 1f)
            // Ad data is requested only when the agreement flag is true. Otherwise the popup is
            // shown, switching to the main thread because it creates views.
            if (MySPUtils.getBoolean("agreeToAgreement")) {
                viewModel.loadSplashAdvertisingData()
            } else {
                // 切回主线程显示隐私政策弹窗
                withContext(Dispatchers.Main) {
                    showPrivacyPolicyPopup()
                }
            }
        }
    }

    fun observeViewModel() {
        // Each emitted value is dereferenced with `!!`, so the view model must not post null.
        viewModel.advertisingData.observe(this) { data ->
            showAd(data!!)
        }
        // Any navigation event leads to the main screen, whatever its payload.
        viewModel.navigateEvent.observe(this, Observer {
            navigateToMain()
        })
    }

    override fun onDestroy() {
        // Recycles the ad image view before the activity is torn down.
        recycle(adIv)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // When no video ad has been inflated, `videoView` is null, so this and `onPause` do
        // nothing.
        videoView?.start()
    }

    override fun onPause() {
        super.onPause()
        videoView?.pause()
    }

    @Suppress("unused")
    @OnClick(R.id.ad_iv, R.id.skip_tv)
    fun onClick(view: View) {
        // ButterKnife wires only the image and skip views here. The video view and volume icon are
        // wired by hand in `showVideoAd`. Repeated fast taps are ignored.
        if (ClickUtils.isFastDoubleClick(view)) {
            return
        }
        when (view.id) {
            R.id.skip_tv -> {
                navigateToMain()
            }

            R.id.volume_iv -> {
                // A selected icon means the video is muted. For example, when selected is true,
                // this unmutes and the icon becomes unselected.
                val isSelected = view.isSelected
                if (isSelected) {
                    unmuteVideo()
                } else {
                    muteVideo()
                }
                view.isSelected = !isSelected
            }

            R.id.ad_iv, R.id.ad_video_view -> {
                // These tags are set in `showImageAd` and `showVideoAd`. A missing or empty link
                // does nothing. A true blank tag opens the link externally; otherwise it opens in
                // `WebActivity`.
                val isBlank = view.getTag(R.id.is_blank)
                val link = view.getTag(R.id.link)
                if (link is String && link.isNotEmpty()) {
                    navigateToMain()
                    if (isBlank is Boolean && isBlank) {
                        openLink(link)
                    } else {
                        WebActivity.start(this, link)
                    }
                }
            }
        }
    }

    fun muteVideo() {
        videoView!!.setVolume(0f, 0f)
    }

    fun unmuteVideo() {
        videoView!!.setVolume(1f, 1f)
    }

    fun adjustVolumeMargin() {
        val layoutParams = volumeIv!!.layoutParams as ViewGroup.MarginLayoutParams
        // The margin is status bar height plus 10dp, which keeps the icon below the status bar.
        // The window draws under the status bar because of `FLAG_LAYOUT_NO_LIMITS`.
        layoutParams.topMargin = BarUtils.getStatusBarHeight() + dpToPx(10)
        volumeIv!!.requestLayout()
    }

    fun adjustSkipMargin() {
        val layoutParams = skipTv.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.topMargin = BarUtils.getStatusBarHeight() + dpToPx(10)
        skipTv.refresh()
    }

    /**
     * 倒计时.
     */
    fun startCountdown(time: Long) {
        // With `time` 4, the stream emits 1 to 4 a second apart, starting immediately. These map
        // to 3, 2, 1 and 0, so the label counts down to 0 and then the stream completes and
        // navigates. `autoDispose` ties the subscription to this activity's lifecycle.
        Observable.intervalRange(1, time, 0, 1, TimeUnit.SECONDS)
            .map { time - it }
            .compose(RxTransformers.observableTransformer())
            .doOnNext {
                skipTv.text = getString(R.string.skip_countdown_str, it)
            }
            .doOnComplete {
                navigateToMain()
            }
            .`as`(autoDispose(this))
            .subscribe()
    }

    fun showVideoAd(advertisingData: AdvertisingData) {
        val videoUrl = advertisingData.videoUrl
        // A URL ending in "/" yields an empty name, which skips the ad.
        val videoFileName = videoUrl.substringAfterLast("/")
        if (videoFileName.isEmpty()) {
            navigateToMain()
            return
        }
        val videoFile = File("${UserManager.getApp().cacheDir}/$videoFileName")
        if (!videoFile.exists()) {
            // The download is requested and this launch proceeds straight to the main screen.
            viewModel.downloadImage(videoUrl)
            navigateToMain()
            return
        }

        // 惰性加载视频 - 使用viewStub.inflate()
        try {
            // A `ViewStub` can be inflated only once. A second inflate throws, and the catch
            // handles that case.
            val inflatedView = videoViewStub.inflate()
            // 绑定视图
            videoView = inflatedView.findViewById(R.id.ad_video_view)
            volumeIv = inflatedView.findViewById(R.id.volume_iv)
        } catch (_: Exception) {
            videoViewStub.refresh()
        }

        videoView!!.setTag(R.id.is_blank, advertisingData.blank)
        videoView!!.setTag(R.id.link, advertisingData.url)

        try {
            // From Android N, the file is exposed through `FileProvider` with the package name
            // plus ".provider" as authority. Older versions use a plain file URI.
            val videoUri: Uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                FileProvider.getUriForFile(
                    this,
                    UserManager.getApp().packageName + ".provider",
                    videoFile
                )
            } else {
                Uri.fromFile(videoFile)
            }

            val mediaMetadataRetriever = MediaMetadataRetriever()
            try {
                //设置目标  
                mediaMetadataRetriever.setDataSource(this, videoUri)
                // The sync frame closest to 1 microsecond becomes a placeholder in `adIv` until
                // the video renders. The retriever is released in `finally`, even if decoding
                // throws.
                val frameAtTime = mediaMetadataRetriever.getFrameAtTime(
                    1L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC
                )
                adIv.scaleType = ImageView.ScaleType.CENTER_CROP
                adIv.setImageBitmap(frameAtTime)
            } finally {
                mediaMetadataRetriever.release()
            }

            videoView!!.setDataSource(this, videoUri)
            // Listeners, audio attributes and playback are set up once preparation finishes.
            videoView!!.prepare(OnPreparedListener { mp: MediaPlayer ->
                mp.setOnInfoListener { mp2: MediaPlayer, what: Int, extra: Int ->
                    // 视频开始渲染后移除广告图片
                    if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                        // Once the first video frame renders, the placeholder is removed and the
                        // controls are repositioned.
                        rootCl.removeView(adIv)
                        adjustSkipMargin()
                        adjustVolumeMargin()
                        return@setOnInfoListener true
                    }
                    false
                }
                mp.setOnCompletionListener {
                    navigateToMain()
                }
                // Returning true marks the error as handled, so the completion listener is not
                // also invoked.
                mp.setOnErrorListener { mp2: MediaPlayer?, _, _ ->
                    navigateToMain()
                    true
                }

                val attributes = AudioAttributes.Builder()
                    .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                    .build()
                mp.setAudioAttributes(attributes)

                // Playback starts muted, and the icon is marked selected to match the toggle in
                // `onClick`.
                videoView!!.start()
                muteVideo()
                volumeIv!!.isSelected = true
                videoView!!.setOnClickListener { view -> this@SplashActivity.onClick(view) }
                volumeIv!!.setOnClickListener { view -> this@SplashActivity.onClick(view) }
            })

        } catch (_: Exception) {
            // 出错时跳转到主界面
            navigateToMain()
        }
    }

    /**
     * 显示图片广告.
     */
    fun showImageAd(advertisingData: AdvertisingData) {
        // A null image URL becomes empty, giving an empty key, so the ad is skipped.
        val bitmapUrl: String = advertisingData.imgUrl ?: ""
        val bitmapKey = bitmapUrl.substringAfterLast("/")
        if (bitmapKey.isEmpty()) {
            navigateToMain()
            return
        }
        val imageFile = File("${UserManager.getApp().cacheDir}/$bitmapKey")
        if (!imageFile.exists()) {
            viewModel.downloadImage(bitmapUrl)
            navigateToMain()
            return
        }

        adIv.setTag(R.id.is_blank, advertisingData.blank)
        adIv.setTag(R.id.link, advertisingData.url)

        // A sample size of 2 halves each dimension, and RGB_565 uses 2 bytes per pixel. For
        // example, a 1080x1920 file decodes to 540x960, about 1,036,800 bytes.
        val options = BitmapFactory.Options().apply {
            inJustDecodeBounds = false
            inSampleSize = 2
            inPreferredConfig = Bitmap.Config.RGB_565
            inDither = true
        }
        val bitmap = BitmapFactory.decodeFile(imageFile.absolutePath, options)
        adIv.scaleType = ImageView.ScaleType.CENTER_CROP
        adIv.setImageBitmap(bitmap)

        adjustSkipMargin()
        val duration = advertisingData.duration
        // Adding 1 makes the label run from the duration down to 0. For example, a duration of 3
        // shows 3, 2, 1, 0.
        startCountdown(duration + 1L)
    }

    /**
     * 显示广告
     */
    fun showAd(advertisingData: AdvertisingData) {
        val videoUrl = advertisingData.videoUrl
        // Both null and empty video URLs fall back to the image ad.
        if (videoUrl.isNullOrEmpty()) {
            showImageAd(advertisingData)
        } else {
            showVideoAd(advertisingData)
        }
    }

    fun navigateToMain() {
        MainActivity.start(this)
        // Finishing removes the splash screen from the back stack.
        finish()
    }

    fun showPrivacyPolicyPopup() {
        // The popup cannot be dismissed by the back key or an outside tap. Its accept callback
        // initializes the SDKs and then opens the main screen.
        XPopup.Builder(this)
            .hasShadowBg(true)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asCustom(PrivacyPolicyPopup(this, {
                App.getInstance().initSdks()
                navigateToMain()
            }))
            .show()
    }
}
