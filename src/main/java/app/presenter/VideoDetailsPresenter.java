/*
 * Drives the video detail screen, whose list starts with a VideoDetails.ITEM_VIDEO_CONTENT header
 * holding the VideoInfo, followed by a dividing line and paged comments. loadVideoInfo fetches the
 * video, shows it and then calls getVideoDetailsList(true), and pageIndex is the comment cursor
 * shared by that refresh and later load-mores. The follow, collect and praise actions read the
 * header through findHeaderVideoInfo, return early without it, and change local state only after
 * the server succeeds. getVideoInfo refetches just the comment count, while reloadVideoInfo
 * updates the header item.
 */
package app.presenter;

import android.util.Pair;
import android.view.View;

import com.solnevex.entity.main.MainPageDetailsComment;
import com.solnevex.entity.main.VideoDetails;
import com.solnevex.entity.main.VideoInfo;
import com.solnevex.view.activity.main.VideoDetailsActivity;

import java.util.Iterator;
import java.util.List;

import app.api.ApiRequests;
import app.mvp.base.BasePresenter;

/**
 * 视频详情
 */
public class VideoDetailsPresenter extends BasePresenter<VideoDetailsActivity> {

    public final ApiRequests model = new ApiRequests();//获取到数据

    //评论详情的分页
    public int pageIndex;

    /**
     * 获取视频详情列表
     *
     * @param isRefresh 是否是下拉刷新
     */
    public void getVideoDetailsList(boolean isRefresh) {
        // A refresh restarts paging at page 1, while a load-more sends the page left by the last
        // non-empty reply.
        if (isRefresh) {
            pageIndex = 1;
        }
        // pageIndex only advances in the success callback below. On failure the load-more ends as
        // failed and pageIndex keeps its value.
        model.fetchComments(view.getPostId(), pageIndex, (sResult, msg) -> {
            // indexStart is the position of the first removed row, or -1 when none was removed,
            // and indexLength counts the removed rows.
            int indexStart = -1;
            int indexLength = 0;
            if (isRefresh) {
                //先处理头部
                int index = 0;
                // On refresh every row but the video header is removed; index counts positions
                // before removal, e.g. [header, line, c, c] gives indexStart 1 and indexLength 3.
                for (Iterator<VideoDetails> iter = view.getVideoDetailsList().iterator(); iter.hasNext(); index++) {
                    VideoDetails item = iter.next();
                    if (item.getItemType() != VideoDetails.ITEM_VIDEO_CONTENT) {
                        iter.remove();
                        if (indexStart == -1) {
                            indexStart = index;
                        }
                        indexLength++;
                    }
                }
            }
            // Only a non-empty first page adds the dividing line above its comments and clears the
            // no-more-data state.
            if (isRefresh && msg != null && !msg.isEmpty()) {
                view.addDividingLine();
                view.resetNoMoreData();
            }
            // The removed range, or null when nothing was removed, goes to the view together with
            // the new comments.
            view.appendComments(msg, indexStart == -1 ? null : new Pair<>(indexStart, indexLength));
            if (msg == null || msg.isEmpty()) {
                view.finishLoadMoreWithNoMoreData();
            } else {
                // A non-empty page moves the cursor on, e.g. refresh page 1 leaves pageIndex at 2;
                // an empty page ends paging with no more data.
                pageIndex++;
                view.finishLoadMore(true);
            }
        }, sResult -> view.finishLoadMore(false));
    }

    /**
     * 删除评论并刷新评论数
     */
    public void deleteComment(int replyCommentId, int position) {
        view.showLoadingHud();
        model.deleteComment(replyCommentId, (sResult, msg) -> {
            view.hideLoadingHud();
            view.showToastMessage(sResult);
            // On success the row at position is removed and getVideoInfo refetches the comment
            // count.
            view.removeItem(position);
            getVideoInfo();
        }, sResult -> {
            view.hideLoadingHud();
            view.showToastMessage(sResult);
        });
    }

    /**
     * 刷新视频信息
     */
    public final void getVideoInfo() {
        // Only the comment count is updated; a failure is ignored and the shown count stays.
        model.fetchVideo(view.getPostId(), (sResult, msg) -> view.setCommentCount(msg.getCommentNum()), sResult -> {});
    }

    /**
     * 重新获取视频信息并更新页面
     */
    public final void reloadVideoInfo() {
        // Unlike getVideoInfo, the whole fetched VideoInfo goes to the view's header item.
        model.fetchVideo(view.getPostId(), (sResult, msg) -> view.updateEventInfoItem(msg), sResult -> {});
    }

    /**
     * 查找视频信息
     */
    public final VideoInfo findHeaderVideoInfo() {
        final List<VideoDetails> data = view.getVideoDetailsList();
        if (data.isEmpty()) {
            return null;
        }
        final VideoDetails item = data.get(0);
        // Only an ITEM_VIDEO_CONTENT first item counts as the header; an empty list or any other
        // type gives null.
        if (item.getItemType() != VideoDetails.ITEM_VIDEO_CONTENT) {
            return null;
        }
        return item.getVideoInfo();
    }

