/*
 * Loads the user's works page by page for a refreshable list, and handles withdrawing and deleting
 * single works. loadNews resets page to 1 on refresh and sends it with a flag of 0 for refresh or
 * 1 for load-more. Each non-empty result advances page, so the next load-more asks for the
 * following page. Items take their view type from their news type, and type 3 items have mentions
 * in their title linkified before display.
 */
package app.presenter2;

import app.user.api.UserRequests;

import com.solnevex.entity.main.NewsData;
import com.solnevex.entity.main.NewsInfo;
import com.solnevex.entity.main.NewsType;
import com.solnevex.view.fragment.my.MyWorkFragment;

import app.helper.TopicTextUtils;

import java.util.Optional;

import java.util.List;

import app.mvp.base.BasePresenter;

public class MyWorkPresenter extends BasePresenter<MyWorkFragment> {
    public final UserRequests repository = new UserRequests();
    /**
     * Next page to request. It holds 0 until the first refresh sets it to 1, then grows by one per
     * non-empty result.
     */
    public int page;

    public void loadNews(final boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        }
        repository.getWorks(isRefresh ? 0 : 1, page,
                (message, newsTypes) -> onNewsLoaded(isRefresh, message, newsTypes),
                message -> onNewsLoadError(isRefresh, message));
    }

    /**
     * Example: a refresh that returns 10 items replaces the list, resets no-more-data and moves
     * page from 1 to 2. A later load-more that returns an empty list calls
     * finishLoadMoreWithNoMoreData and leaves page at 2. A null or empty refresh result still goes
     * to setWorkList before the empty view shows, and markDataLoaded runs on every path.
     */
    private void onNewsLoaded(boolean isRefresh, String message, List<NewsInfo> newsTypes) {
        if (newsTypes != null && !newsTypes.isEmpty()) {
            for (NewsInfo newsInfo : newsTypes) {
                // For type 3, the title of the news data, when that data is present, is rewritten
                // by decodeTitle.
                newsInfo.setItemType(newsInfo.getNewsType().getType());
                if (newsInfo.getItemType() == 3) {
                    Optional.ofNullable(newsInfo.getNewsType())
                            .map(NewsType::getData)
                            .ifPresent(MyWorkPresenter::decodeTitle);
                }
            }
            if (isRefresh) {
                view.setWorkList(newsTypes);
                view.finishRefresh(true);
                view.resetNoMoreData();
            } else {
                view.addWorkList(newsTypes);
                view.finishLoadMore(true);
            }
            // page advances only on non-empty results, so an empty load-more leaves the same page
            // ready to be requested again.
            page++;
        } else {
            if (isRefresh) {
                view.setWorkList(newsTypes);
                view.finishRefresh(true);
                view.showEmptyView();
            } else {
                view.finishLoadMoreWithNoMoreData();
            }
        }
        view.markDataLoaded();
    }

    private void onNewsLoadError(boolean isRefresh, String message) {
        if (isRefresh) {
            view.finishRefresh(false);
        } else {
            view.finishLoadMore(false);
        }
        view.showToast(message);
    }

    /**
     * On the first callback the work is given content status 4 and its row is redrawn in place. On
     * failure only the progress is hidden and the message toasted.
     */
    public void withdrawWork(NewsInfo newsInfo, int position) {
        view.showProgress();
        repository.withdrawWork(newsInfo.getId(),
                (s, data) -> onContentStatusError(newsInfo, position, s, data),
                this::onError);
    }

    private void onContentStatusError(NewsInfo newsInfo, int position, String s, String data) {
        view.hideProgress();
        view.showToast(s);
        newsInfo.setContentStatus(4);
        view.notifyItemChanged(position);
    }

    private void onError(String s) {
        view.hideProgress();
        view.showToast(s);
    }

    /**
     * On the first callback the row at position is removed, so the position must still refer to
     * that item when the response arrives.
     */
    public void deleteWork(final int id, final int position) {
        view.showProgress();
        repository.deleteWork(id,
                (message, data) -> onOperationFailed(position, message, data),
                this::onOperationError);
    }

    private void onOperationFailed(int position, String message, String data) {
        view.hideProgress();
        view.showToast(message);
        view.removeItem(position);
    }

    private void onOperationError(String message) {
        view.hideProgress();
        view.showToast(message);
    }

    /**
     * Replaces the title with TopicTextUtils.linkifyMentions output, changing the NewsData in
     * place.
     */
    public static void decodeTitle(NewsData newsData) {
        String title = TopicTextUtils.linkifyMentions(newsData.getTitle());
        newsData.setTitle(title);
    }
}
