// Part of the stand-in for JPush (cn.jpush.android), not served by the registry: the push server's
// side. A push to an alias reaches this device when the alias is the one JPushInterface.setAlias
// kept and push is not stopped: the app's JPushMessageReceiver (the manifest receiver for
// cn.jpush.android.intent.RECEIVE_MESSAGE) hears the arrival, a notification is shown, and
// tapping it hands the opening to the receiver. Not a JPush class; the app's server would call
// JPush's push API instead.
package cn.jpush.android.api;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.util.concurrent.atomic.AtomicInteger;

public final class LocalPush {
    public static final String ACTION = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    /**
     * The extra that tells the receiver what happened: RECEIVED or OPENED.
     */
    public static final String EXTRA_EVENT = "cn.jpush.android.EVENT";
    public static final String RECEIVED = "NOTIFICATION_RECEIVED";
    public static final String OPENED = "NOTIFICATION_OPENED";
    private static final String CHANNEL = "jpush";
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    private LocalPush() {
    }

    /**
     * Pushes a notification with its extras (a JSON text) to the alias; false when this device
     * doesn't take it.
     */
    public static boolean push(Context context, String alias, String title, String content, String extras) {
        if (alias == null || !alias.equals(JPushInterface.alias()) || JPushInterface.isPushStopped(context)) {
            return false;
        }
        Context app = context.getApplicationContext();
        int id = NEXT_ID.getAndIncrement();
        app.sendBroadcast(intent(app, RECEIVED, id, title, content, extras));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "Push", NotificationManager.IMPORTANCE_DEFAULT));
        }
        PendingIntent open = PendingIntent.getBroadcast(app, id, intent(app, OPENED, id, title, content, extras),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification.Builder builder = Build.VERSION.SDK_INT >= 26 ? new Notification.Builder(app, CHANNEL) : new Notification.Builder(app);
        manager.notify(id, builder.setSmallIcon(app.getApplicationInfo().icon).setContentTitle(title)
                .setContentText(content).setContentIntent(open).setAutoCancel(true).build());
        return true;
    }

    private static Intent intent(Context app, String event, int id, String title, String content, String extras) {
        return new Intent(ACTION).setPackage(app.getPackageName()).putExtra(EXTRA_EVENT, event)
                .putExtra("id", id).putExtra("title", title).putExtra("content", content).putExtra("extras", extras);
    }

    /**
     * The notification a receiver's intent carries.
     */
    public static NotificationMessage message(Intent intent) {
        NotificationMessage message = new NotificationMessage();
        message.notificationId = intent.getIntExtra("id", 0);
        message.notificationTitle = intent.getStringExtra("title");
        message.notificationContent = intent.getStringExtra("content");
        message.notificationExtras = intent.getStringExtra("extras");
        return message;
    }
}
