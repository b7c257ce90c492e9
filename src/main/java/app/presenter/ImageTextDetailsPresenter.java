/*
 * Drives an image-text detail screen: each public action reads the id or author info from the
 * activity, sends one request through ApiRequests and routes the reply to a success or error
 * callback that updates the view. Actions needing author info do nothing while getUserInfo() is
 * null. Where a loading state is shown, both callbacks dismiss it; refreshDetails and
 * submitComment show none. A successful praise triggers a quiet refresh that passes fresh author
 * info to the view.
 */
package app.presenter;

import android.view.View;

import app.api.ApiRequests;
import app.mvp.base.BasePresenter;
import com.solnevex.entity.main.ImageTextDetails;
import com.solnevex.entity.main.ImageTextUserInfo;
import com.solnevex.entity.main.Share;
import com.solnevex.view.activity.main.ImageTextDetailsActivity;

public class ImageTextDetailsPresenter extends BasePresenter<ImageTextDetailsActivity> {
    public final ApiRequests requests = new ApiRequests();

    /**
     * Uses the author's user id from the view; success swaps in the followed button, failure
     * toasts the server message.
     */
    public void followAuthor() {
        ImageTextUserInfo userInfo = this.view.getUserInfo();
        if (userInfo == null) {
            return;
        }
        this.view.showLoading(false);
        this.requests.follow(userInfo.getUserId(), this::onFollowAuthorSuccess, this::onFollowAuthorError);
    }

    private void onFollowAuthorSuccess(String msg, String returnId) {
        this.view.dismissLoading();
        this.view.showFollowedButton();
    }

    private void onFollowAuthorError(String msg) {
        this.view.dismissLoading();
        this.view.showToast(msg);
    }

    public void loadDetails() {
        this.view.showLoading(true);
        this.requests.fetchImageText(this.view.getImageTextId(), this::onLoadDetailsSuccess, this::onLoadDetailsError);
    }

    private void onLoadDetailsSuccess(String msg, ImageTextDetails entity) {
        this.view.dismissLoading();
        this.view.bindDetails(entity);
    }

    private void onLoadDetailsError(String msg) {
        this.view.dismissLoading();
        this.view.showToast(msg);
    }

    /**
     * 刷新详情
     */
    public void refreshDetails() {
        // Quiet reload with no loading state: failures go to the empty static handler, so only a
        // success changes the screen, by passing the new author info to updateEventItem.
        this.requests.fetchImageText(this.view.getImageTextId(), this::onRefreshDetailsSuccess, ImageTextDetailsPresenter::onRefreshDetailsError);
    }

    private void onRefreshDetailsSuccess(String msg, ImageTextDetails entity) {
        this.view.updateEventItem(entity.getUserInfo());
    }

    /**
     * Does nothing, so a failed refresh leaves the screen as it was.
     */
    public static void onRefreshDetailsError(String ignored) {

    }

    /**
     * 收藏
     */
    public void toggleCollection() {
        ImageTextUserInfo userInfo = this.view.getUserInfo();
        if (userInfo == null) {
            return;
        }
        this.view.showLoading(false);
        // The current flag is captured before the request and its opposite sent: 1 sends 0, any
        // other value sends 1. The callback uses this captured value rather than re-reading the
        // user info.
        int isCollection = userInfo.getIsCollection();
        this.requests.favoriteNews(this.view.getImageTextId(), isCollection == 1 ? 0 : 1, (msg, returnId) -> onCollectionSuccess(isCollection, userInfo, msg, returnId), this::onCollectionError);
    }

    private void onCollectionSuccess(int isCollection, ImageTextUserInfo userInfo, String msg, String returnId) {
        this.view.dismissLoading();
        // View and cached user info flip together: from 1 both become not collected (false, 0);
        // from 0 both become collected (true, 1).
        this.view.setCollectionState(isCollection != 1);
        userInfo.setIsCollection(isCollection != 1 ? 1 : 0);
    }

    private void onCollectionError(String msg) {
        this.view.dismissLoading();
        this.view.showToast(msg);
    }

    /**
     * 点赞
     */
    public void togglePraise() {
        ImageTextUserInfo userInfo = this.view.getUserInfo();
        if (userInfo == null) {
            return;
        }
        this.view.showLoading(false);
        // Same capture-and-invert scheme as toggleCollection, applied to the praise flag.
        int isPraise = userInfo.getIsPraise();
        this.requests.praiseNews(this.view.getImageTextId(), isPraise == 1 ? 0 : 1, (msg, returnId) -> onPraiseSuccess(isPraise, userInfo, msg, returnId), this::onPraiseError);
    }

    private void onPraiseSuccess(int isPraise, ImageTextUserInfo userInfo, String msg, String returnId) {
        this.view.dismissLoading();
        this.view.setPraiseState(isPraise != 1);
        userInfo.setIsPraise(isPraise != 1 ? 1 : 0);
        // After the local flip, details are fetched again so the author info shown by the view
        // matches the server copy.
        this.refreshDetails();
    }

    private void onPraiseError(String msg) {
        this.view.dismissLoading();
        this.view.showToast(msg);
    }

    /**
     * 评论
     */
    public void submitComment(String comment) {
        // No loading state; success toasts the server message and closes the comment dialog,
        // failure only toasts.
        this.requests.addComment(this.view.getImageTextId(), comment, this::onCommentSuccess, this::onCommentError);
    }

    private void onCommentSuccess(String msg, String returnId) {
        this.view.showToast(msg);
        this.view.dismissCommentDialog();
    }

    private void onCommentError(String msg) {
        this.view.showToast(msg);
    }

    /**
     * 分享
     */
    public void shareArticle(View anchorView) {
        this.view.showLoading(true);
        // The anchor view travels through the lambda so the popup is shown at the view that
        // started the share.
        this.requests.fetchShare(this.view.getImageTextId(), (msg, entity) -> onShareArticleSuccess(anchorView, msg, entity), this::onShareError);
    }

    private void onShareArticleSuccess(View anchorView, String msg, Share entity) {
        this.view.dismissLoading();
        this.view.showMenuPopup(anchorView, entity);
    }

    private void onShareError(String msg) {
        this.view.dismissLoading();
        this.view.showToast(msg);
    }

    /**
     * Mirror of followAuthor; success switches back to the follow button.
     */
    public void unfollowAuthor() {
        ImageTextUserInfo userInfo = this.view.getUserInfo();
        if (userInfo == null) {
            return;
        }
        this.view.showLoading(false);
        this.requests.unfollow(userInfo.getUserId(), this::onUnfollowAuthorSuccess, this::onUnfollowAuthorError);
    }

    private void onUnfollowAuthorSuccess(String msg, String returnId) {
        this.view.dismissLoading();
        this.view.showFollowButton();
    }

    private void onUnfollowAuthorError(String msg) {
        this.view.dismissLoading();
        this.view.showToast(msg);
    }
}
