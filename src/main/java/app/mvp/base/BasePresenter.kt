package app.mvp.base

import android.os.Bundle
import app.mvp.view.MvpView

/**
 * All lifecycle hooks are no-ops by default. Reading view before it is assigned throws.
 */
abstract class BasePresenter<V : MvpView<*>> {
    lateinit var view: V

    /**
     * Sets view. It takes any MvpView so that a view holding its presenter as
     * BasePresenter<out V> can still hand itself over; pass the view this presenter was made for.
     */
    @Suppress("UNCHECKED_CAST")
    fun attachView(view: MvpView<*>) {
        this.view = view as V
    }

    open fun onCreate(savedInstanceState: Bundle?) {}

    open fun onStart() {}

    open fun onResume() {}

    open fun onPause() {}

    open fun onSaveInstanceState(outState: Bundle) {}

    open fun onStop() {}

    open fun onDestroy() {}

    open fun onRestoreInstanceState(state: Bundle?) {}
}
