// Stand-in for JMessage's GetUserInfoCallback (cn.jpush.im.android.api.callback), not served by
// the registry: an in-process replacement with only the members the app calls.
package cn.jpush.im.android.api.callback;

import cn.jpush.im.android.api.model.UserInfo;

public abstract class GetUserInfoCallback {

    /**
     * responseCode 0 means success, and info is the user asked for.
     */
    public abstract void gotResult(int responseCode, String responseMessage, UserInfo info);
}
