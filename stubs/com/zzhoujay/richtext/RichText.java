// Stand-in for RichText (com.zzhoujay.richtext), not served by the registry: only the members the app calls.
package com.zzhoujay.richtext;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import java.lang.ref.WeakReference;

/**
 * Renders HTML into a TextView, with working links. {@link #clear()} lets go of the TextView;
 * {@link #recycle()} releases every rendering still held.
 */
public class RichText {
    private static final java.util.Set<RichText> sLive =
            java.util.Collections.newSetFromMap(new java.util.WeakHashMap<>());

    private WeakReference<TextView> mTextView;

    RichText(String source, TextView textView) {
        mTextView = new WeakReference<>(textView);
        textView.setText(render(source));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        synchronized (sLive) {
            sLive.add(this);
        }
    }

    public static RichTextConfig.RichTextConfigBuild fromHtml(String source) {
        return new RichTextConfig.RichTextConfigBuild(source);
    }

    private static Spanned render(String source) {
        String html = source == null ? "" : source;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        }
        return Html.fromHtml(html);
    }

    /**
     * Stops this rendering from holding its TextView.
     */
    public void clear() {
        mTextView = new WeakReference<>(null);
        synchronized (sLive) {
            sLive.remove(this);
        }
    }

    /**
     * Releases every rendering; called when the app closes.
     */
    public static void recycle() {
        RichText[] live;
        synchronized (sLive) {
            live = sLive.toArray(new RichText[0]);
        }
        for (RichText richText : live) {
            richText.clear();
        }
    }
}
