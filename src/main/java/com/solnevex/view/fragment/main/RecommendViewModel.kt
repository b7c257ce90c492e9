/*
 * Drives the recommend feed: it loads pages of RecommendData through a coroutine and handles
 * praise, follow, comment, report and share actions through callback-style ApiRequests calls.
 * Every result goes back to the view through LiveData: list changes and action events go through
 * recyclerViewDataManager, and per-item or per-user changes go through updatePosition,
 * toggleResult and shareData. Items are changed in place and their index is posted, so the view is
 * expected to redraw that single row.
 */
package com.solnevex.view.fragment.main

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.ApiRequests
import app.helper.TopicTextUtils
import com.blankj.utilcode.util.StringUtils
import com.common.app.entity.base.BaseActionEvent
import com.common.app.ui.base.BaseViewModel
import com.solnevex.R
import com.solnevex.entity.main.RecommendData
import com.solnevex.entity.main.Share
import com.solnevex.http.HttpUtils
import kotlinx.coroutines.launch
import recycler.RecyclerViewDataManager

/**
 * 描述: 推荐页面数据驱动类
 */
class RecommendViewModel : BaseViewModel() {

    /**
     * Owns the list data, the current page and the action-event LiveData that every method here
     * uses for loading and message feedback.
     */
    val recyclerViewDataManager by lazy {
        RecyclerViewDataManager<RecommendData>()
    }

    /**
     * Holds userId paired with 1 after a successful follow or 0 after a successful unfollow.
     */
    val toggleResult = MutableLiveData<Pair<Int, Int>>()

    /**
     * Index of an item whose fields were changed in place.
     */
    val updatePosition = MutableLiveData<Int>()

    private val mMainModel by lazy {
        ApiRequests()
    }

    val shareData = MutableLiveData<Share>()

    /**
     * 点赞or取消点赞的接口
     * @param recommendData RecommendData
     * @param index Int
     */
    fun togglePraise(recommendData: RecommendData, index: Int) {
        // The old state is captured before the request, and the callback flips it from this
        // snapshot. For example, isPraise 1 with praiseNumber 5 sends 0 and leaves isPraise 0 and
        // a count of 4.
        val praise: Int = recommendData.isPraise
        /// 请求网络
        mMainModel.praiseNews(recommendData.id,
            if (praise == 1) 0 else 1, { code, msg ->
                recommendData.isPraise = (if (praise == 1) 0 else 1)
                val praiseCount =
                    (if (praise == 1) recommendData.praiseNumber - 1 else recommendData.praiseNumber + 1)
                // Clamps the count so that unpraising at 0 gives 0, not -1.
                recommendData.praiseNumber = if (praiseCount < 0) 0 else praiseCount
                updatePosition.setValue(index)
            }, { msg ->
                recyclerViewDataManager.getActionEvent().setValue(BaseActionEvent(9, msg))
            })
    }

    fun sendComment(id: Int, text: String) {
        // Success and failure both only post the server message; nothing on the item changes.
        mMainModel.report(id, 1, text, { msg, data ->
            recyclerViewDataManager.getActionEvent().setValue(BaseActionEvent(9, msg))
        }, { msg -> recyclerViewDataManager.getActionEvent().setValue(BaseActionEvent(9, msg)) })
    }

