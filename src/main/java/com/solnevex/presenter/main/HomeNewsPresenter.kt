/*
 * Drives a news feed fragment: it pages news through NewsModel, assigns each item a list item
 * type, and merges pinned items into the view's list on refresh. It also forwards comment, follow,
 * reply, share and praise requests through ApiRequests and reports the results to the view. The
 * page counter is the shared state: it advances after each non-empty load and onStart resets it to
 * 1. Feed callbacks check view.isResumed before changing the list.
 */
package com.solnevex.presenter.main

import android.content.Context
import app.mvp.base.BasePresenter
import callback.BooleanCallback
import com.blankj.utilcode.util.StringUtils
import com.solnevex.R
import com.solnevex.entity.main.NewsInfo
import com.solnevex.view.MainActivity
import com.solnevex.view.fragment.main.HomeNewsFragment
import app.api.ApiRequests
import model.NewsModel
import app.helper.TopicTextUtils

class HomeNewsPresenter : BasePresenter<HomeNewsFragment>() {

    private val newsModel = NewsModel()
    private val socialModel = ApiRequests()

    /**
     * Next page number sent to fetchNews; a refresh does not reset it.
     */
    var page = 1

    /* 获取资讯信息 */
    fun loadNews(context: Context, tabUrl: String, isRefresh: Boolean) {
        // The third argument is 0 only when refreshing a view whose isDataLoaded2 is set; every
        // other call, including load-more, sends 1.
        newsModel.fetchNews(context, tabUrl, (if (isRefresh && view.isDataLoaded2) 0 else 1), page, MainActivity.locationDistrict, MainActivity.locationCity, { _, pinnedList, infoList ->
            if (!view.isResumed) {
                finishRefreshOrLoadMore(isRefresh)
                return@fetchNews
            }
            if (infoList != null && infoList.size > 0) {
                for (info in infoList) {
                    // On the small-video tab every item becomes type 6. Elsewhere the type comes
                    // from newsType.type, and type 3 titles pass through linkifyMentions.
                    if (StringUtils.getString(R.string.small_video_str) == view.tagName) { // 小视频
                        info.itemType = 6
                    } else {
                        info.itemType = info.newsType.type
                        if (info.itemType == 3) {
                            info.newsType?.data?.let { newsData ->
                                newsData.title = TopicTextUtils.linkifyMentions(newsData.title)
                            }
                        }
                    }
                }
                if (isRefresh) {
                    if (pinnedList != null && pinnedList.size > 0) {
                        for (info in pinnedList) {
                            info.itemType = info.newsType.type
                            if (info.itemType == 3) {
                                info.newsType?.data?.let { newsData ->
                                    newsData.title = TopicTextUtils.linkifyMentions(newsData.title)
                                }
                            }
                        }
                        // Pinned items go ahead of the fetched ones.
                        infoList.addAll(0, pinnedList)
                    }
                    var localList = view.newsList
                    // Only when new pinned items arrived, the leading run of tagged items is
                    // removed from the current list, stopping at the first untagged one. For
                    // example, [A(tag), B(tag), C] becomes [C].
                    if (localList.isNotEmpty() && pinnedList != null && pinnedList.size > 0) {
                        val iterator = localList.listIterator()
                        while (iterator.hasNext()) {
                            if (iterator.next().tag.isNullOrEmpty()) {
                                break
                            }
                            iterator.remove()
                        }
                    }

                    // A non-empty current list gets the fresh items prepended: [C] plus [P, N1]
                    // gives [P, N1, C]. An empty current list is replaced by infoList itself.
                    if (localList.isNotEmpty()) {
                        localList.addAll(0, infoList)
                    }
                    localList = if (localList.isNotEmpty()) localList else infoList
                    view.newsList = localList
                    view.finishRefresh(true)
                    // Lets load-more run again after an earlier no-more-data state.
                    view.resetNoMoreData()
                } else {
                    view.appendNewsList(infoList)
                    view.finishLoadMore(true)
                }
                // Advances for both refresh and load-more, but only when items came back.
                page++
            } else {
                // On an empty result, a refresh shows the empty view only if isDataLoaded2 is
                // unset, and load-more marks the end of the feed.
                if (isRefresh) {
                    view.finishRefresh(true)
                    if (!view.isDataLoaded2) {
                        view.showEmptyView()
                    }
                } else {
                    view.finishLoadMoreWithNoMoreData()
                }
            }
            // Runs after every successful response except those dropped because the view was
            // paused.
            view.markDataLoaded()
        }) { msg ->
            if (!view.isResumed) {
                finishRefreshOrLoadMore(isRefresh)
                return@fetchNews
            }
            // Failure closes the indicator with false and toasts the message.
            if (isRefresh) {
                view.finishRefresh(false)
            } else {
                view.finishLoadMore(false)
            }
            view.showToast(msg)
        }
    }

