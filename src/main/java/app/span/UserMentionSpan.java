/*
 * A span for an @user name that draws in the given colour without an underline and reports clicks
 * with its user model when a listener is set.
 */
package app.span;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.shuyu.textutillib.model.UserModel;

import callback.UserClickListener;

/**
 * 用户名字链接Span
 */
public
class UserMentionSpan extends ClickableSpan {
    public UserModel user;
    public UserClickListener listener;
    public int color;

    public
    UserMentionSpan(Context context, UserModel user, int outProgress, UserClickListener listener) {
        this.user = user;
        this.listener = listener;
        // The outProgress argument is stored as the text colour that updateDrawState applies.
        this.color = outProgress;
    }

    @Override
    public
    void onClick(View widget) {
        if (null != listener) {
            listener.onUserClick(widget, user);
        }
    }

    /**
     * 设置链接颜色
     */
    @Override
    public
    void updateDrawState(TextPaint ds) {
        ds.setColor(color);
        ds.setUnderlineText(false);
    }
}
