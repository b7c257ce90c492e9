/*
 * Drives a follow list fragment: loadFollowList fetches the following list for the user id held by
 * the host FollowAndFansActivity, and follow, unfollow and toggleFollow change one row's follow
 * state through ApiRequests. Each request takes a success and a failure callback. On success the
 * presenter changes the row's FollowOrFans object and asks the view to redraw that position; on
 * failure it shows a toast or the error state.
 */
package app.presenter2;

import com.solnevex.entity.user.FollowOrFans;
import com.solnevex.view.activity.my.FollowAndFansActivity;
import com.solnevex.view.fragment.my.FollowFragment;

import java.util.List;

import app.api.ApiRequests;

import app.mvp.base.BasePresenter;

import app.user.api.UserRequests;

public class FollowPresenter extends BasePresenter<FollowFragment> {

    public final ApiRequests interactionModel = new ApiRequests();
    public final UserRequests apiModel = new UserRequests();

    /**
     * The item is marked as followed (1) only after the server confirms, and then just that row is
     * redrawn.
     */
    private void onFollowSucceeded(FollowOrFans followInfo, int position, String message, String messages) {
        followInfo.setIsFollow(1);
        this.view.refreshItem(position);
    }

    private void onFollowFailed(String message) {
        this.view.showToast(message);
    }

    /**
     * An empty or null list shows the empty state without replacing the list already held.
     * markDataLoaded runs in both cases.
     */
    private void onFansLoaded(String message, List list) {
        if (list != null && !list.isEmpty()) {
            this.view.setFollowList(list);
            this.view.showContent();
        } else {
            this.view.showEmpty();
        }
        this.view.markDataLoaded();
    }

    private void onFansLoadFailed(String message) {
        this.view.showError();
    }

    private void onUnfollowSucceeded(FollowOrFans followInfo, int position, String message, String messages) {
        followInfo.setIsFollow(0);
        this.view.refreshItem(position);
    }

    private void onUnfollowFailed(String message) {
        this.view.showToast(message);
    }

    public final void follow(FollowOrFans followInfo, int position) {

        interactionModel.follow(followInfo.getId(),
                (message, messages) -> onFollowSucceeded(followInfo, position, message, messages),
                message -> onFollowFailed(message)
        );
    }

    public void toggleFollow(FollowOrFans followInfo, int position) {
        // An isFollow of 1 means followed, so this unfollows; any other value, such as 0, follows.
        if (followInfo.getIsFollow() == 1) {
            unfollow(followInfo, position);
        } else {
            follow(followInfo, position);
        }
    }

    public void loadFollowList() {
        // Without a host FollowAndFansActivity there is no user id to request, so nothing loads
        // and no loading state is shown.
        if (this.view.getActivity() == null || !(this.view.getActivity() instanceof FollowAndFansActivity)) {
            return;
        }

        FollowAndFansActivity activity = (FollowAndFansActivity) this.view.getActivity();

        this.view.showLoading();

        // The request is sent with 0 as the second argument; results go to onFansLoaded and
        // failures to the error state.
        apiModel.getFollowingList(activity.getUserId(), 0,
                (message, list) -> onFansLoaded(message, list),
                message -> onFansLoadFailed(message)
        );
    }

    public final void unfollow(FollowOrFans followInfo, int position) {

        interactionModel.unfollow(followInfo.getId(),
                (message, messages) -> onUnfollowSucceeded(followInfo, position, message, messages),
                message -> onUnfollowFailed(message)
        );
    }
}
