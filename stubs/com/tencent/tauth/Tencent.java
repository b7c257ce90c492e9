// Stand-in for the QQ open SDK's Tencent (com.tencent.tauth), not served by the registry: a plain
// stand-in with only the members the app calls. QQ counts as installed when its package is
// (LocalQq.PACKAGE); login starts the QQ client's sign-in screen for result and
// onActivityResultData reads its answer. Sharing reports onError through the listener on the
// main thread.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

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
     * Hands the QQ screen's answer to the listener: the sign-in response as a JSONObject, an
     * error, or a cancel when nothing came back.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (listener == null) {
            return false;
        }
        String response = data == null ? null : data.getStringExtra("key_response");
        if (resultCode != Activity.RESULT_OK || response == null) {
            listener.onCancel();
        } else if (data.getIntExtra("key_error_code", 0) != 0) {
            listener.onError(new UiError(data.getIntExtra("key_error_code", 0), data.getStringExtra("key_error_msg"), response));
        } else {
            try {
                listener.onComplete(new JSONObject(response));
            } catch (JSONException e) {
                listener.onError(new UiError(-4, "response is not JSON", response));
            }
        }
        return true;
    }

    public boolean isQQInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(LocalQq.PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public boolean isSessionValid() {
        return qqToken.isSessionValid();
    }

    /**
     * Starts the QQ client's sign-in screen; its answer comes back through the activity's
     * onActivityResult.
     */
    public void login(Activity activity, String scope, IUiListener listener) {
        if (!isQQInstalled(activity)) {
            reportNotInstalled(listener);
            return;
        }
        activity.startActivityForResult(new Intent().setClassName(LocalQq.PACKAGE, LocalQq.LOGIN_ACTIVITY)
                .putExtra("key_action", "action_login").putExtra("scope", scope)
                .putExtra("client_id", qqToken.getAppId()), LocalQq.REQUEST_LOGIN);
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
