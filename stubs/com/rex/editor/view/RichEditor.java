// Stand-in for RichEditor (com.rex.editor.view), not served by the registry: only the members the app calls.
package com.rex.editor.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * An HTML editor in a web view: an editable page whose formatting commands run through the
 * browser's editing commands. The page reports its HTML back after every change, and
 * {@link #getHtml()} returns the latest. Commands given before the page has loaded run once it has.
 */
public class RichEditor extends WebView {
    private static final String EDITOR_PAGE = "<!DOCTYPE html><html><head>"
            + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1, user-scalable=no\">"
            + "<style>html,body{margin:0;padding:0;height:100%;}"
            + "#editor{min-height:100%;box-sizing:border-box;outline:0;word-wrap:break-word;}"
            + "#editor:empty:before{content:attr(placeholder);color:#9AABB8;}"
            + "img{max-width:100%;}</style></head><body>"
            + "<div id=\"editor\" contenteditable=\"true\"></div><script>"
            + "var RE={};RE.editor=document.getElementById('editor');RE.range=null;"
            + "RE.changed=function(){RichEditorBridge.onChange(RE.editor.innerHTML);};"
            + "RE.save=function(){var s=window.getSelection();"
            + "if(s.rangeCount>0&&RE.editor.contains(s.getRangeAt(0).commonAncestorContainer)){RE.range=s.getRangeAt(0).cloneRange();}};"
            + "RE.restore=function(){var s=window.getSelection();s.removeAllRanges();"
            + "if(RE.range){s.addRange(RE.range);}else{var r=document.createRange();"
            + "r.selectNodeContents(RE.editor);r.collapse(false);s.addRange(r);}};"
            + "['input','keyup','mouseup','touchend'].forEach(function(e){RE.editor.addEventListener(e,RE.save);});"
            + "RE.editor.addEventListener('input',RE.changed);"
            + "RE.focus=function(){RE.editor.focus();RE.restore();};"
            + "RE.exec=function(c){RE.focus();document.execCommand(c,false,null);RE.save();RE.changed();};"
            + "RE.insertHTML=function(h){RE.focus();document.execCommand('insertHTML',false,h);RE.save();RE.changed();};"
            + "RE.setPlaceholder=function(p){RE.editor.setAttribute('placeholder',p);};"
            + "RE.setBaseFontSize=function(s){RE.editor.style.fontSize=s;};"
            + "RE.setBaseTextColor=function(c){RE.editor.style.color=c;};"
            + "RE.setBackgroundColor=function(c){document.body.style.backgroundColor=c;};"
            + "RE.setPadding=function(l,t,r,b){RE.editor.style.padding=t+'px '+r+'px '+b+'px '+l+'px';};"
            + "</script></body></html>";

    private final List<String> mPending = new ArrayList<>();
    private boolean mReady;
    private volatile String mContents = "";

    public RichEditor(Context context) {
        this(context, null);
    }

    public RichEditor(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public RichEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setAllowFileAccess(true);
        addJavascriptInterface(new Bridge(), "RichEditorBridge");
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                mReady = true;
                for (String script : mPending) {
                    evaluateJavascript(script, null);
                }
                mPending.clear();
            }
        });
        loadDataWithBaseURL("file:///", EDITOR_PAGE, "text/html", "utf-8", null);
    }

    private final class Bridge {
        @JavascriptInterface
        public void onChange(String html) {
            mContents = html == null ? "" : html;
        }
    }

    protected void exec(String script) {
        if (mReady) {
            evaluateJavascript(script, null);
        } else {
            mPending.add(script);
        }
    }

    protected static String quote(String value) {
        return JSONObject.quote(value == null ? "" : value);
    }

    private static String cssColor(int color) {
        return String.format("#%06X", 0xFFFFFF & color);
    }

    /**
     * The editor's HTML as of the last change.
     */
    public String getHtml() {
        return mContents;
    }

    public void setEditorFontSize(int px) {
        exec("RE.setBaseFontSize('" + px + "px');");
    }

    public void setEditorFontColor(int color) {
        exec("RE.setBaseTextColor('" + cssColor(color) + "');");
    }

    public void setEditorBackgroundColor(int color) {
        setBackgroundColor(color);
        exec("RE.setBackgroundColor('" + (Color.alpha(color) == 0 ? "transparent" : cssColor(color)) + "');");
    }

    public void setPlaceholder(String placeholder) {
        exec("RE.setPlaceholder(" + quote(placeholder) + ");");
    }

    /**
     * Pads the editable text inside the page, in CSS pixels.
     */
    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        if (mPending == null) {
            // Called while the view is still being constructed: nothing to pad yet.
            return;
        }
        // Unlike View.setPadding, this override never calls super, so the web view itself gets no
        // padding; the four values become only the CSS padding of the editable text inside the
        // page.
        exec("RE.setPadding(" + left + "," + top + "," + right + "," + bottom + ");");
    }

    /**
     * Puts the caret back into the editor and brings up the keyboard.
     */
    public void focusEditor() {
        requestFocus();
        exec("RE.focus();");
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public void undo() {
        exec("RE.exec('undo');");
    }

    public void redo() {
        exec("RE.exec('redo');");
    }

    public void setBold() {
        exec("RE.exec('bold');");
    }

    public void setItalic() {
        exec("RE.exec('italic');");
    }

    public void setStrikeThrough() {
        exec("RE.exec('strikeThrough');");
    }

    public void setUnderline() {
        exec("RE.exec('underline');");
    }

    public void setIndent() {
        exec("RE.exec('indent');");
    }

    public void setOutdent() {
        exec("RE.exec('outdent');");
    }

    public void setAlignLeft() {
        exec("RE.exec('justifyLeft');");
    }

    public void setAlignCenter() {
        exec("RE.exec('justifyCenter');");
    }

    public void setAlignRight() {
        exec("RE.exec('justifyRight');");
    }
}
