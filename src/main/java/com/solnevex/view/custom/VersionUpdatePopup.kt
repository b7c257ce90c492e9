/*
 * Shows a centered update prompt for a VersionInfo. onCreate fills the title and the scrollable
 * description, shows the close icon only for non-forced updates, and wires the click listeners.
 * Tapping update does one of two things. When versionInfo.isBlank is false, it moves the
 * ViewSwitcher to its next view and passes apkUrl to MainActivity.onVersionChecked. Otherwise it
 * opens apkUrl in a browser. While the download runs, the caller drives setProgress, and onShow
 * resets the progress each time the popup appears.
 */
package com.solnevex.view.custom

import android.content.Context
import android.os.Build
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewSwitcher
import com.blankj.utilcode.util.ClickUtils
import com.coorchice.library.SuperTextView
import com.lxj.xpopup.core.CenterPopupView
import com.solnevex.R
import com.solnevex.entity.main.VersionInfo
import com.solnevex.view.MainActivity
import com.solnevex.widget.TextFollowingProgressBar
import app.format.hide
import app.format.openUrlOrShowError as openBrowser
import app.format.show
import kotlin.properties.Delegates

/**
 * 更新检查弹窗
 */
class VersionUpdatePopup(private val mContext: Context) : CenterPopupView(mContext) {

    /**
     * Use this constructor. The primary one leaves versionInfo unassigned, and onCreate then
     * throws IllegalStateException from the notNull delegate.
     */
    constructor(context: Context, versionInfo: VersionInfo): this(context) {
        this.versionInfo = versionInfo
    }

    /**
     * Each view is looked up on first use, so none of these may be touched before the popup layout
     * is inflated.
     */
    private val mTitleTv : TextView by lazy {
        findViewById<TextView>(R.id.title_tv)
    }
    private val mDescTv : TextView by lazy {
        findViewById<TextView>(R.id.desc_tv)
    }
    private val mViewSwitcher: ViewSwitcher by lazy {
        findViewById<ViewSwitcher>(R.id.view_switcher)
    }
    private val mProgressBar: TextFollowingProgressBar by lazy {
        findViewById<TextFollowingProgressBar>(R.id.progress_bar)
    }
    private val mPointTv : TextView by lazy {
        findViewById<TextView>(R.id.point_tv)
    }
    private val mUpdateNowStv : SuperTextView by lazy {
        findViewById<SuperTextView>(R.id.update_now_stv)
    }
    private val mCloseIv : ImageView by lazy {
        findViewById<ImageView>(R.id.close_iv)
    }

    var versionInfo : VersionInfo by Delegates.notNull()
        private set

    override fun onCreate() {
        mDescTv.movementMethod = ScrollingMovementMethod.getInstance()
        if (!versionInfo.isForce) {
            mCloseIv.show()
        }
        mTitleTv.text = mContext.getString(R.string.new_version_found_str, versionInfo.versionName)
        mDescTv.text = versionInfo.desc
        bindListeners()
    }

    /**
     * Runs on every show, so a popup shown again after a finished download starts at 0 with the
     * waiting text instead of 100 and the completion text.
     */
    override fun onShow() {
        mProgressBar.progress = 0
        mPointTv.setText(R.string.the_new_version_is_in_the_process_of_updating_please_wait_a_moment)
    }

    /**
     * 隐藏关闭按钮
     */
    fun hideCloseButton() {
        if (mCloseIv.visibility == View.VISIBLE) {
            mCloseIv.hide()
        }
    }

    fun bindListeners() {
        // Taps within 500 ms of the previous one are dropped, so a double tap does not advance the
        // switcher twice.
        mUpdateNowStv.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(false, 500L) {
            override fun onDebouncingClick(v: View) {
                // If mContext is not a MainActivity, the switcher still moves to its next view but
                // no download callback is made.
                if (!versionInfo.isBlank) {
                    // 更新当前apk
                    this@VersionUpdatePopup.mViewSwitcher.showNext()

                    // 执行回调
                    (mContext as? MainActivity)?.onVersionChecked(versionInfo.apkUrl)
                } else {
                    // 去浏览器下载
                    mContext.openBrowser(versionInfo.apkUrl, mContext.getString(R.string.failed_to_call_browser_str))
                }
            }
        })
        mCloseIv.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(false, 500L) {
            override fun onDebouncingClick(v: View) {
                // 关闭弹出视图
                this@VersionUpdatePopup.dismiss()
            }
        })
    }

    /**
     * setProgress(int, boolean) exists only from API 24, so older devices set the value without
     * animation. Any value of 100 or more, for example 100 or 120, also switches the hint to the
     * completion message.
     */
    fun setProgress(v: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mProgressBar.setProgress(v, true)
        } else {
            mProgressBar.progress = v
        }
        if (v >= 100) {
            mPointTv.setText(R.string.download_completed_toast)
        }
    }

    override fun getImplLayoutId() = R.layout.popup_version_update
}
