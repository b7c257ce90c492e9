/*
 * Loads one notice by id through UserRequests and publishes the outcome on two LiveData fields.
 * eventLiveData gets status 0 when a request starts and then 1 on success or 3 on failure.
 * noticeLiveData and currentNotice get the loaded notice only on success.
 */
package com.solnevex.view.activity.my

import androidx.lifecycle.MutableLiveData
import app.user.api.UserRequests
import com.common.app.entity.base.BaseActionEvent
import com.common.app.ui.base.BaseViewModel
import com.solnevex.entity.user.Notice

/**
 * 通知详情viewmodel
 */
class NoticeDetailsViewModel : BaseViewModel() {

    val mUserModel: UserRequests by lazy { UserRequests() }

    val eventLiveData = MutableLiveData<BaseActionEvent>()

    val noticeLiveData = MutableLiveData<Notice>()

    var currentNotice: Notice? = null // 当前页面的公告数据

    /**
     * 根据公告id，请求公告数据
     */
    fun loadNotice(noticeId: Int) {
        // Sent before the request, so observers always see 0 before the 1 or 3 from the callbacks.
        eventLiveData.value = BaseActionEvent(0)
        mUserModel.getNoticeById(noticeId, { msg, data ->
            onNoticeLoaded(msg, data)
        }, { msg ->
            onNoticeLoadFailed(msg)
        })
    }

    /**
     * 加载公告成功后处理方法
     */
    private fun onNoticeLoaded(msg: String, data: Notice?) {
        // Data may be null, so currentNotice and noticeLiveData can both become null even though
        // status 1 is sent.
        currentNotice = data
        noticeLiveData.value = data
        eventLiveData.value = BaseActionEvent(1)
    }

    /**
     * 加载公告失败后处理方法
     */
    private fun onNoticeLoadFailed(msg: String) {
        // Msg is unused, and the notice fields keep their earlier values on failure.
        eventLiveData.value = BaseActionEvent(3)
    }

}
