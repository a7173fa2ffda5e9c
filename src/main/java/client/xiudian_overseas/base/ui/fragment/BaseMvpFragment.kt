/*
 * A fragment base that is also its own MVP view: it builds a delegate from itself on first use and
 * forwards onCreate and onDestroy to it, each after the superclass call. The presenter lives in a
 * lateinit field that setPresenter fills. createPresenter and getPresenter both read that field,
 * so they throw if setPresenter has not run first.
 */
package client.xiudian_overseas.base.ui.fragment

import android.os.Bundle
import client.torsavan_overseas.base.mvp.presenter.BasePresenter
import client.torsavan_overseas.base.mvp.view.IBaseView
import client.torsavan_overseas.base.ui.BaseFragment
import client.xiudian_overseas.base.ui.delegete.BaseMvpDelegate
import client.xiudian_overseas.base.ui.delegete.IActivityDelegate
import client.xiudian_overseas.base.ui.delegete.MvpCallBack
import client.xiudian_overseas.base.util.ToastUtil

/**
 * @description: fragment 封装
 */

abstract class BaseMvpFragment<V : IBaseView, P : BasePresenter<V>> : BaseFragment(), IBaseView,
    MvpCallBack<V, P> {


    /**
     * Cached so that onCreate and onDestroy reach the same delegate instance.
     */
    private var mvpDelegate: IActivityDelegate<V, P>? = null
    /**
     * The JvmName renames are needed because the default accessors would compile to
     * getPresenter/setPresenter and clash with the overrides below.
     */
    @get:JvmName("presenterValue")
    @set:JvmName("presenterValue")
    protected lateinit var presenter: P

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getMVPDelegate().onCreate(savedInstanceState)
    }

    /**
     * Built lazily on the first call, passing this fragment as the callback.
     */
    private fun getMVPDelegate(): IActivityDelegate<V, P> {
        if (mvpDelegate == null) {
            mvpDelegate = BaseMvpDelegate(this)
        }
        return mvpDelegate!!
    }

    override fun createPresenter(): P {
        return presenter!!
    }
    override fun setPresenter(presenter: P) {
        this.presenter = presenter
    }

    override fun getPresenter(): P {
        return presenter!!
    }


    /**
     * The cast is unchecked because V is erased, so a subclass that does not implement V fails
     * only where the result is used as V.
     */
    override fun getMvpView(): V {
        return this as V
    }

    override fun createView(): V {
        return this as V
    }

    override fun onDestroy() {
        super.onDestroy()
        getMVPDelegate().onDestroy()
    }

    /**
     * The qualified super picks IBaseView's default body for this and the next three overrides.
     */
    override fun showLoading() {
        super<IBaseView>.showLoading()
    }

    override fun hideLoading() {
        super<IBaseView>.hideLoading()
    }

    override fun singleView(msg: String, isSingle: Boolean) {
        super<IBaseView>.singleView(msg, isSingle)
    }

    override fun onError() {
        super<IBaseView>.onError()
    }

    /**
     * context is null while the fragment is detached, and then the toast is skipped.
     */
    override fun showToast(msg: String) {
            context?.let { ToastUtil.Toast_ShortUtil(it,msg) }
    }


}
