/*
 * Holds the about-page texts in four public fields that callers must fill before calling
 * applyAboutInfo, which copies them to the view as they stand.
 */
package app.presenter2;

import com.solnevex.view.activity.my.AboutUsActivity;

import app.mvp.base.BasePresenter;
import app.user.api.UserRequests;

public class AboutUsPresenter extends BasePresenter<AboutUsActivity> {

    public String description;

    public String companyName;

    public String phoneNumber;

    public String emailAddress;

    public AboutUsPresenter() {
        new UserRequests();
    }

    public void applyAboutInfo() {
        view.setContactNumber(phoneNumber);
        view.setOfficialWebsite(companyName);
        view.setCompanyMailbox(emailAddress);
        view.setCopyright(description);
    }
}
