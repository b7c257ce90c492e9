// Stand-in for JMessage's ConversationType (cn.jpush.im.android.api.enums), not served by the
// registry: an in-process replacement; only single chats are used.
package cn.jpush.im.android.api.enums;

public enum ConversationType {
    single
}
