// Part of the stand-in for JMessage (cn.jpush.im.android.api), not served by the registry: the
// in-process replacement's state. It keeps the logged-in user, the users it has seen and each
// user's conversations in memory, and delivers events to the registered receivers. There is no
// IM server: nothing arrives from other users. Not a JMessage class; JMessageClient calls it.
package cn.jpush.im.android.api.model;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.api.BasicCallback;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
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

    private static String appKey = "";
    private static UserInfo myInfo;

    private LocalIm() {
    }

    /**
     * The app's own app key: the System property "stub.jmessage.appkey", else the manifest's
     * JPUSH_APPKEY meta-data, else "".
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
    }

    public static synchronized UserInfo getMyInfo() {
        return myInfo;
    }

    /**
     * Copies the given field from info into the logged-in user.
     */
    public static void updateMyInfo(UserInfo.Field field, UserInfo info, BasicCallback callback) {
        synchronized (LocalIm.class) {
            if (myInfo == null) {
                complete(callback, ERROR, "not logged in");
                return;
            }
            if (field == UserInfo.Field.nickname) {
                myInfo.setNickname(info.getNickname());
            }
        }
        complete(callback, 0, "Success");
    }

    public static void updateUserAvatar(File avatar, BasicCallback callback) {
        synchronized (LocalIm.class) {
            if (myInfo == null) {
                complete(callback, ERROR, "not logged in");
                return;
            }
            if (avatar == null || !avatar.isFile()) {
                complete(callback, ERROR, "avatar file not found");
                return;
            }
            myInfo.setAvatarFile(avatar);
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
        Conversation conversation = getSingleConversation(userName, appKey);
        if (conversation == null) {
            conversation = new Conversation(user(userName, appKey));
            conversations().add(conversation);
        }
        return conversation;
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
     * Marks the message sent, reports success to its send-complete callback and delivers a
     * MessageEvent for it. Fails while nobody is logged in.
     */
    public static void sendMessage(Message message) {
        synchronized (LocalIm.class) {
            if (myInfo == null) {
                complete(message.getOnSendCompleteCallback(), ERROR, "not logged in");
                return;
            }
            message.setSentTime(System.currentTimeMillis());
        }
        complete(message.getOnSendCompleteCallback(), 0, "Success");
        post(new MessageEvent(message));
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

    private static List<Conversation> conversations() {
        List<Conversation> list = CONVERSATIONS.get(myInfo);
        if (list == null) {
            list = new ArrayList<>();
            CONVERSATIONS.put(myInfo, list);
        }
        return list;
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
