/*
 * Loads one topic's details for TopicDetailsListActivity and reports through two LiveData streams:
 * resultLiveData for a successful result and eventLiveData for progress and error codes. Each
 * request runs in its own coroutine in viewModelScope.
 */
package com.solnevex.view.activity.main

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.common.app.entity.base.BaseActionEvent
import com.common.app.ui.base.BaseViewModel
import com.solnevex.entity.main.TopicDetailsListResult
import com.solnevex.http.HttpUtils

import java.net.HttpURLConnection

import kotlinx.coroutines.launch

class TopicDetailsListActivityViewModel : BaseViewModel() {

    val resultLiveData: MutableLiveData<TopicDetailsListResult> = MutableLiveData()
    val eventLiveData: MutableLiveData<BaseActionEvent> = MutableLiveData()

    /**
     * A code other than HTTP 200, or any exception, becomes event 9 with a message, and the
     * finally block then always sends 5 so the HUD is dismissed.
     */
    fun getTopicInfo(topic: String) {
        // 加载中
        eventLiveData.value = BaseActionEvent(4)
        viewModelScope.launch {
            try {
                val response = HttpUtils.mainServiceKt.getTopicDetailsList(topic)
                if (response.code == HttpURLConnection.HTTP_OK) {
                    resultLiveData.value = response.data
                } else {
                    // 错误
                    eventLiveData.value = BaseActionEvent(9, response.msg)
                }
            } catch (ex: Exception) {
                eventLiveData.value = BaseActionEvent(9, ex.message)
            } finally {
                // 取消加载
                eventLiveData.value = BaseActionEvent(5)
            }
        }
    }
}
