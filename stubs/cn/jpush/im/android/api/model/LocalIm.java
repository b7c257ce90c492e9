// Part of the stand-in for JMessage (cn.jpush.im.android.api), not served by the registry: the
// in-process replacement's state. It plays the IM server and this device: it keeps the users it
// has seen and each user's conversations in memory, delivers a sent message into the target
// user's conversation, and hands the events meant for the user logged in on this device to the
// registered receivers. A message that arrives outside the open conversation shows a notification;
// tapping it delivers a NotificationClickEvent. Another user's device is played with
// as(userName, action). Not a JMessage class; JMessageClient calls it.
package cn.jpush.im.android.api.model;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.jpush.im.android.api.content.PromptContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.event.MessageReceiptStatusChangeEvent;
import cn.jpush.im.android.api.event.MessageRetractEvent;
import cn.jpush.im.android.api.event.NotificationClickEvent;
import cn.jpush.im.api.BasicCallback;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class LocalIm {
    /**
     * The code this stand-in reports for any failure it has no JMessage code for.
     */
    public static final int ERROR = -1;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * onEvent methods run here, off the main thread; onEventMainThread methods run on the main
     * thread.
     */
    private static final ExecutorService EVENT_THREAD = Executors.newSingleThreadExecutor();
    private static final List<Object> RECEIVERS = new CopyOnWriteArrayList<>();
    /**
     * Users by app key and user name, so that one user is one UserInfo.
     */
    private static final Map<String, UserInfo> USERS = new HashMap<>();
    /**
     * Each logged-in user's conversations; the null key holds those made while nobody is logged
     * in.
     */
    private static final Map<UserInfo, List<Conversation>> CONVERSATIONS = new HashMap<>();

    private static final String ACTION_CLICK = "cn.jpush.im.android.NOTIFICATION_CLICK";
    /**
     * The messages whose notification is showing, by notification id.
     */
    private static final Map<Integer, Message> NOTIFIED = new HashMap<>();

    private static Context app;
    private static String appKey = "";
    /**
     * The user logged in on this device; events go to the receivers only for this user.
     */
    private static UserInfo myInfo;
    /**
     * While as(...) runs: the user of the other device it plays.
     */
    private static UserInfo acting;
    /**
     * The user whose conversation is open on this device (enterSingleConversation), or null.
     */
    private static UserInfo entered;

    private LocalIm() {
    }

    /**
     * The app's own app key: the System property "stub.jmessage.appkey", else the manifest's
     * JPUSH_APPKEY meta-data, else "". Registers the receiver of notification taps.
     */
    public static synchronized void init(Context context) {
        String key = null;
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                key = info.metaData.getString("JPUSH_APPKEY");
            }
        } catch (PackageManager.NameNotFoundException e) {
            key = null;
        }
        appKey = System.getProperty("stub.jmessage.appkey", key == null ? "" : key);
        if (app != context.getApplicationContext()) {
            // A new application is a new process: the last one's receivers and notifications are gone.
            app = context.getApplicationContext();
            RECEIVERS.clear();
            NOTIFIED.clear();
            BroadcastReceiver clicks = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    Message message;
                    synchronized (LocalIm.class) {
                        message = NOTIFIED.remove(intent.getIntExtra("id", 0));
                    }
                    if (message != null) {
                        post(new NotificationClickEvent(message));
                    }
                }
            };
            IntentFilter filter = new IntentFilter(ACTION_CLICK);
            if (Build.VERSION.SDK_INT >= 33) {
                app.registerReceiver(clicks, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                app.registerReceiver(clicks, filter);
            }
        }
    }

    public static void register(Object receiver) {
        if (!RECEIVERS.contains(receiver)) {
            RECEIVERS.add(receiver);
        }
    }

    public static void unregister(Object receiver) {
        RECEIVERS.remove(receiver);
    }

    /**
     * Any user name logs in, whatever the password.
     */
    public static void login(String userName, BasicCallback callback) {
        if (TextUtils.isEmpty(userName)) {
            complete(callback, ERROR, "user name is empty");
            return;
        }
        synchronized (LocalIm.class) {
            myInfo = user(userName, appKey);
        }
        complete(callback, 0, "Success");
    }

    public static synchronized void logout() {
        myInfo = null;
        entered = null;
    }

    /**
     * The logged-in user, or within as(...) the user it plays.
     */
    public static synchronized UserInfo getMyInfo() {
        return acting != null ? acting : myInfo;
    }

    /**
     * Runs the action as the given user on another device: what it sends, retracts or reads goes
     * to this device's user as from a peer.
     */
    public static synchronized void as(String userName, Runnable action) {
        UserInfo saved = acting;
        acting = user(userName, appKey);
        try {
            action.run();
        } finally {
            acting = saved;
        }
    }

    public static synchronized void enter(String userName, String appKey) {
        entered = user(userName, appKey);
    }

    public static synchronized void exit() {
        entered = null;
    }

    /**
     * Copies the given field from info into the logged-in user.
     */
    public static void updateMyInfo(UserInfo.Field field, UserInfo info, BasicCallback callback) {
        synchronized (LocalIm.class) {
            if (getMyInfo() == null) {
                complete(callback, ERROR, "not logged in");
                return;
            }
            if (field == UserInfo.Field.nickname) {
                getMyInfo().setNickname(info.getNickname());
            }
        }
        complete(callback, 0, "Success");
    }

    public static void updateUserAvatar(File avatar, BasicCallback callback) {
        synchronized (LocalIm.class) {
            if (getMyInfo() == null) {
                complete(callback, ERROR, "not logged in");
                return;
            }
            if (avatar == null || !avatar.isFile()) {
                complete(callback, ERROR, "avatar file not found");
                return;
            }
            getMyInfo().setAvatarFile(avatar);
        }
        complete(callback, 0, "Success");
    }

    /**
     * The logged-in user's conversations, the latest active first.
     */
    public static synchronized List<Conversation> getConversationList() {
        List<Conversation> list = new ArrayList<>(conversations());
        list.sort((a, b) -> Long.compare(b.getLastActiveTime(), a.getLastActiveTime()));
        return list;
    }

    public static synchronized Conversation getSingleConversation(String userName, String appKey) {
        UserInfo target = user(userName, appKey);
        for (Conversation conversation : conversations()) {
            if (conversation.getTarget() == target) {
                return conversation;
            }
        }
        return null;
    }

    static synchronized Conversation createSingleConversation(String userName, String appKey) {
        return conversation(getMyInfo(), user(userName, appKey));
    }

    public static synchronized boolean deleteSingleConversation(String userName, String appKey) {
        Conversation conversation = getSingleConversation(userName, appKey);
        return conversation != null && conversations().remove(conversation);
    }

    public static synchronized int getAllUnReadMsgCount() {
        int count = 0;
        for (Conversation conversation : conversations()) {
            count += conversation.getUnReadMsgCnt();
        }
        return count;
    }

    /**
     * Marks the message sent and reports success to its send-complete callback, then delivers a
     * received copy into the target user's conversation with the sender, raising its unread count
     * unless that conversation is open on this device, and a MessageEvent for it. Fails while
     * nobody is logged in.
     */
    public static void sendMessage(Message message, boolean needReadReceipt) {
        Message copy;
        boolean unread;
        synchronized (LocalIm.class) {
            UserInfo sender = getMyInfo();
            if (sender == null || message.getFromUser() != sender) {
                complete(message.getOnSendCompleteCallback(), ERROR, "not logged in");
                return;
            }
            message.setSentTime(System.currentTimeMillis());
            message.setUnreceiptCnt(needReadReceipt ? 1 : 0);
            UserInfo target = (UserInfo) message.getTargetInfo();
            Conversation peer = conversation(target, sender);
            copy = new Message(peer, message.getContent(), MessageDirect.receive, sender);
            copy.pair(message);
            unread = !(target == myInfo && target != acting && entered == sender);
            peer.add(copy, unread);
        }
        complete(message.getOnSendCompleteCallback(), 0, "Success");
        if (postTo(copy, new MessageEvent(copy)) && unread) {
            notify(copy);
        }
    }

    /**
     * Shows a notification of the received message; a tap delivers a NotificationClickEvent.
     */
    private static void notify(Message message) {
        if (app == null) {
            return;
        }
        int id = message.getId();
        synchronized (LocalIm.class) {
            NOTIFIED.put(id, message);
        }
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel("jmessage", "Messages", NotificationManager.IMPORTANCE_DEFAULT));
        }
        PendingIntent click = PendingIntent.getBroadcast(app, id, new Intent(ACTION_CLICK).setPackage(app.getPackageName())
                .putExtra("id", id), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        UserInfo from = message.getFromUser();
        String text = message.getContent() instanceof TextContent ? ((TextContent) message.getContent()).getText() : "";
        Notification.Builder builder = Build.VERSION.SDK_INT >= 26 ? new Notification.Builder(app, "jmessage") : new Notification.Builder(app);
        manager.notify(id, builder.setSmallIcon(app.getApplicationInfo().icon)
                .setContentTitle(TextUtils.isEmpty(from.getNickname()) ? from.getUserName() : from.getNickname())
                .setContentText(text).setContentIntent(click).setAutoCancel(true).build());
    }

    /**
     * Retracts a sent message on both sides: the sender sees "你撤回了一条消息", the receiver
     * "对方撤回了一条消息" and a MessageRetractEvent.
     */
    static void retract(Message message) {
        Message copy = message.getPeer();
        message.setContent(new PromptContent("你撤回了一条消息"));
        if (copy != null) {
            copy.setContent(new PromptContent("对方撤回了一条消息"));
            postTo(copy, new MessageRetractEvent(copy));
        }
    }

    /**
     * A received message is read: the sender's copy counts no unreceipted reader any more and
     * the sender hears a MessageReceiptStatusChangeEvent.
     */
    static void read(Message message) {
        Message sent = message.getPeer();
        if (sent != null && sent.getUnreceiptCnt() > 0) {
            sent.setUnreceiptCnt(0);
            postTo(sent, new MessageReceiptStatusChangeEvent(Collections.singletonList(
                    new MessageReceiptStatusChangeEvent.MessageReceiptMeta(sent.getServerMessageId(), 0))));
        }
    }

    /**
     * Reports a result to the callback, if any, on the main thread.
     */
    static void complete(BasicCallback callback, int responseCode, String responseMessage) {
        if (callback != null) {
            MAIN.post(() -> callback.gotResult(responseCode, responseMessage));
        }
    }

    /**
     * Delivers the event to every registered receiver's public onEvent and onEventMainThread
     * methods whose one parameter takes it.
     */
    static void post(Object event) {
        for (Object receiver : RECEIVERS) {
            for (Method method : receiver.getClass().getMethods()) {
                Class<?>[] parameters = method.getParameterTypes();
                if (parameters.length != 1 || !parameters[0].isInstance(event)) {
                    continue;
                }
                if ("onEvent".equals(method.getName())) {
                    EVENT_THREAD.execute(() -> invoke(method, receiver, event));
                } else if ("onEventMainThread".equals(method.getName())) {
                    MAIN.post(() -> invoke(method, receiver, event));
                }
            }
        }
    }

    private static void invoke(Method method, Object receiver, Object event) {
        try {
            method.invoke(receiver, event);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            if (cause instanceof Error) throw (Error) cause;
            throw new IllegalStateException(cause);
        }
    }

    /**
     * Delivers the event to the receivers when the message belongs to this device's user.
     */
    private static boolean postTo(Message message, Object event) {
        boolean mine;
        synchronized (LocalIm.class) {
            mine = myInfo != null && message.getOwner() == myInfo && myInfo != acting;
        }
        if (mine) {
            post(event);
        }
        return mine;
    }

    private static List<Conversation> conversations() {
        return conversations(getMyInfo());
    }

    private static List<Conversation> conversations(UserInfo owner) {
        List<Conversation> list = CONVERSATIONS.get(owner);
        if (list == null) {
            list = new ArrayList<>();
            CONVERSATIONS.put(owner, list);
        }
        return list;
    }

    /**
     * The owner's conversation with the target, made if there is none.
     */
    private static Conversation conversation(UserInfo owner, UserInfo target) {
        for (Conversation conversation : conversations(owner)) {
            if (conversation.getTarget() == target) {
                return conversation;
            }
        }
        Conversation conversation = new Conversation(owner, target);
        conversations(owner).add(conversation);
        return conversation;
    }

    /**
     * A null or empty appKey means the app's own key.
     */
    private static UserInfo user(String userName, String appKey) {
        String key = TextUtils.isEmpty(appKey) ? LocalIm.appKey : appKey;
        String id = key + '\n' + userName;
        UserInfo user = USERS.get(id);
        if (user == null) {
            user = new UserInfo(userName, key);
            USERS.put(id, user);
        }
        return user;
    }
}
