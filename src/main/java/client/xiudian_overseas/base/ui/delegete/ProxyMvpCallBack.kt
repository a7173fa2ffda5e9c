/*
 * Builds the presenter and the view through the host's MvpCallBack and joins them. The presenter
 * is also handed back to the host via setPresenter. attachView needs createView to have run first,
 * or view!! throws; with no presenter, attachView does nothing.
 */
package client.xiudian_overseas.base.ui.delegete

import client.torsavan_overseas.base.mvp.presenter.BasePresenter
import client.torsavan_overseas.base.mvp.view.IBaseView

/**
 * Makes the presenter and the view through the host's MvpCallBack and joins them.
 */
class ProxyMvpCallBack<V : IBaseView, P : BasePresenter<V>>(private val mvpCallBack: MvpCallBack<V, P>) {
    private var presenter: P? = null
    private var view: V? = null

    fun createPresenter() {
        presenter = mvpCallBack.createPresenter().also { mvpCallBack.setPresenter(it) }
    }

    fun createView() {
        view = mvpCallBack.createView()
    }

    fun attachView() {
        presenter?.attach(view!!)
    }

    fun detachVeiw() {
        presenter?.detachView()
    }
}
