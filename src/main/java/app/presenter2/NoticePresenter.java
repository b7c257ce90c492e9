/*
 * Pages the notice list into NoticeFragment ten items per request, keeping the next page number in
 * page between calls.
 */
package app.presenter2;

import com.solnevex.view.fragment.my.NoticeFragment;

import java.util.List;

import app.mvp.base.BasePresenter;

import app.user.api.UserRequests;

public class NoticePresenter extends BasePresenter<NoticeFragment> {

    public int page;
    public final UserRequests apiModel = new UserRequests();

    /**
     * page advances only after a non-empty result. An empty load-more leaves page unchanged and
     * ends with no more data; an empty refresh still replaces the list and shows the empty view.
     */
    private void onNoticesLoaded(boolean isRefresh, String message, List list) {
        if (list != null && !list.isEmpty()) {
            if (isRefresh) {
                this.view.setNoticeList(list);
                this.view.finishRefresh(true);
                this.view.resetNoMoreData();
            } else {
                this.view.addNoticeList(list);
                this.view.finishLoadMore(true);
            }
            page++;
        } else if (isRefresh) {
            this.view.setNoticeList(list);
            this.view.finishRefresh(true);
            this.view.showEmptyView();
        } else {
            this.view.finishLoadMoreWithNoMoreData();
        }
        this.view.markDataLoaded();
    }

    /**
     * A failed refresh or load-more ends as failed.
     */
    private void onNoticesFailed(boolean isRefresh, String message) {

        if (isRefresh) {
            this.view.finishRefresh(false);
        } else {
            this.view.finishLoadMore(false);
        }
        this.view.showToast(message);
    }

    public void loadNotices(boolean isRefresh) {
        // A refresh restarts at page 1, while load-more reuses page, which is 0 until the first
        // refresh. For example, a refresh asks for page 1, success sets page to 2, and the next
        // load-more asks for page 2.
        if (isRefresh) {
            page = 1;
        }

        apiModel.getNoticeList(page, 10,
                (message, list) -> onNoticesLoaded(isRefresh, message, list),
                message -> onNoticesFailed(isRefresh, message)
        );
    }
}
