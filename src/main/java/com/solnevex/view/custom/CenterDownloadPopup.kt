/*
 * Shows a centered popup with one download button. The popup calls onCreate, which binds the
 * button. A tap closes the popup and then runs the optional Action.
 */
package com.solnevex.view.custom

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView
import callback.Action
import com.blankj.utilcode.util.ClickUtils
import com.lxj.xpopup.core.CenterPopupView
import com.solnevex.R

@SuppressLint("ViewConstructor")
class CenterDownloadPopup:CenterPopupView {
    constructor(context: Context):super(context)
    /**
     * The callback is optional. Without it, a tap only runs dismiss().
     */
    constructor(context: Context, callback: Action):this(context){
        this.callback=callback
    }

    private val mDownloadTv:TextView by lazy { findViewById(R.id.download_tv) }
    private var callback:Action?=null

    override fun getImplLayoutId(): Int = R.layout.popup_center_download

    override fun onCreate() {
        bindClicks()
    }

    fun bindClicks() {
        // Taps that come within 500 ms of the previous tap are dropped, so the callback cannot run
        // twice from a quick double tap.
        mDownloadTv.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(false, 500L){
            override fun onDebouncingClick(v: View) {
                this@CenterDownloadPopup.dismiss()
                callback?.call()
            }
        })
    }
}
