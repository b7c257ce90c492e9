/*
 * Handles a password change. Edits to any of the three password fields read the new and confirm
 * text and ask ChangePasswordPresenter to update the submit state. A confirm tap sends the
 * original, new and confirm text to the presenter's changePassword. The public methods expose the
 * view changes that side can request: confirm clickability and fill colour, the loading HUD,
 * toasts, and a jump to MainActivity.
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

import app.presenter2.ChangePasswordPresenter;
import app.util.ClickUtils;
import app.util.TitleBarStyler;
import app.util.ToastUtils;

import org.jetbrains.annotations.NotNull;

/**
 * 修改密码
 */
public class ChangePasswordActivity extends BaseActivity<ChangePasswordPresenter> {

    @BindView(R.id.title_tv)
    public TextView titleTv;
    @BindView(R.id.title_bar_left_stv)
    public SuperTextView titleBarLeftStv;
    @BindView(R.id.original_password_et)
    public EditText originalPasswordEt;
    @BindView(R.id.new_password_et)
    public EditText newPasswordEt;
    @BindView(R.id.confirm_password_et)
    public EditText confirmPasswordEt;
    @BindView(R.id.confirm_stv)
    public SuperTextView confirmStv;

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, ChangePasswordActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_password;
    }

    @NotNull
    @Override
    public ChangePasswordPresenter createPresenter() {
        return new ChangePasswordPresenter();
    }

    @Override
    public void init() {
        initView();
    }

    public final void initView() {
        // Sets the title text and back icon, then leaves the confirm button unclickable until
        // setConfirmEnabled(true) is called.
        titleTv.setText(R.string.change_password_str);
        TitleBarStyler.setLeftIcon(titleBarLeftStv, R.drawable.back2, 9.0F, 16.0F);
        setConfirmEnabled(false);
    }

    /**
     * One handler serves all three fields, so every edit reruns it.
     */
    @OnTextChanged(value = {R.id.original_password_et, R.id.new_password_et, R.id.confirm_password_et},
            callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onTextChanged() {
        // The original password is not read here, so typing in that field reruns the check with
        // unchanged new and confirm values.
        final String newPassword = newPasswordEt.getText().toString();
        final String confirm = confirmPasswordEt.getText().toString();
        getPresenter().updateSubmitState(newPassword, confirm);
    }

    /**
     * The click is bound to left_fl, while title_bar_left_stv only receives the icon.
     */
    @OnClick(R.id.left_fl)
    public void goBack() {
        finish();
    }

    @OnClick(R.id.confirm_stv)
    public void changePassword(View view) {
        // A too-quick repeat tap returns before any field is read.
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        final String original = originalPasswordEt.getText().toString();
        final String newPassword = newPasswordEt.getText().toString();
        final String confirm = confirmPasswordEt.getText().toString();
        getPresenter().changePassword(original, newPassword, confirm);
    }

    public void setConfirmEnabled(boolean enabled) {
        // Changes only clickability; setConfirmColor changes the solid fill separately.
        confirmStv.setClickable(enabled);
    }

    public void setConfirmColor(@ColorInt int color) {
        confirmStv.setSolid(color);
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
