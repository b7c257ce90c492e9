// Stand-in for JMessage's Conversation (cn.jpush.im.android.api.model), not served by the
// registry: an in-process replacement with only the members the app calls. Single chats only;
// messages are kept in memory in the order they were created.
package cn.jpush.im.android.api.model;

import android.text.TextUtils;

import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.api.BasicCallback;

import java.util.ArrayList;
import java.util.List;

public class Conversation {
    /**
     * A sent message can be retracted for this long after it was sent.
     */
    private static final long RETRACT_LIMIT_MILLIS = 3 * 60 * 1000L;
    /**
     * The code reported when that time has passed.
     */
    private static final int RETRACT_TOO_LATE = 855001;

    /**
     * The user whose conversation this is, and the other user.
     */
    private final UserInfo owner, target;
    private final long createTime = System.currentTimeMillis();
    private final List<Message> messages = new ArrayList<>();
    private int unReadMsgCnt;

    Conversation(UserInfo owner, UserInfo target) {
        this.owner = owner;
        this.target = target;
    }

    /**
     * Returns the stored conversation with this user if there is one, else stores a new one. A
     * null or empty appKey means the app's own key.
     */
    public static Conversation createSingleConversation(String userName, String appKey) {
        return LocalIm.createSingleConversation(userName, appKey);
    }

    /**
     * Creates a message from the logged-in user and stores it at the end of this conversation.
     * JMessageClient.sendMessage sends it.
     */
    public Message createSendMessage(MessageContent content) {
        Message message = new Message(this, content, MessageDirect.send, LocalIm.getMyInfo());
        add(message, false);
        return message;
    }

    /**
     * Stores a message at the end; a received one that is to be counted raises the unread count.
     */
    void add(Message message, boolean unread) {
        synchronized (messages) {
            messages.add(message);
            if (unread) {
                unReadMsgCnt++;
            }
        }
    }

    public List<Message> getAllMessage() {
        synchronized (messages) {
            return new ArrayList<>(messages);
        }
    }

    public Message getLatestMessage() {
        synchronized (messages) {
            return messages.isEmpty() ? null : messages.get(messages.size() - 1);
        }
    }

    public boolean deleteMessage(int messageId) {
        synchronized (messages) {
            for (int i = 0; i < messages.size(); i++) {
                if (messages.get(i).getId() == messageId) {
                    messages.remove(i);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Replaces the content of a message this user sent, and of the receiver's copy, with a prompt;
     * the receiver hears a MessageRetractEvent. Fails for a message of another conversation, a
     * received or unsent message, and with 855001 once the retract time has passed.
     */
    public void retractMessage(Message message, BasicCallback callback) {
        final boolean own;
        synchronized (messages) {
            own = messages.contains(message);
        }
        if (!own || message.getDirect() != MessageDirect.send || message.getSentTime() == 0) {
            LocalIm.complete(callback, LocalIm.ERROR, "message can not be retracted");
            return;
        }
        if (System.currentTimeMillis() - message.getSentTime() > RETRACT_LIMIT_MILLIS) {
            LocalIm.complete(callback, RETRACT_TOO_LATE, "retract time has passed");
            return;
        }
        LocalIm.retract(message);
        LocalIm.complete(callback, 0, "Success");
    }

    /**
     * The other user, as a UserInfo.
     */
    public Object getTargetInfo() {
        return target;
    }

    /**
     * The other user's nickname, or the user name while there is none.
     */
    public String getTitle() {
        return TextUtils.isEmpty(target.getNickname()) ? target.getUserName() : target.getNickname();
    }

    public ConversationType getType() {
        return ConversationType.single;
    }

    public int getUnReadMsgCnt() {
        return unReadMsgCnt;
    }

    public boolean resetUnreadCount() {
        synchronized (messages) {
            unReadMsgCnt = 0;
        }
        return true;
    }

    UserInfo getOwner() {
        return owner;
    }

    UserInfo getTarget() {
        return target;
    }

    /**
     * The time of the latest message, or of creation while there is none; the conversation list
     * is sorted by it.
     */
    long getLastActiveTime() {
        Message latest = getLatestMessage();
        return latest == null ? createTime : latest.getCreateTime();
    }
}
