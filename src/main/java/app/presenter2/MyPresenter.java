/*
 * Loads the user's personal data for the "my" screen and writes it into the screen's item list.
 * The view's data-loaded flag decides whether a load shows full loading, content and error states
 * or only ends a pull-to-refresh. On success the cached user's auth status is updated and re-saved
 * as JSON under "user_info". A separate call fills the private-letter unread count from the
 * messaging client without a network request.
 */
package app.presenter2;

import cn.jpush.im.android.api.JMessageClient;

import com.blankj.utilcode.util.GsonUtils;
import com.common.app.utils.MySPUtils;
import com.solnevex.entity.user.MyInfo;
import com.solnevex.entity.user.PersonalData;
import com.solnevex.view.fragment.my.MyFragment;

import app.mvp.base.BasePresenter;
import app.user.api.UserRequests;
import user.UserManager;

/**
 * 我的Presenter
 */
public class MyPresenter extends BasePresenter<MyFragment> {

    public final UserRequests myInfoRepo = new UserRequests();

    public void loadMyInfo() {
        // Only a first load shows the loading state. The request is sent either way.
        if (view.isDataNotLoaded()) {
            view.showLoading();
        }
        myInfoRepo.getPersonalData((msg, data) -> this.onMyInfoLoaded(msg, data),
            msg -> this.onMyInfoError(msg));
    }

    private void onMyInfoLoaded(String msg, PersonalData data) {
        if (null != UserManager.getUser()) {
            // The status is copied onto the cached user, and the whole user is serialized back to
            // storage so the stored copy carries the new status.
            UserManager.getUser().setAuthStatus(data.getStatus());
            MySPUtils.putString2("user_info", GsonUtils.toJson(UserManager.getUser()));
        }

        fillMessageInfo(data);

        // A first load shows the content and marks the data loaded. A later one only has its
        // pull-to-refresh ended.
        if (view.isDataNotLoaded()) {
            view.showContent();
            view.markDataLoaded();
        } else {
            view.finishRefresh(true);
        }
    }

    private void onMyInfoError(String msg) {
        if (view.isDataNotLoaded()) {
            view.showError();
        } else {
            view.finishRefresh(false);
        }
        view.showToast(msg);
    }

    public void fillMessageInfo(PersonalData bizData) {
        // 填充个人数据
        for (MyInfo item : view.getItems()) {
            // Item type 0 receives the whole personal data, and type 2 items with sub-type 0
            // receive the message summary. All other items are left unchanged.
            switch (item.getItemType()) {
                case 0:
                    item.setPersonalData(bizData);
                    break;
                case 2:
                    if (item.getType() == 0) {
                        // fillMessageInfo is public, so bizData may be null here. In that case the
                        // message fields are reset to 0 and null.
                        if (null != bizData) {
                            item.setMsgNumber(bizData.getMessageNumber());
                            item.setMsgHeadPortrait(bizData.getMessageHeadPortrait());
                            item.setMsg(bizData.getMessageContent());
                        } else {
                            item.setMsgNumber(0);
                            item.setMsgHeadPortrait(null);
                            item.setMsg(null);
                        }
                    }
                    break;
                default:
                    break;
            }
        }

        // Notified once after the whole loop rather than once per item.
        view.notifyDataChanged();
    }

    public void refreshPrivateLetterCount() {
        for (MyInfo myInfo : view.getItems()) {
            // Only an item of type 2 with sub-type 1 holds the private-letter count. It is set to
            // the messaging client's count of all unread messages.
            if (myInfo.getItemType() == 2
                && myInfo.getType() == 1) {
                myInfo.setPrivateLetterNumber(JMessageClient.getAllUnReadMsgCount());
            }
        }

        view.notifyDataChanged();
    }
}
