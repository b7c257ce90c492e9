/*
 * Shows a bottom sheet with two choices and a cancel button, and reports the chosen choice as an
 * index. The popup calls onCreate, which binds one click handler for all three views. Each tap
 * closes the popup first, then sends index 0 or 1 to the optional listener.
 */
package com.solnevex.view.custom

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView
import callback.IndexCallback
import com.coorchice.library.SuperTextView
import com.lxj.xpopup.core.BottomPopupView
import com.solnevex.R

@SuppressLint("ViewConstructor")
class BottomSelectorPopup : BottomPopupView,View.OnClickListener {
    constructor(context: Context):super(context)
    /**
     * The listener is optional. With the one-argument constructor, taps still run dismiss() but report
     * no index.
     */
    constructor(context: Context, callback: IndexCallback):this(context){
        listener=callback
    }

    private var listener:IndexCallback?=null
    /**
     * Lazy lookup is needed because the views exist only after the layout is inflated; bindClicks
     * is the first to touch them.
     */
    private val mShootTv: TextView by lazy { findViewById(R.id.shoot_tv) }
    private val mAlbumTv: TextView by lazy { findViewById(R.id.album_tv) }
    private val mCancelStv:SuperTextView by lazy { findViewById(R.id.cancel_stv) }

    override fun getImplLayoutId(): Int = R.layout.popup_bottom_selector

    override fun onCreate() {
        bindClicks()
    }

    fun bindClicks() {
        mShootTv.setOnClickListener(this)
        mAlbumTv.setOnClickListener(this)
        mCancelStv.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // Because dismiss runs before the branch, cancel_stv closes the popup even though no
        // branch reports an index for it.
        this.dismiss()
        when(v.id){
            R.id.shoot_tv->{
                listener?.onIndexSelected(0)
            }
            R.id.album_tv->{
                listener?.onIndexSelected(1)
            }
        }
    }
}
