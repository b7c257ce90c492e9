/*
 * Downloads one image URL and saves it to the device's pictures storage, reporting progress to the
 * preview screen through actionEvent. Event 4 is set synchronously when the request starts. The
 * response is read and saved on the RxJava IO scheduler, so the result event 9 uses postValue.
 */
package com.solnevex.view.activity.common

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.StringUtils
import com.common.app.entity.base.BaseActionEvent
import com.common.app.ui.base.BaseViewModel
import com.solnevex.R
import com.solnevex.http.HttpUtils
import com.blankj.utilcode.util.FileUtils
import app.util.MediaSaver
import io.reactivex.schedulers.Schedulers
import java.io.InputStream
import okhttp3.ResponseBody

class PicturePreviewViewModel : BaseViewModel() {
    private val _actionEvent = MutableLiveData<BaseActionEvent>()
    val actionEvent: MutableLiveData<BaseActionEvent>
        get() = _actionEvent
    //保存图片
    @SuppressLint("CheckResult")
    fun downloadImage(imgUrl: String) {
        // Uses value rather than postValue, so downloadImage must be called on the main thread.
        _actionEvent.value = BaseActionEvent(4)
        HttpUtils.commonService.downloadFile(imgUrl)
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe({ responseBody -> onImageBody(responseBody) },
                       { th -> onLoadError(th) })
    }
    private fun onImageBody(body: ResponseBody) {
        val inputStream: InputStream = body.byteStream()
        // A content type of image/png gives "png", and a body without a content type falls back to
        // "jpg".
        val extension = body.contentType()?.subtype?: "jpg"
        saveImage(inputStream, extension)
    }
    fun saveImage(inputStream: InputStream, extension: String) {
        kotlin.runCatching {
            // The name is "qdh_" followed by the current time in milliseconds and the extension.
            val fileName = String.format("qdh_%s.%s", System.currentTimeMillis(), extension)
            MediaSaver.saveToPictures(inputStream, fileName)
        }.onSuccess { file ->
            val messageId = R.string.download_successful_str
            // The success message is formatted with the directory that holds the saved file.
            val succMessage = StringUtils.getString(messageId, file.parent)
            _actionEvent.postValue(BaseActionEvent(9, succMessage))
            // Asks the system to scan the new file so that galleries pick it up.
            FileUtils.notifySystemToScan(file)
        }.onFailure { th ->
            _actionEvent.postValue(BaseActionEvent(9, th.message))
        }
    }
    private fun onLoadError(th: Throwable) {
        _actionEvent.postValue(BaseActionEvent(9, th.message))
    }
}
