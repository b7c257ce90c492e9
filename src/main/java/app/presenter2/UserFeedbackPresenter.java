/*
 * Presenter for UserFeedbackActivity that adds nothing beyond BasePresenter.
 */
package app.presenter2;

import app.mvp.base.BasePresenter;
import com.solnevex.view.activity.my.UserFeedbackActivity;

public class UserFeedbackPresenter extends BasePresenter<UserFeedbackActivity> {
}
