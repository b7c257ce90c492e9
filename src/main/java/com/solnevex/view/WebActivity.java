/*
 * Shows a web page inside an AgentWeb container within root_view, with a title bar that shows the
 * page title. init reads the "url" extra, styles the title bar and then builds the web view, which
 * loads the url field, so the extra has to be parsed first. The back key and the left title button
 * both go back through web history and close the activity when there is nothing left. Pause,
 * resume and destroy are passed to AgentWeb's lifecycle before the superclass handles them.
 */
package com.solnevex.view;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.common.app.ui.base.BaseMVCActivity;
import com.coorchice.library.SuperTextView;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;
import com.solnevex.R;

import app.util.TitleBarStyler;

public class WebActivity extends BaseMVCActivity {
    @BindView(R.id.title_bar_left_stv)
    public SuperTextView titleBarLeftStv;
    @BindView(R.id.left_fl)
    public FrameLayout leftFl;
    @BindView(R.id.title_tv)
    public TextView titleTv;
    @BindView(R.id.right_fl)
    public FrameLayout rightFl;
    @BindView(R.id.root_view)
    public LinearLayout rootView;

    /**
     * Stays "about:blank" when the extra is missing or empty.
     */
    public String url = "about:blank";
    public AgentWeb agentWeb;
    /**
     * Each title the page reports replaces the title bar text.
     */
    public final WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            titleTv.setText(title);
        }
    };

    public static void start(Context context, String url) {
        Intent intent = new Intent();
        intent.setClass(context, WebActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void init() {
        parseUrlFromIntent();
        initTitleBar();
        initWebView();
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    @OnClick(R.id.left_fl)
    public void goBack() {
        // When back() returns false there is no web history left to go back through, so the
        // activity closes.
        if (!agentWeb.back()) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        agentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    public final void parseUrlFromIntent() {
        String intentUrl = getIntent().getStringExtra("url");
        if (intentUrl != null && !intentUrl.isEmpty()) {
            url = intentUrl;
        }
    }

    public final void initTitleBar() {
        TitleBarStyler.setDrawable(titleBarLeftStv, R.drawable.back2, 9f, 16f);
        // Posted so the side views have been measured before their widths are used.
        titleTv.post(this::updateTitleMaxWidth);
    }

    public final void initWebView() {
        // -1 is MATCH_PARENT, so the web view fills root_view in both directions.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(rootView, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .setWebChromeClient(chromeClient)
                .createAgentWeb()
                .ready()
                .go(url);
        WebSettings webSettings = agentWeb.getAgentWebSettings().getWebSettings();
        // The page is laid out at its viewport width and zoomed out to fit the screen. Pinch zoom
        // works, but the on-screen zoom buttons are hidden.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
    }

    private void updateTitleMaxWidth() {
        // For example, if ScreenUtils.getScreenWidth() returns 1080 and the three side widths add up to 300, the title
        // is capped at 780.
        int others = leftFl.getMeasuredWidth() + titleBarLeftStv.getMeasuredWidth() + rightFl.getMeasuredWidth();
        titleTv.setMaxWidth(ScreenUtils.getScreenWidth() - others);
    }

}
