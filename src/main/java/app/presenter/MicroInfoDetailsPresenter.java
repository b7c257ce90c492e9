/*
 * Drives a micro-post detail screen whose adapter list starts with a type 0 header holding the
 * MicroInfo, followed by type 1 rows and then paged comments. Loading runs refreshStats, then
 * fetchMicroInfo, then getVideoDetailsList(true), so comments load only after the post is shown.
 * pageIndex is the comment page cursor shared by refresh and load-more. The follow, collect and
 * praise actions read the header through findHeaderMicroInfo, return early without it, and change
 * local state only after the server succeeds. getVideoInfo refetches the post to update the
 * comment count and header.
 */
package app.presenter;

import android.util.Pair;
import android.view.View;

import com.solnevex.entity.main.MainPageDetailsComment;
import com.solnevex.entity.main.MicroInfo;
import com.solnevex.entity.main.MicroInfoDetails;
import com.solnevex.view.MainActivity;
import com.solnevex.view.activity.main.MicroInfoDetailsActivity;

import java.util.Iterator;
import java.util.List;

import app.api.ApiRequests;
import app.mvp.base.BasePresenter;

/**
 * 微讯详情
 */
public class MicroInfoDetailsPresenter extends BasePresenter<MicroInfoDetailsActivity> {

    public final ApiRequests model = new ApiRequests();//获取到数据

    //评论详情的分页
    public int pageIndex;

    /**
     * 分享
     */
    public void clickShare(View view) {
        this.view.showProgress();
        // The clicked view and the share reply are both passed to showSharePopup; progress is
        // dismissed on success and on failure.
        model.fetchShare(this.view.getCurrentId(), (sResult, msg) -> {
            this.view.dismissProgress();
            this.view.showSharePopup(view, msg);
        }, sResult -> {
            this.view.dismissProgress();
            this.view.showToast(sResult);
        });
    }

    /**
     * 获取微讯详情列表
     *
     * @param isRefresh 是否是下拉刷新
     */
    public void getVideoDetailsList(boolean isRefresh) {
        // A refresh restarts paging at page 1, while a load-more sends the page left by the last
        // non-empty reply.
        if (isRefresh) {
            pageIndex = 1;
        }
        // pageIndex only advances in the success callback. A failure ends the load-more as failed
        // and leaves pageIndex unchanged.
        model.fetchComments(view.getCurrentId(), pageIndex, (sResult, msg) -> {
            // indexStart is the position of the first removed row, or -1 when none was removed,
            // and indexLength counts the removed rows.
            int indexStart = -1;
            int indexLength = 0;
            if (isRefresh) {
                //先处理头部
                int index = 0;
                // On refresh every row whose type is neither 0 nor 1 is removed, so the new first
                // page replaces the old comments; index counts positions in the list before
                // removal, e.g. types [0, 1, c, c, c] give indexStart 2 and indexLength 3.
                for (Iterator<MicroInfoDetails> iter = view.getAdapterData().iterator(); iter.hasNext(); index++) {
                    MicroInfoDetails item = iter.next();
                    if (item.getItemType() != 0
                            && item.getItemType() != 1) {
                        iter.remove();
                        if (indexStart == -1) {
                            indexStart = index;
                        }
                        indexLength++;
                    }
                }
            }
            // The footer is added and the no-more-data state cleared only when a refresh returns a
            // non-empty page.
            if (isRefresh && msg != null && !msg.isEmpty()) {
                view.addFooter();
                view.resetNoMoreData();
            }
            // The removed range, or null when nothing was removed, goes to the view together with
            // the new comments.
            view.appendComments(msg, indexStart == -1 ? null : new Pair<>(indexStart, indexLength));
            if (msg == null || msg.isEmpty()) {
                view.finishLoadMoreWithNoMoreData();
            } else {
                // Advances only on a non-empty page; an empty page ends load-more with no more
                // data and keeps pageIndex.
                pageIndex++;
                view.finishLoadMore(true);
            }
        }, sResult -> view.finishLoadMore(false));
    }

    /**
     * 删除评论并刷新微讯信息
     */
    public void deleteComment(int replyCommentId, int position) {
        view.showProgress();
        model.deleteComment(replyCommentId, (sResult, msg) -> {
            view.dismissProgress();
            view.showToast(sResult);
            // On success the row at position is removed and the post is refetched so the comment
            // count follows.
            view.removeItem(position);
            getVideoInfo();
        }, sResult -> {
            view.dismissProgress();
            view.showToast(sResult);
        });
    }

    /**
     * 刷新微讯信息
     */
    public final void getVideoInfo() {
        // Sends the district and city held statically on MainActivity; a failure is ignored and
        // the shown count stays.
        model.fetchMicroInfo(view.getCurrentId(), MainActivity.locationDistrict, MainActivity.locationCity, (sResult, msg) -> {
            view.setCommentCount(msg.getCommentNum());
            view.updateEventItem(msg);
        }, sResult -> {});
    }

