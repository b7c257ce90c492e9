// Stand-in for JMessage's Message (cn.jpush.im.android.api.model), not served by the registry:
// an in-process replacement with only the members the app calls, plus the send-complete callback.
// A sent message and the receiver's copy share one server message id and know each other.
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
    /**
     * The other side's copy: the received one of a sent message, or the reverse.
     */
    private Message peer;
    /**
     * How many receivers have not read this sent message yet.
     */
    private int unreceiptCnt;
    private boolean haveRead;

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
        Message sent = direct == MessageDirect.send ? this : peer;
        return sent == null || sent.sentTime == 0 ? 0L : (long) sent.id;
    }

    /**
     * Whether this received message was marked read (setHaveRead).
     */
    public boolean haveRead() {
        return haveRead;
    }

    /**
     * Marks a received message read; its sender gets the read receipt.
     */
    public void setHaveRead(BasicCallback callback) {
        if (direct != MessageDirect.receive) {
            LocalIm.complete(callback, LocalIm.ERROR, "only a received message can be read");
            return;
        }
        if (!haveRead) {
            haveRead = true;
            LocalIm.read(this);
        }
        LocalIm.complete(callback, 0, "Success");
    }

    public int getUnreceiptCnt() {
        return unreceiptCnt;
    }

    void setUnreceiptCnt(int unreceiptCnt) {
        this.unreceiptCnt = unreceiptCnt;
    }

    void pair(Message sent) {
        peer = sent;
        sent.peer = this;
    }

    Message getPeer() {
        return peer;
    }

    UserInfo getOwner() {
        return conversation.getOwner();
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
