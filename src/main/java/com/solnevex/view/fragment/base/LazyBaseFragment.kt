/*
 * Same MVP fragment base as BaseFragment, but loading is deferred. onActivityCreated only calls
 * initData, and loadData runs from onResume, only when the fragment is visible and resumed and
 * isDataLoaded is false. onPause calls the onInvisible hook, and onDestroyView clears isDataLoaded
 * so a rebuilt view loads again. Presenter creation, view caching with ButterKnife and the
 * progress HUD work as in BaseFragment.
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

abstract class LazyBaseFragment<out P: BasePresenter<out LazyBaseFragment<P>>> : Fragment(), MvpView<P> {

    /**
     * createPresenter is called from the base constructor, so subclass properties are still
     * uninitialized when it runs.
     */
    override val presenter: P = createPresenter()

    lateinit var attachedContext: Context

    private var unbinder: Unbinder? = null

    private var rootView: View? = null

    var isDataLoaded: Boolean = false

    private var progressHud : KProgressHUD? = null

    /**
     * Placed after the presenter property so the presenter exists when the view is attached.
     */
    init {
        presenter.attachView(this)
    }

    abstract fun createPresenter(): P

    abstract fun getLayoutId(): Int

    abstract fun initData()

    abstract fun initView()

    abstract fun loadData()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initData()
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
     * Reuses a cached root view after removing it from its previous parent. Otherwise it inflates
     * the layout and binds ButterKnife to it.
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
        presenter.onStart()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        unbinder?.unbind()
        // 重置是否已执行数据加载的标志
        isDataLoaded = false
        rootView = null
    }

    override fun onPause() {
        super.onPause()
        presenter.onPause()
        // Each pause is reported as invisibility, pairing with the load check in onResume.
        dispatchInvisible()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
        // Every resume retries the lazy load, so while isDataLoaded stays false, loadData is
        // called again on each resume.
        lazyLoadIfVisible()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        presenter.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        presenter.onStop()
    }

    override fun onStop() {
        super.onStop()
        presenter.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        presenter.onRestoreInstanceState(savedInstanceState)
    }

    /**
     * All three checks must pass. For example, a hidden fragment, or one whose data is already
     * loaded, skips loadData.
     */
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
        // This requires attachedContext from onAttach. Each call replaces the stored HUD, and
        // hideProgressHud acts only on the newest one.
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
