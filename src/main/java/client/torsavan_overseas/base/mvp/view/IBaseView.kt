/*
 * Default no-op callbacks a view may override for toasts, errors and loading.
 */
package client.torsavan_overseas.base.mvp.view

interface IBaseView {
    fun showToast(msg: String) {}
    fun onError() {}
    fun showLoading() {}
    fun hideLoading() {}

    fun singleView(msg: String, single: Boolean) {}
}
