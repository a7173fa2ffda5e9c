/*
 * Forwards activity lifecycle calls to an MVP callback wrapped in ProxyMvpCallBack. Creation
 * builds and attaches the presenter and view, and destruction detaches them. Resume, pause and
 * stop do nothing.
 */
package client.xiudian_overseas.base.ui.delegete

import android.os.Bundle
import client.torsavan_overseas.base.mvp.presenter.BasePresenter
import client.torsavan_overseas.base.mvp.view.IBaseView

class BaseMvpDelegate<V : IBaseView, P : BasePresenter<V>>(mvpCallBack: MvpCallBack<V, P>) :
    IActivityDelegate<V, P> {
    private var proxyMvpCallBack: ProxyMvpCallBack<V, P>? =null
    init {
        proxyMvpCallBack= ProxyMvpCallBack(mvpCallBack)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        proxyMvpCallBack?.apply {
            // Both create calls run before attachView, so presenter and view exist when it runs.
            createPresenter()
            createView()
            attachView()
        }
    }
    override fun onResume() {

    }

    override fun onPause() {

    }

    override fun onStop() {

    }

    override fun onDestroy() {
        proxyMvpCallBack?.apply {
            detachVeiw()
        }
    }
}
