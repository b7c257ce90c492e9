/*
 * Sends a resolved or unresolved choice for a problem through markProblemSolved and, on success,
 * highlights the chosen option in the activity.
 */
package app.presenter2;

import com.solnevex.R;
import com.solnevex.view.activity.my.ProblemDetailsActivity;

import com.blankj.utilcode.util.ColorUtils;

import app.mvp.base.BasePresenter;

import app.user.api.UserRequests;

public class ProblemDetailsPresenter extends BasePresenter<ProblemDetailsActivity> {

    public final UserRequests apiModel = new UserRequests();

    /**
     * type 0 highlights resolved and greys unresolved, and type 1 does the reverse; any other type
     * only hides loading. Both callbacks call hideLoading to end the submitting state that
     * loadDetails shows.
     */
    private void updateFilterTabs(int type, String message, String messages) {
        this.view.hideLoading();
        if (type == 0) {
            this.view.setResolvedState(true, ColorUtils.getColor(R.color.color_18AEFF));
            this.view.setUnsolvedState(false, ColorUtils.getColor(R.color.color_DFE5E9));
        } else if (type == 1) {
            this.view.setUnsolvedState(true, ColorUtils.getColor(R.color.color_18AEFF));
            this.view.setResolvedState(false, ColorUtils.getColor(R.color.color_DFE5E9));
        }
    }

    private void showError(String message) {
        this.view.hideLoading();
        this.view.showToast(message);
    }

    public void loadDetails(int problemId, int type) {
        this.view.showSubmitting();

        // The same type is sent with the request and captured for the callback, so the highlighted
        // option matches what was sent.
        apiModel.markProblemSolved(problemId, type,
                (message, messages) -> updateFilterTabs(type, message, messages),
                message -> showError(message)
        );
    }
}
