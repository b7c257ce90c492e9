package com.solnevex.view.activity.my;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.common.app.ui.base.BaseActivity;
import com.coorchice.library.SuperTextView;
import com.solnevex.R;

import java.time.LocalDate;

import app.util.TitleBarStyler;

import org.jetbrains.annotations.NotNull;

import app.presenter2.AboutUsPresenter;

/**
 * @Desc : Show the application's information
 */
public class AboutUsActivity extends BaseActivity<AboutUsPresenter> {

    @BindView(R.id.title_tv)
    public TextView titleTv;
    @BindView(R.id.title_bar_left_stv)
    public SuperTextView titleBarLeftStv;
    @BindView(R.id.app_name_tv)
    public TextView appNameTv;
    @BindView(R.id.version_name_tv)
    public TextView versionNameTv;
    @BindView(R.id.contact_number_tv)
    public TextView contactNumberTv;
    @BindView(R.id.official_website_tv)
    public TextView officialWebsiteTv;
    @BindView(R.id.company_mailbox_tv)
    public TextView companyMailboxTv;
    @BindView(R.id.copyright_tv)
    public TextView copyrightTv;

    /**
     * Builds an explicit intent for this class and starts it from any given context.
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, AboutUsActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @NotNull
    @Override
    public AboutUsPresenter createPresenter() {
        return new AboutUsPresenter();
    }

    @Override
    public void init() {
        initView();
        showAppInfo();
        // Local app details are shown before the presenter is asked for the server-supplied
        // fields, so the screen never shows these two empty.
        getPresenter().applyAboutInfo();
    }

    @OnClick(R.id.left_fl)
    public void goBack() {
        finish();
    }

    public final void initView() {
        titleTv.setText(R.string.about_us_str);
        TitleBarStyler.setIcon(titleBarLeftStv, R.drawable.back2, 9, 16);
    }

    public final void showAppInfo() {
        appNameTv.setText(AppUtils.getAppName());
        // The version name is formatted into the version_name_str string resource rather than
        // shown raw.
        versionNameTv.setText(getString(R.string.version_name_str, AppUtils.getAppVersionName()));
    }

    public void setContactNumber(String contactNumber) {
        // TextUtils.isEmpty treats null and "" alike, so either one gives the default number.
        if (!TextUtils.isEmpty(contactNumber)) {
            contactNumberTv.setText(contactNumber);
        } else {
            contactNumberTv.setText("400-555-0100");
        }
    }

    public void setCopyright(String copyright) {
        if (!TextUtils.isEmpty(copyright)) {
            copyrightTv.setText(copyright);
        } else {
            copyrightTv.setText(getString(R.string.copyright_str, 2017, LocalDate.now().getYear()));
        }
    }

    public void setCompanyMailbox(String companyMailbox) {
        if (!TextUtils.isEmpty(companyMailbox)) {
            companyMailboxTv.setText(companyMailbox);
        } else {
            companyMailboxTv.setText("contact@company.example");
        }
    }

    public void setOfficialWebsite(String officialWebsite) {
        if (!TextUtils.isEmpty(officialWebsite)) {
            officialWebsiteTv.setText(officialWebsite);
        } else {
            officialWebsiteTv.setText("https://www.company.example");
        }
    }

    /**
     * Goto PrivacyPolicyActivity.
     */
    @OnClick(R.id.privacy_policy_tv)
    public void gotoPrivacyPolicyActivity() {
        PrivacyPolicyActivity.start(this);
    }
}
