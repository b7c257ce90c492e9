/*
 * Lets the user replace an already-bound phone number. The page holds the original number, the new
 * number and a verification code. Edits to the original number or the code call submitChange
 * directly. Edits to the new number first refresh the code button through VerificationCodeHelper
 * and then call submitChange. submitChange reads all three fields and asks ChangePhonePresenter to
 * update the submit state. A code request sends only the new number, and confirm sends all three.
 * Every helper call here is tied to the new-number field, and the countdown the helper starts is
 * cancelled in onDestroy.
 */
package com.solnevex.view.activity.my;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.common.app.ui.base.BaseActivity;
import com.coorchice.library.SuperTextView;
import com.solnevex.R;
import com.solnevex.view.MainActivity;

import app.format.EditTextUtils;
import app.helper.VerificationCodeHelper;
import app.presenter2.ChangePhonePresenter;
import app.util.ClickUtils;
import app.util.TitleBarStyler;
import app.util.ToastUtils;

import org.jetbrains.annotations.NotNull;

/**
 * a page to change phone number that already had been bound.<br>
 * activity to change binded phone number already
 */
public class ChangePhoneNumberActivity extends BaseActivity<ChangePhonePresenter> {

    @BindView(R.id.original_mobile_phone_number_et)
    public EditText originalPhoneNumberEt;
    @BindView(R.id.new_mobile_phone_number_et)
    public EditText newPhoneNumberEt;
    @BindView(R.id.verification_code_et)
    public EditText verificationCodeEt;
    @BindView(R.id.get_verification_code_stv)
    public SuperTextView getVerificationCodeStv;
    @BindView(R.id.confirm_stv)
    public SuperTextView confirmStv;
    @BindView(R.id.title_tv)
    public TextView titleTv;
    @BindView(R.id.title_bar_left_stv)
    public SuperTextView titleBarLeftStv;

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, ChangePhoneNumberActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_phone_number;
    }

    @NotNull
    @Override
    public ChangePhonePresenter createPresenter() {
        return new ChangePhonePresenter();
    }

    @Override
    public void init() {
        initView();
    }

    public final void initView() {
        titleTv.setText(R.string.change_phone_number_str);
        TitleBarStyler.setLeftIcon(titleBarLeftStv, R.drawable.back2, 9.0F, 16.0F);
        // Passes 11 as the max length of both number fields and 4 as the code field's.
        EditTextUtils.setMaxLength(originalPhoneNumberEt, 11);
        EditTextUtils.setMaxLength(newPhoneNumberEt, 11);
        EditTextUtils.setMaxLength(verificationCodeEt, 4);
        // The code button starts unclickable with tag 0, and confirm starts unclickable, before
        // any text is typed.
        getVerificationCodeStv.setClickable(false);
        getVerificationCodeStv.setTag(0);
        setConfirmEnabled(false);
    }

    /**
     * The original-number field does not affect the code button, since only the new number
     * receives the code; this handler only rechecks the submit state.
     */
    @OnTextChanged(value = {R.id.original_mobile_phone_number_et, R.id.verification_code_et},
            callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void originalPhoneNumberEtAndVerificationCodeEtAfterTextChanged() {
        submitChange();
    }

    // 手机号码发生变化时，刷新验证码按钮状态
    @OnTextChanged(value = {R.id.new_mobile_phone_number_et}, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void phoneNumberEtAfterTextChanged() {
        onPhoneNumberChanged();
    }

    @Override
    public void onDestroy() {
        // The helper's countdown is cancelled before the base class's own teardown runs.
        cancelCountdown();
        super.onDestroy();
    }

    public void cancelCountdown() {
        // Every helper call on this page passes the new-number field, the code button and true.
        VerificationCodeHelper.cancelCountdown(newPhoneNumberEt, getVerificationCodeStv, true);
    }

    // 当输入的新手机号发生变化时，刷新验证码按钮的状态
    public final void onPhoneNumberChanged() {
        // The code button is refreshed before submitChange, so both reflect the same new-number
        // text.
        VerificationCodeHelper.updateButtonState(newPhoneNumberEt, getVerificationCodeStv, true);
        submitChange();
    }

    /**
     * update the clickable state of confirm button on page.
     *
     * @param isEnabled true to make the confirm button clickable, false otherwise
     */
    public void setConfirmEnabled(boolean isEnabled) {
        // Changes only clickability; setConfirmColor changes the solid fill separately.
        confirmStv.setClickable(isEnabled);
    }

    public void setConfirmColor(@ColorInt int color) {
        confirmStv.setSolid(color);
    }


    public void resetButtonState() {
        // Starts the helper's countdown on the code button for the current new-number field.
        VerificationCodeHelper.startCountdown(newPhoneNumberEt, getVerificationCodeStv, true);
    }

    /**
     * passes the original phone number, the new phone number and the verification code
     * to the presenter so it can update the submit state.
     */
    public final void submitChange() {
        // The raw text is read each time with no trimming, so an empty field reaches the presenter
        // as an empty string.
        final String originalNumber = originalPhoneNumberEt.getText().toString();
        final String newNumber = newPhoneNumberEt.getText().toString();
        final String code = verificationCodeEt.getText().toString();
        getPresenter().updateSubmitState(originalNumber, newNumber, code);
    }

    @OnClick(R.id.get_verification_code_stv)
    public void getVerificationCode(View view) {
        // A too-quick repeat tap returns before the number is read.
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        // Only the new number is sent, so the code is requested for the number being switched to.
        String newNumber = newPhoneNumberEt.getText().toString();
        getPresenter().sendVerificationCode(newNumber);
    }

    @OnClick(R.id.left_fl)
    public void goBack() {
        finish();
    }

    @OnClick(R.id.confirm_stv)
    public void changePhoneNumber(View view) {
        // A too-quick repeat tap returns before any field is read.
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        final String originalNumber = originalPhoneNumberEt.getText().toString();
        final String newNumber = newPhoneNumberEt.getText().toString();
        final String verificationCode = verificationCodeEt.getText().toString();
        getPresenter().changePhone(originalNumber, newNumber, verificationCode);
    }

    public void navigateToMain() {
        // Hands off to MainActivity.startClearTop with this activity as the context.
        MainActivity.startClearTop(this);
    }

    public void showLoading() {
        showHUD(getString(R.string.in_submission_str), false);
    }

    public void hideLoading() {
        dismissHUD();
    }

    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

}
