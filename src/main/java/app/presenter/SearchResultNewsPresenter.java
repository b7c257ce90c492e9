/*
 * Pages search results into a news fragment and handles per-item actions. loadNews sends the
 * fragment's URL, keyword and current page. A non-empty reply has its item types set, goes to the
 * view as new or appended data, and advances page so the next call fetches the following page.
 * Follow, comment, share, praise and report requests each answer through a callback that updates
 * the item or view, or toasts the server message.
 */
package app.presenter;

import app.api.ApiRequests;
import app.helper.TopicTextUtils;
import app.mvp.base.BasePresenter;
import com.blankj.utilcode.util.StringUtils;
import com.solnevex.R;
import com.solnevex.entity.main.NewsData;
import com.solnevex.entity.main.NewsInfo;
import com.solnevex.entity.main.NewsType;
import com.solnevex.entity.main.Share;
import com.solnevex.view.fragment.main.SearchResultNewsFragment;

import java.util.Optional;

import java.util.List;

public class SearchResultNewsPresenter extends BasePresenter<SearchResultNewsFragment> {
    public final ApiRequests requests = new ApiRequests();

    /**
     * Next page to request: starts at 1, reset by a first-page load and raised only after a
     * non-empty result.
     */
    public int page = 1;

    public int getPage() {
        return this.page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void followAuthor(int authorId) {
        this.requests.follow(authorId, (msg, returnId) -> onFollowAuthorSuccess(authorId, msg, returnId), this::onFollowAuthorError);
    }

    private void onFollowAuthorSuccess(int authorId, String msg, String returnId) {
        // Follow state is pushed to the view by author id as 1, and unfollow pushes 0.
        this.view.updateFollowStatus(authorId, 1);
    }

    private void onFollowAuthorError(String msg) {
        this.view.showToast(msg);
    }

    public void unfollowAuthor(int authorId) {
        this.requests.unfollow(authorId, (msg, returnId) -> onUnfollowAuthorSuccess(authorId, msg, returnId), this::onUnfollowAuthorError);
    }

    private void onUnfollowAuthorSuccess(int authorId, String msg, String returnId) {
        this.view.updateFollowStatus(authorId, 0);
    }

    private void onUnfollowAuthorError(String msg) {
        this.view.showToast(msg);
    }

    public void loadNews(boolean isFirstPage) {
        if (isFirstPage) {
            this.page = 1;
        }
        this.requests.fetchNewsByPath(this.view.getUrl(), this.view.getKeyword(), this.page, (msg, data) -> this.onNewsLoaded(isFirstPage, msg, data), msg -> this.onNewsLoadError(isFirstPage, msg));
    }

    public static void decodeNewsTitle(NewsData newsData) {
        String title = newsData.getTitle();
        title = TopicTextUtils.linkifyMentions(title);
        newsData.setTitle(title);
    }

    private void onNewsLoaded(boolean isFirstPage, String msg, List<NewsInfo> newsList) {
        if (newsList != null && !newsList.isEmpty()) {
            for (NewsInfo info : newsList) {
                // If the fragment's tag name equals the small-video string, every item becomes
                // type 6. Otherwise the type comes from the item's news type, and type-3 items
                // also get their nested title passed through decodeNewsTitle. The Optional chain
                // skips items whose news data is null.
                if (StringUtils.getString(R.string.small_video_str).equals(this.view.getTagName())) {
                    info.setItemType(6);
                } else {
                    info.setItemType(info.getNewsType().getType());
                    if (info.getItemType() == 3) {
                        Optional.ofNullable(info.getNewsType())
                                .map(NewsType::getData)
                                .ifPresent(SearchResultNewsPresenter::decodeNewsTitle);
                    }
                }
            }

            if (isFirstPage) {
                this.view.setNewData(newsList);
                this.view.finishRefresh(true);
                this.view.resetNoMoreData();
            } else {
                this.view.appendData(newsList);
                this.view.finishLoadMore(true);
            }

            // E.g. after a successful load of page 1, page becomes 2 for the next load-more;
            // failures and empty results leave it unchanged, so a retry asks for the same page.
            ++this.page;
        } else {
            // An empty first page still hands the possibly null list to setNewData and shows the
            // empty view; an empty later page calls finishLoadMore() with no argument.
            if (isFirstPage) {
                this.view.finishRefresh(true);

                this.view.setNewData(newsList);
                this.view.showEmptyView();
            } else {
                this.view.finishLoadMore();
            }
        }

        // Runs after every reply that reaches this callback, empty or not.
        this.view.markDataLoaded();
    }

    private void onNewsLoadError(boolean isFirstPage, String msg) {
        if (isFirstPage) {
            this.view.finishRefresh(false);
        } else {
            this.view.finishLoadMore(false);
        }
        this.view.showToast(msg);
    }

    public void postComment(NewsInfo item, String comment, int pos) {
        this.view.showProgress();
        this.requests.addComment(item.getId(), comment, (msg, returnId) -> onCommentPostSuccess(item, pos, msg, returnId), this::onCommentPostError);
    }

    private void onCommentPostSuccess(NewsInfo item, int pos, String msg, String returnId) {
        this.view.hideProgress();
        this.view.showToast(msg);

        // The comment count is raised by one locally instead of reloading, then the row at pos is
        // redrawn.
        item.setCommentNumber(item.getCommentNumber() + 1);
        this.view.dismissCommentAndRefresh(pos);
    }

    private void onCommentPostError(String msg) {
        this.view.hideProgress();
        this.view.showToast(msg);
    }

    public void shareNews(int newsId) {
        this.view.showProgress();
        this.requests.fetchShare(newsId, this::onShareNewsSuccess, this::onShareNewsError);
    }

    private void onShareNewsSuccess(String msg, Share entity) {
        this.view.hideProgress();
        this.view.showShareMenu(entity);
    }

    private void onShareNewsError(String msg) {
        this.view.hideProgress();
        this.view.showToast(msg);
    }

    public void togglePraise(int pos, NewsInfo item) {
        int isPraise = item.getIsPraise();
        this.requests.praiseNews(item.getId(), isPraise == 1 ? 0 : 1, (msg, returnId) -> this.onPraiseToggleSuccess(item, isPraise, pos, msg, returnId), this::onPraiseToggleError);
    }

    /**
     * isPraise is the value captured at request time: the flag flips and the count moves by one,
     * never below 0. E.g. 1 with count 0 stays 0, while 0 with count 4 becomes 5.
     */
    private void onPraiseToggleSuccess(NewsInfo item, int isPraise, int pos, String msg, String returnId) {
        item.setIsPraise(isPraise == 1 ? 0 : 1);
        if (isPraise == 1) {
            int praiseNum = item.getPraiseNumber() - 1;
            if (praiseNum < 0) {
                praiseNum = 0;
            }
            item.setPraiseNumber(praiseNum);
        } else {
            item.setPraiseNumber(item.getPraiseNumber() + 1);
        }
        this.view.notifyItemChanged(pos);
    }

    private void onPraiseToggleError(String msg) {
        this.view.showToast(msg);
    }

    public void favoriteNews(int newsId, String refType) {
        // Calls the report endpoint with the fixed value 1 and refType; errors go straight to the
        // view's showToast.
        this.requests.report(newsId, 1, refType, this::onFavoriteNewsSuccess, this.view::showToast);
    }

    private void onFavoriteNewsSuccess(String msg, String returnId) {
        this.view.showToast(msg);
    }
}
