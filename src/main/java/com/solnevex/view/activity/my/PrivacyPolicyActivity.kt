/*
 * Shows a privacy policy web page inside the screen's root layout, with a title bar whose back
 * button steps back through web history before closing the screen. Init sets up the title bar and
 * then builds the AgentWeb instance. Back handling and the pause, resume and destroy callbacks all
 * use the lateinit mAgentWeb, so they depend on init having run first. Those lifecycle callbacks
 * pass each event on to the web view.
 */
package com.solnevex.view.activity.my

import android.content.Context
import android.content.Intent
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.BindView
import butterknife.OnClick
import com.common.app.ui.base.BaseMVCActivity
import com.coorchice.library.SuperTextView
import com.just.agentweb.AgentWeb
import com.solnevex.R
import app.util.TitleBarStyler as ViewUtils

/**
 * 隐私政策界面
 */
class PrivacyPolicyActivity : BaseMVCActivity() {

    @BindView(R.id.root_view)
    lateinit var rootView: LinearLayout

    @BindView(R.id.title_tv)
    lateinit var titleTv: TextView

    @BindView(R.id.title_bar_left_stv)
    lateinit var titleBarLeftStv: SuperTextView

    lateinit var mAgentWeb: AgentWeb

    companion object {

        /**
         * 打开界面，无需传值
         */
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, PrivacyPolicyActivity::class.java))
        }
    }

    @OnClick(R.id.title_bar_left_stv)
    fun goBack() {
        // Goes through onBackPressed so the title-bar button also moves back in web history first.
        onBackPressed()
    }

    override fun getLayoutId() = R.layout.activity_privacy_policy

    override fun init() {
        initTitleBar()
        initAgentWeb()
    }

    /**
     * 初始化标题栏
     */
    fun initTitleBar() = titleTv.run {
        // SetText acts on titleTv, the run receiver, while the drawable call sets up
        // titleBarLeftStv separately.
        setText(R.string.privacy_policy_str)
        // 返回按钮：
        ViewUtils.setDrawable(titleBarLeftStv, R.drawable.back2, 9f, 16f)
    }

    /**
     * 初始化web页面
     */
    fun initAgentWeb() {
        // -1 for both sizes is MATCH_PARENT, so the web view fills rootView, and go() starts
        // loading at once.
        mAgentWeb = AgentWeb.with(this).setAgentWebParent(rootView, LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .createAgentWeb()
                .ready()
                .go("https://www.app.example/privacy.htm")
        // A wide viewport with overview mode fits the page width to the screen.
        val webSettings = mAgentWeb.agentWebSettings.webSettings
        webSettings.setUseWideViewPort(true)
        webSettings.setLoadWithOverviewMode(true)
        webSettings.setBuiltInZoomControls(true) // 启用缩放
        webSettings.setDisplayZoomControls(false) // 隐藏缩放按钮
    }

    /**
     * 处理返回按钮操作
     */
    override fun onBackPressed() {
        // 处理web回退事件
        if (!mAgentWeb.back()) {
            // Finishes only when AgentWeb reports there is no earlier page to go back to.
            finish()
        }
    }

    override fun onDestroy() {
        // The web view is destroyed before the activity's own teardown in super.onDestroy.
        mAgentWeb.webLifeCycle.onDestroy()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Pause and resume reach the web view after the activity's own handling.
        mAgentWeb.webLifeCycle.onPause()
    }

    override fun onResume() {
        super.onResume()
        mAgentWeb.webLifeCycle.onResume()
    }

}
