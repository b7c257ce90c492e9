/*
 * Presenter for WorkManagementActivity that adds nothing beyond BasePresenter.
 */
package app.presenter2;

import app.mvp.base.BasePresenter;
import com.solnevex.view.activity.my.WorkManagementActivity;

public class WorkManagementPresenter extends BasePresenter<WorkManagementActivity> {
}
