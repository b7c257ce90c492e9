/*
 * Runs a keyword search as two chained requests, first the search categories and then the news
 * under the first category's URL, and puts the single result page into the activity's adapter and
 * loading layout. A failure of either request, or an empty category list, ends in onSearchError,
 * which shows the error state and a toast. follow changes an author's follow state on the server
 * and then updates every loaded row by that author.
 */
package app.presenter;

import com.solnevex.entity.main.NewsInfo;
import com.solnevex.entity.main.NewsType;
import com.solnevex.view.activity.main.MerchantSearchActivity;

import java.util.List;
import java.util.Optional;

import app.api.ApiRequests;
import app.mvp.base.BasePresenter;
import app.util.ToastUtils;
import callback.SuccessCallback;

/**
 * 商家搜索
 */
public class MerchantSearchPresenter extends BasePresenter<MerchantSearchActivity> {
    public final ApiRequests requests = new ApiRequests();

    /**
     * Lists what matches the keyword under the comprehensive search category, the first that the
     * server gives. One page only, as the screen has no load-more.
     */
    public void search(String keyword) {
        view.loadingLayout.showLoading();
        requests.fetchSearchCategories((msg, categories) -> {
            if (categories == null || categories.isEmpty()) {
                onSearchError(msg);
                return;
            }
            // Page 1 is the only page requested, and the message of the news reply is not used.
            requests.fetchNewsByPath(categories.get(0).getUrl(), keyword, 1, (newsMsg, newsList) -> onSearchResult(newsList), this::onSearchError);
        }, this::onSearchError);
    }

    private void onSearchResult(List<NewsInfo> newsList) {
        if (newsList != null) {
            for (NewsInfo info : newsList) {
                info.setItemType(info.getNewsType().getType());
                // Only items of type 3 have their news type data passed to
                // SearchResultNewsPresenter.decodeNewsTitle; a null data value is skipped by the
                // Optional.
                if (info.getItemType() == 3) {
                    Optional.ofNullable(info.getNewsType()).map(NewsType::getData).ifPresent(SearchResultNewsPresenter::decodeNewsTitle);
                }
            }
        }
        // The adapter gets the list even when it is null or empty, so earlier results are replaced
        // before the empty or content state is chosen.
        view.newsAdapter.setNewData(newsList);
        if (newsList == null || newsList.isEmpty()) {
            view.loadingLayout.showEmpty();
        } else {
            view.loadingLayout.showContent();
        }
    }

    private void onSearchError(String msg) {
        view.loadingLayout.showError();
        ToastUtils.show(msg);
    }

    /**
     * Follows the author, or unfollows when followed (1), and shows the new state on each of the
     * author's rows.
     */
    public void follow(int authorId, int isFollow) {
        // followState is the state after the request: isFollow 1 gives 0 and an unfollow, any
        // other value gives 1 and a follow.
        int followState = isFollow == 1 ? 0 : 1;
        SuccessCallback<String> onFollowed = (msg, returnId) -> {
            // Rows are matched by user id, so every loaded post by the same author changes; a
            // failed request only shows a toast and leaves the rows as they were.
            for (NewsInfo item : view.newsAdapter.getData()) {
                if (item.getUserId() == authorId) {
                    item.setIsFollow(followState);
                }
            }
            view.newsAdapter.notifyDataSetChanged();
        };
        if (followState == 0) {
            requests.unfollow(authorId, onFollowed, ToastUtils::show);
        } else {
            requests.follow(authorId, onFollowed, ToastUtils::show);
        }
    }
}
