// Stand-in for the QQ open SDK's UserInfo (com.tencent.connect), not served by the registry: a
// plain stand-in with only the members the app calls. The profile comes from the in-memory QQ
// server (LocalQq) by the token's access token and open id, as a JSONObject on the main thread.
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.LocalQq;

public class UserInfo {
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(IUiListener listener) {
        new Handler(Looper.getMainLooper())
                .post(() -> listener.onComplete(LocalQq.profile(token.getAccessToken(), token.getOpenId())));
    }
}
