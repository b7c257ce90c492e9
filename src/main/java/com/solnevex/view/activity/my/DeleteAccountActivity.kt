/*
 * Lets the user request account deletion with a written reason. The submit button starts disabled
 * and is checked again whenever the reason text or the agreement checkbox changes; it is enabled
 * only when the reason is longer than five characters and the box is ticked. Submitting hands the
 * reason to DeleteAccountActivityViewModel. Its action codes drive a progress HUD and toast
 * messages, and on success they trigger navigation to SystemSettingsActivity and a
 * deleteAccountSuccess event over LiveEventBus.
 */
package com.solnevex.view.activity.my

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.activity.viewModels
import butterknife.BindView
import butterknife.OnCheckedChanged
import butterknife.OnClick
import butterknife.OnTextChanged
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ColorUtils
import com.common.app.entity.base.BaseActionEvent
import com.common.app.ui.base.BaseMVCActivity
import com.coorchice.library.SuperTextView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.solnevex.R
import app.format.disableClick as disable
import app.format.makeClickable as enable
import app.format.getTextString
import app.format.applySuperTextStyle as setLeftIcon
import app.util.ClickUtils
import app.util.ToastUtils

/**
 * 注销账号
 */
class DeleteAccountActivity : BaseMVCActivity() {

    @BindView(R.id.title_bar_left_stv)
    lateinit var titleBarLeftStv: SuperTextView

    @BindView(R.id.title_tv)
    lateinit var titleTv: TextView

    @BindView(R.id.reason_et)
    lateinit var reasonEt: EditText

    @BindView(R.id.agreement_tv)
    lateinit var agreementTv: TextView

    @BindView(R.id.agree_agreement_cb)
    lateinit var checkBox: CheckBox

    @BindView(R.id.submit_stv)
    lateinit var submitStv: SuperTextView

    private val viewModel: DeleteAccountActivityViewModel by viewModels()

    override fun getLayoutId() = R.layout.activity_delete_account

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent()
            intent.setClass(context, DeleteAccountActivity::class.java)
            context.startActivity(intent)
        }
    }

    @OnClick(R.id.left_fl)
    fun goBack() {
        finish()
    }

    override fun init() {
        setupTitleBar()
        initView()
        observeViewModel()
    }

    private fun setupTitleBar() {
        titleBarLeftStv.setLeftIcon(R.drawable.back2, 9f, 16f)
        titleTv.setText(R.string.delete_account_str)
    }

    fun initView() {
        // Builds the consent line: plain prefix text followed by the agreement title. setClickSpan
        // applies only to the piece appended just before it, so only the title opens
        // DeleteAccountAgreementActivity.
        SpanUtils.with(agreementTv)
            .append(getString(R.string.you_have_read_and_agree_str))
            .append(getString(R.string.delete_account_agreement_str))
            .setClickSpan(object : ClickableSpan() {
                override fun onClick(v: View) {
                    if (v is TextView) {
                        // Clears the highlight tint that a TextView paints over a tapped span.
                        v.highlightColor = Color.TRANSPARENT
                    }
                    DeleteAccountAgreementActivity.start(this@DeleteAccountActivity)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = ColorUtils.getColor(R.color.color_18AEFF)
                    ds.isUnderlineText = false
                    ds.clearShadowLayer()
                }
            }).create()
        // Starts disabled because the reason is empty and the box is unchecked until the first
        // change callback runs.
        submitStv.disable()
    }

    @OnTextChanged(R.id.reason_et)
    fun onTextChanged() {
        updateSubmitState()
    }

    @OnCheckedChanged(R.id.agree_agreement_cb)
    fun onCheckedChanged() {
        updateSubmitState()
    }

    private fun updateSubmitState() {
        reasonEt.editableText.let {
            // The button needs at least six characters and a checked box: "hello" (5) stays grey,
            // while "hello!" (6) turns blue once the box is checked. Text made only of whitespace
            // counts as blank whatever its length.
            if (it.isNullOrBlank() || it.length <= 5 || !checkBox.isChecked) {
                submitStv.setSolid(ColorUtils.getColor(R.color.color_DBE1E5))
                submitStv.disable()
            } else {
                submitStv.setSolid(ColorUtils.getColor(R.color.color_18AEFF))
                submitStv.enable()
            }
        }
    }


    @OnClick(R.id.submit_stv)
    fun submit(v: View) {
        // Drops taps that ClickUtils.isFastClick flags, so repeated presses do not each send a
        // deletion request.
        if (ClickUtils.isFastClick(v)) {
            return
        }
        viewModel.deleteAccount(reasonEt.getTextString())
    }

    private fun observeViewModel() {
        viewModel.actionLiveData.observe(this) { handleActionEvent(it) }
    }

    private fun handleActionEvent(event: BaseActionEvent) {
        // Codes follow DeleteAccountActivityViewModel: 4 and 5 come before and after the request,
        // 9 carries the server or exception message, and 10 follows 9 only on success.
        when (event.action) {
            4 -> {
                showHUD(getString(R.string.in_submission_str))
            }
            5 -> {
                dismissHUD()
            }
            9 -> {
                ToastUtils.show(event.message)
            }
            // account deleted
            10 -> {
                SystemSettingsActivity.start(this)
                // Posts an event with no payload on the deleteAccountSuccess channel, for any
                // subscriber elsewhere in the app.
                LiveEventBus.get<Any?>("deleteAccountSuccess").post(null)
            }
        }
    }
}
