/*
 * Supplies an MVP screen's presenter and view. The create methods build them, and the getters and
 * setter expose the current instances.
 */
package client.xiudian_overseas.base.ui.delegete

import client.torsavan_overseas.base.mvp.presenter.BasePresenter
import client.torsavan_overseas.base.mvp.view.IBaseView

/**
 * @description MVP接口回调
 */
interface MvpCallBack<V : IBaseView, P : BasePresenter<V>> {
    /**创建presenter*/
    fun createPresenter(): P
    /**创建view*/
    fun createView(): V
    /**获取mvpView*/
    fun getMvpView(): V
    fun getPresenter(): P
    fun setPresenter(presenter: P)
}
