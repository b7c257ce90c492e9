/*
 * Loads the user's work-management figures through UserRequests and puts them in the fragment: the
 * fan count as plain text and the reading volume formatted by EditTextUtils.formatCount.
 */
package app.presenter2;

import com.solnevex.entity.user.WorkManagementData;
import com.solnevex.view.fragment.my.DataFragment;

import app.format.EditTextUtils;

import app.mvp.base.BasePresenter;

import app.user.api.UserRequests;

public class DataPresenter extends BasePresenter<DataFragment> {

    public final UserRequests apiModel = new UserRequests();

    /**
     * finishLoading runs only on success; a failed request just shows its message as a toast.
     */
    private void onUserInfoLoaded(String message, WorkManagementData data) {
        String fansCount = String.valueOf(data.getFansNumber());
        double readingVolume = data.getReadingVolume();

        this.view.setFansNumber(fansCount);
        this.view.setReadingVolume(EditTextUtils.formatCount(readingVolume));
        this.view.finishLoading();
    }

    private void onUserInfoFailed(String message) {
        this.view.showToast(message);
    }

    public void loadUserInfo() {
        apiModel.getWorkManagement(
                (message, data) -> onUserInfoLoaded(message, data),
                message -> onUserInfoFailed(message)
        );
    }
}
