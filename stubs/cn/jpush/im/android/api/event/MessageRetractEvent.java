// Stand-in for JMessage's MessageRetractEvent (cn.jpush.im.android.api.event), not served by the
// registry: an in-process replacement. The receiver of a retracted message gets one for its copy.
package cn.jpush.im.android.api.event;

import cn.jpush.im.android.api.model.Message;

public class MessageRetractEvent {
    private final Message retractedMessage;

    public MessageRetractEvent(Message retractedMessage) {
        this.retractedMessage = retractedMessage;
    }

    public Message getRetractedMessage() {
        return retractedMessage;
    }
}
