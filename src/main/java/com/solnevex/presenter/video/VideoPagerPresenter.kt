/*
 * Loads pages of video news items for VideoPagerActivity, either from the view's list URL or as a
 * keyword search, and appends them to the view. Both paths share one page counter, which is seeded
 * from the view on the first request and advanced only after a non-empty result. After each
 * successful response, a LiveEventBus message carries the new page and a no-more-data flag so that
 * another screen can stay in sync. Failures leave the counter unchanged and show the error
 * message.
 */
package com.solnevex.presenter.video

import app.api.ApiRequests
import api.VideoListLoader
import com.jeremyliao.liveeventbus.LiveEventBus
import com.solnevex.entity.main.NewsInfo
import com.solnevex.view.activity.video.VideoPagerActivity
import app.mvp.base.BasePresenter

class VideoPagerPresenter : BasePresenter<VideoPagerActivity>() {

    private val videoLoader = VideoListLoader()
    private val pagedLoader = ApiRequests()

    /**
     * Shared by list and search loads; the value 1 means the counter has not yet been seeded from
     * the view.
     */
    private var page = 1

    override fun onStart() {
        // Posts the parent fragment before the base class's onStart runs.
        LiveEventBus.get<Any>("simpleRefreshSmVideoListData").post(view.parentFragment)
        super.onStart()
    }

    fun loadVideoList() {
        // While page is still 1, the first request asks for the view's current page, the next page
        // that the list would load. After that the stored page is used as is.
        if (page == 1) {
            page = view.currentPage
        }
        videoLoader.fetchVideoList(view, view.url, 1, page, null, null, onSuccess = { _, _, elements ->
            if (elements != null && elements.isNotEmpty()) {
                elements.forEach {
                    // Every item is tagged with itemType 6 before it reaches the view.
                    it.itemType = 6
                }
                view.finishLoadMore(true)
                view.appendVideos(elements)
                // Advancing only on a non-empty page means an empty or failed load asks for the
                // same page again next time; the bus message that follows carries the already
                // advanced page.
                page++
            } else {
                view.finishLoadMoreWithNoMoreData()
            }
            LiveEventBus.get<Any>("refreshSmVideoListData")
                .post(Triple(view.parentFragment, page, elements == null || elements.isEmpty()))
        }, onFailed = {
            view.finishLoadMore(false)
            view.showToast(it)
        })
    }

    fun searchVideoList() {
        if (page == 1) {
            page = view.currentPage
        }
        // Example: with view.currentPage 3, the first search requests page 3, and a non-empty
        // result moves page to 4.
        pagedLoader.fetchNewsByPath(view.url, view.keyword, page, { _, elements ->
            onSearchResult(elements)
        }) {
            onSearchError(it)
        }
    }

    private fun onSearchResult(elements: List<NewsInfo>?) {
        if (elements != null && elements.isNotEmpty()) {
            elements.forEach {
                it.itemType = 6
            }
            view.finishLoadMore(true)
            view.appendVideos(elements)
            this.page++
        } else {
            view.finishLoadMoreWithNoMoreData()
        }
        // Unlike the list channel, this message has no parent fragment, only the page paired with
        // the empty flag.
        LiveEventBus.get<Any>("refreshSearchSmVideoListData")
            .post(page to (elements == null || elements.isEmpty()))
    }

    private fun onSearchError(message: String?) {
        // A failure leaves page untouched, so a retry requests the same page.
        view.finishLoadMore(false)
        view.showToast(message)
    }

}
