/*
 * Shows one notice in a WebView, chosen by the id passed to start. Loading is split across two
 * view-model streams. Event actions switch the loading layout between loading, content and error,
 * while each emitted notice sets the title text and loads a bundled HTML page. That page's script
 * can read the notice body through getNoticeHTML, exposed as notice, which returns the view
 * model's current notice description. Back presses walk WebView history before the activity
 * closes.
 */
package com.solnevex.view.activity.my

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.webkit.JavascriptInterface
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.viewModels
import butterknife.BindView
import butterknife.OnClick
import com.blankj.utilcode.util.ScreenUtils
import com.common.app.ui.base.BaseMVCActivity
import com.coorchice.library.SuperTextView
import com.solnevex.R
import com.solnevex.widget.LoadingLayout
import com.solnevex.widget.MyWebView
import app.format.destroyWebView
import app.format.applySuperTextStyle as setLeftDrawable

class NoticeDetailsActivity : BaseMVCActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context, id: Int) {
            context.startActivity(
                Intent().setClass(
                    context,
                    NoticeDetailsActivity::class.java
                ).putExtra("noticeId", id)
            )
        }
    }

    @BindView(R.id.loading_layout)
    lateinit var loadingLayout: LoadingLayout

    @BindView(R.id.title_bar_left_stv)
    lateinit var titleBarLeftStv: SuperTextView

    @BindView(R.id.title_tv)
    lateinit var titleTv: TextView

    @BindView(R.id.web_view)
    lateinit var webView: MyWebView

    private val viewModel: NoticeDetailsViewModel by viewModels()

    /**
     * Read lazily from the launching intent; without the extra the id is 0, and 0 is still sent to
     * loadNotice.
     */
    private val noticeId by lazy {
        intent.getIntExtra("noticeId", 0)
    }

    /**
     * Called from page script on WebView's background thread; returns null while no notice is
     * current.
     */
    @JavascriptInterface
    fun getNoticeHTML(): String? {
        return viewModel.currentNotice?.desc
    }

    /**
     * Handles both the title-bar button and the system Back key: page history first, then finish.
     */
    @OnClick(R.id.left_fl)
    fun goBack() {
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            finish()
        }
    }

    override fun getLayoutId() = R.layout.activity_notice_details

    /**
     * The JavaScript interface is added before the observers, so it is in place before either
     * stream can trigger a page load.
     */
    override fun init() {
        initTitleBar()
        initWebView()
        initLoadingLayout()
        observeViewModel()
        viewModel.loadNotice(noticeId)
    }

    // 处理系统Back键
    override fun onBackPressed() {
        goBack()
    }

    override fun onDestroy() {
        webView.destroyWebView()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        webView.onPause()
    }

    override fun onResume() {
        super.onResume()
        webView.onResume()
    }

    private fun initTitleBar() {
        titleBarLeftStv.setLeftDrawable(R.drawable.back2, 9F, 16F)
        // 设置标题最大宽度
        titleTv.post {
            // Posted so the parent frame is laid out; twice its width is subtracted to reserve the
            // same space on both sides, e.g. screen 1080 and a 120-wide frame give 840.
            titleTv.maxWidth =
                ScreenUtils.getScreenWidth() - (titleBarLeftStv.parent as FrameLayout).width * 2
        }
    }

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    private fun initWebView() {
        webView.apply {
            settings.apply {
                // 激活JavaScript
                javaScriptEnabled = true
                // 隐藏原生的缩放控件
                displayZoomControls = false
                // 支持缩放（设置此属性，屏幕可以缩放，无论将BuiltInZoomControls设置为true还是false，隐藏的都是原生的缩放控件）
                setSupportZoom(false)
                // 启用缩放（设置此属性，可显示/隐藏缩放控件，无论将屏幕设置为可缩放还是不可缩放，设置为true屏幕都可以放大缩小）
                builtInZoomControls = false
                // 将图片调整到适合屏幕
                useWideViewPort = true
                loadWithOverviewMode = true
            }
            // 屏幕不显示水平滚动条
            isHorizontalScrollBarEnabled = false
            // Keeps navigation inside this WebView; with no WebChromeClient set here, the title
            // comes from the notice, not from the page.
            webViewClient = WebViewClient()
            // Exposes getNoticeHTML to page script as the global object notice.
            addJavascriptInterface(this@NoticeDetailsActivity, "notice")
        }
    }

    private fun initLoadingLayout() {
        loadingLayout.setOnRetryClickListener {
            // Retries with the same id that was read at startup.
            viewModel.loadNotice(noticeId)
        }
    }

    private fun observeViewModel() {
        viewModel.eventLiveData.observe(this) {
            // 0 shows loading, 1 content and 3 error; other codes do nothing. Showing content does
            // not load the page itself, since the notice stream does that.
            when (it.action) {
                0 -> {
                    loadingLayout.showLoading()
                }
                1 -> {
                    loadingLayout.showContent()
                }
                3 -> {
                    loadingLayout.showError()
                }
            }
        }

        viewModel.noticeLiveData.observe(this) {
            titleTv.text = it.title
            // Each emitted notice reloads the bundled page from the asset folder, after the title
            // has been set.
            webView.loadUrl("file:///android_asset/notice.html")
        }
    }
}
