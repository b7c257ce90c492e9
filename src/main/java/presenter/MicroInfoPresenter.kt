package presenter

import android.content.Context
import app.api.ApiRequests
import app.helper.TopicTextUtils
import app.mvp.base.BasePresenter
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.StringUtils
import com.solnevex.R
import com.solnevex.entity.main.NewsInfo
import com.solnevex.view.MainActivity
import com.solnevex.view.fragment.microinfo.MicroInfoFragment
import model.NewsModel

/**
 * The micro-info feed. Its url is that of the micro-information channel, which the home page
 * leaves out of its tabs; the channel list is read once to find it.
 */
class MicroInfoPresenter : BasePresenter<MicroInfoFragment>() {

    private val newsModel = NewsModel()
    private val socialModel = ApiRequests()

    var page = 1

    var feedUrl: String? = null

    fun loadNewsList(context: Context, isRefresh: Boolean) {
        // The loading state is shown only until something has been loaded.
        if (!view.hasData()) {
            view.showLoading()
        }
        val url = feedUrl
        if (url != null) {
            fetchNews(context, url, isRefresh)
            return
        }
        socialModel.fetchCategories({ _, data ->
            val channelName = StringUtils.getString(R.string.micro_information_str)
            val channel = (data?.channelItemList.orEmpty() + data?.recommendItemList.orEmpty())
                .firstOrNull { it.categoryName == channelName && !it.url.isNullOrEmpty() }
            if (channel == null) {
                onLoadFailed(isRefresh, null)
                return@fetchCategories
            }
            feedUrl = channel.url
            fetchNews(context, channel.url, isRefresh)
        }) { msg -> onLoadFailed(isRefresh, msg) }
    }

    private fun fetchNews(context: Context, url: String, isRefresh: Boolean) {
        // As on the home feeds, 0 asks for a refresh of a list already shown and 1 for a page.
        val type = if (isRefresh && view.hasData()) 0 else 1
        if (isRefresh && type == 1) {
            page = 1
        }
        newsModel.fetchNews(context, url, type, page, MainActivity.locationDistrict, MainActivity.locationCity, { _, pinnedList, infoList ->
            val items = mutableListOf<NewsInfo>()
            // Pinned items come first, and only with the first page.
            if (isRefresh && pinnedList != null) {
                items.addAll(pinnedList)
            }
            if (infoList != null) {
                items.addAll(infoList)
            }
            for (info in items) {
                info.itemType = info.newsType?.type ?: 0
                if (info.itemType == 3) {
                    info.newsType?.data?.let { newsData ->
                        newsData.title = TopicTextUtils.linkifyMentions(newsData.title)
                    }
                }
            }
            // The fragment has no showContent, so its loading layout is switched back here.
            view.loadingLayout.showContent()
            if (isRefresh) {
                view.finishRefresh(true)
                view.resetNoMoreData()
                if (type == 0) {
                    // As on the home feed, what is new goes on top of what is shown, whose pinned rows
                    // give way to the pinned rows that came; nothing new leaves the list as it is.
                    if (!infoList.isNullOrEmpty()) {
                        view.setData((items + view.data.filter { pinnedList.isNullOrEmpty() || it.tag.isNullOrEmpty() }).toMutableList())
                    }
                } else if (items.isEmpty()) {
                    view.showEmpty()
                } else {
                    view.setData(items)
                }
            } else if (items.isEmpty()) {
                view.finishLoadMoreWithNoMoreData()
            } else {
                view.appendData(items)
                view.finishLoadMore(true)
            }
            // Only a page that brought items moves the next request on.
            if (!infoList.isNullOrEmpty()) {
                page++
            }
            view.markDataLoaded()
        }) { msg -> onLoadFailed(isRefresh, msg) }
    }

    private fun onLoadFailed(isRefresh: Boolean, msg: String?) {
        if (isRefresh) {
            view.finishRefresh(false)
        } else {
            view.finishLoadMore(false)
        }
        // Once a list is shown it stays, and the failure is only told.
        when {
            view.hasData() -> view.showToast(msg)
            !NetworkUtils.isConnected() -> view.showNoNetwork()
            else -> view.showError()
        }
    }

    fun followUser(userId: Int) {
        socialModel.follow(userId, { _, _ ->
            view.updateFollowState(userId, 1)
        }) { msg: String? -> view.showToast(msg) }
    }

    fun unfollowUser(userId: Int) {
        socialModel.unfollow(userId, { _, _ ->
            view.updateFollowState(userId, 0)
        }) { msg: String? -> view.showToast(msg) }
    }

    /* 点赞 / 取消 */
    fun praise(position: Int, info: NewsInfo) {
        val praiseState = info.isPraise
        socialModel.praiseNews(info.id, if (praiseState == 1) 0 else 1, { _, _ ->
            info.isPraise = if (praiseState == 1) 0 else 1
            info.praiseNumber = if (praiseState == 1) maxOf(info.praiseNumber - 1, 0) else info.praiseNumber + 1
            view.notifyItemUpdated(position)
        }) { msg: String? -> view.showToast(msg) }
    }

    /* 转发：取分享信息后弹出分享菜单 */
    fun forward(newsId: Int) {
        view.showProgress()
        socialModel.fetchShare(newsId, { _, share ->
            view.hideProgress()
            view.showShareMenu(share)
        }) { msg: String? ->
            view.hideProgress()
            view.showToast(msg)
        }
    }

    /* 举报内容 */
    fun report(newsId: Int, reason: String) {
        socialModel.report(newsId, 1, reason, { msg: String?, _: String? ->
            view.showToast(msg)
        }) { msg: String? -> view.showToast(msg) }
    }

    /* 评论 */
    fun comment(info: NewsInfo, content: String, position: Int) {
        view.showProgress()
        socialModel.addComment(info.id, content, { msg: String?, _: String? ->
            view.hideProgress()
            view.showToast(msg)
            // The count changes only after the server accepts the comment.
            info.commentNumber += 1
            view.dismissCommentDialog(position)
        }) { msg: String? ->
            view.hideProgress()
            view.showToast(msg)
        }
    }
}
