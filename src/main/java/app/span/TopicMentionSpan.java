/*
 * A span for a #topic# that reuses UserMentionSpan's colour handling and reports clicks with the
 * topic model instead of a user.
 */
package app.span;

import android.content.Context;
import android.view.View;

import com.shuyu.textutillib.model.TopicModel;

import callback.TopicClickListener;

/**
 * 话题链接Span
 */
public
class TopicMentionSpan extends UserMentionSpan {
    public TopicModel topic;
    public TopicClickListener topicListener;

    public
    TopicMentionSpan(Context context, TopicModel topic, int outProgress, TopicClickListener listener) {
        // Passing a null user and listener makes the inherited onClick do nothing, so only the
        // topic listener fires.
        super(context, null, outProgress, null);
        this.topic = topic;
        this.topicListener = listener;
    }

    @Override
    public
    void onClick(View widget) {
        super.onClick(widget);
        if (null != topicListener) {
            topicListener.onTopicClick(widget, topic);
        }
    }
}
