/*
 * Registration form with a phone number, a verification code, a password and an agreement
 * checkbox, plus buttons to request a code and to register. Every edit or checkbox change sends
 * the current inputs and the checkbox to the presenter's updateSubmitButton. Phone edits also
 * refresh the code button through VerificationCodeHelper. Both buttons ignore fast repeat clicks
 * and hand the raw field text to the presenter, and onDestroy cancels any running countdown.
 */
package com.solnevex.view.activity.my;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.common.app.ui.base.BaseActivity;
import com.coorchice.library.SuperTextView;
import com.solnevex.R;

import app.format.EditTextUtils;
import app.helper.VerificationCodeHelper;
import app.presenter2.RegisterPresenter;
import app.util.ClickUtils;
import app.util.ToastUtils;

import org.jetbrains.annotations.NotNull;

public class RegisterActivity extends BaseActivity<RegisterPresenter> {
  @BindView(R.id.phone_number_et) public EditText phoneNumberEt;
  @BindView(R.id.verification_code_et) public EditText verificationCodeEt;
  @BindView(R.id.get_verification_code_stv) public SuperTextView getVerificationCodeStv;
  @BindView(R.id.password_et) public EditText passwordEt;
  @BindView(R.id.agree_agreement_cb) public CheckBox agreeAgreementCb;
  @BindView(R.id.agreement_tv) public TextView agreementTv;
  @BindView(R.id.register_stv) public SuperTextView registerStv;

  public final void initView() {
    // Limits the phone field to 11 characters and the code field to 4.
    EditTextUtils.setMaxLength(phoneNumberEt, 11);
    EditTextUtils.setMaxLength(verificationCodeEt, 4);
    // The code button starts unclickable; enableCodeButton updates it as the phone field changes.
    getVerificationCodeStv.setClickable(false);
    getVerificationCodeStv.setTag(0);
    // Only the second string is a link, and tapping it opens AgreementActivity with the argument
    // 1.
    SpanUtils.with(agreementTv)
        .append(getString(R.string.you_have_read_and_agree_str))
        .append(getString(R.string.sign_an_agreement_str))
        .setClickSpan(new ClickableSpan() {
          @Override public void updateDrawState(@NotNull TextPaint ds) {
            ds.setColor(ColorUtils.getColor(R.color.color_18AEFF));
            ds.setUnderlineText(false);
            ds.clearShadowLayer();
          }

          // Clearing the highlight avoids a colored box over the link after the tap.
          @Override public void onClick(@NonNull View widget) {
            if (widget instanceof TextView) {
              ((TextView) widget).setHighlightColor(Color.TRANSPARENT);
            }
            AgreementActivity.start(RegisterActivity.this, 1);
          }
        }).create();
    // Register starts unclickable until setRegisterClickable is called with true.
    setRegisterClickable(false);
  }

  /**
   * Phone edits affect both the code button and the register button, so both are refreshed on
   * every change.
   */
  @OnTextChanged(value = R.id.phone_number_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
  public void phoneNumberEtAfterTextChanged() {
    enableCodeButton();
    updateRegisterState();
  }

  /**
   * Code and password edits affect only the register button.
   */
  @OnTextChanged(value = {R.id.verification_code_et, R.id.password_et}, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
  public void verificationCodeEtAndPasswordEtAfterTextChanged() {
    updateRegisterState();
  }

  /**
   * The countdown is cancelled before super.onDestroy, so none is left running once the screen is
   * destroyed.
   */
  @Override public void onDestroy() {
    resetCodeButton();
    super.onDestroy();
  }

  /**
   * A fast repeat tap returns before the presenter sees it. The phone text is sent as typed, with
   * no checks here.
   */
  @OnClick(R.id.get_verification_code_stv) public void getVerificationCode(View view) {
    if (ClickUtils.isFastClick(view)) return;
    getPresenter().sendCode(phoneNumberEt.getText().toString());
  }

  @OnCheckedChanged(R.id.agree_agreement_cb) public void onAgreeAgreementCheckedChanged() {
    updateRegisterState();
  }

  /**
   * Reads all three fields at tap time. The agreement checkbox is not passed here; it goes only to
   * updateSubmitButton.
   */
  @OnClick(R.id.register_stv) public void register(View view) {
    if (ClickUtils.isFastClick(view)) return;
    String phoneNumber = phoneNumberEt.getText().toString();
    String code = verificationCodeEt.getText().toString();
    String password = passwordEt.getText().toString();
    getPresenter().register(phoneNumber, code, password);
  }

  @OnClick(R.id.login_tv) public void goBack() {
    finish();
  }

  /**
   * All three helper calls take the phone field and the code button together, with false as the
   * last argument.
   */
  public void startCountdown() {
    VerificationCodeHelper.startCountdown(phoneNumberEt, getVerificationCodeStv, false);
  }

  public final void enableCodeButton() {
    VerificationCodeHelper.updateButtonState(phoneNumberEt, getVerificationCodeStv, false);
  }

  public void resetCodeButton() {
    VerificationCodeHelper.cancelCountdown(phoneNumberEt, getVerificationCodeStv, false);
  }

  /**
   * Clickability is set apart from color, so callers set each one.
   */
  public void setRegisterClickable(boolean isClickable) {
    registerStv.setClickable(isClickable);
  }

  public void setRegisterColor(@ColorInt int color) {
    registerStv.setStrokeColor(color);
    registerStv.setTextColor(color);
  }

  /**
   * The CheckBox itself is passed, not its checked state, so the presenter reads the state when it
   * runs.
   */
  public final void updateRegisterState() {
    String phoneNumber = phoneNumberEt.getText().toString();
    String code = verificationCodeEt.getText().toString();
    String password = passwordEt.getText().toString();
    getPresenter().updateSubmitButton(phoneNumber, code, password, agreeAgreementCb);
  }

  public void showToast(String message) {
    ToastUtils.show(message);
  }

  public static void start(Context context) {
    Intent intent = new Intent();
    intent.setClass(context, RegisterActivity.class);
    context.startActivity(intent);
  }

  public void showRegistering() {
    showHUD(getString(R.string.be_registering_str), false);
  }

  public void hideLoading() {
    dismissHUD();
  }

  @Override public void init() {
    initView();
  }

  @Override public int getLayoutId() {
    return R.layout.activity_register;
  }

  @NotNull @Override public RegisterPresenter createPresenter() {
    return new RegisterPresenter();
  }
}
