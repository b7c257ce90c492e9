/*
 * Base activity for presenter-driven screens. The presenter is created and attached to the
 * activity during construction, and each lifecycle callback is then forwarded to it. onCreate sets
 * the layout from getLayoutId, binds views with ButterKnife, and runs injectViews and then init,
 * in that order. The class also keeps one progress HUD and hides the soft keyboard when a touch
 * lands outside the focused EditText.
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

import app.mvp.view.MvpView
import app.mvp.base.BasePresenter
import app.util.StatusBarUtils

abstract class BaseActivity<P : BasePresenter<out BaseActivity<P>>>() : AppCompatActivity(), MvpView<P> {
    @JvmField
    var progressHUD: KProgressHUD? = null
    /**
     * This runs in the superclass constructor, so createPresenter is called before onCreate and
     * before any view exists. Properties that a subclass initialises in its own constructor are
     * not yet set at that point.
     */
    override val presenter: P = createPresenter()
            .apply {
                attachView(this@BaseActivity)
            }


    // Hook for subclasses while the instance state is restored
    open fun onRestoreData(data: Bundle?) {

    }

    @Keep
    fun showHUD(label: String?, cancellable: Boolean) {
        // A HUD that is still showing is dismissed before the reference is replaced, so it isn't
        // left on screen with nothing to dismiss it.
        progressHUD?.takeIf { it.isShowing }?.dismiss()
        progressHUD = KProgressHUD.create(this)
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
        // Window features must be requested before setContentView adds content.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        presenter.onCreate(savedInstanceState)

        setContentView(getLayoutId())


        // Binding needs the content set first. init runs last, so subclasses see bound views and
        // the status bar setup.
        ButterKnife.bind(this)
        injectViews()
        init()
    }

    @Keep
    fun dismissHUD() {
        progressHUD?.dismiss()
    }


    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Subclass data is restored first, then the presenter gets the same bundle.
        onRestoreData(savedInstanceState)
        presenter.onRestoreInstanceState(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        presenter.onSaveInstanceState(outState)
    }


    override fun onStop() {
        super.onStop()
        presenter.onStop()
    }

    override fun onDestroy() {
        // The presenter is notified before super.onDestroy, unlike the other callbacks, which call
        // super first.
        presenter.onDestroy()
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onPause() {
        super.onPause()
        presenter.onPause()
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Only the start of a gesture is checked, so moves and lifts don't hide the keyboard
        // again.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            currentFocus?.let {
                if (isTouchOutsideEditText(it, ev)) {
                    (getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(it.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                }
            }
        }
        // The event is always passed on, so the touch still reaches its target.
        return super.dispatchTouchEvent(ev)
    }

    fun isTouchOutsideEditText(view: View?, ev: MotionEvent)
            : Boolean {

        // Returns true only when the view is an EditText and the touch falls outside its bounds;
        // any other view gives false. The bounds are exclusive. Example: an EditText at (100, 200)
        // sized 300x50 spans x 100–400 and y 200–250, so a touch at (150, 300) is outside.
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
                    ev.y > top && ev.y < bottom) {
                // Click EditText
                return false
            }
            // touch outside edittext
            return true
        }
        return false
    }

    abstract fun getLayoutId(): Int

    /**
     * Called at the end of onCreate, after views are bound.
     */
    abstract fun init()

    abstract fun createPresenter(): P
}
