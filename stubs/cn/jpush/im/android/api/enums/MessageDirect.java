// Stand-in for JMessage's MessageDirect (cn.jpush.im.android.api.enums), not served by the
// registry: an in-process replacement.
package cn.jpush.im.android.api.enums;

public enum MessageDirect {
    send,
    receive
}
