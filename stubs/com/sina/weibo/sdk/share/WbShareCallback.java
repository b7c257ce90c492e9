// Stand-in for the Weibo SDK's WbShareCallback (com.sina.weibo.sdk.share), not served by the
// registry: a plain stand-in with only the members the app calls.
package com.sina.weibo.sdk.share;

import com.sina.weibo.sdk.common.UiError;

public interface WbShareCallback {

    void onComplete();

    void onError(UiError error);

    void onCancel();
}
