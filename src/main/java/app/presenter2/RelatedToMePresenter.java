/*
 * Backs one tab of a related-to-me list. The view's type picks which list loadNews fetches and,
 * for types 1 to 4, which batch delete removes the checked rows. Paging state lives in page, which
 * resets to 1 on refresh and advances after each non-empty result. Row actions (follow, praise,
 * comment, share) go through ApiRequests, while list and delete calls go through UserRequests.
 * Every request answers through a success and a failure callback that update NewsInfo objects and
 * the view.
 */
package app.presenter2;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.solnevex.entity.main.NewsData;
import com.solnevex.entity.main.NewsInfo;
import com.solnevex.entity.main.NewsType;
import com.solnevex.entity.main.Share;
import com.solnevex.view.fragment.my.RelatedToMeFragment;

import java.util.Optional;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiRequests;

import app.helper.TopicTextUtils;

import app.mvp.base.BasePresenter;

import app.user.api.UserRequests;

public class RelatedToMePresenter extends BasePresenter<RelatedToMeFragment> {

    public int page = 1;
    public final ApiRequests interactionModel = new ApiRequests();
    public final UserRequests apiModel = new UserRequests();

    /**
     * After a batch delete succeeds, this reloads from page 1 and posts
     * hideRelatedToMeBottomLayout with no payload.
     */
    private void onBatchDeleteDone(String message, String messages) {
        this.view.dismissLoading();
        this.view.showToast(message);
        loadNews(true);
        LiveEventBus.get("hideRelatedToMeBottomLayout").post(null);
    }

    private void onBatchDeleteFailed(String message) {
        this.view.dismissLoading();
        this.view.showToast(message);
    }

    /**
     * Sets the row's follow state to 1; onUnfollowDone sets it back to 0.
     */
    private void onFollowDone(int position, String message, String messages) {
        this.view.updateFollowState(position, 1);
    }

    public static void formatTitle(NewsData data) {
        data.setTitle(TopicTextUtils.linkifyMentions(data.getTitle()));
    }

