/*
 * Loads a paged comment list and lets the user praise or delete single comments. loadComments
 * resets to page 1 on a refresh and hands the result to onCommentsLoaded. That method wraps each
 * comment in an ArticleDetails, then either replaces the list (refresh) or appends to it
 * (load-more). pageIndex and initialLoaded are shared across these calls, and the full loading
 * page is shown only until the first refresh succeeds.
 */
package app.presenter;

import com.solnevex.entity.main.ArticleDetails;
import com.solnevex.entity.main.MainPageDetailsComment;
import com.solnevex.view.activity.main.ImageTextCommentListActivity;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiRequests;
import app.mvp.base.BasePresenter;

public class ImageTextCommentListPresenter extends BasePresenter<ImageTextCommentListActivity> {

    public final ApiRequests api;

    /**
     * Next page to request. Each successful response raises it by one, whether or not the page
     * held comments; a refresh sets it to 1 and its success leaves 2.
     */
    public int pageIndex;
    /**
     * Set by the first successful refresh and never cleared; until then every loadComments call
     * shows the full loading page.
     */
    public boolean initialLoaded;


    private void onCommentPraised(MainPageDetailsComment comment, int isPraise, int position, String message, String extra) {
        int praiseNum = comment.getPraiseNum();
        // isPraise is the state from before the request. A value of 1 means the praise was
        // removed, so 4 becomes 3 with isPraise 0; any other value adds one and sets isPraise to
        // 1.
        comment.setPraiseNum(isPraise == 1 ? praiseNum - 1 : praiseNum + 1);
        comment.setIsPraise(isPraise == 1 ? 0 : 1);
        view.refreshItem(position);
    }

    private void onPraiseFailed(String message) {
        view.showToast(message);
    }

    private void onCommentDeleted(int position, String message, String extra) {
        // Deletion hides the progress shown by deleteComment on both outcomes and shows the server
        // message either way.
        view.hideProgress();
        view.showToast(message);
        view.removeItem(position);
    }

    private void onCommentDeleteFailed(String message) {
        view.hideProgress();
        view.showToast(message);
    }

    private void onCommentsLoaded(boolean isRefresh, String message, List<MainPageDetailsComment> comments) {
        pageIndex++;
        List<ArticleDetails> details = new ArrayList<>();
        if (comments != null && !comments.isEmpty()) {
            for (MainPageDetailsComment comment : comments) {
                details.add(new ArticleDetails(comment));
            }
        }

        // A refresh replaces the whole list and clears the no-more-data state even when the page
        // is empty, then shows the content or the empty page.
        if (isRefresh) {
            view.setComments(details);
            view.resetNoMoreData();
            if (!details.isEmpty()) {
                // 如果有数据则显示内容页
                view.showContent();
            } else {
                // 空页面
                view.showEmpty();
            }
            if (!initialLoaded) {
                initialLoaded = true;
            }
        } else {
            // A load-more with no comments marks the end of the list instead of appending.
            if (!details.isEmpty()) {
                view.appendComments(details);
                view.finishLoadMore(true);
            } else {
                // 显示没有更多数据
                view.finishLoadMoreWithNoMoreData();
            }
        }
    }

    /**
     * A failed refresh changes the page state. A failed load-more only ends the load-more as failed.
     */
    private void onCommentsLoadFailed(boolean isRefresh, String message) {
        if(isRefresh) {
            view.showError();
        } else {
            // 结束上拉加载
            view.finishLoadMore(false);
        }
    }

    /**
     * 方法说明：切换点赞
     *
     * @param comment  评论
     * @param position 位置
     */
    public void togglePraise(MainPageDetailsComment comment, int position) {
        int isPraise = comment.getIsPraise();
        // The request sends the inverse of the captured state, and onCommentPraised applies the
        // count change after success; a failure only shows a toast.
        api.praiseComment(comment.getId(), isPraise == 1 ? 0 : 1, (message, extra) -> onCommentPraised(comment, isPraise, position, message, extra), this::onPraiseFailed);
    }
    /**
     * 方法说明：回复评论
     *
     * @param commentId 评论编号
     * @param position  选项
     */
    public void deleteComment(int commentId, int position) {
        view.showProgress();
        api.deleteComment(commentId, (message, extra) -> onCommentDeleted(position, message, extra), this::onCommentDeleteFailed);
    }
    public void loadComments(boolean isRefresh) {

        if (!initialLoaded) {
            view.showLoading();
        }

        // A load-more keeps the current pageIndex, which already points past the last loaded page.
        if(isRefresh) {
            pageIndex = 1;
        }

        // isRefresh is passed into both callbacks, so success and failure know whether to replace
        // the list or finish a load-more.
        api.fetchComments(view.getCommentId(),pageIndex, (message, comments) -> {
            onCommentsLoaded(isRefresh, message, comments);
        }, (message) -> {
            onCommentsLoadFailed(isRefresh, message);
        });
    }
    {
        api = new ApiRequests();
    }
}
