/*
 * Shows the long privacy agreement text under a title bar whose left area closes the screen; it
 * relies on BaseMVCActivity to inflate the layout and bind the fields before initView.
 */
package com.solnevex.view.activity.my

import android.content.Context
import android.content.Intent
import android.widget.TextView
import app.format.applySuperTextStyle as setDrawableRes
import butterknife.BindView
import butterknife.OnClick
import com.coorchice.library.SuperTextView
import com.solnevex.R
import com.solnevex.view.activity.base.BaseMVCActivity
import kotlin.jvm.JvmStatic

/**
 * 隐私协议
 */
class PrivacyAgreementActivity: BaseMVCActivity() {
    @BindView(R.id.title_tv)
    lateinit var titleTv: TextView

    @BindView(R.id.title_bar_left_stv)
    lateinit var titleBarLeftStv: SuperTextView

    @BindView(R.id.agreement_content_tv)
    lateinit var agreementContentTv: TextView

    override fun getLayoutId(): Int {
        return R.layout.activity_privacy_agreement
    }

    override fun initView() {
        setupTitle()
        // Runs after binding, so the lateinit views are set here.
        agreementContentTv.setText(R.string.privacyAgreementLong)
    }

    /**
     * 设置标题
     */
    private fun setupTitle() {
        titleTv.setText(R.string.privacy_agreement)
        titleBarLeftStv.setDrawableRes(R.drawable.back2, 9.0f, 16.0f)
    }

    /**
     * Bound to the container with id left_fl rather than to the icon view.
     */
    @OnClick(R.id.left_fl)
    fun goBack() {
        finish()
    }

    /**
     * Starts this screen with a plain explicit Intent and no extras.
     */
    companion object Launcher {
        @JvmStatic
        fun start(context: Context) {
            context.apply {
                startActivity(Intent(this, PrivacyAgreementActivity::class.java))
            }
        }
    }
}
