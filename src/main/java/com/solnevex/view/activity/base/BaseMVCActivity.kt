/*
 * Base for screens without a presenter: onCreate requests a title-less window, inflates
 * getLayoutId, binds views with ButterKnife, styles the window and then calls initView, in that
 * order. It also owns a spinning progress HUD, replacing the previous one on each showHUD, and
 * hides the soft keyboard when a touch down lands outside the focused EditText.
 */
package com.solnevex.view.activity.base

import android.content.Context
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatActivity
import app.common.util.ActivityWindowUtils
import butterknife.ButterKnife
import com.kaopiz.kprogresshud.KProgressHUD

/**
 * Activity基类
 */
abstract class BaseMVCActivity: AppCompatActivity() {
    private var hud = null as KProgressHUD?

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setContentView, since window features cannot be requested once content
        // is added.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(getLayoutId())
        ButterKnife.bind(this)
        setupWindow()
        // Called last so subclasses can use their bound views.
        initView()
    }

    protected abstract fun getLayoutId(): Int

    protected open fun setupWindow() {
        ActivityWindowUtils.setupWindow(this)
    }

    protected abstract fun initView()

    /**
     * 显示加载状态
     * @param title String?
     * @param canCancel Boolean
     */
    @Keep
    fun showHUD(title: String? = null, canCancel: Boolean = false) {
        (hud?.run {
            // A previous HUD gets dismiss() only when its isShowing() is true; the field is replaced regardless.
            takeIf {
                it.isShowing()
            }?.dismiss()
        })
        hud = KProgressHUD.create(this).apply {
            setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
            setLabel(title)
            setCancellable(canCancel)
            show()
        }
    }

    /**
     * 关闭加载状态
     */
    @Keep
    fun dismissHUD() {
        // Does nothing before the first showHUD; afterwards the field keeps the dismissed HUD.
        hud?.dismiss()
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        ev.apply {
            if (this.action == MotionEvent.ACTION_DOWN) {
                currentFocus?.run {
                    if (isTouchOutside(this, ev)) {
                        (getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.also {
                            it.hideSoftInputFromWindow(this.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                        }
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    private fun isTouchOutside(v: View?, event: MotionEvent):Boolean {
        return if ((v != null) && (v is EditText)){
            IntArray(2).run {
                v.getLocationInWindow(this)
                // A focused view that is not an EditText never counts as outside, so focus on
                // other views leaves the keyboard alone.
                this[0] >= event.x || event.x >= this[0] + v.width || this[1] >= event.y || event.y >= this[1] + v.height
            }
        }else false
    }
}
