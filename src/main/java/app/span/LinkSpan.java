/*
 * A clickable text span that sorts its URL into a phone number or an ordinary link and reports the
 * click to the matching listener method. It draws the text in a given colour with no underline.
 */
package app.span;

import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import callback.LinkClickListener;

/**
 * 通用链接Span
 */
public
class LinkSpan extends ClickableSpan {
    public String url;
    public LinkClickListener listener;
    public int color;

    public
    LinkSpan(Context context, String url, int outProgress, LinkClickListener listener) {
        this.url = url;
        this.listener = listener;
        // The outProgress argument is used as the text colour.
        this.color = outProgress;
    }

    @Override
    public
    void onClick(View widget) {
        // A URL counts as a phone number when it is all digits, or all digits once "tel:" is
        // removed. "tel:10086" goes to onPhoneClick, but "tel:+8610086" goes to onUrlClick because
        // '+' is not a digit.
        if ((url.contains("tel:") && TextUtils.isDigitsOnly(url.replace("tel:", ""))) ||
            TextUtils.isDigitsOnly(url)) {
            if (null != listener) {
                listener.onPhoneClick(widget, url);
            }
        }
        else {
            if (null != listener) {
                listener.onUrlClick(widget, url);
            }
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
