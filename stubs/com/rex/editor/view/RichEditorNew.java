// Stand-in for RichEditor (com.rex.editor.view), not served by the registry: only the members the app calls.
package com.rex.editor.view;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The rich editor with image insertion and a list of the images and links in the text.
 */
public class RichEditorNew extends RichEditor {
    private static final Pattern SRC_OR_HREF = Pattern.compile("(?:src|href)\\s*=\\s*\"([^\"]*)\"", Pattern.CASE_INSENSITIVE);

    public RichEditorNew(Context context) {
        super(context);
    }

    public RichEditorNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RichEditorNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Inserts an image at the caret, as wide as the editor at most, followed by a line break.
     */
    public void insertImage(String url) {
        String html = "<img src=\"" + url.replace("&", "&amp;").replace("\"", "&quot;")
                + "\" style=\"max-width:100%;\"/><br/>";
        exec("RE.insertHTML(" + quote(html) + ");");
    }

    /**
     * Every image source and link target in the editor's HTML, in document order.
     */
    public List<String> getAllSrcAndHref() {
        List<String> result = new ArrayList<>();
        String html = getHtml();
        if (html == null) {
            return result;
        }
        Matcher matcher = SRC_OR_HREF.matcher(html);
        while (matcher.find()) {
            result.add(matcher.group(1).replace("&quot;", "\"").replace("&amp;", "&"));
        }
        return result;
    }
}
