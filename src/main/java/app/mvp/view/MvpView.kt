/*
 * View-side contract exposing its presenter; the progress HUD calls default to no-ops.
 */
package app.mvp.view

/**
 * 视图层接口，[P] 为对应的 Presenter
 */
interface MvpView<out P> {
    val presenter: P

    fun showProgressHud(message: String?, cancelable: Boolean) {}

    fun hideProgressHud() {}
}
