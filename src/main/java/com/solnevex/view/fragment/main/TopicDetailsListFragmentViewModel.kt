/*
 * Loads a topic's detail list page by page in a coroutine and sends comment, share and praise
 * requests through ApiRequests. Each request's callbacks update the RecommendData item in place
 * and report back through LiveData. Events on recyclerViewDataManager.actionLiveData bracket
 * requests and carry messages. positionLiveData carries the position of an item whose counts
 * changed, and shareLiveData carries the fetched Share. Paging state lives in
 * recyclerViewDataManager, and a refresh resets it before the page number is read.
 */
package com.solnevex.view.fragment.main

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.ApiRequests
import com.common.app.entity.base.BaseActionEvent
import com.common.app.ui.base.BaseViewModel
import com.solnevex.entity.main.RecommendData
import com.solnevex.entity.main.Share
import com.solnevex.http.HttpUtils
import app.helper.TopicTextUtils
import kotlinx.coroutines.launch
import recycler.RecyclerViewDataManager

class TopicDetailsListFragmentViewModel : BaseViewModel() {

    val recyclerViewDataManager by lazy { RecyclerViewDataManager<RecommendData>() }

    val positionLiveData = MutableLiveData<Int>()

    val shareLiveData = MutableLiveData<Share>()

    val mMainModel by lazy { ApiRequests() }

    /**
     * The comment count is bumped locally rather than reloaded. The position is emitted after the
     * change so any redraw sees the new number; msg is not used.
     */
    private fun handleCommentSuccess(item: RecommendData, position: Int, result: String?, msg: String?) {
        recyclerViewDataManager.actionLiveData.value = BaseActionEvent(5)
        recyclerViewDataManager.actionLiveData.value = BaseActionEvent(9, result)
        item.commentNumber = item.commentNumber + 1
        positionLiveData.value = position
    }

    private fun handleCommentError(msg: String?) {
        recyclerViewDataManager.actionLiveData.value = BaseActionEvent(5)
        recyclerViewDataManager.actionLiveData.value = BaseActionEvent(9, msg)
    }

    /**
     * Event 4 is posted before the request, and both callbacks post event 5 first, so the two
     * codes bracket the call.
     */
    fun comment(item: RecommendData, content: String, position: Int) {
        recyclerViewDataManager.actionLiveData.value = BaseActionEvent(4)
        mMainModel.addComment(
            item.id,
            content,
            { result, msg -> handleCommentSuccess(item, position, result, msg) },
            { msg -> handleCommentError(msg) })
    }

    private fun handleShareSuccess(result: String?, share: Share?) {
        recyclerViewDataManager.actionLiveData.value = BaseActionEvent(5)
        shareLiveData.value = share
    }

    private fun handleShareError(msg: String?) {
        recyclerViewDataManager.actionLiveData.value = BaseActionEvent(5)
        recyclerViewDataManager.actionLiveData.value = BaseActionEvent(9, msg)
    }

    /**
     * The result string is dropped; only the Share object reaches shareLiveData, and a null share
     * is passed on unchanged.
     */
    fun requestShare(id: Int) {
        recyclerViewDataManager.actionLiveData.value = BaseActionEvent(4)
        mMainModel.fetchShare(
            id,
            { params, share -> handleShareSuccess(params, share) },
            { msg -> handleShareError(msg) })
    }

    /**
     * count is the praise state before the toggle. With count 1 and praiseNumber 3, isPraise
     * becomes 0 and praiseNumber 2; with praiseNumber 0, the decrement to -1 is clamped to 0.
     */
    private fun handlePraiseSuccess(item: RecommendData, count: Int, position: Int, result: String?, msg: String?) {
        item.isPraise = if (count == 1) 0 else 1
        item.praiseNumber = if (count == 1) {
            val n = item.praiseNumber - 1
            if (n >= 0) n else 0
        } else {
            item.praiseNumber + 1
        }
        positionLiveData.value = position
    }

    private fun handlePraiseError(msg: String?) {
        recyclerViewDataManager.actionLiveData.value = BaseActionEvent(9, msg)
    }

    /**
     * The state is captured before the request, so the success handler flips from that value
     * rather than from whatever the item holds when the reply arrives. Unlike comment and share,
     * no event 4 or 5 is posted here.
     */
    fun togglePraise(item: RecommendData, position: Int) {
        val count = item.isPraise
        mMainModel.praiseNews(
            item.id,
            if (count == 1) 0 else 1,
            { result, msg -> handlePraiseSuccess(item, count, position, result, msg) },
            { msg -> handlePraiseError(msg) })
    }

    fun requestData(topic: String, type: String, isRefresh: Boolean) {
        // Every failure ends the loading state, but the message event is posted only on a refresh,
        // so a failed load-more shows nothing.
        val handleRequestError: (String?) -> Unit = { msg ->
            recyclerViewDataManager.endLoading(isRefresh)
            if (isRefresh) {
                recyclerViewDataManager.actionLiveData.value = BaseActionEvent(9, msg)
            }
        }
        viewModelScope.launch {
            try {
                if (isRefresh) {
                    // The reset happens before page is read below, so a refresh always requests
                    // the manager's starting page.
                    recyclerViewDataManager.reset()
                }
                val serviceKt = HttpUtils.mainServiceKt
                val response = serviceKt.getTopicDetailsList(
                    topic,
                    type,
                    recyclerViewDataManager.page
                )
                if (response.code == 200) {
                    // A null or empty topic list reaches setList as null rather than as an empty
                    // list.
                    val newList = response.data.topicListResult?.topicList?.takeIf { it.isNotEmpty() }?.map { item ->
                        // short videos and posts with several images get their own item types
                        item.itemType = when {
                            item.contentType == 1 && item.smVideo == 0 -> 7
                            item.contentType == 2 && !item.multiImgList.isNullOrEmpty() -> 8
                            else -> item.contentType
                        }
                        item.tag = null
                        // Only items whose resolved type is 3 have their title passed through
                        // TopicTextUtils.linkifyMentions.
                        if (item.itemType == 3) {
                            item.title = TopicTextUtils.linkifyMentions(item.title)
                        }
                        item
                    }
                    recyclerViewDataManager.setList(newList, isRefresh)
                } else {
                    handleRequestError(response.msg)
                }
            } catch (e: Exception) {
                // Any exception thrown by the request, the mapping or setList is handled the same
                // way as a non-200 reply, using its message.
                handleRequestError(e.message)
            }
        }
    }

}
