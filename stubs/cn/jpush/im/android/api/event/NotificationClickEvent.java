// Stand-in for JMessage's NotificationClickEvent (cn.jpush.im.android.api.event), not served by
// the registry: an in-process replacement. The in-process IM shows no notifications, so it never
// delivers one itself.
package cn.jpush.im.android.api.event;

import cn.jpush.im.android.api.model.Message;

public class NotificationClickEvent {
    private final Message message;

    public NotificationClickEvent(Message message) {
        this.message = message;
    }

    public Message getMessage() {
        return message;
    }
}
