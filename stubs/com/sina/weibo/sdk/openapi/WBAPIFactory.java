// Stand-in for the Weibo SDK's WBAPIFactory (com.sina.weibo.sdk.openapi), not served by the
// registry: a plain stand-in with only the members the app calls. Sharing needs the Weibo client
// or the Weibo web share page, neither of which is here: shareMessage opens nothing and records
// the failure, and doResultIntent reports it through onError (onCancel when nothing was shared).
package com.sina.weibo.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.common.UiError;
import com.sina.weibo.sdk.share.WbShareCallback;

public final class WBAPIFactory {

    private WBAPIFactory() {
    }

    public static IWBAPI createWBAPI(Context context) {
        return new WbApi();
    }

    private static final class WbApi implements IWBAPI {
        private AuthInfo authInfo;
        private UiError shareError;

        @Override
        public void registerApp(Context context, AuthInfo authInfo) {
            this.authInfo = authInfo;
        }

        @Override
        public void shareMessage(WeiboMultiMessage message, boolean onlyClient) {
            shareError = new UiError(-1, "Weibo is not installed", null);
        }

        @Override
        public void doResultIntent(Intent data, WbShareCallback callback) {
            UiError error = shareError;
            shareError = null;
            if (error != null) {
                callback.onError(error);
            } else {
                callback.onCancel();
            }
        }
    }
}
