/*
 * Loads the user's self-media authentication record and shows it. The activity switches from
 * loading to content on success, or to the error state on failure, where the message is not shown.
 */
package app.presenter2;

import com.solnevex.entity.user.SelfMediaAuth;
import com.solnevex.view.activity.my.SelfMediaAuthActivity;

import app.mvp.base.BasePresenter;

import app.user.api.UserRequests;

public class SelfMediaAuthPresenter2 extends BasePresenter<SelfMediaAuthActivity> {

    public final UserRequests apiModel = new UserRequests();

    private void onAuthLoaded(String message, SelfMediaAuth data) {
        this.view.showAuthStatus(data);
        this.view.showContent();
    }

    private void onAuthFailed(String message) {
        this.view.showError();
    }

    public void loadAuth() {
        this.view.showLoading();

        apiModel.getSelfMediaAuth(
                (message, authData) -> onAuthLoaded(message, authData),
                message -> onAuthFailed(message)
        );
    }
}
