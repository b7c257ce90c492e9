// Stand-in for JMessage's LoginStateChangeEvent (cn.jpush.im.android.api.event), not served by
// the registry: an in-process replacement. It reports a login ended elsewhere; the in-process IM
// has no other device, so it never delivers one itself.
package cn.jpush.im.android.api.event;

import cn.jpush.im.android.api.model.UserInfo;

public class LoginStateChangeEvent {
    private final Reason reason;
    private final UserInfo myInfo;

    public LoginStateChangeEvent(Reason reason, UserInfo myInfo) {
        this.reason = reason;
        this.myInfo = myInfo;
    }

    public Reason getReason() {
        return reason;
    }

    public UserInfo getMyInfo() {
        return myInfo;
    }

    public enum Reason {
        user_logout
    }
}
