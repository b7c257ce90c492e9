// Stand-in for JMessage's MessageSendingOptions (cn.jpush.im.android.api.options), not served by
// the registry: an in-process replacement with only the members the app calls.
package cn.jpush.im.android.api.options;

public class MessageSendingOptions {
    private boolean needReadReceipt;

    public void setNeedReadReceipt(boolean needReadReceipt) {
        this.needReadReceipt = needReadReceipt;
    }

    public boolean isNeedReadReceipt() {
        return needReadReceipt;
    }
}
