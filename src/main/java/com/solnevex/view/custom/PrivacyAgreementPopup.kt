/*
 * Centered popup asking the user to accept the privacy policy. onCreate binds the two buttons and
 * builds the message with SpanUtils, turning the policy name into a link that opens
 * PrivacyAgreementActivity. Cancel dismisses the popup and exits the app. Confirm dismisses it,
 * stores agreeToAgreement as true through MySPUtils and then runs the optional callback passed to
 * the constructor.
 */
package com.solnevex.view.custom

import android.content.Context
import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.SpanUtils
import com.lxj.xpopup.core.CenterPopupView
import com.solnevex.R
import com.solnevex.utils.MySPUtils
import com.solnevex.view.activity.my.PrivacyAgreementActivity

/**
 * 隐私协议弹框
 */
class PrivacyAgreementPopup: CenterPopupView {
    /**
     * Looked up on first use, which happens in onCreate after the popup layout is in place.
     */
    private val mTextTv by lazy {
        findViewById<TextView>(R.id.text_tv)
    }
    
    private val mCancelTv by lazy {
        findViewById<TextView>(R.id.cancel_tv)
    }

    private val mConfirmTv by lazy {
        findViewById<TextView>(R.id.confirm_tv)
    }

    /**
     * Stays null with the single-argument constructor, so confirming then only saves the flag.
     */
    private var callback: (()-> Unit)? = null

    override fun getImplLayoutId(): Int {
        return R.layout.popup_privacy_agreement
    }

    /**
     * 绑定回调事件
     */
    private fun bindClicks() {
        mCancelTv.setOnClickListener(CancelClickListener(this))
        mConfirmTv.setOnClickListener(ConfirmClickListener(this))
    }

    override fun onCreate() {
        bindClicks()
        val textUtils = SpanUtils.with(mTextTv)
        textUtils.apply {
            append(context.getString(R.string.privacyAgreementI))
            append(context.getString(R.string.privacyPolicy))
            // SpanUtils applies this span to the segment appended just before, the policy name,
            // not to the surrounding text.
            setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    if (widget is TextView) {
                        // Clears the tap highlight that a TextView draws over a clicked span.
                        widget.highlightColor = Color.TRANSPARENT
                    }
                    PrivacyAgreementActivity.start(context)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.apply {
                        color = ColorUtils.getColor(R.color.color_18AEFF)
                        isUnderlineText = false
                    }
                    ds.clearShadowLayer()
                }
            })
            // getText keeps any styling in the resource, unlike the getString calls above.
            append(context.getText(R.string.privacyAgreementII))
        }
        textUtils.create()
    }

    constructor(context: Context, callback: ()-> Unit): this(context) {
        this.callback = callback
    }

    constructor(context: Context): super(context)

    /**
     * 取消按钮事件监听
     */
    private class CancelClickListener(val popup: PrivacyAgreementPopup): ClickUtils.OnDebouncingClickListener(false, 500L) {
        // Clicks within 500 ms of each other are dropped by the debouncing base class.
        override fun onDebouncingClick(v: View) {
            popup.dismiss()
            AppUtils.exitApp()
        }
    }

    /**
     * 确认按钮事件监听
     */
    private class ConfirmClickListener(val popup: PrivacyAgreementPopup): ClickUtils.OnDebouncingClickListener(false, 500L) {
        override fun onDebouncingClick(v: View) {
            popup.dismiss()
            // The flag is written before the callback, so code run by the callback already reads
            // it as true.
            MySPUtils.writeBoolean("agreeToAgreement", true)
            popup.callback?.invoke()
        }
    }
}
