/*
 * Pages through one user's posts of a given type and handles the per-post actions: comment, share,
 * praise, and following or unfollowing the author. Refresh resets pageNo to 1, and every non-empty
 * page advances it. Items get their display type either from the requested type or from their own
 * news type, and type-3 items have their title passed through TopicTextUtils.linkifyMentions.
 * Action callbacks update the item in place and refresh its row, or pass a user id to the view for
 * follow state; failures show a toast.
 */
package app.presenter2;

import com.solnevex.entity.main.NewsData;
import com.solnevex.entity.main.NewsInfo;
import com.solnevex.entity.main.NewsType;
import com.solnevex.entity.main.Share;
import com.solnevex.view.fragment.my.PersonalNewsFragment;

import java.util.Optional;

import java.util.List;

import app.api.ApiRequests;
import app.helper.TopicTextUtils;
import app.mvp.base.BasePresenter;
import app.user.api.UserRequests;

public class PersonalNewsPresenter extends BasePresenter<PersonalNewsFragment> {

    /**
     * Handles per-post actions and follow requests.
     */
    public final ApiRequests newsRepo = new ApiRequests();

    /**
     * Used only for the paged list of the user's posts.
     */
    public final UserRequests newsListRepo = new UserRequests();

    /**
     * Shared by refresh and load-more; see loadNews.
     */
    public int pageNo;

    /**
     * 评论
     */
    public void commentNews(NewsInfo newsInfo, String content, int position) {
        // Both callbacks end this loading state with hideProgress.
        view.showLoading();
        newsRepo.addComment(newsInfo.getId(), content,
            (bizCode, msg) -> this.onCommentSuccess(newsInfo, position, bizCode, msg),
            msg -> this.onCommentError(msg));
    }

    private void onCommentSuccess(NewsInfo newsInfo, int position, String bizCode, String msg) {
        view.hideProgress();
        view.showToast(msg);

        // The comment count is raised locally by one instead of reloading the post.
        newsInfo.setCommentNumber(newsInfo.getCommentNumber() + 1);
        view.onCommentPosted(position);
    }

    private void onCommentError(String msg) {
        view.hideProgress();
        view.showToast(msg);
    }

    public void shareNews(int id) {
        view.showLoading();
        newsRepo.fetchShare(id, (msg, data) -> this.onShareSuccess(msg, data),
            msg -> this.onShareError(msg));
    }

    private void onShareSuccess(String msg, Share data) {
        view.hideProgress();
        view.showSharePopup(data);
    }

    private void onShareError(String msg) {
        view.hideProgress();
        view.showToast(msg);
    }

    public void praiseNews(int position, NewsInfo item) {
        // The request carries the target state: a post currently praised (1) is sent 0, and
        // anything else is sent 1. The old value is captured so the callback flips from it, not
        // from whatever the item holds by then.
        int preIsPraise = item.getIsPraise();
        newsRepo.praiseNews(item.getId(), preIsPraise == 1 ? 0 : 1,
            (bizCode, msg) -> this.onPraiseSuccess(item, preIsPraise, position, bizCode, msg),
            view::showToast);
    }

    private void onPraiseSuccess(NewsInfo item, int preIsPraise, int position, String bizCode, String msg) {
        item.setIsPraise(preIsPraise == 1 ? 0 : 1);
        // For example, a praised post with 5 praises becomes unpraised with 4, and a count of 0
        // stays at 0 rather than going to -1. An unpraised post with 5 praises becomes 6.
        if (preIsPraise == 1) {
            int praiseNumber = item.getPraiseNumber() - 1;
            item.setPraiseNumber(praiseNumber < 0 ? 0 : praiseNumber);
        } else {
            item.setPraiseNumber(item.getPraiseNumber() + 1);
        }
        // 通知列表刷新
        view.refreshItem(position);
    }

    public void unfollowUser(int id) {
        newsRepo.unfollow(id,
            (bizCode, msg) -> this.onUnfollowSuccess(id, bizCode, msg),
            view::showToast);
    }

    private void onUnfollowSuccess(int id, String bizCode, String msg) {
        // Follow state is updated by the author's user id, not by list position.
        view.updateFollowState(id, 0);
    }

    public void followUser(int id) {
        newsRepo.follow(id, (bizCode, msg) -> this.onFollowSuccess(id, bizCode, msg),
            view::showToast);
    }

    private void onFollowSuccess(int id, String bizCode, String msg) {
        view.updateFollowState(id, 1);
    }

    public void loadNews(int id, int type, boolean isRefresh) {
        if (isRefresh) {
            pageNo = 1;
        }

        // Load-more sends destType 1, and refresh sends 0.
        int destType = !isRefresh ? 1 : 0;
        newsListRepo.getUserNews(id, destType, type, pageNo,
            (msg, data) -> this.onNewsListLoaded(type, isRefresh, msg, data),
            msg -> this.onNewsListError(isRefresh, msg));
    }

    private void onNewsListLoaded(int type, boolean isRefresh, String msg, List<NewsInfo> data) {
        if (null != data && !data.isEmpty()) {
            for (NewsInfo item : data) {
                // A requested type of 6 forces every item to type 6 whatever its own news type.
                // Otherwise the item's news type decides, so that object must be present for the
                // call.
                if (type == 6) {
                    item.setItemType(6);
                } else {
                    item.setItemType(item.getNewsType().getType());
                }

                // Only type-3 items have their title rewritten. Optional skips items that have no
                // news type or no data.
                if (item.getItemType() == 3) {
                    Optional.ofNullable(item.getNewsType())
                            .map(NewsType::getData)
                            .ifPresent(PersonalNewsPresenter::decodeNewsTitle);
                }
            }

            if (isRefresh) {
                view.setData(data);
                view.finishRefresh(true);
                view.resetNoMoreData();
            } else {
                view.appendData(data);
                view.finishLoadMore(true);
            }

            // Advances only after a non-empty page, so an empty or failed load-more retries the
            // same page.
            pageNo++;
        } else {
            if (isRefresh) {
                view.setData(data);
                view.finishRefresh(true);
                view.showEmptyView();
            } else {
                view.finishLoadMoreWithNoMoreData();
            }
        }

        // Marked loaded after every successful response, empty or not; errors do not mark it.
        view.markDataLoaded();
    }

    public static void decodeNewsTitle(NewsData data) {
        // Replaces the title in place with the result of linkifyMentions.
        data.setTitle(TopicTextUtils.linkifyMentions(data.getTitle()));
    }

    private void onNewsListError(boolean isRefresh, String msg) {
        if (isRefresh) {
            view.finishRefresh(false);
        } else {
            view.finishLoadMore(false);
        }

        view.showToast(msg);
    }
}
