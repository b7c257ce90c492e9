// Stand-in for JMessage's Message (cn.jpush.im.android.api.model), not served by the registry:
// an in-process replacement with only the members the app calls, plus the send-complete callback.
package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.api.BasicCallback;

import java.util.concurrent.atomic.AtomicInteger;

public class Message {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    private final int id = NEXT_ID.getAndIncrement();
    private final Conversation conversation;
    private final MessageDirect direct;
    private final UserInfo fromUser;
    private final long createTime = System.currentTimeMillis();
    private MessageContent content;
    /**
     * When sendMessage succeeded, in milliseconds; 0 while not sent.
     */
    private long sentTime;
    private BasicCallback onSendCompleteCallback;

    Message(Conversation conversation, MessageContent content, MessageDirect direct, UserInfo fromUser) {
        this.conversation = conversation;
        this.content = content;
        this.direct = direct;
        this.fromUser = fromUser;
    }

    public int getId() {
        return id;
    }

    public MessageContent getContent() {
        return content;
    }

    public ContentType getContentType() {
        return content.getContentType();
    }

    public MessageDirect getDirect() {
        return direct;
    }

    public UserInfo getFromUser() {
        return fromUser;
    }

    public String getFromAppKey() {
        return fromUser == null ? null : fromUser.getAppKey();
    }

    /**
     * The other user of the single conversation, as a UserInfo.
     */
    public Object getTargetInfo() {
        return conversation.getTargetInfo();
    }

    public ConversationType getTargetType() {
        return conversation.getType();
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setOnSendCompleteCallback(BasicCallback onSendCompleteCallback) {
        this.onSendCompleteCallback = onSendCompleteCallback;
    }

    BasicCallback getOnSendCompleteCallback() {
        return onSendCompleteCallback;
    }

    /**
     * The id the server gives a sent message; the in-process IM uses the local id once the message
     * is sent, and 0 before.
     */
    public Long getServerMessageId() {
        return sentTime == 0 ? 0L : (long) id;
    }

    long getSentTime() {
        return sentTime;
    }

    void setSentTime(long sentTime) {
        this.sentTime = sentTime;
    }

    void setContent(MessageContent content) {
        this.content = content;
    }
}
