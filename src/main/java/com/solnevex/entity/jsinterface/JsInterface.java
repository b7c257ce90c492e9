/*
 * Exposes content text and a font size to JavaScript running in a WebView, through methods marked
 * @JavascriptInterface. Script can also resize the WebView to fit its content or report a tapped
 * image. Image reports are posted to the LiveEventBus channel articleViewOriginalImg on the UI
 * thread, where Android code can observe them.
 */
package com.solnevex.entity.jsinterface;

import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.blankj.utilcode.util.ThreadUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;

public class JsInterface {

    /**
     * Only the three-argument constructor sets this; setWebViewResize dereferences it, so
     * instances made with the other constructors must not receive that call.
     */
    private WebView webView;
    private String content;
    private int fontSize;

    public JsInterface() {
    }

    public JsInterface(String content) {
        this.content = content;
    }

    public JsInterface(WebView webView, String content, int fontSize) {
        this.webView = webView;
        this.content = content;
        this.fontSize = fontSize;
    }

    @JavascriptInterface
    public String getContent() {
        return content;
    }

    @JavascriptInterface
    public int getFontSize() {
        return fontSize;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    @JavascriptInterface
    public void setWebViewResize() {
        // JS callbacks arrive off the main thread; apply layout changes on the UI thread
        ThreadUtils.runOnUiThread(() -> {
            // Setting the height to WRAP_CONTENT lets the WebView grow to its rendered content,
            // and setLayoutParams is needed so the change triggers a new layout.
            ViewGroup.LayoutParams layoutParams = webView.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            webView.setLayoutParams(layoutParams);
        });
    }

    @JavascriptInterface
    public void viewArticleImg(String imgSrc) {
        // The image source string from script is forwarded unchanged, and posting on the UI thread
        // keeps observers on the main thread.
        ThreadUtils.runOnUiThread(() -> LiveEventBus.get("articleViewOriginalImg").post(imgSrc));
    }
}