    fun requestData(refresh: Boolean) {
        viewModelScope.launch {
            try {
                if (refresh) {
                    // Resetting happens before getPage() so that a refresh always requests the
                    // first page.
                    recyclerViewDataManager.resetPage()
                }
                val result = HttpUtils.mainServiceKt.getRecommend(recyclerViewDataManager.getPage())
                // A non-200 code counts as a failure, and return@launch skips setData.
                if (result.code != 200) {
                    onRequestFinished(refresh, result.msg)
                    return@launch
                }
                val list: MutableList<RecommendData> = ArrayList()
                // The top list is added only on refresh, so pinned items sit once at the head.
                // Items with a null or empty tag get the recommend_str text.
                if (refresh) {
                    if (!result.topList.isNullOrEmpty()) {
                        val topList = result.topList!!
                        topList.forEach {
                            it.tag = it.tag.takeIf { t -> !t.isNullOrEmpty() } ?: StringUtils.getString(
                                R.string.recommend_str
                            )
                        }
                        list.addAll(topList)
                    }
                }
                result.data?.apply {
                    if (!recommendList.isNullOrEmpty()) {
                        list.addAll(recommendList)
                    }
                }
                // itemType starts as contentType. contentType 1 with smVideo 0 becomes 7.
                // contentType 2 with a non-empty multiImgList becomes 8, while contentType 2 with
                // no images stays 2.
                if (list.isNotEmpty() == true) {
                    // 视频(smVideo 为 0)的条目类型为 7, 有多张图片的图片条目类型为 8
                    list.forEach {
                        it.itemType = it.contentType
                        (it.takeIf { t -> t.contentType == 1 && it.smVideo == 0 }
                            ?: it.takeIf { t -> t.contentType == 2 })?.apply {
                            if (it.contentType == 1) {
                                itemType = 7
                            } else if (it.contentType == 2) {
                                if (!it.multiImgList.isNullOrEmpty()) {
                                    itemType = 8
                                }
                            }
                        }
                        // The check uses the final itemType, so only items left at 3 get their
                        // title mentions linked.
                        if (it.itemType == 3) {
                            it.title = TopicTextUtils.linkifyMentions(it.title)
                        }
                    }
                }
                recyclerViewDataManager.setData(list, refresh)
            } catch (e: Exception) {
                // Network and parsing exceptions take the same failure path as a bad response
                // code.
                onRequestFinished(refresh, e.message)
            }
        }
    }

    private fun onRequestFinished(refresh: Boolean, msg: String?) {
        // The manager is always told of the failure, but a message is shown only on refresh, so a
        // failed next-page load shows no message.
        recyclerViewDataManager.onLoadFailed(refresh)
        if (refresh) recyclerViewDataManager.getActionEvent().setValue(BaseActionEvent(9, msg))
    }

    fun unfollow(userId: Int) {
        mMainModel.unfollow(userId, { code, msg ->
            toggleResult.setValue(Pair(userId, 0))
        }, { msg -> recyclerViewDataManager.getActionEvent().setValue(BaseActionEvent(9, msg)) })
    }

    fun follow(userId: Int) {
        mMainModel.follow(userId, { code, msg ->
            toggleResult.setValue(Pair(userId, 1))
        }, { msg -> recyclerViewDataManager.getActionEvent().setValue(BaseActionEvent(9, msg)) })
    }

    // 事件 4: 开始加载, 5: 结束加载, 9: 提示消息
    fun addComment(recommendData: RecommendData, text: String, index: Int) {
        recyclerViewDataManager.getActionEvent().setValue(BaseActionEvent(4))
        // On success, commentNumber is incremented locally instead of reloading, and the row index
        // is posted.
        mMainModel.addComment(recommendData.id, text, { msg, data ->
            recyclerViewDataManager.getActionEvent().setValue(BaseActionEvent(5))
            recyclerViewDataManager.getActionEvent().setValue(BaseActionEvent(9, msg))
            recommendData.commentNumber = recommendData.commentNumber + 1
            updatePosition.setValue(index)
        }, { msg ->
            recyclerViewDataManager.getActionEvent().setValue(BaseActionEvent(5))
            recyclerViewDataManager.getActionEvent().setValue(BaseActionEvent(9, msg))
        })
    }

    fun fetchShare(id: Int) {
        // Loading is shown until the callback returns; on success only the Share is posted, with
        // no message.
        recyclerViewDataManager.getActionEvent().setValue(BaseActionEvent(4))
        mMainModel.fetchShare(id, { msg, share ->
            recyclerViewDataManager.getActionEvent().setValue(BaseActionEvent(5))
            shareData.setValue(share)
        }, { msg ->
            recyclerViewDataManager.getActionEvent().setValue(BaseActionEvent(5))
            recyclerViewDataManager.getActionEvent().setValue(BaseActionEvent(9, msg))
        })
    }

}
