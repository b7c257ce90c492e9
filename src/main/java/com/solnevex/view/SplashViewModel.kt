/*
 * Drives the splash screen: it fetches a splash advertisement, waits on a short timer, then either
 * publishes the advertisement or fires a navigation event. It can also cache a downloaded image in
 * the app's cache directory. loadSplashAdvertisingData starts a coroutine request and an Rx timer
 * at once, and the two share only an AtomicReference, which the timer reads when it completes.
 * downloadImage streams a file from the network into onImageResponse, which names it after the URL
 * and hands it to saveFile for a copy on the IO dispatcher.
 */
package com.solnevex.view

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.common.app.ui.base.BaseViewModel
import com.solnevex.entity.main.AdvertisingData
import com.solnevex.http.HttpUtils
import user.UserManager
import app.rx.RxTransformers
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import io.reactivex.Observable
import java.io.File
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import okhttp3.ResponseBody

class SplashViewModel : BaseViewModel() {
    private val advertisingLiveData = MutableLiveData<AdvertisingData?>()
    val advertisingData: MutableLiveData<AdvertisingData?>
        get() = advertisingLiveData

    /**
     * 保存文件
     */
    private fun onImageResponse(url: String, body: ResponseBody) {
        // The last path segment becomes the cache file name, so "ads/splash/banner.png" is stored
        // as "banner.png", and a later download with the same segment overwrites it.
        val filename = url.substringAfterLast("/")
        saveFile(body, "$filename")
    }
    private val _navigateEvent = MutableLiveData<Unit?>()
    val navigateEvent: MutableLiveData<Unit?>
        get() = _navigateEvent
    private fun onIntervalError(th: Throwable) {
        // A timer failure leads to navigation, the same outcome as having no advertisement.
        _navigateEvent.setValue(null)
    }
    //下载图片
    @SuppressLint("CheckResult")
    fun downloadImage(url: String) {
        HttpUtils.commonService.downloadFile(url)
            .compose(RxTransformers.observableTransformer<ResponseBody>())
            .subscribe(
                { responseBody -> onImageResponse(url, responseBody) },
                { this@SplashViewModel.ignoreError() })
    }
    /**
     * 启动页广告
     */
    fun loadSplashAdvertisingData() {
        // The coroutine writes this and the timer's completion handler reads it, possibly on
        // different threads, hence the atomic holder. It stays null if the request throws, returns
        // a code other than 200, or has not answered yet.
        val productsRef = AtomicReference<AdvertisingData>()
        viewModelScope.launch {
            try {
                val response = HttpUtils.mainServiceKt.getAdvertising(1)
                if (response.code == 200) {
                    productsRef.set(response.data)
                } else {
                    val message: String? = response.msg
                }
            } catch (ignored: Exception) {
            }
        }
        // Emits 1 at once and 2 one second later, then completes, so the advertisement decision is
        // made about one second after this call whether or not the request has finished.
        Observable.intervalRange(1L, 2, 0, 1, TimeUnit.SECONDS)
            .compose(RxTransformers.observableTransformer<Long>())
            .doOnComplete {
                val data = productsRef.get()
                if (data != null) {
                    advertisingData.setValue(data)
                } else {
                    navigateEvent.setValue(null)
                }
            }
            .doOnError({ this@SplashViewModel.onIntervalError(it) })
            .subscribe()
    }
    /**
     * 保存文件到缓存目录
     */
    fun saveFile(body: ResponseBody, filename: String) {
        val futureFile = File(UserManager.application.cacheDir, filename)
        try {
            // The copy runs on the IO dispatcher inside viewModelScope, so it is cancelled with
            // the ViewModel; read and write failures are swallowed.
            viewModelScope.launch(Dispatchers.IO) {
                try {
                // use closes both buffered streams, and with them the response body's stream, even
                // when the copy throws.
                body.byteStream().buffered()
                    .use { inputStream ->
                        futureFile.outputStream().buffered()
                            .use { out ->
                                inputStream.copyTo(out, 1024)
                                out.flush()
                            }
                    }
                } catch (e: Exception) {
                }
            }
        } catch (e: Exception) {
        }
    }
    private fun ignoreError() {

    }
}