    /* 消耗刷新、加载请求 */
    private fun finishRefreshOrLoadMore(isRefresh: Boolean) {
        // Closes the indicator as successful, used when a paused view ignores the result.
        if (isRefresh) {
            view.finishRefresh(true)
        } else {
            view.finishLoadMore(true)
        }
    }

    fun addComment(newsInfo: NewsInfo, content: String, position: Int) {
        view.showProgress()
        socialModel.addComment(
            newsInfo.id,
            content,
            { msg: String?, _: String? ->
                view.hideProgress()
                view.showToast(msg)
                // The count is raised locally after success, so the row can show it without
                // refetching.
                newsInfo.commentNumber += 1
                view.dismissCommentAndNotify(position)
            },
            { errMsg ->
                view.hideProgress()
                view.showToast(errMsg)
            })
    }


    fun followUser(position: Int) {
        // On success the row at position is set to follow state 1, and unfollowUser sets it to 0.
        // Failures only toast.
        socialModel.follow(position, { _, _ ->
            view.updateFollowState(position, 1)
        }) { msg: String? ->
            view.showToast(msg)
        }
    }

    fun followUserWithCallback(position: Int, callback: BooleanCallback) {
        view.showProgress()
        // This variant does not update the row. It reports true through the callback on success
        // only, and on failure hides progress and toasts without calling the callback.
        socialModel.follow(position, { _, _ ->
            view.hideProgress()
            callback.onResult(true)
        }) { msg: String? ->
            view.hideProgress()
            view.showToast(msg)
        }
    }

    fun unfollowUser(position: Int) {
        socialModel.unfollow(position, { _, _ ->
            view.updateFollowState(position, 0)
        }) { msg: String? ->
            view.showToast(msg)
        }
    }

    fun unfollowUserWithCallback(position: Int, callback: BooleanCallback) {
        view.showProgress()
        // Reports false through the callback on success only.
        socialModel.unfollow(position, { _, _ ->
            view.hideProgress()
            callback.onResult(false)
        }) { msg: String? ->
            view.hideProgress()
            view.showToast(msg)
        }
    }

    /* 回复文章 */
    fun sendReply(position: Int, content: String) {
        // Passes position, a fixed 1 and the content to report. Both outcomes only show a toast.
        socialModel.report(
            position,
            1,
            content,
            { msg: String?, _: String? -> view.showToast(msg) },
            view::showToast
        )
    }

    /* 推荐关注 */
    fun loadRecommendUsers(context: Context) {
        // The header is added only for a resumed view and a non-empty user list. No failure
        // handler is passed.
        newsModel.fetchRecommendUsers(context) { _, users ->
            if (view.isResumed && users != null && users.isNotEmpty()) {
                view.addRecommendUserHeader(users)
            }
        }
    }

    fun shareNews(position: Int) {
        view.showProgress()
        socialModel.fetchShare(
            position, { _, data ->
                view.hideProgress()
                view.showShareMenu(data)
            }
        ) { msg: String? ->
            view.hideProgress()
            view.showToast(msg)
        }
    }

    /* 点赞 / 取消 */
    fun togglePraise(position: Int, info: NewsInfo) {
        // The state is captured before the request, so success flips the value from send time. For
        // example, isPraise 1 with count 0 sends 0, sets isPraise 0 and clamps the count at 0.
        // isPraise 0 with count 4 gives 1 and 5. Any value other than 1 counts as not praised.
        val praiseState = info.isPraise
        socialModel.praiseNews(
            info.id,
            if (praiseState == 1) 0 else 1,
            { _, _ ->
                info.isPraise = if (praiseState == 1) 0 else 1
                info.praiseNumber = if (praiseState == 1) (info.praiseNumber - 1).let {
                    if (it < 0) 0 else it
                } else info.praiseNumber + 1
                view.notifyItemChanged(position)
            }) { msg: String? -> view.showToast(msg) }
    }

    override fun onStart() {
        // Restarts paging at the first page before the base onStart runs.
        page = 1
        super.onStart()
    }
}
