/*
 * Loads the fans list for the user id held by the hosting FollowAndFansActivity and lets each row
 * be followed or unfollowed. Toggling reads the row's isFollow flag and sends the opposite
 * request. Only on success does it flip the flag in place and refresh that one position; errors
 * just show the message. The list is requested with page 0, and the view shows either content or
 * the empty state before finishing loading.
 */
package app.presenter2;

import com.solnevex.entity.user.FollowOrFans;
import com.solnevex.view.activity.my.FollowAndFansActivity;
import com.solnevex.view.fragment.my.FansFragment;

import java.util.List;

import app.api.ApiRequests;
import app.mvp.base.BasePresenter;
import app.user.api.UserRequests;

/**
 * 粉丝Presenter
 */
public class FansPresenter extends BasePresenter<FansFragment> {

    /**
     * Used only for follow and unfollow requests.
     */
    public final ApiRequests followRepo = new ApiRequests();

    /**
     * Used only for the fans-list request.
     */
    public final UserRequests fansRepo = new UserRequests();

    /**
     * 关注/取消关注用户
     */
    public void toggleFollow(FollowOrFans item, int position) {
        // Any value other than 1 counts as not following, so 0 leads to a follow request.
        if (item.getIsFollow() == 1) {
            unfollowUser(item, position);
        } else {
            followUser(item, position);
        }
    }

    public final void followUser(FollowOrFans item, int position) {
        followRepo.follow(item.getId(),
            (bizCode, msg) -> this.onFollowSuccess(item, position, bizCode, msg),
            msg -> this.onFollowError(msg));
    }

    public final void unfollowUser(FollowOrFans item, int position) {
        followRepo.unfollow(item.getId(),
            (bizCode, msg) -> this.onUnfollowSuccess(item, position, bizCode, msg),
            msg -> this.onUnfollowError(msg));
    }

    private void onFollowSuccess(FollowOrFans item, int position, String bizCode, String msg) {
        // The list's own item object is changed directly, so refreshing its position redraws it
        // with the new state.
        item.setIsFollow(1);
        view.refreshItem(position);
    }

    private void onFollowError(String msg) {
        view.showToast(msg);
    }

    private void onUnfollowSuccess(FollowOrFans item, int position, String bizCode, String msg) {
        item.setIsFollow(0);
        view.refreshItem(position);
    }

    private void onUnfollowError(String msg) {
        view.showToast(msg);
    }

    public void loadFans() {
        // When the fragment is detached, or is not hosted by FollowAndFansActivity, nothing is
        // requested and no loading state is shown.
        if (view.getActivity() == null) return;
        if (view.getActivity() instanceof FollowAndFansActivity) {
            FollowAndFansActivity activity = (FollowAndFansActivity) view.getActivity();
            view.showLoading();
            fansRepo.getFansList(activity.getUserId(), 0, (msg, data) -> this.onFansLoaded(msg, data),
                msg -> this.onFansLoadError(msg));
        }
    }

    private void onFansLoaded(String msg, List<FollowOrFans> data) {
        // Null and empty lists both lead to the empty state.
        if (null != data && !data.isEmpty()) {
            view.setFans(data);
            view.showContent();
        } else {
            view.showEmpty();
        }

        view.finishLoading();
    }

    private void onFansLoadError(String msg) {
        view.showError();
    }
}
