package app.mvp.base

import android.os.Bundle
import app.mvp.view.MvpView

/**
 * All lifecycle hooks are no-ops by default. Reading view before it is assigned throws.
 */
abstract class BasePresenter<V : MvpView<BasePresenter<out V>>> {
    lateinit var view: V

    open fun onCreate(savedInstanceState: Bundle?) {}

    open fun onStart() {}

    open fun onResume() {}

    open fun onPause() {}

    open fun onSaveInstanceState(outState: Bundle) {}

    open fun onStop() {}

    open fun onDestroy() {}

    open fun onRestoreInstanceState(state: Bundle?) {}
}
