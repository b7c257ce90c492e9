/*
 * Password reset screen with fields for the phone number, the verification code and the new
 * password. Code requests and reset submissions go to the presenter, and the activity exposes
 * showLoading, hideLoading, showToast, setConfirmEnabled and setConfirmColor for updating the UI.
 * After each text change, the phone field updates the code button through VerificationCodeHelper,
 * and the other two fields have the presenter re-evaluate the confirm button. The code countdown
 * is cancelled in onDestroy.
 */
package com.solnevex.view.activity.my;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.ColorInt;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.common.app.ui.base.BaseActivity;
import com.coorchice.library.SuperTextView;
import com.solnevex.R;

import app.format.EditTextUtils;

import app.util.ClickUtils;
import app.util.ToastUtils;

import org.jetbrains.annotations.NotNull;

import app.presenter2.ForgetPasswordPresenter;

import app.helper.VerificationCodeHelper;

/**
 * 忘记密码Activity
 */
public class ForgetPasswordActivity extends BaseActivity<ForgetPasswordPresenter> {

    @BindView(R.id.phone_number_et)
    public EditText phoneNumberEt;
    @BindView(R.id.verification_code_et)
    public EditText verificationCodeEt;
    @BindView(R.id.get_verification_code_stv)
    public SuperTextView getVerificationCodeStv;
    @BindView(R.id.password_et)
    public EditText passwordEt;
    @BindView(R.id.confirm_stv)
    public SuperTextView confirmStv;

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, ForgetPasswordActivity.class);
        context.startActivity(intent);
    }

    @OnClick(R.id.confirm_stv)
    public void forgetPassword(View view) {
        // Repeated taps in quick succession are dropped before anything is read or sent.
        if (ClickUtils.isFastClick(view)) {
            return;
        }

        String phoneNumber = phoneNumberEt.getText().toString();
        String verificationCode = verificationCodeEt.getText().toString();
        String password = passwordEt.getText().toString();

        // The raw field text is passed through with no checks at this level.
        getPresenter().resetPassword(phoneNumber, verificationCode, password);
    }

    @OnClick(R.id.get_verification_code_stv)
    public void getVerificationCode(View view) {
        if (ClickUtils.isFastClick(view)) {
            return;
        }

        String phoneNumber = phoneNumberEt.getText().toString();

        // Only the phone number is needed to request a code.
        getPresenter().sendVerificationCode(phoneNumber);
    }

    /**
     * The login link simply closes this screen.
     */
    @OnClick(R.id.login_tv)
    public void goBack() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    public void init() {
        initView();
    }

    @NotNull
    @Override
    public ForgetPasswordPresenter createPresenter() {
        return new ForgetPasswordPresenter();
    }

    public final void initView() {
        // The phone number is limited to 11 characters and the code to 4.
        EditTextUtils.setMaxLength(phoneNumberEt, 11);
        EditTextUtils.setMaxLength(verificationCodeEt, 4);
        // The code button starts unclickable with tag 0; updateVerificationState passes it to the
        // helper on each phone change.
        getVerificationCodeStv.setClickable(false);
        getVerificationCodeStv.setTag(0);

        // Confirm starts disabled until the presenter enables it through setConfirmEnabled.
        setConfirmEnabled(false);
    }

    public void resetVerificationState() {
        // Cancels the code countdown on the button through the helper.
        VerificationCodeHelper.cancelCountdown(phoneNumberEt, getVerificationCodeStv, false);
    }

    /**
     * Recomputes the confirm button state from the current field text through the presenter;
     * nothing is submitted here.
     */
    public final void resetPassword() {
        String phoneNumber = phoneNumberEt.getText().toString();
        String verificationCode = verificationCodeEt.getText().toString();
        String password = passwordEt.getText().toString();

        getPresenter().updateSubmitButton(phoneNumber, verificationCode, password);
    }

    @Override
    public void onDestroy() {
        // Cancelled before super.onDestroy so no countdown remains tied to the destroyed views.
        resetVerificationState();
        super.onDestroy();
    }

    public void showLoading() {
        showHUD(getString(R.string.in_submission_str), false);
    }

    public void hideLoading() {
        dismissHUD();
    }

    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    public void setConfirmEnabled(boolean enabled) {
        // Only clickability changes here; the look is set separately by setConfirmColor.
        confirmStv.setClickable(enabled);
    }

    public void setConfirmColor(@ColorInt int color) {
        // The same color goes to both the outline and the text.
        confirmStv.setStrokeColor(color);
        confirmStv.setTextColor(color);
    }

    public void finishVerificationCountdown() {
        // Starts the code countdown on the button through the helper.
        VerificationCodeHelper.startCountdown(phoneNumberEt, getVerificationCodeStv, false);
    }

    /**
     * Both fields share one handler, so editing either one re-evaluates the confirm button.
     */
    @OnTextChanged(
            value = {R.id.verification_code_et, R.id.password_et},
            callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED
    )
    public void verificationCodeEtAndPasswordEtAfterTextChanged() {
        resetPassword();
    }

    @OnTextChanged(
            value = R.id.phone_number_et,
            callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED
    )
    public void phoneNumberEtAfterTextChanged() {
        // Only the phone field drives the code button's state.
        updateVerificationState();
    }

    public final void updateVerificationState() {
        VerificationCodeHelper.updateButtonState(phoneNumberEt, getVerificationCodeStv, false);
    }

}
