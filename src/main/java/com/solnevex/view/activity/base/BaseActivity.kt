/*
 * Base for MVP screens: it builds the presenter while the activity object is constructed, attaches
 * itself as the presenter's view, and forwards each lifecycle callback to it. onCreate fixes the
 * setup order of window feature, layout, view binding, window styling and subclass initView.
 * Subclasses or presenters can show and dismiss a spinning progress HUD. A touch down outside the
 * focused EditText hides the soft keyboard before the touch is dispatched as usual.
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
import app.mvp.view.MvpView
import app.mvp.base.BasePresenter
import app.common.util.ActivityWindowUtils
import butterknife.ButterKnife
import com.kaopiz.kprogresshud.KProgressHUD

/**
 * Activity基类
 */
abstract class BaseActivity<P: BasePresenter<out BaseActivity<P>>>: AppCompatActivity(), MvpView<P> {
    /**
     * Holds the most recent HUD; dismissHUD leaves it set, so a later showHUD may find a HUD that
     * is no longer showing.
     */
    private var hud = null as KProgressHUD?
    final override val presenter: P = createPresenter().apply {
        attachView(this@BaseActivity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The no-title feature has to be requested before setContentView adds content;
        // ButterKnife.bind then needs the inflated layout, and initView runs last so bound fields
        // are set.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        presenter.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        ButterKnife.bind(this)
        setupWindow()
        initView()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle?) {
        super.onRestoreInstanceState(savedInstanceState)
        // The subclass hook sees the restored bundle before the presenter does.
        onRestoreState(savedInstanceState)
        presenter.onRestoreInstanceState(savedInstanceState)
    }


    override fun onDestroy() {
        // The presenter is torn down before the framework destroy, the reverse of the other
        // callbacks, which call super first.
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

    override fun onStop() {
        super.onStop()
        presenter.onStop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        presenter.onSaveInstanceState(outState)
    }

    protected abstract fun getLayoutId(): Int

    protected open fun setupWindow() {
        ActivityWindowUtils.setupWindow(this)
    }

    protected open fun onRestoreState(savedInstanceState: Bundle?){}

    protected abstract fun initView()

    protected abstract fun createPresenter(): P

    /**
     * 显示加载状态
     * @param title String?
     * @param canCancel Boolean
     */
    @Keep
    fun showHUD(title: String? = null, canCancel: Boolean = false) {
        (hud?.run {
            // A previous HUD gets dismiss() only when its isShowing() is true; either way the field is then
            // replaced.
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
        // The event is always passed on, so hiding the keyboard does not consume the touch.
        return super.dispatchTouchEvent(ev)
    }

    private fun isTouchOutside(v: View?, event: MotionEvent):Boolean {
        return if ((v != null) && (v is EditText)){
            IntArray(2).run {
                v.getLocationInWindow(this)
                // Edges count as outside: with the EditText at window (40, 200) and size 300x100,
                // x = 40 or x = 340 returns true, while (100, 250) returns false.
                this[0] >= event.x || event.x >= this[0] + v.width || this[1] >= event.y || event.y >= this[1] + v.height
            }
        }else false
    }
}
