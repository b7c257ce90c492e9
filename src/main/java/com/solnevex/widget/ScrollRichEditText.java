package com.solnevex.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.shuyu.textutillib.RichEditText;
import com.shuyu.textutillib.model.TopicModel;
import com.shuyu.textutillib.model.UserModel;

/**
 * The mention and topic editor of the publish pages: inside a scrolling page, a drag scrolls the
 * text while it can still scroll, and users and topics are inserted at the caret.
 */
public class ScrollRichEditText extends RichEditText {

    public ScrollRichEditText(Context context) {
        super(context);
    }

    public ScrollRichEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollRichEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Inserts "@name " for the user and records the user.
     */
    public void insertUser(UserModel userModel) {
        resolveAtResult(userModel);
    }

    /**
     * Inserts "#name#" for the topic and records the topic.
     */
    public void insertTopic(TopicModel topicModel) {
        resolveTopicResult(topicModel);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean scrollable = canScrollVertically(1) || canScrollVertically(-1);
        if (getParent() != null) {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                getParent().requestDisallowInterceptTouchEvent(false);
            } else if (scrollable) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        return super.onTouchEvent(event);
    }
}
