/*
 * Drives the article detail screen. loadArticleInfo fetches the article; on success it shows the
 * article and the bottom bar, then loads comments from page 1. The adapter keeps the article in
 * its first item (type 0), and a refresh also keeps types 1 and 2 while dropping the other items.
 * getArticleInfo reads that first item, so collection, praise, follow and unfollow do nothing
 * until the article has loaded. Each toggle sends the inverse of the state captured before the
 * request and, on success, writes that inverse into the cached object. Every action that calls
 * showHud hides it again in both its callbacks.
 */
package app.presenter;

import android.util.Pair;
import android.view.View;

import app.api.ApiRequests;
import app.mvp.base.BasePresenter;

import com.solnevex.entity.main.ArticleDetails;
import com.solnevex.entity.main.ArticleInfo;
import com.solnevex.entity.main.MainPageDetailsComment;
import com.solnevex.entity.main.Share;
import com.solnevex.view.activity.main.ArticleDetailsActivity;

import java.util.Iterator;
import java.util.List;

public class ArticleDetailsPresenter extends BasePresenter<ArticleDetailsActivity> {

    public final ApiRequests api;

    /**
     * Next comment page to request. A refreshing loadComments sets it to 1, and it rises by one
     * only after a page that returned comments.
     */
    public int pageIndex;


    /**
     * No-op failure callback for loadCommentCount, so a failed count refresh leaves the shown
     * count as it is.
     */
    public static void ignoreFailure(String message) {
    }

    private void onArticleInfoLoaded(String message, ArticleInfo articleInfo) {
        // 显示文章详情
        view.showArticle(articleInfo);
         // 显示内容页
            view.showContent();
        // 显示底部栏
        view.showBottomBar();
        // 加载评论
        loadComments(true);
    }

    private void onInfoLoadFailed(String message) {
        // 文章加载失败
        view.showError();
    }

    /**
     * 方法说明：发表评论成功
     *
     * @param string 提示信息
     * @param toast  未使用
     */
    private void onCommentPosted(String string, String toast) {
        // Shows the server's message through copyText and closes the input dialog. The comments
        // are then reloaded from page 1 and the comment count is fetched again.
        view.copyText(string);
        view.dismissCommentDialog();
        // 重新加载评论
        loadComments(true);
        loadCommentCount();
    }

    /**
     * 方法说明：刷新文章信息成功
     *
     * @param message     数据
     * @param articleInfo 文章信息
     */
    private void onArticleInfoUpdated(String message, ArticleInfo articleInfo) {
        view.updateEventItem(articleInfo);
    }


    /**
     * 获取分享信息成功，显示分享
     *
     * @param message 提示信息
     */
    private void onShareSuccess(View view, String message, Share share) {
        // 隐藏Loading动画
        this.view.hideHud();
        // 分享到第三方平台
        this.view.showShareMenu(view, share);
    }

    /**
     * 方法说明：获取分享信息失败
     *
     * @param message 提示信息
     */
    private void onShareFailed(String message) {
        // 隐藏Loading动画
        view.hideHud();
        // Both share outcomes hide the HUD that share() shows; on failure the message is passed to
        // copyText.
        view.copyText(message);
    }


    /**
     * 通过请求回来的消息改变按钮状态
     *
     * @param message 内容(没用)
     */
    private void onFollowSuccess(ArticleInfo articleInfo, String message, String copy) {
        // 隐藏Loading动画
        view.hideHud();
        // 状态改成已关注
        articleInfo.setIsFollow(1);
        // 刷新界面显示
        view.refreshHeader();
    }


    /**
     * 关注失败
     */
    private void onFollowFailed(String message) {
        // 隐藏Loading动画
        view.hideHud();
        view.copyText(message);
    }


    /**
     * 方法说明：取消关注成功
     */
    private void onUnfollowSuccess(ArticleInfo articleInfo, String message, String copy) {
        view.hideHud();
        // Writes the new state into the ArticleInfo captured when the request was made, then
        // refreshHeader redraws.
        articleInfo.setIsFollow(0);
        view.refreshHeader();
    }

    /**
     * 方法说明：取消关注失败
     */
    private void onUnfollowFailed(String message) {
        view.hideHud();
        view.copyText(message);
    }

    public void readNews() {
            // Reports the article as read; no callbacks are passed, so neither outcome changes the
            // screen.
            api.readNews(view.getArticleId());
    }

    /**
     * 方法说明：收藏该文章
     */
    public void toggleCollection() {
        // 需要先从列表中拿到文章信息
        // 失败不执行
        ArticleInfo articleInfo = getArticleInfo();
        // Null means the article item is not first in the adapter yet, so no request is made and
        // no HUD is shown.
        if (articleInfo == null) {
            return;
        }
        // 弹出Loading动画
        view.showHud();
        int isCollection = articleInfo.getIsCollection();
        // isCollection is captured before the call. The request asks for 0 when it is 1 and for 1
        // for any other value, and the success callback uses the same captured value. For example,
        // 1 sends 0, then setCollectionState(false) and setIsCollection(0).
        api.favoriteNews(view.getArticleId(), isCollection == 1 ? 0 : 1, (message, copy) -> onCollectionToggled(isCollection, articleInfo, message, copy), this::onCollectionFailed);
    }