    /**
     * 关注某人
     */
    public void attention() {
        final VideoInfo visitorsDetail = findHeaderVideoInfo();
        if (visitorsDetail == null) {
            return;
        }
        view.showLoadingHud();
        model.follow(visitorsDetail.getUserId(), (sResult, msg) -> {
            view.hideLoadingHud();
            // The local follow flag becomes 1 only after the server succeeds; then the first item
            // is redrawn.
            visitorsDetail.setIsFollow(1);
            view.refreshFirstItem();
        }, sResult -> {
            view.hideLoadingHud();
            view.showToastMessage(sResult);
        });
    }

    /**
     * 点赞评论
     */
    public void praiseComment(MainPageDetailsComment item, int position) {
        int currentIsPraise = item.getIsPraise();
        // Requests the opposite of the current state, 1 becoming 0 and anything else 1; on success
        // the count moves by one, e.g. not praised with 3 becomes 4 and praised.
        model.praiseComment(item.getId(), (currentIsPraise == 1 ? 0 : 1), (sResult, msg) -> {
            int currentPraiseNum = item.getPraiseNum();
            item.setPraiseNum(currentIsPraise == 1 ? currentPraiseNum - 1 : currentPraiseNum + 1);
            item.setIsPraise((currentIsPraise == 1 ? 0 : 1));
            view.updateItem(position);
        }, view::showToastMessage);
    }

    /**
     * 点击了分享
     */
    public void clickShare(View view) {
        this.view.showLoadingHud();
        // The clicked view and the share reply are passed to showShareMenu; the loading hud is
        // hidden on both outcomes.
        model.fetchShare(this.view.getPostId(), (s, s2) -> {
            this.view.hideLoadingHud();
            this.view.showShareMenu(view, s2);

        }, (s1) -> {
            this.view.hideLoadingHud();
            this.view.showToastMessage(s1);
        });
    }

    /**
     * 取消关注某人
     */
    public void unAttention() {
        final VideoInfo visitorsDetail = findHeaderVideoInfo();
        if (visitorsDetail == null) {
            return;
        }
        view.showLoadingHud();
        model.unfollow(visitorsDetail.getUserId(), (sResult, msg) -> {
            view.hideLoadingHud();
            // The local follow flag becomes 0 only after the server succeeds; then the first item
            // is redrawn.
            visitorsDetail.setIsFollow(0);
            view.refreshFirstItem();
        }, sResult -> {
            view.hideLoadingHud();
            view.showToastMessage(sResult);
        });
    }

    /**
     * 点击了收藏
     */
    public void clickCollection() {
        final VideoInfo visitorsDetail = findHeaderVideoInfo();
        if (visitorsDetail == null) {
            return;
        }
        view.showLoadingHud();
        int currentIsCollection = visitorsDetail.getIsCollection();
        // Uses the same toggle rule as praise; the view and header take the new state only on
        // success, and nothing is refetched.
        model.favoriteNews(view.getPostId(), (currentIsCollection == 1 ? 0 : 1), (sResult, msg) -> {
            view.hideLoadingHud();
            view.setCollectionState(currentIsCollection != 1);
            visitorsDetail.setIsCollection((currentIsCollection == 1 ? 0 : 1));
        }, sResult -> {
            view.hideLoadingHud();
            view.showToastMessage(sResult);
        });
    }

    /**
     * 点击了点赞
     */
    public void clickPraise() {
        final VideoInfo visitorsDetail = findHeaderVideoInfo();
        if (visitorsDetail == null) {
            return;
        }
        view.showLoadingHud();
        int currentIsPraise = visitorsDetail.getIsPraise();
        model.praiseNews(view.getPostId(), (currentIsPraise == 1 ? 0 : 1), (sResult, msg) -> {
            view.hideLoadingHud();
            view.setPraiseState(currentIsPraise != 1);
            visitorsDetail.setIsPraise((currentIsPraise == 1 ? 0 : 1));
            // Praise reloads the whole header item, not just the comment count.
            reloadVideoInfo();
        }, sResult -> {
            view.hideLoadingHud();
            view.showToastMessage(sResult);
        });
    }

    /**
     * 发送评论
     */
    public void sendComment(String comment) {
        model.addComment(view.getPostId(), comment, (sResult, msg) -> {
            view.showToastMessage(sResult);
            view.dismissCommentDialog();
            // A sent comment reloads the comments from page 1 and refreshes the comment count.
            getVideoDetailsList(true);
            getVideoInfo();
        }, view::showToastMessage);
    }

    /**
     * 加载视频信息
     */
    public void loadVideoInfo() {
        view.showLoadingHud();
        view.hideBottomBar();
        model.fetchVideo(view.getPostId(), (sResult, msg) -> {
            view.hideLoadingHud();
            view.showVideoInfo(msg);
            view.showContentState();
            view.showBottomBar();
            // Comments are fetched only after the video info has been shown, so a failed video
            // fetch shows the error state and loads no comments.
            getVideoDetailsList(true);
        }, sResult -> {
            view.hideLoadingHud();
            view.showErrorState();
        });
    }
}
