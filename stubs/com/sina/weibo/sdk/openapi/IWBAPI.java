// Stand-in for the Weibo SDK's IWBAPI (com.sina.weibo.sdk.openapi), not served by the registry: a
// plain stand-in with only the members the app calls.
package com.sina.weibo.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.share.WbShareCallback;

public interface IWBAPI {

    void registerApp(Context context, AuthInfo authInfo);

    void shareMessage(WeiboMultiMessage message, boolean onlyClient);

    void doResultIntent(Intent data, WbShareCallback callback);
}
