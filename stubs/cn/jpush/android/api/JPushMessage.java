// Stand-in for JPush's JPushMessage (cn.jpush.android.api), not served by the registry: an
// in-process replacement with only the members the app calls.
package cn.jpush.android.api;

public class JPushMessage {
    private int errorCode;

    public int getErrorCode() {
        return errorCode;
    }
}