    /**
     * Before display, each item's itemType is copied from its NewsType, and setShowCheckBox takes
     * the value of view.isAllChecked().
     */
    private void onNewsLoaded(boolean isRefresh, String message, List list) {
        if (list != null && !list.isEmpty()) {
            for (Object item : list) {
                NewsInfo newsInfo = (NewsInfo) item;
                newsInfo.setItemType(newsInfo.getNewsType().getType());
                newsInfo.setShowCheckBox(this.view.isAllChecked());

                // items of type 3 carry a nested news entry whose title gets formatted
                if (newsInfo.getItemType() == 3) {
                    // The nested NewsData title is replaced by the output of
                    // TopicTextUtils.linkifyMentions; a null data value is skipped.
                    Optional.ofNullable(newsInfo.getNewsType()).map(NewsType::getData).ifPresent(RelatedToMePresenter::formatTitle);
                }
            }

            if (isRefresh) {
                this.view.setData(list);
                this.view.finishRefresh(true);
                this.view.resetNoMoreData();
            } else {
                this.view.appendData(list);
                this.view.finishLoadMore(true);
            }
            // page moves on only after a non-empty result. An empty load-more leaves page
            // unchanged and ends with no more data, while an empty refresh still replaces the list
            // and shows the empty view.
            page++;
        } else if (isRefresh) {
            this.view.setData(list);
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
    private void onNewsLoadFailed(boolean isRefresh, String message) {
        if (isRefresh) {
            this.view.finishRefresh(false);
        } else {
            this.view.finishLoadMore(false);
        }
        this.view.showToast(message);
    }

    private void onCommentDone(NewsInfo newsInfo, int position, String message, String messages) {
        this.view.dismissLoading();
        this.view.showToast(message);
        // The count goes up by one locally once the server confirms, without reloading the list.
        newsInfo.setCommentNumber(newsInfo.getCommentNumber() + 1);
        this.view.onCommentPosted(position);
    }

    private void onCommentFailed(String message) {
        this.view.dismissLoading();
        this.view.showToast(message);
    }

    private void onShareReady(String message, Share share) {
        this.view.dismissLoading();
        this.view.showSharePopup(share);
    }

    private void onShareFailed(String message) {
        this.view.dismissLoading();
        this.view.showToast(message);
    }

    /**
     * isPraise is the state captured when the request was sent, so the flip and the count are
     * based on it. For example, isPraise 1 with 3 praises becomes 0 with 2; isPraise 1 with 0
     * praises stays at 0 because of the clamp; isPraise 0 with 5 praises becomes 1 with 6.
     */
    private void onPraiseToggled(NewsInfo newsInfo, int isPraise, int position, String message, String messages) {
        int praiseCount;
        newsInfo.setIsPraise(isPraise == 1 ? 0 : 1);
        if (isPraise == 1) {
            praiseCount = newsInfo.getPraiseNumber() - 1;
            if (praiseCount < 0) {
                praiseCount = 0;
            }
        } else {
            praiseCount = newsInfo.getPraiseNumber() + 1;
        }
        newsInfo.setPraiseNumber(praiseCount);
        this.view.refreshItem(position);
    }

    private void onUnfollowDone(int position, String message, String messages) {
        this.view.updateFollowState(position, 0);
    }

    // each tab type has its own batch request
    public void deleteCheckedItems() {
        // Types outside 1 to 4 match no case, so nothing is deleted.
        switch (this.view.getType()) {
            case 1 -> deleteCheckedFavorites();
            case 2 -> deleteCheckedComments();
            case 3 -> deleteCheckedPraises();
            case 4 -> deleteCheckedHistory();
        }
    }

    public final void deleteCheckedHistory() {
        // When no rows are checked, no dialog is shown and no request is sent.
        List<Integer> checkedIds = getCheckedIds();
        if (checkedIds.isEmpty()) {
            return;
        }
        this.view.showDeletingDialog();

        apiModel.deleteHistory(checkedIds,
                (message, messages) -> onBatchDeleteDone(message, messages),
                message -> onBatchDeleteFailed(message)
        );
    }

    public final void deleteCheckedComments() {
        List<Integer> checkedIds = getCheckedIds();
        if (checkedIds.isEmpty()) {
            return;
        }
        this.view.showDeletingDialog();

        apiModel.deleteMyComments(checkedIds,
                (message, messages) -> onBatchDeleteDone(message, messages),
                message -> onBatchDeleteFailed(message)
        );
    }

    public final void deleteCheckedFavorites() {
        List<Integer> checkedIds = getCheckedIds();
        if (checkedIds.isEmpty()) {
            return;
        }
        this.view.showDeletingDialog();

        apiModel.deleteFavorites(checkedIds,
                (message, messages) -> onBatchDeleteDone(message, messages),
                message -> onBatchDeleteFailed(message)
        );
    }

    public final void deleteCheckedPraises() {
        List<Integer> checkedIds = getCheckedIds();
        if (checkedIds.isEmpty()) {
            return;
        }
        this.view.showDeletingDialog();

        apiModel.deletePraises(checkedIds,
                (message, messages) -> onBatchDeleteDone(message, messages),
                message -> onBatchDeleteFailed(message)
        );
    }

    public void follow(int position) {
        // The position value is what gets sent to the follow request. On success that row's follow
        // state is set to 1; on failure the message is shown as a toast.
        interactionModel.follow(position,
                (message, messages) -> onFollowDone(position, message, messages),
                this.view::showToast
        );
    }

    public void loadNews(boolean isRefresh) {
        if (isRefresh) {
            this.page = 1;
        }

        // The second argument is 1 for load-more and 0 for refresh. With page, a first refresh
        // sends (type, 0, 1) and the next load-more sends (type, 1, 2).
        apiModel.getRelatedNews(this.view.getType(), !isRefresh ? 1 : 0, this.page,
                (message, list) -> onNewsLoaded(isRefresh, message, list),
                message -> onNewsLoadFailed(isRefresh, message)
        );
    }

    /**
     * Collects the ids of checked rows, in list order, from the view's current data; the result is
     * empty when nothing is checked.
     */
    public final List<Integer> getCheckedIds() {
        List<NewsInfo> newsList = this.view.getData();
        List<Integer> ids = new ArrayList<>();

        for (NewsInfo news : newsList) {
            if (news.isCheckBoxChecked()) {
                ids.add(news.getId());
            }
        }
        return ids;
    }

    public void postComment(NewsInfo newsInfo, String content, int position) {
        // The loading started here is closed by dismissLoading in both comment callbacks.
        this.view.showLoading();
        interactionModel.addComment(newsInfo.getId(), content,
                (message, messages) -> onCommentDone(newsInfo, position, message, messages),
                message -> onCommentFailed(message)
        );
    }

    public void loadShare(int id) {
        // Both share callbacks dismiss the loading started here; success opens the share popup
        // with the returned Share.
        this.view.showLoading();
        interactionModel.fetchShare(id,
                (message, share) -> onShareReady(message, share),
                message -> onShareFailed(message)
        );
    }

    public void togglePraise(int position, NewsInfo newsInfo) {
        // Sends the opposite of the current state: 1 asks to unpraise (0), and any other value
        // asks to praise (1).
        int isPraise = newsInfo.getIsPraise();
        interactionModel.praiseNews(newsInfo.getId(), isPraise == 1 ? 0 : 1,
                (message, messages) -> onPraiseToggled(newsInfo, isPraise, position, message, messages),
                this.view::showToast
        );
    }

    public void unfollow(int position) {
        // As in follow, the position value is sent to the request, and success sets that row's
        // follow state to 0.
        interactionModel.unfollow(position,
                (message, messages) -> onUnfollowDone(position, message, messages),
                this.view::showToast
        );
    }
}
