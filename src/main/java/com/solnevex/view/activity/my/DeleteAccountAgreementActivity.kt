/*
 * Shows the account-deletion agreement in a WebView. The activity asks its view model to fetch the
 * agreement text and watches the view model's action events to switch the loading layout between
 * loading, content and error. Only on success does it load a bundled HTML page. That page's script
 * reads the fetched text back through getDeleteAccountAgreement, which is exposed on the WebView
 * as qdh, so the text must already be stored in the view model when the success event fires. Back
 * presses, from the title bar or the system key, step back through WebView history before the
 * activity closes.
 */
package com.solnevex.view.activity.my

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebView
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
import kotlin.comparisons.maxOf

class DeleteAccountAgreementActivity : BaseMVCActivity() {

    /**
     * Obtained through viewModels(), so the fetched agreement outlives configuration changes and
     * stays readable by the page after a rotation.
     */
    private val viewModel: DeleteAccountAgreementActivityViewModel by viewModels()

    @BindView(R.id.loading_layout)
    lateinit var loadingLayout: LoadingLayout

    @BindView(R.id.title_bar_left_stv)
    lateinit var titleBarLeftStv: SuperTextView

    @BindView(R.id.left_fl)
    lateinit var leftFl: FrameLayout

    @BindView(R.id.title_tv)
    lateinit var titleTv: TextView

    @BindView(R.id.right_fl)
    lateinit var rightFl: FrameLayout

    @BindView(R.id.web_view)
    lateinit var webView: MyWebView

    companion object{
        @JvmStatic
        fun start(context: Context){
            context.startActivity(Intent(context, DeleteAccountAgreementActivity::class.java))
        }
    }

    /**
     * Called from page script, not from Kotlin, and WebView runs such calls on its own background
     * thread rather than the main thread. Returns null until a load succeeds, or when the
     * response's data list was empty.
     */
    @JavascriptInterface
    fun getDeleteAccountAgreement(): String? {
        return viewModel.agreement
    }

    /**
     * Shared by the title-bar button and the system Back key: it leaves page history first, so
     * closing the activity takes one more press once the WebView is at its first page.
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
     * The JavaScript interface is registered in initWebView before any page can load, and the
     * observer is attached before the first request so the loading state shows at once.
     */
    override fun init() {
        initTitleBar()
        initWebView()
        initLoadingLayout()
        observeViewModel()
        viewModel.loadAgreement()
    }

    // 处理系统Back键
    override fun onBackPressed() {
        goBack()
    }

    override fun onDestroy() {
        webView.destroyWebView()
        super.onDestroy()
    }

    /**
     * Forwarding the lifecycle lets the WebView make a best-effort pause of work such as
     * animations while the activity is hidden; it does not pause JavaScript.
     */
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
            // Posted so the frames are measured first; the wider side is subtracted from the
            // screen width, e.g. screen 1080, left 120 and right 150 give a max width of 930.
            titleTv.maxWidth = ScreenUtils.getScreenWidth() - maxOf(leftFl.width, rightFl.width)
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        webView.settings.apply {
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
        webView.apply {
            // 屏幕不显示水平滚动条
            isHorizontalScrollBarEnabled = false
            // A plain WebViewClient keeps link navigation inside this WebView instead of handing
            // URLs to another app.
            webViewClient = WebViewClient()
            webChromeClient = object : WebChromeClient() {

                // Replaces the title-bar text with the loaded page's own title.
                override fun onReceivedTitle(view: WebView, title: String) {
                    titleTv.text = title
                }

            }
            // Exposes this activity's @JavascriptInterface methods to page script as the global
            // object qdh.
            addJavascriptInterface(this@DeleteAccountAgreementActivity, "qdh")
        }
    }

    private fun initLoadingLayout() {
        // Retry repeats the whole request, which emits the loading state again.
        loadingLayout.setOnRetryClickListener {
            viewModel.loadAgreement()
        }
    }

    private fun observeViewModel() {
        viewModel.actionEvent.observe(this) {
            // Action codes come from the view model: 0 means loading, 1 success and 3 failure; any
            // other code is ignored.
            when (it.action) {
                0 -> {
                    loadingLayout.showLoading()
                }
                1 -> {
                    // The page loads only after the agreement is stored, so any qdh call from the
                    // page finds the text already set.
                    webView.loadUrl("file:///android_asset/delete_account_agreement.html")
                    loadingLayout.showContent()
                }
                3 -> {
                    loadingLayout.showError()
                }
            }
        }
    }
}
