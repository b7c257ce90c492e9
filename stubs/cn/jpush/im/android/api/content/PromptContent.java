// Stand-in for JMessage's PromptContent (cn.jpush.im.android.api.content), not served by the
// registry: an in-process replacement. A retracted message's content becomes one of these.
package cn.jpush.im.android.api.content;

import cn.jpush.im.android.api.enums.ContentType;

public class PromptContent extends MessageContent {
    private final String promptText;

    public PromptContent(String promptText) {
        super(ContentType.prompt);
        this.promptText = promptText;
    }

    public String getPromptText() {
        return promptText;
    }
}
