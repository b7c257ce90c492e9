// Stand-in for the QQ open SDK's IUiListener (com.tencent.tauth), not served by the registry: a
// plain stand-in with only the members the app calls.
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
