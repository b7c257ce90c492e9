/*
 * Loads the users who can be mentioned and returns the checked ones to the screen that asked for
 * them. Each loaded user becomes an unchecked AtUserItem. confirmSelection later reads the view's
 * items back and sends the checked ones out as an event.
 */
package app.presenter;

import androidx.core.util.Pair;

import com.blankj.utilcode.util.StringUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.solnevex.R;
import com.solnevex.entity.event.EventGetAtUser;
import com.solnevex.entity.main.AtUser;
import com.solnevex.entity.main.AtUserItem;
import com.solnevex.view.activity.main.AtUserListActivity;

import app.api.ApiRequests;
import app.mvp.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class AtUserListPresenter extends BasePresenter<AtUserListActivity> {
    public final ApiRequests api;

    private void onAtUsersLoaded(String message, List<AtUser> atUsers) {
        // 空数据显示
        if (atUsers == null || atUsers.isEmpty()) {
            // A null or empty result shows the empty page and sets no items.
            view.showEmpty();
            return;
        }

        List<AtUserItem> items = new ArrayList<>();
        for (AtUser atUser : atUsers) {
            items.add(new AtUserItem(atUser.getUserId(), atUser.getNickname(), false));
        }
        view.setItems(items);
        view.showContent();
    }

    private void onAtUsersLoadFailed(String message) {
        // 加载失败显示
        view.showError();
    }

    public void loadAtUsers() {
        view.showLoading();
        api.fetchAtUsers(this::onAtUsersLoaded, this::onAtUsersLoadFailed);
    }

    /**
     * 方法说明：确认选择
     */
    public void confirmSelection() {
        // Collects (id, text) pairs, in list order, from checked items only.
        List<Pair<Integer, String>> selected = new ArrayList<>();
        for (AtUserItem item : view.getItems()) {
            if (item.isChecked()) {
                selected.add(Pair.create(item.getId(), item.getText()));
            }
        }
        // With nothing checked, a toast asks for a contact and the screen stays open.
        if (selected.isEmpty()) {
            view.showToast(StringUtils.getString(R.string.please_select_a_contact_str));
            return;
        }
        // The screen is closed before the "getAtUser" event carrying the pairs is posted.
        view.goBack();
        LiveEventBus.get("getAtUser").post(new EventGetAtUser(selected));
    }

    {
        api = new ApiRequests();
    }
}
