/*
 * Lets the user bind a phone number. start() launches the page with an int "target" extra, which
 * init() reads back. The page passes user actions to BindPhonePresenter: requesting a code,
 * binding, skipping, and pressing back. Getters expose the raw phone and code text. Edits to the
 * phone field refresh the code button through VerificationCodeHelper. Edits to the code field ask
 * the presenter to update the bind button. The helper's countdown is cancelled in onDestroy. The
 * public setters, the loading and toast methods, and the two finish methods (each posts on a
 * LiveEventBus key after finishing) are the view operations the presenter side can drive.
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
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.solnevex.R;

import app.format.EditTextUtils;
import app.helper.VerificationCodeHelper;
import app.presenter2.BindPhonePresenter;
import app.util.ClickUtils;
import app.util.ToastUtils;

import org.jetbrains.annotations.NotNull;

/**
 * a page of binding phone number
 */
public class BindPhoneNumberActivity extends BaseActivity<BindPhonePresenter> {

    @BindView(R.id.phone_number_et)
    public EditText phoneNumberEt;
    @BindView(R.id.verification_code_et)
    public EditText verificationCodeEt;
    @BindView(R.id.get_verification_code_stv)
    public SuperTextView getVerificationCodeStv;
    @BindView(R.id.bind_stv)
    public SuperTextView bindStv;

    /**
     * The int is stored under the "target" key, the same key loadTargetFromIntent reads; an intent
     * built without it leaves target at -1.
     */
    public static void start(Context context, int target) {
        Intent intent = new Intent();
        intent.setClass(context, BindPhoneNumberActivity.class);
        intent.putExtra("target", target);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_phone_number;
    }

    @NotNull
    @Override
    public BindPhonePresenter createPresenter() {
        return new BindPhonePresenter();
    }

    @Override
    public void init() {
        initView();
        loadTargetFromIntent();
    }

    public final void initView() {
        // Passes 11 as the phone field's max length and 4 as the code field's.
        EditTextUtils.setMaxLength(phoneNumberEt, 11);
        EditTextUtils.setMaxLength(verificationCodeEt, 4);
        // The code button starts unclickable with tag 0, and the bind button starts unclickable;
        // later changes come from VerificationCodeHelper and setBindButtonEnabled.
        getVerificationCodeStv.setClickable(false);
        getVerificationCodeStv.setTag(0);
        setBindButtonEnabled(false);
    }

    @OnClick(R.id.get_verification_code_stv)
    public void getVerificationCode(View view) {
        // Returns early on a too-quick repeat tap, in addition to the debouncing listener the
        // binding class attaches.
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        getPresenter().sendVerificationCode();
    }

    @OnClick(R.id.bind_stv)
    public void bind(View view) {
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        getPresenter().bindPhone();
    }

    @OnClick(R.id.skip_tv)
    public void skip() {
        getPresenter().navigateNext();
    }

    /**
     * super.onBackPressed is not called, so back never closes the page by itself; like the skip
     * link, it hands control to the presenter's navigateNext.
     */
    @Override
    public void onBackPressed() {
        getPresenter().navigateNext();
    }

    @OnTextChanged(value = R.id.phone_number_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void phoneNumberEtAfterTextChanged() {
        refreshButtonState();
    }

    /**
     * Unlike the phone field, this field does not touch the code button; it only asks the
     * presenter to recompute the bind button.
     */
    @OnTextChanged(value = R.id.verification_code_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void verificationCodeEtAfterTextChanged() {
        getPresenter().updateSubmitButton();
    }

    /**
     * The helper's countdown is cancelled before the base class's own teardown runs.
     */
    @Override
    public void onDestroy() {
        cancelCountdown();
        super.onDestroy();
    }

    // 手机号码输入改变时，刷新验证码按钮状态
    public final void refreshButtonState() {
        VerificationCodeHelper.updateButtonState(phoneNumberEt, getVerificationCodeStv, false);
    }

    // 开始计时
    public void resetButtonState() {
        // Every helper call on this page passes the phone field, the code button and false.
        VerificationCodeHelper.startCountdown(phoneNumberEt, getVerificationCodeStv, false);
    }

    // 停止计数器
    public void cancelCountdown() {
        VerificationCodeHelper.cancelCountdown(phoneNumberEt, getVerificationCodeStv, false);
    }

    public final void loadTargetFromIntent() {
        // Yields -1 when the extra is missing; before init runs, the field still holds Java's
        // default of 0.
        target = getIntent().getIntExtra("target", -1);
    }

    public int getTarget() {
        return target;
    }

    public int target;

    public String getPhoneNumber() {
        // Returns the raw text, which may be empty; no trimming or checking happens here.
        return phoneNumberEt.getText().toString();
    }

    public String getVerificationCodeText() {
        return verificationCodeEt.getText().toString();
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

    public void setBindButtonEnabled(boolean enabled) {
        // Changes only clickability; colour is set separately by setBindButtonColor, which paints
        // both the stroke and the text.
        bindStv.setClickable(enabled);
    }

    public void setBindButtonColor(@ColorInt int color) {
        bindStv.setStrokeColor(color);
        bindStv.setTextColor(color);
    }

    /**
     * Finishes first, then posts null on "refreshSelfMediaActivityData" so observers of that key
     * are notified; the event carries no payload.
     */
    public void finishAndRefreshMedia() {
        finish();
        LiveEventBus.get("refreshSelfMediaActivityData").post(null);
    }

    public void finishAndClearUserInfo() {
        finish();
        // 通知显示或清理用户信息
        LiveEventBus.get("showOrClearUserInfo").post(null);
    }
}