    /**
     * 方法说明： 收藏失败
     */
    private void onCollectionFailed(String message) {
        // 隐藏Loading动画
        view.hideHud();
        view.copyText(message);
    }

    /**
     * 方法说明： 收藏成功
     */
    private void onCollectionToggled(int isCollect, ArticleInfo articleInfo, String message, String copy) {
        // 隐藏Loading动画
        view.hideHud();
        // 通过请求回来的消息改变按钮状态
        view.setCollectionState(isCollect != 1);
        // 缓存保存新的
        articleInfo.setIsCollection(isCollect != 1 ? 1 : 0);
    }

    /**
     * 点赞文章
     */
    public void togglePraise() {
        // 从列表中拿到文章信息
        ArticleInfo articleInfo = getArticleInfo();
        // 失败不执行
        if (articleInfo == null) {
            return;
        }
        // 弹出Loading动画
        view.showHud();
        int isPraise = articleInfo.getIsPraise();
        // Works like toggleCollection with the captured isPraise. After success it also calls
        // refreshArticleInfo, so the view's article item is updated through updateEventItem.
        api.praiseNews(view.getArticleId(), isPraise == 1 ? 0 : 1, (message, copy) ->
                onPraiseUpdated(isPraise, articleInfo, message, copy), this::onPraiseFailed);
    }

    /**
     * 方法说明：点赞失败
     */
    private void onPraiseFailed(String message) {
        // 隐藏Loading动画
        view.hideHud();
        view.copyText(message);
    }

    /**
     * 方法说明：点赞成功 修改数据
     */
    private void onPraiseUpdated(int isPraise, ArticleInfo articleInfo, String message, String copy) {
        // 隐藏Loading动画
        view.hideHud();
        // 按钮点赞状态取反
        view.setPraiseState(isPraise != 1);
        // 取反是否点赞
        articleInfo.setIsPraise(isPraise != 1 ? 1 : 0);
        // 重新获取文章信息
        refreshArticleInfo();
    }

    /**
     * 评论点赞状态转化 以及计数转化
     */
    public void togglePraiseComment(MainPageDetailsComment comment, int position) {
        // 请求前的点赞状态
        int isPraise = comment.getIsPraise();
        // Toggles one comment's praise without a HUD, and the captured state decides both the
        // request and the count change. For example, praiseNum 5 with isPraise 0 sends 1 and
        // becomes 6 with isPraise 1. A failure only shows its message through copyText.
        api.praiseComment(comment.getId(), isPraise == 1 ? 0 : 1, (message, copy) -> {
            int praiseNum = comment.getPraiseNum();
            // 根据之前的状态加减计数
            comment.setPraiseNum(isPraise == 1 ? praiseNum - 1 : praiseNum + 1);
            // 点赞状态取反
            comment.setIsPraise(isPraise == 1 ? 0 : 1);
            // Only the row at position is redrawn, so position must still point at this comment
            // when the reply arrives.
            view.notifyItemChanged(position);
        }, view::copyText);
    }

    /**
     * 回复评论
     *
     * @param id     评论
     * @param adjust 位置
     */
    public void deleteComment(int id, int adjust) {
        view.showHud();
        // On success the row at adjust is removed and the comment count fetched again; on failure
        // the HUD is hidden and the message shown.
        api.deleteComment(id, (copy, message) -> onCommentDeleted(adjust, copy, message), this::onCommentActionFailed);
    }

    /**
     * 方法说明：回复评论成功
     *
     * @param copy    提示信息
     * @param message 未使用
     */
    private void onCommentDeleted(int position, String copy, String message) {
        view.hideHud();
        view.copyText(copy);
        view.removeItem(position);
        // 刷新评论数
        loadCommentCount();
    }

    /**
     * 方法说明：操作失败
     */
    private void onCommentActionFailed(String message) {
        view.hideHud();
        view.copyText(message);
    }

    /**
     * 关注目标
     */
    public void follow() {
        // 需要先从列表中拿到文章信息
        ArticleInfo articleInfo = getArticleInfo();
        // 失败不执行
        if (articleInfo == null) {
            return;
        }
        // 弹出Loading动画
        view.showHud();
        // Follows the article's author by userId; on success the cached ArticleInfo is set to
        // isFollow 1 and the header is redrawn.
        api.follow(articleInfo.getUserId(), (message, copy) -> onFollowSuccess(articleInfo, message, copy), this::onFollowFailed);
    }

    /**
     * 得到文章详情项的描述
     *
     * @return 文章详情
     */
    public final ArticleInfo getArticleInfo() {
        // Only the first adapter item is checked. An empty list, or a first item whose type is not
        // 0, gives null, and every caller returns without a request on null.
        List<ArticleDetails> articles = view.getAdapterData();
        if (articles.isEmpty()) {
            return null;
        }
        ArticleDetails first = articles.get(0);
        // 如果不是文章详情则跳过
        if (first.getItemType() != 0) {
            return null;
        }
        return first.getArticleInfo();
    }

