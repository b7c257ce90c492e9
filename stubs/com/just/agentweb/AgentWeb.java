// Stand-in for AgentWeb (com.just.agentweb), not served by the registry: only the members the app calls.
package com.just.agentweb;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A web view placed in a parent the caller gives, with JavaScript and DOM storage on, links
 * opened in place, and (with the default indicator) a thin progress bar along its top while a
 * page loads.
 */
public class AgentWeb {
    /**
     * Unlike AgentWeb, which turns on many more WebView settings and handles downloads, file
     * choosing and full-screen video, this stub sets only JavaScript, DOM storage and automatic
     * image loading. It passes just progress and title on to the given chrome client.
     */
    private final Activity mActivity;
    private final ViewGroup mParent;
    private final ViewGroup.LayoutParams mLayoutParams;
    private final boolean mUseIndicator;
    private final android.webkit.WebChromeClient mChromeClient;
    private WebView mWebView;
    private ProgressBar mProgressBar;
    private boolean mReady;

    private AgentWeb(CommonBuilder builder) {
        mActivity = builder.mActivity;
        mParent = builder.mParent;
        mLayoutParams = builder.mLayoutParams;
        mUseIndicator = builder.mUseIndicator;
        mChromeClient = builder.mChromeClient;
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void create() {
        FrameLayout frame = new FrameLayout(mActivity);
        mWebView = new WebView(mActivity);
        frame.addView(mWebView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (mUseIndicator) {
            mProgressBar = new ProgressBar(mActivity, null, android.R.attr.progressBarStyleHorizontal);
            mProgressBar.setMax(100);
            mProgressBar.setVisibility(View.GONE);
            int height = (int) (3 * mActivity.getResources().getDisplayMetrics().density);
            frame.addView(mProgressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
        if (mLayoutParams != null) {
            mParent.addView(frame, mLayoutParams);
        } else {
            mParent.addView(frame);
        }

        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadsImagesAutomatically(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // AgentWeb's client opens another app for tel:, sms: and mailto: links; this stub
                // starts nothing for such links and only keeps http and https pages in the view.
                String scheme = request.getUrl().getScheme();
                // Web links stay in this view; other schemes are left to the system.
                return !"http".equals(scheme) && !"https".equals(scheme);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                showProgress(0);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                showProgress(100);
            }
        });
        mWebView.setWebChromeClient(new android.webkit.WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                showProgress(newProgress);
                if (mChromeClient != null) {
                    mChromeClient.onProgressChanged(view, newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (mChromeClient != null) {
                    mChromeClient.onReceivedTitle(view, title);
                }
            }
        });
    }

    private void showProgress(int progress) {
        if (mProgressBar == null) {
            return;
        }
        mProgressBar.setProgress(progress);
        mProgressBar.setVisibility(progress >= 100 ? View.GONE : View.VISIBLE);
    }

    void ready() {
        if (!mReady) {
            mReady = true;
            create();
        }
    }

    void loadUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    /**
     * Goes back in the page history; false when there is nothing to go back to.
     */
    public boolean back() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle() {
            @Override
            public void onResume() {
                if (mWebView != null) {
                    mWebView.onResume();
                }
            }

            @Override
            public void onPause() {
                if (mWebView != null) {
                    mWebView.onPause();
                }
            }

            @Override
            public void onDestroy() {
                if (mWebView == null) {
                    return;
                }
                mWebView.stopLoading();
                if (mWebView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) mWebView.getParent()).removeView(mWebView);
                }
                mWebView.removeAllViews();
                mWebView.destroy();
                mWebView = null;
            }
        };
    }

    public IAgentWebSettings getAgentWebSettings() {
        return () -> mWebView.getSettings();
    }

    public static final class AgentBuilder {
        private final Activity mActivity;

        AgentBuilder(Activity activity) {
            mActivity = activity;
        }

        public IndicatorBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            return new IndicatorBuilder(new CommonBuilder(mActivity, parent, layoutParams));
        }
    }

    public static final class IndicatorBuilder {
        private final CommonBuilder mBuilder;

        IndicatorBuilder(CommonBuilder builder) {
            mBuilder = builder;
        }

        public CommonBuilder useDefaultIndicator() {
            mBuilder.mUseIndicator = true;
            return mBuilder;
        }
    }

    public static final class CommonBuilder {
        private final Activity mActivity;
        private final ViewGroup mParent;
        private final ViewGroup.LayoutParams mLayoutParams;
        private boolean mUseIndicator;
        private android.webkit.WebChromeClient mChromeClient;

        CommonBuilder(Activity activity, ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            mActivity = activity;
            mParent = parent;
            mLayoutParams = layoutParams;
        }

        public CommonBuilder setWebChromeClient(WebChromeClient webChromeClient) {
            mChromeClient = webChromeClient;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(this));
        }
    }
}
