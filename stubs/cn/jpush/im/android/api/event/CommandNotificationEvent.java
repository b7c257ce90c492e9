// Stand-in for JMessage's CommandNotificationEvent (cn.jpush.im.android.api.event), not served by
// the registry: an in-process replacement. Commands are sent by other users through the server;
// none run in this process, so the in-process IM never delivers one itself.
package cn.jpush.im.android.api.event;

import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.model.UserInfo;

public class CommandNotificationEvent {
    private final Type type;
    private final String msg;
    private final UserInfo sender;

    public CommandNotificationEvent(Type type, String msg, UserInfo sender) {
        this.type = type;
        this.msg = msg;
        this.sender = sender;
    }

    public Type getType() {
        return type;
    }

    public String getMsg() {
        return msg;
    }

    public void getSenderUserInfo(GetUserInfoCallback callback) {
        callback.gotResult(0, "Success", sender);
    }

    public enum Type {
        single
    }
}