    /**
     * 关注某人
     */
    public void attention() {
        final MicroInfo visitorsDetail = findHeaderMicroInfo();
        if (visitorsDetail == null) {
            return;
        }
        view.showProgress();
        model.follow(visitorsDetail.getUserId(), (sResult, msg) -> {
            view.dismissProgress();
            // The local follow flag becomes 1 only after the server succeeds, then the header is
            // redrawn and the post refetched.
            visitorsDetail.setIsFollow(1);
            view.refreshHeader();
            getVideoInfo();
        }, sResult -> {
            view.dismissProgress();
            view.showToast(sResult);
        });
    }

    /**
     * 点赞评论
     */
    public void praiseComment(MainPageDetailsComment item, int position) {
        int currentIsPraise = item.getIsPraise();
        // Requests the opposite of the current state, 1 becoming 0 and anything else 1; on success
        // the count moves by one, e.g. praised with 5 becomes 4 and not praised.
        model.praiseComment(item.getId(), (currentIsPraise == 1 ? 0 : 1), (sResult, msg) -> {
            int currentPraiseNum = item.getPraiseNum();
            item.setPraiseNum(currentIsPraise == 1 ? currentPraiseNum - 1 : currentPraiseNum + 1);
            item.setIsPraise((currentIsPraise == 1 ? 0 : 1));
            view.refreshItem(position);
        }, sResult -> view.showToast(sResult));
    }

    /**
     * 加载微讯信息
     */
    public void refreshStats() {
        view.showLoading();
        view.hideBottomBar();
        model.fetchMicroInfo(view.getCurrentId(), MainActivity.locationDistrict, MainActivity.locationCity, (sResult, msg) -> {
            view.showMicroInfo(msg);
            view.showContent();
            view.showBottomBar();
            getVideoDetailsList(true);
        }, sResult -> view.showError());
    }

    /**
     * 查找微讯信息
     */
    public final MicroInfo findHeaderMicroInfo() {
        final List<MicroInfoDetails> data = view.getAdapterData();
        if (data.isEmpty()) {
            return null;
        }
        final MicroInfoDetails item = data.get(0);
        // Only a type 0 first item counts as the header; an empty list or any other type gives
        // null.
        if (item.getItemType() != 0) {
            return null;
        }
        return item.getMicroInfo();
    }

    /**
     * 取消关注某人
     */
    public void unAttention() {
        final MicroInfo visitorsDetail = findHeaderMicroInfo();
        if (visitorsDetail == null) {
            return;
        }
        view.showProgress();
        model.unfollow(visitorsDetail.getUserId(), (sResult, msg) -> {
            view.dismissProgress();
            visitorsDetail.setIsFollow(0);
            view.refreshHeader();
            getVideoInfo();
        }, sResult -> {
            view.dismissProgress();
            view.showToast(sResult);
        });
    }

    /**
     * 点击了收藏
     */
    public void clickCollection() {
        final MicroInfo visitorsDetail = findHeaderMicroInfo();
        if (visitorsDetail == null) {
            return;
        }
        view.showProgress();
        int currentIsCollection = visitorsDetail.getIsCollection();
        // Uses the same toggle rule as praise; the view and the header take the new state only on
        // success, and no refetch follows.
        model.favoriteNews(view.getCurrentId(), (currentIsCollection == 1 ? 0 : 1), (sResult, msg) -> {
            view.dismissProgress();
            view.setCollected(currentIsCollection != 1);
            visitorsDetail.setIsCollection((currentIsCollection == 1 ? 0 : 1));
        }, sResult -> {
            view.dismissProgress();
            view.showToast(sResult);
        });
    }

    /**
     * 点击了点赞
     */
    public void clickPraise() {
        final MicroInfo visitorsDetail = findHeaderMicroInfo();
        if (visitorsDetail == null) {
            return;
        }
        view.showProgress();
        int currentIsPraise = visitorsDetail.getIsPraise();
        model.praiseNews(view.getCurrentId(), (currentIsPraise == 1 ? 0 : 1), (sResult, msg) -> {
            view.dismissProgress();
            view.setPraised(currentIsPraise != 1);
            visitorsDetail.setIsPraise((currentIsPraise == 1 ? 0 : 1));
            // Unlike collection, praise refetches the post afterwards so the header shows the
            // server's counts.
            getVideoInfo();
        }, sResult -> {
            view.dismissProgress();
            view.showToast(sResult);
        });
    }

    /**
     * 发送评论
     */
    public void sendComment(String comment) {
        model.addComment(view.getCurrentId(), comment, (sResult, msg) -> {
            view.showToast(sResult);
            view.dismissCommentDialog();
            // A sent comment reloads the comments from page 1 and refreshes the post's counts.
            getVideoDetailsList(true);
            getVideoInfo();
        }, sResult -> view.showToast(sResult));
    }

    /**
     * 预先加载
     */
    public void readNews() {
        // The request is sent with no callbacks, so its result is not used here.
        model.readNews(view.getCurrentId());
    }
}
