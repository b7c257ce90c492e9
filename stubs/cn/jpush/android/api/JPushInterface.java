// Stand-in for JPush's JPushInterface (cn.jpush.android.api), not served by the registry: an
// in-process replacement with only the members the app calls. It keeps the alias and the stopped
// flag in memory; LocalPush delivers pushes to that alias.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    private static String alias;
    private static boolean pushStopped;

    private JPushInterface() {
    }

    /**
     * The stand-in writes no log, so there is nothing to switch.
     */
    public static void setDebugMode(boolean debug) {
    }

    /**
     * Nothing to connect to: the push server (LocalPush) runs in this process.
     */
    public static void init(Context context) {
    }

    static synchronized String alias() {
        return alias;
    }

    public static synchronized void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias;
    }

    public static synchronized void deleteAlias(Context context, int sequence) {
        alias = null;
    }

    public static synchronized void stopPush(Context context) {
        pushStopped = true;
    }

    public static synchronized void resumePush(Context context) {
        pushStopped = false;
    }

    public static synchronized boolean isPushStopped(Context context) {
        return pushStopped;
    }
}
