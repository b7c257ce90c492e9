// Stand-in for JMessage's MessageEvent (cn.jpush.im.android.api.event), not served by the
// registry: an in-process replacement. The receiver of a sent message gets one for its copy.
package cn.jpush.im.android.api.event;

import cn.jpush.im.android.api.model.Message;

public class MessageEvent {
    private final Message message;

    public MessageEvent(Message message) {
        this.message = message;
    }

    public Message getMessage() {
        return message;
    }
}
