/*
 * Shows the result of an enterprise or self-media authentication from three intent extras: status,
 * reason and type. Status 0 means in review, 1 success and 2 failure; any other value shows empty
 * placeholder strings and no icon. On failure, the status text is hidden and a ViewStub is
 * inflated to show the reason plus two buttons: retry reopens the matching authentication screen,
 * and the other one just closes. init runs parseStatusIntent first because the title bar and view
 * setup read the resources it chooses, and bindClickListeners comes last because it attaches to
 * views inflated from the stub.
 */
package com.solnevex.view.activity.my;

import android.content.Intent;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.app.ui.base.BaseMVCActivity;
import com.coorchice.library.SuperTextView;
import com.solnevex.R;

import app.util.ImageLoader;
import app.util.TitleBarStyler;

/**
 * @Desc : Enterprise authentication status, Self media authentication status
 */
public class AuthStatusActivity extends BaseMVCActivity {

    @BindView(R.id.title_tv)
    public TextView titleTv;
    @BindView(R.id.title_bar_left_stv)
    public SuperTextView titleBarLeftStv;
    @BindView(R.id.status_iv)
    public ImageView statusIv;
    @BindView(R.id.status_tv)
    public TextView statusTv;
    @BindView(R.id.view_stub)
    public ViewStub viewStub;

    /**
     * These three views exist only in the stub layout, so they are assigned only on the failure
     * path.
     */
    public TextView failureReasonTv;
    public SuperTextView reCertificationStv;
    public TextView noAuthenticationTv;

    /**
     * Filled from the intent by parseStatusIntent and read later by initView, initTitleBar and
     * onReCertifyClick.
     */
    public String failureReason;
    public boolean authFailed;
    public int authType;

    @StringRes
    public int titleRes;
    @DrawableRes
    public int iconRes;
    @StringRes
    public int descriptionRes;

    @Override
    public int getLayoutId() {
        return R.layout.activity_authentication_status;
    }

    @Override
    public void init() {
        parseStatusIntent();
        initTitleBar();
        initView();
        bindClickListeners();
    }

    @OnClick(R.id.left_fl)
    public void goBack() {
        finish();
    }

    public final void initView() {
        // In the default status case iconRes is 0, which is passed to ImageLoader unchanged.
        ImageLoader.load(statusIv, iconRes);

        if (authFailed) {
            statusTv.setVisibility(View.GONE);

            try {
                // A ViewStub can be inflated only once. On an exception, setVisibility(VISIBLE) is
                // used instead, which also inflates a stub that has not been inflated yet.
                View inflate = viewStub.inflate();
                failureReasonTv = inflate.findViewById(R.id.authentication_failure_reason_tv);
                reCertificationStv = inflate.findViewById(R.id.re_certification_stv);
                noAuthenticationTv = inflate.findViewById(R.id.no_authentication_tv);
            } catch (Exception e) {
                viewStub.setVisibility(View.VISIBLE);
            }

            failureReasonTv.setText(failureReason);
        } else {
            statusTv.setText(descriptionRes);
        }
    }

    public final void parseStatusIntent() {
        Intent intent = getIntent();

        // Missing extras default to -1, so a missing status falls into the default branch and a
        // missing type later selects the enterprise flow.
        int status = intent.getIntExtra("status", -1);
        failureReason = intent.getStringExtra("reason");
        authType = intent.getIntExtra("type", -1);
        switch (status) {
            case 0:
                titleRes = R.string.identity_verification_in_progress_str;
                iconRes = R.drawable.png_auditing;
                descriptionRes = R.string.we_will_complete_the_audit_within_3_5_working_days_please_wait_patiently_str;
                authFailed = false;
                break;
            case 1:
                titleRes = R.string.authentication_succeeded_str;
                iconRes = R.drawable.png_certification_success;
                descriptionRes = R.string.congratulations_on_being_an_excellent_self_media_person_str;
                authFailed = false;
                break;
            case 2:
                titleRes = R.string.authentication_failed_str;
                iconRes = R.drawable.png_authentication_failed;
                // The failure branch leaves descriptionRes unset because initView shows the
                // failure reason in place of statusTv.
                authFailed = true;
                break;
            default:
                titleRes = R.string.nothing_str;
                iconRes = 0;
                descriptionRes = R.string.nothing_str;
                authFailed = false;
                break;
        }
    }

    public final void initTitleBar() {
        titleTv.setText(titleRes);
        TitleBarStyler.setIcon(titleBarLeftStv, R.drawable.back2, 9, 16);
    }

    public final void bindClickListeners() {
        // Listeners are attached only on failure, since only that path inflates the retry and
        // decline views.
        if (authFailed) {
            reCertificationStv.setOnClickListener(this::onReCertifyClick);

            noAuthenticationTv.setOnClickListener(this::onNoAuthClick);
        }
    }

    private void onNoAuthClick(View view) {
        finish();
    }

    private void onReCertifyClick(View v) {
        // A present type means self-media authentication and is passed on; -1 leads to enterprise
        // authentication. For example, type 3 gives SelfMediaAuthActivity.start(this, 3).
        if (authType != -1) {
            SelfMediaAuthActivity.start(this, authType);
        } else {
            EnterpriseAuthActivity.start(this);
        }

        // This status screen is finished after the new screen is launched, so back from the form
        // does not return to the old result.
        finish();
    }
}
