// Stand-in for JMessage's JMessageClient (cn.jpush.im.android.api), not served by the registry:
// an in-process replacement with only the members the app calls. The users, their conversations
// and messages live in memory (model.LocalIm), which plays the IM server: a message sent to
// another user lands in that user's conversation. Callbacks run on the main thread; events reach
// receivers' public onEvent(X) methods on a background thread and onEventMainThread(X) on the
// main thread.
package cn.jpush.im.android.api;

import android.content.Context;

import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.LocalIm;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.api.options.MessageSendingOptions;
import cn.jpush.im.api.BasicCallback;

import java.io.File;
import java.util.List;

public class JMessageClient {

    private JMessageClient() {
    }

    /**
     * Reads the app key (see LocalIm.init).
     */
    public static void init(Context context) {
        LocalIm.init(context);
    }

    /**
     * The stand-in writes no log, so there is nothing to switch.
     */
    public static void setDebugMode(boolean debug) {
    }

    /**
     * The flag picks sound, vibration and light; the stand-in's notifications (LocalIm) make none
     * of them, so there is nothing to keep.
     */
    public static void setNotificationFlag(int flag) {
    }

    public static void registerEventReceiver(Object receiver) {
        LocalIm.register(receiver);
    }

    public static void unRegisterEventReceiver(Object receiver) {
        LocalIm.unregister(receiver);
    }

    public static void login(String userName, String password, BasicCallback callback) {
        LocalIm.login(userName, callback);
    }

    public static void logout() {
        LocalIm.logout();
    }

    /**
     * The logged-in user, or null.
     */
    public static UserInfo getMyInfo() {
        return LocalIm.getMyInfo();
    }

    public static void updateMyInfo(UserInfo.Field field, UserInfo info, BasicCallback callback) {
        LocalIm.updateMyInfo(field, info, callback);
    }

    public static void updateUserAvatar(File avatar, BasicCallback callback) {
        LocalIm.updateUserAvatar(avatar, callback);
    }

    public static List<Conversation> getConversationList() {
        return LocalIm.getConversationList();
    }

    public static Conversation getSingleConversation(String userName) {
        return LocalIm.getSingleConversation(userName, null);
    }

    public static Conversation getSingleConversation(String userName, String appKey) {
        return LocalIm.getSingleConversation(userName, appKey);
    }

    public static boolean deleteSingleConversation(String userName) {
        return LocalIm.deleteSingleConversation(userName, null);
    }

    public static boolean deleteSingleConversation(String userName, String appKey) {
        return LocalIm.deleteSingleConversation(userName, appKey);
    }

    /**
     * Marks the open conversation: its incoming messages raise no unread count.
     */
    public static void enterSingleConversation(String userName, String appKey) {
        LocalIm.enter(userName, appKey);
    }

    public static void exitConversation() {
        LocalIm.exit();
    }

    public static int getAllUnReadMsgCount() {
        return LocalIm.getAllUnReadMsgCount();
    }

    /**
     * Sends a message made by Conversation.createSendMessage; see LocalIm.sendMessage.
     */
    public static void sendMessage(Message message, MessageSendingOptions options) {
        LocalIm.sendMessage(message, options != null && options.isNeedReadReceipt());
    }
}
