/*
 * Presenter for FollowAndFansActivity that adds nothing beyond BasePresenter.
 */
package app.presenter2;

import app.mvp.base.BasePresenter;
import com.solnevex.view.activity.my.FollowAndFansActivity;

public class FollowAndFansPresenter extends BasePresenter<FollowAndFansActivity> {
}