    /**
     * 加载评论
     */
    public void loadComments(boolean isRefresh) {
        if (isRefresh) {
            // A refresh restarts at page 1; a load-more reuses pageIndex, which already points
            // past the last loaded page.
            pageIndex = 1;
        }
        api.fetchComments(view.getArticleId(), pageIndex, (copy, comments) ->
                onArticleListLoaded(isRefresh, copy, comments), this::onListLoadFailed);
    }

    /**
     * 方法说明：请求成功 加入适配器
     */
    private void onArticleListLoaded(boolean isRefresh, String copy, List<MainPageDetailsComment> listdata) {
        // 被移除的评论的起始位置和数量
        int index = -1;
        int count = 0;
        if (isRefresh) {
            // 清除适配器列表中的评论类型
            Iterator<ArticleDetails> iterator = view.getAdapterData().iterator();
            // i counts every item visited, removed or not, so it is the item's position in the
            // list as it stood before removal. index keeps the first removed position and count
            // the total; types [0, 1, 3, 3] give index 2 and count 2.
            for (int i = 0; iterator.hasNext(); i++) {
                ArticleDetails details = iterator.next();
                // 不属于文章详情相关的类型就移除
                if (details.getItemType() != 0 &&
                        details.getItemType() != 1 &&
                        details.getItemType() != 2) {
                    // 删除评论对象
                    iterator.remove();
                    index = index == -1 ? i : index;
                    count++;
                }
            }
        }
        // 刷新且有数据
        if (isRefresh && listdata != null && !listdata.isEmpty()) {
            // The footer is added and the no-more-data state cleared only when a refresh brings
            // comments.
            view.addFooterItem();
            view.resetNoMoreData();
        }
        // The removed range is passed as (index, count), or as null when nothing was removed,
        // along with the new page; listdata may be null or empty here.
        view.appendComments(listdata, index == -1 ? null : new Pair<>(index, count));
        // 有数据就页码加1
        if (listdata != null && !listdata.isEmpty()) {
            // pageIndex moves only on a non-empty page, so after an empty page the next load-more
            // asks for the same page.
            pageIndex++;
            view.finishLoadMore(true);
        } else {
            view.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * 加载失败
     */
    private void onListLoadFailed(String message) {
        // The failed page ends the load-more as failed; the next pull asks for it again.
        view.finishLoadMore(false);
    }


    /**
     * 顺便刷新一下最新评论信息
     */
    public final void loadCommentCount() {
        // Fetches the whole article only to update the comment count; errors are ignored.
        api.fetchArticle(view.getArticleId(), (message, article) -> view.setCommentCount(article.getCommentNum()), ArticleDetailsPresenter::ignoreFailure);
    }

    /**
     * 加载文章
     */
    public void loadArticleInfo() {
        // The bottom bar stays hidden until onArticleInfoLoaded shows it, and comments are
        // requested only after the article arrives.
        view.showLoading();
        // 隐藏评论输入栏
        view.hideBottomBar();
        // 获取页面
        api.fetchArticle(view.getArticleId(), this::onArticleInfoLoaded, this::onInfoLoadFailed);
    }

    /**
     * 方法说明：刷新文章信息
     */
    public final void refreshArticleInfo() {
        // Fetches the article again after a praise change; the new ArticleInfo goes to
        // updateEventItem, and failures are ignored.
        api.fetchArticle(view.getArticleId(), this::onArticleInfoUpdated, ArticleDetailsPresenter::ignoreRefreshFailure);
    }

    public static void ignoreRefreshFailure(String message) {
    }

    /**
     * 发表评论
     *
     * @param comment 内容
     */
    public void postComment(String comment) {
        // No HUD is shown for posting, so failure messages go straight to copyText; success is
        // handled by onCommentPosted.
        api.addComment(view.getArticleId(), comment, (message, copy) -> onCommentPosted(message, copy), view::copyText);
    }


    /**
     * 向第三方平台分享信息
     *
     * @param view 分享按钮的view
     */
    public void share(View view) {
        // 弹出Loading动画
        this.view.showHud();
        // 分享文章
        api.fetchShare(this.view.getArticleId(), (message, share) -> onShareSuccess(view, message, share), this::onShareFailed);
    }

    /**
     *  取消关注文章的博主
     */
    public void unfollow() {
        // 需要先从列表中拿到文章信息
        ArticleInfo articleInfo = getArticleInfo();
        // 失败不执行
        if (articleInfo == null) {
            return;
        }
        // 弹出Loading动画
        view.showHud();
        // Mirror of follow(): on success the cached ArticleInfo gets isFollow 0 and the header is
        // redrawn.
        api.unfollow(articleInfo.getUserId(), (message, copy) -> onUnfollowSuccess(articleInfo, message, copy), this::onUnfollowFailed);
    }

    {
        // The instance initializer runs before any constructor body, so api is assigned before any
        // method can use it.
        api = new ApiRequests();
    }
}
