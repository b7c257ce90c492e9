/*
 * Base fragment for MVP views. It creates its presenter during construction, attaches itself to
 * it, and forwards the create, start, resume, pause, stop, save-state, restore-state and destroy
 * callbacks to the presenter. The root view is inflated once and bound with ButterKnife. initData
 * and loadData run when the activity is created, and unhiding calls lazyLoadIfVisible, which loads
 * again while isDataLoaded is false. showProgressHud and hideProgressHud manage one spinner dialog
 * at a time.
 */
package com.solnevex.view.fragment.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import butterknife.ButterKnife
import butterknife.Unbinder
import com.kaopiz.kprogresshud.KProgressHUD
import app.mvp.view.MvpView
import app.mvp.base.BasePresenter

abstract class BaseFragment<out P: BasePresenter<out BaseFragment<P>>> : Fragment(), MvpView<P> {

    /**
     * createPresenter runs inside the base constructor, before any subclass property is
     * initialized, so it must not read subclass state.
     */
    override val presenter: P = createPresenter()

    lateinit var attachedContext: Context

    private var unbinder: Unbinder? = null

    private var rootView: View? = null

    var isDataLoaded: Boolean = false

    private var progressHud : KProgressHUD? = null

    /**
     * Runs after presenter is assigned, because Kotlin runs property initializers and init blocks
     * in declaration order.
     */
    init {
        presenter.attachView(this)
    }

    abstract fun createPresenter(): P

    abstract fun getLayoutId(): Int

    abstract fun initData()

    abstract fun initView()

    abstract fun loadData()

    /**
     * By now onCreateView and onViewCreated have run, so initData and loadData see the bound
     * views. loadData runs here whatever the value of isDataLoaded.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initData()
        loadData()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        attachedContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.onCreate(savedInstanceState)
    }

    /**
     * A cached root view is detached from its old parent before being returned, because a view
     * that has a parent cannot be added to another container.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (rootView != null) {
            (rootView?.parent as? ViewGroup)?.removeView(rootView)
        } else {
            rootView = inflater.inflate(getLayoutId(), container, false)
            unbinder = ButterKnife.bind(this, rootView!!)
        }
        return rootView
    }

    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }

    /**
     * Unbinding and dropping rootView makes the next onCreateView inflate and bind a fresh view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        unbinder?.unbind()
        rootView = null
    }

    /**
     * Hiding calls the onInvisible hook. Showing again loads data only if isDataLoaded is still
     * false.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (hidden) {
            dispatchInvisible()
        } else {
            lazyLoadIfVisible()
        }
    }

    override fun onPause() {
        super.onPause()
        presenter.onPause()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        presenter.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
    }

    override fun onStop() {
        super.onStop()
        presenter.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        presenter.onRestoreInstanceState(savedInstanceState)
    }

    fun lazyLoadIfVisible() {
        if (isVisible && isResumed && !isDataLoaded) {
            loadData()
        }
    }

    fun dispatchInvisible() {
        onInvisible()
    }

    open fun onInvisible() {}

    override fun showProgressHud(message: String?, cancelable: Boolean) {
        progressHud?.let {
            if (it.isShowing()) {
                it.dismiss()
            }
        }
        // attachedContext is set in onAttach, so calling this before attachment throws. Each call
        // overwrites the reference, so hideProgressHud reaches only the latest HUD.
        progressHud = KProgressHUD.create(attachedContext)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel(message)
                .setCancellable(cancelable)
                .show()
    }

    override fun hideProgressHud() {
        progressHud?.dismiss()
    }
}
