// Stand-in for RickText textUtilsLib (com.shuyu.textutillib), not served by the registry: only the members the app calls.
package com.shuyu.textutillib;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.shuyu.textutillib.listener.SpanTopicCallBack;
import com.shuyu.textutillib.model.TopicModel;
import com.shuyu.textutillib.model.UserModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows text in a TextView with the given users' @name mentions and the given #topic#s coloured;
 * topics are tappable when a topic callback is set.
 */
public class RichTextBuilder {
    private final Context context;
    private String content = "";
    private int atColor = Color.BLUE;
    private int topicColor = Color.BLUE;
    private List<UserModel> listUser = new ArrayList<>();
    private List<TopicModel> listTopic = new ArrayList<>();
    private SpanTopicCallBack spanTopicCallBack;
    private TextView textView;

    public RichTextBuilder(Context context) {
        this.context = context;
    }

    public RichTextBuilder setContent(String content) {
        this.content = content == null ? "" : content;
        return this;
    }

    public RichTextBuilder setAtColor(int atColor) {
        this.atColor = atColor;
        return this;
    }

    public RichTextBuilder setTopicColor(int topicColor) {
        this.topicColor = topicColor;
        return this;
    }

    public RichTextBuilder setListUser(List<UserModel> listUser) {
        this.listUser = listUser == null ? new ArrayList<>() : listUser;
        return this;
    }

    public RichTextBuilder setListTopic(List<TopicModel> listTopic) {
        this.listTopic = listTopic == null ? new ArrayList<>() : listTopic;
        return this;
    }

    public RichTextBuilder setSpanTopicCallBack(SpanTopicCallBack spanTopicCallBack) {
        this.spanTopicCallBack = spanTopicCallBack;
        return this;
    }

    public RichTextBuilder setTextView(TextView textView) {
        this.textView = textView;
        return this;
    }

    /**
     * Only the given mentions and topics get spans in this stub, and mentions are coloured but
     * never tappable. RickText's own builder also makes mentions clickable through its at-user
     * callback and turns URLs in the content into links. None of that happens here, so everything
     * else in the content shows as plain text.
     */
    public void build() {
        if (textView == null) {
            throw new IllegalStateException("setTextView must be called before build");
        }
        SpannableStringBuilder text = new SpannableStringBuilder(content);
        for (UserModel user : listUser) {
            if (user.getUser_name() == null || user.getUser_name().isEmpty()) {
                continue;
            }
            String mention = "@" + user.getUser_name();
            for (int start = content.indexOf(mention); start >= 0; start = content.indexOf(mention, start + mention.length())) {
                text.setSpan(new ForegroundColorSpan(atColor), start, start + mention.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        boolean clickable = false;
        for (final TopicModel topic : listTopic) {
            if (topic.getTopicName() == null || topic.getTopicName().isEmpty()) {
                continue;
            }
            String tag = "#" + topic.getTopicName() + "#";
            for (int start = content.indexOf(tag); start >= 0; start = content.indexOf(tag, start + tag.length())) {
                if (spanTopicCallBack != null) {
                    clickable = true;
                    text.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            spanTopicCallBack.onClick(widget, topic);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setColor(topicColor);
                            ds.setUnderlineText(false);
                        }
                    }, start, start + tag.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    text.setSpan(new ForegroundColorSpan(topicColor), start, start + tag.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        textView.setText(text);
        if (clickable) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setHighlightColor(Color.TRANSPARENT);
        }
    }
}
