// Stand-in for JPush's NotificationMessage (cn.jpush.android.api), not served by the registry: an
// in-process replacement with only the members the app calls.
package cn.jpush.android.api;

public class NotificationMessage {
    public int notificationId;
    public String notificationTitle;
    public String notificationContent;
    /**
     * The extras of the notification as a JSON text.
     */
    public String notificationExtras;
}
