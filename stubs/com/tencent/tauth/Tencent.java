// Stand-in for the QQ open SDK's Tencent (com.tencent.tauth), not served by the registry: a plain
// stand-in with only the members the app calls. QQ sign-in and sharing need the QQ client or the
// QQ servers, neither of which is here: QQ counts as not installed, and login and share report
// onError through the listener on the main thread.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

public class Tencent {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final QQToken qqToken;

    private Tencent(String appId) {
        qqToken = new QQToken(appId);
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    /**
     * No QQ screen was started for a result, so nothing came back: the listener hears onCancel.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (listener != null) {
            listener.onCancel();
        }
        return true;
    }

    public boolean isQQInstalled(Context context) {
        return false;
    }

    public boolean isSessionValid() {
        return qqToken.isSessionValid();
    }

    public void login(Activity activity, String scope, IUiListener listener) {
        reportNotInstalled(listener);
    }

    public QQToken getQQToken() {
        return qqToken;
    }

    public String getOpenId() {
        return qqToken.getOpenId();
    }

    public void setOpenId(String openId) {
        qqToken.setOpenId(openId);
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        qqToken.setAccessToken(accessToken, expiresIn);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        reportNotInstalled(listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        reportNotInstalled(listener);
    }

    private static void reportNotInstalled(IUiListener listener) {
        MAIN.post(() -> listener.onError(new UiError(-1, "QQ is not installed", null)));
    }
}
