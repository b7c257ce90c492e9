// Stand-in for JMessage's MessageContent (cn.jpush.im.android.api.content), not served by the
// registry: an in-process replacement with only the members the app calls.
package cn.jpush.im.android.api.content;

import cn.jpush.im.android.api.enums.ContentType;

import java.util.HashMap;
import java.util.Map;

public abstract class MessageContent {
    private final ContentType contentType;
    private final Map<String, String> stringExtras = new HashMap<>();

    MessageContent(ContentType contentType) {
        this.contentType = contentType;
    }

    public ContentType getContentType() {
        return contentType;
    }

    public String getStringExtra(String key) {
        return stringExtras.get(key);
    }
}
