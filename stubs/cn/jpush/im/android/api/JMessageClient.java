// Stand-in for JMessage's JMessageClient (cn.jpush.im.android.api), not served by the registry:
// an in-process replacement with only the members the app calls. The logged-in user, the
// conversations and their messages live in memory (model.LocalIm); there is no IM server, so
// nothing arrives from other users. Callbacks run on the main thread; events reach receivers'
// public onEvent(X) methods on a background thread and onEventMainThread(X) on the main thread.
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
     * Nothing arrives from other users, so no notification is ever shown to configure.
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
     * Marks the open conversation so that its incoming messages raise no notification. Nothing
     * arrives in this process, so there is nothing to keep.
     */
    public static void enterSingleConversation(String userName, String appKey) {
    }

    public static void exitConversation() {
    }

    public static int getAllUnReadMsgCount() {
        return LocalIm.getAllUnReadMsgCount();
    }

    /**
     * Sends a message made by Conversation.createSendMessage; see LocalIm.sendMessage.
     */
    public static void sendMessage(Message message, MessageSendingOptions options) {
        LocalIm.sendMessage(message);
    }
}
