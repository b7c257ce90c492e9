// Stand-in for ExpandableTextView (com.ctetin.expandabletextviewlibrary), not served by the registry:
// only the members the app calls.
package com.ctetin.expandabletextviewlibrary;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.ctetin.expandabletextviewlibrary.app.LinkType;
import com.ctetin.expandabletextviewlibrary.app.StatusType;
import com.ctetin.expandabletextviewlibrary.model.ExpandableStatusFix;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A TextView that folds its content to four lines ending in "...展开"; tapping 展开 shows it all,
 * followed by 收起, which folds it again. In the content, "[text](aim)" shows text as a link
 * (LinkType.SELF, reported as text and aim), a web address shows as the link 网页链接 (LINK_TYPE)
 * and an @name shows as a link (MENTION_TYPE). Taps elsewhere go to the parent as usual. A bound
 * item keeps the expanded state across recycled views.
 */
public class ExpandableTextView extends AppCompatTextView {

    /**
     * Fixed at four lines in this stub, unlike the library, which reads the fold line count and
     * the 展开 and 收起 labels from its own XML attributes. The constructors here pass attributes only
     * to the TextView, so those library attributes have no effect.
     */
    private static final int MAX_LINES = 4;
    private static final String TEXT_EXPAND = "展开";
    private static final String TEXT_CONTRACT = "收起";
    private static final String TEXT_TARGET = "网页链接";
    private static final String ELLIPSIS = "...";
    private static final String GAP = "  ";
    private static final int LINK_COLOR = Color.parseColor("#FF4A7EBB");

    private static final Pattern LINK_PATTERN = Pattern.compile(
            "\\[([^\\[\\]]+)\\]\\(([^()]+)\\)"
                    + "|(https?://[^\\s\\p{IsHan}\\[\\]()]+)"
                    + "|(@[\\w\\p{IsHan}-]{1,26})");

    /** Told when a link in the text is tapped. */
    public interface OnLinkClickListener {
        /**
         * For SELF links content is the shown text and selfContent the aim in brackets; for the
         * others content is the address or the @name and selfContent is null.
         */
        void onLinkClickListener(LinkType type, String content, String selfContent);
    }

    private String mContent;
    private ExpandableStatusFix mModel;
    private OnLinkClickListener mLinkClickListener;
    private boolean mExpanded;
    private ClickableSpan mPressedSpan;

    public ExpandableTextView(Context context) {
        super(context);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The item whose expanded state this view shows and updates; set it before setContent. */
    public void bind(ExpandableStatusFix model) {
        mModel = model;
    }

    public void setLinkClickListener(OnLinkClickListener listener) {
        mLinkClickListener = listener;
    }

    public void setContent(String content) {
        mContent = content;
        mExpanded = mModel != null && mModel.getStatus() == StatusType.STATUS_EXPAND;
        render();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw && mContent != null) {
            post(this::render);
        }
    }

    private void render() {
        if (mContent == null) {
            setText(null);
            return;
        }
        SpannableStringBuilder full = parse(mContent);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (width <= 0 || layoutFor(full, width).getLineCount() <= MAX_LINES) {
            setText(full);
            return;
        }
        SpannableStringBuilder shown;
        if (mExpanded) {
            shown = new SpannableStringBuilder(full).append(GAP);
            appendToggle(shown, TEXT_CONTRACT, false);
        } else {
            int end = layoutFor(full, width).getLineEnd(MAX_LINES - 1);
            shown = folded(full, end);
            while (end > 0 && layoutFor(shown, width).getLineCount() > MAX_LINES) {
                end--;
                shown = folded(full, end);
            }
        }
        setText(shown);
    }

    private SpannableStringBuilder folded(SpannableStringBuilder full, int end) {
        while (end > 0 && full.charAt(end - 1) == '\n') {
            end--;
        }
        SpannableStringBuilder shown = new SpannableStringBuilder(full.subSequence(0, end));
        shown.append(ELLIPSIS).append(GAP);
        appendToggle(shown, TEXT_EXPAND, true);
        return shown;
    }

    private void appendToggle(SpannableStringBuilder text, String label, final boolean expand) {
        int start = text.length();
        text.append(label);
        text.setSpan(new LinkSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                mExpanded = expand;
                if (mModel != null) {
                    mModel.setStatus(expand ? StatusType.STATUS_EXPAND : StatusType.STATUS_CONTRACT);
                }
                render();
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private SpannableStringBuilder parse(String content) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        Matcher matcher = LINK_PATTERN.matcher(content);
        int last = 0;
        while (matcher.find()) {
            text.append(content, last, matcher.start());
            last = matcher.end();
            if (matcher.group(1) != null) {
                appendLink(text, matcher.group(1), LinkType.SELF, matcher.group(1), matcher.group(2));
            } else if (matcher.group(3) != null) {
                appendLink(text, TEXT_TARGET, LinkType.LINK_TYPE, matcher.group(3), null);
            } else {
                appendLink(text, matcher.group(4), LinkType.MENTION_TYPE, matcher.group(4), null);
            }
        }
        text.append(content, last, content.length());
        return text;
    }

    private void appendLink(SpannableStringBuilder text, String shown, final LinkType type,
            final String content, final String selfContent) {
        int start = text.length();
        text.append(shown);
        text.setSpan(new LinkSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (mLinkClickListener != null) {
                    mLinkClickListener.onLinkClickListener(type, content, selfContent);
                }
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private StaticLayout layoutFor(CharSequence text, int width) {
        return new StaticLayout(text, getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
    }

    /** Only touches on a link are taken; the rest reach the parent as with a plain TextView. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) {
            ClickableSpan span = spanAt(event);
            if (action == MotionEvent.ACTION_DOWN && span != null) {
                mPressedSpan = span;
                return true;
            }
            if (action == MotionEvent.ACTION_UP && mPressedSpan != null) {
                if (span == mPressedSpan) {
                    span.onClick(this);
                }
                mPressedSpan = null;
                return true;
            }
        } else if (mPressedSpan != null) {
            if (action == MotionEvent.ACTION_CANCEL) {
                mPressedSpan = null;
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    private ClickableSpan spanAt(MotionEvent event) {
        Layout layout = getLayout();
        CharSequence text = getText();
        if (layout == null || !(text instanceof Spanned)) {
            return null;
        }
        int x = (int) event.getX() - getTotalPaddingLeft() + getScrollX();
        int y = (int) event.getY() - getTotalPaddingTop() + getScrollY();
        int line = layout.getLineForVertical(y);
        if (x < layout.getLineLeft(line) || x > layout.getLineRight(line)) {
            return null;
        }
        int offset = layout.getOffsetForHorizontal(line, x);
        ClickableSpan[] spans = ((Spanned) text).getSpans(offset, offset, ClickableSpan.class);
        return spans.length > 0 ? spans[0] : null;
    }

    /** Link colour, no underline. */
    private abstract static class LinkSpan extends ClickableSpan {
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(LINK_COLOR);
            ds.setUnderlineText(false);
        }
    }
}
