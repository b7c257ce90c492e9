// Stand-in for JMessage's CommandNotificationEvent (cn.jpush.im.android.api.event), not served by
// the registry: an in-process replacement. Commands are sent by other users through the server;
// none run in this process, so the in-process IM never delivers one itself.
package cn.jpush.im.android.api.event;

public class CommandNotificationEvent {
    private final Type type;
    private final String msg;

    public CommandNotificationEvent(Type type, String msg) {
        this.type = type;
        this.msg = msg;
    }

    public Type getType() {
        return type;
    }

    public String getMsg() {
        return msg;
    }

    public enum Type {
        single
    }
}
