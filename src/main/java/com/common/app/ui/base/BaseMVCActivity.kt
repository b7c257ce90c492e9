/*
 * Base activity without a presenter. onCreate sets the layout from getLayoutId, binds views with
 * ButterKnife, and runs injectViews and then init. The class also keeps a single progress HUD and
 * hides the soft keyboard on a touch outside the focused EditText.
 */
package com.common.app.ui.base

import android.content.Context
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatActivity

import butterknife.ButterKnife

import com.kaopiz.kprogresshud.KProgressHUD

import app.util.StatusBarUtils

abstract class BaseMVCActivity : AppCompatActivity() {

    @JvmField
    var progressHUD: KProgressHUD? = null

    /**
     * With the defaults, showHUD() shows an unlabelled spinner that can't be cancelled.
     */
    @Keep
    fun showHUD(label: String? = null, cancellable: Boolean = false) {
        // A still-showing HUD is dismissed first; otherwise, once its reference is overwritten,
        // nothing could dismiss it.
        this.progressHUD?.takeIf { it.isShowing }?.dismiss()
        this.progressHUD = KProgressHUD.create(this)
            .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
            .setLabel(label)
            .setCancellable(cancellable)
            .show()
    }

    open fun injectViews() {
        StatusBarUtils.initStatusBar(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setContentView, which adds the content.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(getLayoutId())


        // Views exist only after setContentView. init runs last, so it sees bound views.
        ButterKnife.bind(this)
        injectViews()
        init()
    }

    @Keep
    fun dismissHUD() {
        // Dismisses only the latest HUD and does nothing if none was created.
        progressHUD?.dismiss()
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Checking only ACTION_DOWN hides the keyboard once per gesture. The event is still passed
        // on below.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            currentFocus?.let {
                if (isTouchOutsideEditText(it, ev)) {
                    (getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(it.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    fun isTouchOutsideEditText(view: View?, ev: MotionEvent)
        : Boolean {

        // Example: an EditText at window position (0, 400) with height 100 spans y 400–500. A
        // touch at y = 600 is outside, so this returns true and the keyboard is hidden.
        if (view != null && view is EditText) {
            // editText 在 window 中的位置
            val leftTop = intArrayOf(0, 0)
            view.getLocationInWindow(leftTop)
            val top = leftTop[1]
            val left = leftTop[0]
            val bottom = top + view.height
            val right = left + view.width
            // touch edittext
            if (ev.x > left && ev.x < right &&
                ev.y > top && ev.y < bottom
            ) {
                // Click EditText
                return false
            }
            // touch outside edittext
            return true
        }
        return false
    }

    abstract fun getLayoutId(): Int

    abstract fun init()
}
