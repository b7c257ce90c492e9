/*
 * Shows a centered consent popup. Its text has a link that opens PrivacyPolicyActivity. Declining
 * closes every activity that ActivityUtils tracks. Accepting closes the popup, stores true under
 * "agreeToAgreement" through MySPUtils and runs the optional callback. onCreate binds the buttons
 * and builds the text on the first access of the lazily found views.
 */
package com.solnevex.view.custom

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ActivityUtils
import com.common.app.utils.MySPUtils
import com.lxj.xpopup.core.CenterPopupView
import com.solnevex.R
import com.solnevex.view.activity.my.PrivacyPolicyActivity

@SuppressLint("ViewConstructor")
class PrivacyPolicyPopup:CenterPopupView {
    /**
     * With this constructor, accepting still stores the flag but runs no callback.
     */
    constructor(mContext: Context):super(mContext)
    constructor(context: Context, callback:()->Unit):this(context){
        this.callback=callback
    }

    private val mTextTv:TextView by lazy { findViewById(R.id.text_tv) }
    private val mCancelTv:TextView by lazy { findViewById(R.id.cancel_tv) }
    private val mConfirmTv:TextView by lazy { findViewById(R.id.confirm_tv) }
    private var callback:(()->Unit)?=null

    override fun getImplLayoutId(): Int = R.layout.popup_privacy_policy

    override fun onCreate() {
        bindClicks()
        // SpanUtils applies each setter to the segment appended just before it, so only the
        // privacyPolicy string becomes the clickable link. create() then writes the built text
        // into mTextTv.
        SpanUtils.with(mTextTv)
            .append(context.getString(R.string.privacyPolicyI))
            .append(context.getString(R.string.privacyPolicy))
            .setClickSpan(object :ClickableSpan(){
                override fun onClick(widget: View) {
                    if (widget is TextView){
                        // Setting highlightColor to 0 removes the colored background a TextView
                        // draws behind a tapped link.
                        widget.highlightColor= 0
                    }
                    PrivacyPolicyActivity.start(context)
                }

                override fun updateDrawState(ds: TextPaint) {
                    // Overrides the default link styling, which is underlined and uses the theme
                    // link color.
                    ds.color= ColorUtils.getColor(R.color.color_18AEFF)
                    ds.isUnderlineText=false
                    ds.clearShadowLayer()
                }
            })
            .append(context.getText(R.string.privacyPolicyII))
            .create()
    }

    fun bindClicks() {
        mCancelTv.setOnClickListener(object :ClickUtils.OnDebouncingClickListener(false, 500L){
            override fun onDebouncingClick(v: View) {
                this@PrivacyPolicyPopup.dismiss()
                // Declining leaves no activity that ActivityUtils tracks open, so the user cannot
                // go on without consent.
                ActivityUtils.finishAllActivities()
            }
        })
        mConfirmTv.setOnClickListener(object :ClickUtils.OnDebouncingClickListener(false, 500L){
            override fun onDebouncingClick(v: View) {
                this@PrivacyPolicyPopup.dismiss()
                // The flag is written before the callback runs, so code started by the callback
                // already sees the agreement stored.
                MySPUtils.putBoolean2("agreeToAgreement",true)
                callback?.invoke()
            }
        })
    }
}
