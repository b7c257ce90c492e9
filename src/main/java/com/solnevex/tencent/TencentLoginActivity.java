/*
 * Runs QQ sign-in from a 1×1 pixel activity and passes the resulting profile to the rest of the
 * app through LiveEventBus. onCreate creates the SDK client and then either shows an install
 * prompt or calls login. login starts the SDK sign-in only when no valid session exists; otherwise
 * it goes straight to fetchUserInfo. The sign-in result comes back through onActivityResult into
 * this activity's own IUiListener methods, and onComplete stores the open id and token on mTencent
 * before fetchUserInfo requests the profile and posts it under the "getQQLoginUserInfo" key. Each
 * error, cancel or unparsable result closes the page.
 */
package com.solnevex.tencent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.solnevex.R;
import com.solnevex.entity.tencent.TencentLoginInfo;
import com.solnevex.entity.tencent.TencentUserInfo;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import app.format.EditTextUtils;

import app.util.ToastUtils;

/**
 * QQ登录页面
 */
public class TencentLoginActivity
        extends AppCompatActivity
        implements IUiListener {

    /**
     * Set in onCreate and shared by login, fetchUserInfo and onComplete; it carries the open id
     * and access token between the sign-in step and the profile request.
     */
    public Tencent mTencent;

    /**
     * 启动页面
     *
     * @param context 启动页面的上下文
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, TencentLoginActivity.class);
        context.startActivity(intent);
    }

    /**
     * 关闭页面
     */
    public final void finishLogin() {
        finish();
    }

    /**
     * 拉取用户信息
     */
    public final void fetchUserInfo() {
        // 获取登录用户信息
        UserInfo userInfo = new UserInfo(this, mTencent.getQQToken());
        // This anonymous listener handles only the profile request; the sign-in result goes to the
        // activity's own onComplete, onError and onCancel.
        userInfo.getUserInfo(new IUiListener() {

            @Override
            public void onComplete(Object obj) {
                // A null result or unparsable JSON throws inside the try and falls to the catch,
                // which closes the page without a message.
                try {
                    TencentUserInfo tencentUserInfo = GsonUtils.fromJson(obj.toString(), TencentUserInfo.class);
                    // A ret of 0 takes the success branch; any other value shows the returned
                    // message and closes the page.
                    if (tencentUserInfo.getRet() == 0) {
                        // finish only schedules closing, so the open id is still set and the event
                        // still posted on the following lines.
                        finishLogin();
                        tencentUserInfo.setOpenId(mTencent.getOpenId());
                        // Subscribers to this key receive the profile with the open id copied in
                        // from mTencent, since the parsed profile does not get it from the
                        // response.
                        LiveEventBus.get("getQQLoginUserInfo").post(tencentUserInfo);
                    } else {
                        ToastUtils.showMessage(tencentUserInfo.getMsg());
                        finishLogin();
                    }
                } catch (Exception e) {
                    // 登录失败，关闭页面
                    finishLogin();
                }
            }

            @Override
            public void onError(UiError e) {
                // 提示登录失败
                ToastUtils.showMessage(e.errorMessage);

                // 登录失败，关闭页面
                finishLogin();
            }

            @Override
            public void onCancel() {
                // qq登录取消，关闭页面
                finishLogin();
            }
        });
    }

    /**
     * 显示安装qq对话框
     */
    public final void showInstallQQDialog() {

        // The prompt's callback closes the page, so the invisible activity does not stay open when
        // QQ is missing.
        EditTextUtils.showInstallDialog(this,
                "https://im.qq.com/",
                StringUtils.getString(R.string.please_install_QQ_client_first_str),
                this::finishLogin);
    }

    /**
     * 登录qq
     */
    public final void login() {
        // With a valid stored session the SDK sign-in is skipped; on a fresh sign-in the
        // "get_user_info" scope is requested and the result arrives in this class's onComplete.
        if (!mTencent.isSessionValid()) {
            mTencent.login(this, "get_user_info", this);
        } else {
            fetchUserInfo();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 把Activity设为1像素并移动到左上角
        Window window = getWindow();
        window.setGravity(Gravity.START | Gravity.TOP);
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = 0;
        params.width = 1;
        params.height = 1;
        window.setAttributes(params);

        // Must run before the install check and login in onCreate, because both use mTencent.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());

        if (!mTencent.isQQInstalled(this)) {
            // qq未安装，提示安装qq客户端
            showInstallQQDialog();
        } else {
            // 登录qq
            login();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only these two request codes are handed to the SDK, which then calls back onComplete,
        // onError or onCancel on this activity; any other result closes the page.
        if (requestCode == 11101
                || requestCode == 10102) {
            Tencent.onActivityResultData(requestCode, resultCode, data, this);
        } else {
            finishLogin();
        }
    }

    @Override
    public void onComplete(Object obj) {
        try {
            // The sign-in JSON gives the open id, token and expiry; expiresIn is turned into a
            // string because setAccessToken takes it as text.
            TencentLoginInfo tencentLoginInfo = GsonUtils.fromJson(obj.toString(), TencentLoginInfo.class);

            mTencent.setOpenId(tencentLoginInfo.getOpenId());
            // Token and open id must be stored before fetchUserInfo, which builds its request from
            // mTencent.getQQToken().
            mTencent.setAccessToken(tencentLoginInfo.getAccessToken(), String.valueOf(tencentLoginInfo.getExpiresIn()));

            fetchUserInfo();

        } catch (Exception e) {
            // 登录失败，关闭页面
            finishLogin();
        }
    }

    /**
     * Receives sign-in errors only; errors from the profile request go to the anonymous listener
     * in fetchUserInfo.
     */
    @Override
    public void onError(UiError uiError) {
        // 提示登录失败
        ToastUtils.showMessage(uiError.errorMessage);

        // 登录失败，关闭页面
        finishLogin();
    }

    @Override
    public void onCancel() {
        // qq登录取消，关闭页面
        finishLogin();
    }
}
