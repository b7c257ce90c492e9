/*
 * Shows one comment with its replies: loadReplies fetches by the activity's reply id, and
 * handleReplyData passes the parent comment as a one-item list, then the replies. Posting,
 * praising and deleting each call loadReplies(false) on success, reloading without the loading or
 * content views. isFirstPage decides whether failures and empty results use full-screen views or
 * leave the screen alone.
 */
package app.presenter;

import app.api.ApiRequests;
import app.mvp.base.BasePresenter;
import com.solnevex.entity.main.CommentReply;
import com.solnevex.entity.main.CommentReplyData;
import com.solnevex.entity.main.ReplyData;
import com.solnevex.view.activity.main.ReplyDetailsActivity;

import java.util.ArrayList;
import java.util.List;

public class ReplyDetailsPresenter extends BasePresenter<ReplyDetailsActivity> {
    public final ApiRequests requests = new ApiRequests();

    /**
     * A failed first load replaces the screen with the error view; later reloads only toast,
     * keeping current content.
     */
    private void onLoadRepliesError(boolean isFirstPage, String msg) {
        if (isFirstPage) {
            this.view.showErrorView();
        } else {
            this.view.showToast(msg);
        }
    }

    /**
     * 回复评论
     */
    public void submitReply(int postId, String content) {
        this.view.showProgressHud();
        this.requests.replyComment(postId, content, this::onPostReplySuccess, this::onPostReplyError);
    }

    /**
     * Success closes the reply dialog and reloads so the new reply appears.
     */
    private void onPostReplySuccess(String msg, String returnId) {
        this.view.hideProgressHud();
        this.view.showToast(msg);
        this.view.dismissReplyDialog();
        this.loadReplies(false);
    }

    private void onPostReplyError(String msg) {
        this.view.hideProgressHud();
        this.view.showToast(msg);
    }

    /**
     * 点赞评论
     */
    public void togglePraise(int postId, int isPraise) {
        // Sends the opposite of isPraise: 1 sends 0, any other value sends 1. The list is reloaded
        // on success rather than updated in place.
        this.requests.praiseComment(postId, isPraise == 1 ? 0 : 1, this::onPraiseToggleSuccess, this::onPraiseToggleError);
    }

    private void onPraiseToggleSuccess(String msg, String returnId) {
        this.loadReplies(false);
    }

    private void onPraiseToggleError(String msg) {
        this.view.showToast(msg);
    }

    /**
     * 删除评论
     */
    public void deleteReply(int postId, int pos) {
        this.view.showProgressHud();
        this.requests.deleteComment(postId, this::onDeleteReplySuccess, this::onDeleteReplyError);
    }

    private void onDeleteReplySuccess(String msg, String returnId) {
        this.view.hideProgressHud();
        this.view.showToast(msg);
        this.loadReplies(false);
    }

    private void onDeleteReplyError(String msg) {
        this.view.hideProgressHud();
        this.view.showToast(msg);
    }

    /**
     * 加载评论
     *
     * @param isFirstPage 是否第一页
     */
    public void loadReplies(boolean isFirstPage) {
        if (isFirstPage) {
            this.view.showLoadingView();
        }
        // isFirstPage is captured in both lambdas so each callback knows which view states to use.
        this.requests.fetchCommentReplies(this.view.getReplyId(), (msg, entity) -> this.handleReplyData(isFirstPage, msg, entity), msg -> this.onLoadRepliesError(isFirstPage, msg));
    }

    private void handleReplyData(boolean isFirstPage, String msg, CommentReplyData entity) {
        ReplyData comment = entity.getCommentData();
        if (comment != null) {
            List<CommentReply> userComment = new ArrayList<>();
            userComment.add(new CommentReply(comment));
            this.view.setComments(userComment);

            List<ReplyData> replies = entity.getReplyDataList();
            if (replies != null && !replies.isEmpty()) {
                List<CommentReply> commentList = new ArrayList<>();
                for (ReplyData r : replies) {
                    // Each reply is wrapped together with the parent comment's user id.
                    commentList.add(new CommentReply(r, comment.getUserId()));
                }
                this.view.addComments(commentList);
            }
            if (isFirstPage) {
                this.view.showContentView();
            }
        } else {
            // A missing parent comment shows the empty view only on a first load; a reload then
            // changes nothing.
            if (isFirstPage) {
                this.view.showEmptyView();
            }
        }
    }
}
