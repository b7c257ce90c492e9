// Stand-in for the QQ open SDK's UserInfo (com.tencent.connect), not served by the registry: a
// plain stand-in with only the members the app calls. The QQ servers are not here, so the request
// reports onError through the listener on the main thread.
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class UserInfo {
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(IUiListener listener) {
        new Handler(Looper.getMainLooper())
                .post(() -> listener.onError(new UiError(-1, "QQ server is not available", null)));
    }
}
