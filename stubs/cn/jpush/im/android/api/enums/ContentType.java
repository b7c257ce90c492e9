// Stand-in for JMessage's ContentType (cn.jpush.im.android.api.enums), not served by the
// registry: an in-process replacement with the content types the stand-in creates.
package cn.jpush.im.android.api.enums;

public enum ContentType {
    text,
    prompt
}
