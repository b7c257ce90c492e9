// Stand-in for JMessage's BasicCallback (cn.jpush.im.api), not served by the registry: an
// in-process replacement with only the members the app calls.
package cn.jpush.im.api;

public abstract class BasicCallback {

    /**
     * Called on the main thread. responseCode 0 means success.
     */
    public abstract void gotResult(int responseCode, String responseMessage);
}
