/*
 * Signs a user in with a phone number and password, or hands off to WeChat or QQ login, and can
 * also open the register and forgot-password screens. Button taps arrive in onClick, and the
 * password path checks the presenter's validation before it logs in. Third-party results come back
 * over LiveEventBus: a WeChat code goes to requestWxAccessToken, and QQ user info goes to wxLogin
 * with "qq" as the last argument. The input getters and the HUD, toast and exit methods are public
 * entry points.
 */
package com.solnevex.view.activity.my;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.app.ui.base.BaseActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.solnevex.R;
import com.solnevex.entity.tencent.TencentUserInfo;
import com.solnevex.tencent.TencentLoginActivity;
import com.solnevex.wxapi.WXUtils;

import app.format.EditTextUtils;
import app.presenter2.LoginPresenter;
import app.util.ClickUtils;
import app.util.ToastUtils;

import org.jetbrains.annotations.NotNull;

/*
 * 登录页面
 */
public class LoginActivity extends BaseActivity<LoginPresenter> {
   @BindView(R.id.phone_number_et)
    public EditText phoneNumEt;
   @BindView(R.id.password_et)
    public EditText passwordEt;

    @OnClick({R.id.register_tv, R.id.login_stv, R.id.forget_password_tv, R.id.we_chat_login_iv, R.id.qq_login_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.register_tv:
                RegisterActivity.start(this);
                break;
            case R.id.login_stv:
                // A quick repeated tap returns before validation, so a double tap does not send a
                // second login.
                if (ClickUtils.isFastClick(view)) return;
                if (getPresenter().validateLogin()) {
                    getPresenter().login();
                }
                break;
            case R.id.forget_password_tv:
                ForgetPasswordActivity.start(this);
                break;
            case R.id.we_chat_login_iv:
                WXUtils.login();
                break;
            case R.id.qq_login_iv:
                TencentLoginActivity.start(this);
                break;
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, LoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void init() {
        initView();
        bindObservers();
    }

    /*
     * 初始化布局
     */
    public final void initView() {
        // Limits the phone field to 11 characters.
        EditTextUtils.setMaxLength(phoneNumEt, 11);
    }

    @Override
    @NotNull
    public LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    public void hideLoading() {
        dismissHUD();
    }

    public String getPassword() {
        return passwordEt.getText().toString();
    }

    public String getPhoneNumber() {
        return phoneNumEt.getText().toString();
    }

    public void goBindPhone() {
        // Passes 0 to the bind-phone screen and closes this screen behind it.
        BindPhoneNumberActivity.start(this, 0);
        finish();
    }

    public void finishAndClearUser() {
        finish();
        // Posts null on showOrClearUserInfo after finishing, so observers of that channel must
        // accept a null payload.
        LiveEventBus.get("showOrClearUserInfo").post(null);
    }

    /*
     * 绑定观察者
     */
    public final void bindObservers() {
        // observe(this, ...) ties both observers to this activity's lifecycle.
        LiveEventBus.get("getWXCode", String.class).observe(this, (code) -> {
            getPresenter().requestWxAccessToken(code);
        });
        LiveEventBus.get("getQQLoginUserInfo", TencentUserInfo.class).observe(this, (userInfo) -> {
            // A null QQ payload is ignored, so no HUD appears and no login starts.
            if (userInfo == null) return;
            showLoginLoading();
            getPresenter().wxLogin(userInfo.getOpenId(), userInfo.getNickname(), userInfo.getFigureUrlQQ(), userInfo.getGender(), "qq");
        });
    }

    public void showLoginLoading() {
        showHUD(getString(R.string.be_logging_str), false);
    }

    public void showToast(String content) {
        ToastUtils.showText(content);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    public Activity getActivity() {
        return this;
    }
}
