/*
 * Builds the private-message list from IM conversations. Each conversation becomes a PrivateLetter
 * holding the peer user name, title, local avatar path, latest message text, unread count and
 * formatted time. loadConversations maps the whole list through Rx and hands it to the view, while
 * loadPrivateLetter maps one conversation found by user name.
 */
package app.presenter2;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.content.PromptContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;

import com.blankj.utilcode.util.TimeUtils;
import com.solnevex.entity.user.PrivateLetter;
import com.solnevex.view.activity.my.PrivateLetterActivity;

import io.reactivex.Observable;

import java.util.List;

import lifecycle.RxLifecycleUtils;
import app.mvp.base.BasePresenter;
import app.rx.RxTransformers;
import util.DateUtils;

public class PrivateLetterPresenter extends BasePresenter<PrivateLetterActivity> {

    public void loadConversations() {
        view.showLoading();
        List<Conversation> conversations = JMessageClient.getConversationList();
        // A null or empty list shows the empty state at once, without starting the stream.
        if (conversations != null && !conversations.isEmpty()) {
            Observable.fromIterable(conversations)
                    .map(this::toPrivateLetter)
                    .compose(RxTransformers.observableTransformer())
                    .toList()
                    .as(RxLifecycleUtils.bindLifecycle(view))
                    .subscribe(this::onConversationsLoaded, this::onConversationsError);
        } else {
            view.showEmpty();
        }
    }

    /**
     * Casts the target info to UserInfo, so it expects single-user conversations. A missing avatar
     * file gives "". With no latest message, the text becomes "" through getMessageText(null) and
     * the time becomes "". Otherwise the create time is turned into a date string and passed to
     * DateUtils.formatTime.
     */
    public final PrivateLetter toPrivateLetter(Conversation conversation) {
        Message latest = conversation.getLatestMessage();
        PrivateLetter item = new PrivateLetter(
                ((UserInfo) conversation.getTargetInfo()).getUserName(),
                conversation.getTitle(),
                ((UserInfo) conversation.getTargetInfo()).getAvatarFile() == null ? "" :
                        ((UserInfo) conversation.getTargetInfo()).getAvatarFile().getAbsolutePath(),
                getMessageText(latest == null ? null : latest.getContent()),
                conversation.getUnReadMsgCnt(),
                latest == null ? "" : DateUtils.formatTime(TimeUtils.millis2String(latest.getCreateTime())));
        return item;
    }

    private void onConversationsLoaded(List<PrivateLetter> privateLetters) throws Exception {
        view.setLetters(privateLetters);
        view.showContent();
    }

    private void onConversationsError(Throwable throwable) throws Exception {
        view.showError();
    }

    public PrivateLetter loadPrivateLetter(String username) {
        Conversation conversation = JMessageClient.getSingleConversation(username);
        return toPrivateLetter(conversation);
    }

    /**
     * Only text and prompt content yield text; any other type gives "", and so does null, because
     * instanceof is false for null.
     */
    public final String getMessageText(MessageContent content) {
        if (content instanceof TextContent) {
            return ((TextContent) content).getText();
        } else if (content instanceof PromptContent) {
            return ((PromptContent) content).getPromptText();
        }
        return "";
    }
}
