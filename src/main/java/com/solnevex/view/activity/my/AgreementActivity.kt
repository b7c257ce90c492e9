/*
 * Shows one agreement inside a WebView, using the id passed to start and read back from the
 * intent. init wires up the title bar, the WebView, the retry button and the LiveData observers,
 * then asks the view model to fetch. Action codes from the view model switch LoadingLayout between
 * loading, content and error. A fetched Agreement is handed to a JsInterface before a bundled HTML
 * page is loaded.
 */
package com.solnevex.view.activity.my

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.activity.viewModels
import butterknife.BindView
import butterknife.OnClick
import com.common.app.entity.base.BaseActionEvent
import com.common.app.ui.base.BaseMVCActivity
import com.coorchice.library.SuperTextView
import com.solnevex.R
import com.solnevex.entity.jsinterface.JsInterface
import com.solnevex.entity.user.Agreement
import com.solnevex.widget.LoadingLayout
import app.format.applySuperTextStyle as setLeftIcon

/**
 * 协议
 */
class AgreementActivity : BaseMVCActivity() {

    @BindView(R.id.title_bar_left_stv)
    lateinit var titleBarLeftStv: SuperTextView

    @BindView(R.id.title_tv)
    lateinit var titleTv: TextView

    @BindView(R.id.web_view)
    lateinit var webView: WebView

    @BindView(R.id.loading_layout)
    lateinit var loadingLayout: LoadingLayout

    private val viewModel: AgreementActivityViewModel by viewModels()

    // 协议ID
    private val agreementId: Int by lazy { intent.getIntExtra("agreementId", 0) }

    override fun getLayoutId() = R.layout.activity_agreement

    companion object {
        @JvmStatic
        fun start(context: Context, agreementId: Int) {
            val intent = Intent()
            intent.setClass(context, AgreementActivity::class.java)
            intent.putExtra("agreementId", agreementId)
            context.startActivity(intent)
        }
    }

    @OnClick(R.id.left_fl)
    fun goBack() {
        finish()
    }

    override fun init() {
        setupTitleBar()
        setupWebView()
        setupRetryListener()
        observeData()
        loadAgreement()
    }

    private fun setupTitleBar() {
        titleTv.setText(R.string.agreement_str)
        titleBarLeftStv.setLeftIcon(R.drawable.back2, 9f, 16f)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        // Registers an interface with no agreement so the name exists before any content;
        // showAgreement later registers the same name again, this time with the agreement text.
        webView.addJavascriptInterface(JsInterface(), "qdh")
        webView.settings.apply {
            javaScriptEnabled = true
            displayZoomControls = false
            setSupportZoom(false)
            builtInZoomControls = false
            useWideViewPort = true
            loadWithOverviewMode = true
        }
    }

    private fun setupRetryListener() {
        // Retry repeats the fetch with the same id; a failure leads back to the error state
        // through code 3.
        loadingLayout.setOnRetryClickListener { onRetryClick(it) }
    }

    private fun onRetryClick(view: View) {
        loadAgreement()
    }

    private fun loadAgreement() {
        viewModel.loadAgreement(agreementId)
    }

    private fun observeData() {
        viewModel.actionLiveData.observe(this) { handleActionEvent(it) }
        viewModel.agreementLiveData.observe(this) { showAgreement(it) }
    }

    private fun handleActionEvent(event: BaseActionEvent) {
        when (event.action) {
            // Codes 0, 1 and 3 are the only ones AgreementActivityViewModel posts; any other code
            // is ignored.
            0 -> loadingLayout.showLoading()
            1 -> loadingLayout.showContent()
            3 -> loadingLayout.showError()
        }
    }

    private fun showAgreement(agreement: Agreement?) {
        agreement?.let {
            // A replaced interface only reaches pages loaded afterwards, so the asset page is
            // loaded right after it. A null agreement skips both steps, and the layout still
            // switches to content with an empty WebView.
            webView.addJavascriptInterface(JsInterface(it.agreement), "qdh")
            webView.loadUrl("file:///android_asset/agreement.html")
        }
    }

}
