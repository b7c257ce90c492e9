/*
 * Shows another user's page and toggles following them. The view's solid tag holds the follow
 * state, 1 for following and 0 for not, and toggleFollow picks follow or unfollow from it. Each
 * success updates the button and the fan count, then posts the user id with the new state so
 * recommended-user list items can update.
 */
package app.presenter2;

import androidx.core.util.Pair;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.solnevex.R;
import com.solnevex.entity.user.PersonalData;
import com.solnevex.view.activity.my.PersonalMainPageActivity;

import app.api.ApiRequests;
import app.mvp.base.BasePresenter;
import app.user.api.UserRequests;

public class PersonalMainPagePresenter extends BasePresenter<PersonalMainPageActivity> {

    public final ApiRequests networkRepository = new ApiRequests();

    public final UserRequests userRepository = new UserRequests();

    /**
     * 关注成功
     *
     * @param message 关注成功
     */
    private void onFollowSuccess(String message, String data) {
        // The tag is set first, so a later toggleFollow sends unfollow.
        view.setSolidTag(1);
        view.updateSolidStyle(true);
        view.setSolidText(R.string.followed_str);
        view.updateFansCount(true);
        LiveEventBus.get("updateRecommendUserListItem").post(Pair.create(view.getUserId(), 1));
    }

    /**
     * 关注
     */
    public final void followUser() {
        // Failures show the server message through the view's toast.
        networkRepository.follow(view.getUserId(), this::onFollowSuccess, view::showToast);
    }

    /**
     * 取消关注成功
     *
     * @param message 消息
     */
    private void onUnfollowSuccess(String message, String data) {
        view.setSolidTag(0);
        view.updateSolidStyle(false);
        view.setSolidText(R.string.follow_str);
        view.updateFansCount(false);
        LiveEventBus.get("updateRecommendUserListItem").post(Pair.create(view.getUserId(), 0));
    }

    /**
     * 取消关注
     */
    public final void unfollowUser() {
        networkRepository.unfollow(view.getUserId(), this::onUnfollowSuccess, view::showToast);
    }

    /**
     * 关注／取消关注切换
     */
    public void toggleFollow() {
        final int type = view.getSolidTag();
        // Any tag other than 0 or 1 makes the toggle do nothing.
        if (type != 0 && type != 1) {
            return;
        }
        if (type == 1) {
            unfollowUser();
        } else {
            followUser();
        }
    }

    /**
     * 用户信息加载完毕
     *
     * @param message 个人主页消息
     * @param data    数据
     */
    private void onUserInfoLoaded(String message, PersonalData data) {
        view.bindData(data);
    }

    /**
     * 忽略错误
     *
     * @param message 错误信息
     */
    public static void ignoreError(String message) {
    }

    /**
     * 获取用户信息
     */
    public void loadUserInfo() {
        // Load errors are dropped by ignoreError, so a failed load leaves the page as it was.
        userRepository.getPersonalDataById(view.getUserId(), (message, data) ->
                onUserInfoLoaded(message, data), PersonalMainPagePresenter::ignoreError);
    }
}
