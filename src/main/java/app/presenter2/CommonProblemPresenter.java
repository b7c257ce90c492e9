/*
 * Loads the common-problems list for a fragment. loadProblems shows a loading state and asks
 * UserRequests for the list. On success the list goes to the view and content is shown; on failure
 * the view shows an error state.
 */
package app.presenter2;

import app.user.api.UserRequests;

import com.solnevex.view.fragment.my.CommonProblemFragment;

import java.util.List;

import app.mvp.base.BasePresenter;

public class CommonProblemPresenter extends BasePresenter<CommonProblemFragment> {
    public final UserRequests repository = new UserRequests();

    public void loadProblems() {
        view.showLoading();
        repository.getCommonProblems(this::onProblemsLoaded, this::onProblemsError);
    }

    private void onProblemsLoaded(String str, List problems) {
        view.setProblems(problems);
        view.showContent();
    }

    private void onProblemsError(String str) {
        view.showError();
    }
}
