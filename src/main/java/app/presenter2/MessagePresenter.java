/*
 * Pages through the user's messages and lets rows that carry a follow flag be followed or
 * unfollowed. pageNo is reset to 1 on refresh and advances only after a non-empty page, so a
 * failed or empty load keeps the same page for the next attempt. After the first successful load
 * it posts "showOrClearUserInfo" once and sets userInfoNotified. That flag changes the first
 * request argument on later refreshes.
 */
package app.presenter2;

import app.api.ApiRequests;
import app.mvp.base.BasePresenter;
import app.user.api.UserRequests;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.solnevex.entity.user.MessageType;
import com.solnevex.view.activity.my.MessageActivity;

import java.util.List;

public class MessagePresenter extends BasePresenter<MessageActivity> {

    public final ApiRequests followRepo = new ApiRequests();

    public final UserRequests messageRepo = new UserRequests();

    /**
     * 是否已发送showOrClearUserInfo事件
     */
    public boolean userInfoNotified;

    /**
     * Next page to request. It starts at 0 until the first refresh sets it to 1, so a load-more
     * before any refresh asks for page 0.
     */
    public int pageNo;

    /**
     * 关注/取消关注用户
     */
    public void toggleFollow(MessageType item, int position) {
        // The follow flag lives in the message's data object, not on the message itself.
        if (item.getMsgData().getIsFollow() == 1) {
            unfollowUser(item, position);
        } else {
            followUser(item, position);
        }
    }

    /**
     * Failures go straight to view::showToast; the flag changes only in the success callbacks.
     */
    public final void unfollowUser(MessageType item, int position) {
        followRepo.unfollow(item.getUserId(),
            (bizCode, msg) -> this.onUnfollowSuccess(item, position, bizCode, msg),
            view::showToast);
    }

    public final void followUser(MessageType item, int position) {
        followRepo.follow(item.getUserId(),
            (bizCode, msg) -> this.onFollowSuccess(item, position, bizCode, msg),
            view::showToast);
    }

    private void onUnfollowSuccess(MessageType item, int position, String bizCode, String msg) {
        item.getMsgData().setIsFollow(0);
        view.refreshItem(position);
    }

    private void onFollowSuccess(MessageType item, int position, String bizCode, String msg) {
        item.getMsgData().setIsFollow(1);
        view.refreshItem(position);
    }

    public void loadMessages(boolean isRefresh) {
        if (isRefresh) {
            pageNo = 1;
        }

        // For example, the very first refresh sends 0 because userInfoNotified is still false. A
        // pull-to-refresh after that sends 1, and load-more always sends 0.
        boolean refreshAfterNotify = isRefresh && userInfoNotified;
        messageRepo.getMessageTypes(refreshAfterNotify ? 1 : 0, pageNo,
            (msg, data) -> this.onMessagesLoaded(isRefresh, msg, data),
            msg -> this.onMessagesError(isRefresh, msg));
    }

    private void onMessagesLoaded(boolean isRefresh, String msg, List<MessageType> data) {
        if (null != data && !data.isEmpty()) {
            for (MessageType type : data) {
                // Each row's item type is set from its message type before the data reaches the
                // view.
                type.setItemType(type.getMsgType());
            }

            if (isRefresh) {
                view.showList(data);
                view.finishRefresh(true);
                view.resetNoMoreData();
            } else {
                view.appendList(data);
                view.finishLoadMore(true);
            }

            // Only a non-empty page advances the page number.
            pageNo++;
        } else {
            if (isRefresh) {
                // An empty refresh still passes data, which may be null, to showList before
                // showing the empty view.
                view.showList(data);
                view.finishRefresh(true);
                view.showEmptyView();
            } else {
                view.finishLoadMoreWithNoMoreData();
            }
        }

        // Runs after every successful response, empty or not, but posts the event only once per
        // presenter.
        if (!userInfoNotified) {
            userInfoNotified = true;
            LiveEventBus.get("showOrClearUserInfo").post(null);
        }
    }

    private void onMessagesError(boolean isRefresh, String msg) {
        if (isRefresh) {
            view.finishRefresh(false);
        } else {
            view.finishLoadMore(false);
        }

        view.showToast(msg);
    }
}
