/*
 * Sets up the application in its main process only. It initializes the user manager and, once the
 * stored agreeToAgreement flag is true, the image-grid, map, push, IM and screen-scaling SDKs. A
 * static block installs the default pull-to-refresh header and footer factories before any
 * instance exists. The instance then receives IM events and forwards them to EventBus, pings
 * LiveEventBus refresh channels, and lazily holds one shared video cache proxy.
 */
package com.solnevex.application;

import android.app.ActivityManager;
import android.content.Context;

import androidx.multidex.MultiDexApplication;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.event.MessageReceiptStatusChangeEvent;
import cn.jpush.im.android.api.event.MessageRetractEvent;
import cn.jpush.im.android.api.event.NotificationClickEvent;
import cn.jpush.im.android.api.model.Message;

import com.baidu.mapapi.SDKInitializer;
import com.blankj.utilcode.util.AppUtils;
import com.common.app.utils.MySPUtils;
import com.danikula.videocache.HttpProxyCacheServer;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.solnevex.chat.ChatActivity;
import com.lzy.ninegrid.NineGridView;
import com.solnevex.widget.ninegridview.NineGridImageLoader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import user.UserManager;
import me.jessyan.autosize.AutoSizeConfig;

import org.greenrobot.eventbus.EventBus;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class App extends MultiDexApplication {
    /**
     * Set in onCreate only when running in the main process, and stays null in any other process.
     */
    public static App instance;
    public HttpProxyCacheServer videoCacheProxy;

    static {
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(App::createRefreshHeader);
        SmartRefreshLayout.setDefaultRefreshFooterCreator(App::createRefreshFooter);
    }

    public static App getInstance() {
        return instance;
    }

    /**
     * Walks the running app processes and returns the name of the one whose pid matches this
     * process, or null when none matches.
     */
    public static String getCurrentProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }

    /**
     * Creates the proxy on the first request and stores it on the application object, so later
     * calls reach the same instance.
     */
    public static HttpProxyCacheServer getVideoCacheProxy(Context context) {
        App app = (App) context.getApplicationContext();
        HttpProxyCacheServer proxy = app.videoCacheProxy;
        // 视频缓存代理
        return proxy == null ? (app.videoCacheProxy = app.createVideoCacheProxy()) : proxy;
    }

    public static RefreshHeader createRefreshHeader(Context context, RefreshLayout refreshLayout) {
        return new ClassicsHeader(context);
    }

    public static RefreshFooter createRefreshFooter(Context context, RefreshLayout refreshLayout) {
        return new ClassicsFooter(context);
    }

    /**
     * Called from onCreate only when agreeToAgreement is true. SDK debug logging is enabled only
     * in debug builds, and this object is registered as the IM event receiver whose onEvent
     * methods follow.
     */
    public void initSdks() {
        NineGridView.setImageLoader(new NineGridImageLoader());
        SDKInitializer.initialize(this);

        if (AppUtils.isAppDebug())
            JPushInterface.setDebugMode(true);
        JPushInterface.init(this);

        if (AppUtils.isAppDebug())
            JMessageClient.setDebugMode(true);
        JMessageClient.init(this);
        JMessageClient.setNotificationFlag(7);
        JMessageClient.registerEventReceiver(this);

        AutoSizeConfig.getInstance().setExcludeFontScale(true);
        // The system font scale is excluded, and the user's stored fontSize value, defaulting to
        // 1, is applied instead.
        AutoSizeConfig.getInstance().setPrivateFontScale(MySPUtils.getFloat("fontSize", 1));
    }

    public final HttpProxyCacheServer createVideoCacheProxy() {
        return new HttpProxyCacheServer(this);
    }

    @Override
    public void onCreate() {
        // A secondary process returns before super.onCreate and before instance is set, so no SDK
        // or user setup runs there.
        if (!getPackageName().equals(getCurrentProcessName(getApplicationContext()))) return;
        super.onCreate();
        instance = this;

        UserManager.init(this);
        if (MySPUtils.getBoolean("agreeToAgreement"))
            initSdks();
    }

    /**
     * A new message is posted to EventBus subscribers. Then the conversation-list and unread-count
     * LiveEventBus channels are each pinged with null to trigger a refresh.
     */
    public void onEvent(MessageEvent event) {
        EventBus.getDefault().post(event);
        LiveEventBus.get("refreshConversationList").post(null);
        LiveEventBus.get("updatePrivateLetterUnreadCount").post(null);
    }

    @Override
    public void onTerminate() {
        // Unregisters the IM event receiver that initSdks registered.
        JMessageClient.unRegisterEventReceiver(this);
        super.onTerminate();
    }

    public void onEvent(MessageReceiptStatusChangeEvent event) {
        EventBus.getDefault().post(event);
    }

    /**
     * A retracted message gets the same forwarding and the same two refresh pings as a new one.
     */
    public void onEvent(MessageRetractEvent event) {
        EventBus.getDefault().post(event);
        LiveEventBus.get("refreshConversationList").post(null);
        LiveEventBus.get("updatePrivateLetterUnreadCount").post(null);
    }

    /**
     * Tapping an IM notification opens ChatActivity from the application context with the sender's
     * user name, app key and nickname.
     */
    public void onEvent(NotificationClickEvent event) {
        Message mMsg = event.getMessage();
        ChatActivity.start(getApplicationContext(),
                mMsg.getFromUser().getUserName(),
                mMsg.getFromAppKey(),
                mMsg.getFromUser().getNickname());
    }
}
