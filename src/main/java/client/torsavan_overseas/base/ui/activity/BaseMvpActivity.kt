/*
 * Wires one presenter to this activity through BaseMvpDelegate, which calls back via MvpCallBack
 * for the presenter and for the view, which is this activity. The delegate starts in
 * initViewInstanceState and is torn down in onDestroy. presenter and getPresenter throw until
 * setPresenter has run.
 */
package client.torsavan_overseas.base.ui.activity

import android.os.Bundle
import client.torsavan_overseas.base.mvp.presenter.BasePresenter
import client.torsavan_overseas.base.mvp.view.IBaseView
import client.torsavan_overseas.base.ui.BaseActivity
import client.xiudian_overseas.base.ui.delegete.BaseMvpDelegate
import client.xiudian_overseas.base.ui.delegete.IActivityDelegate
import client.xiudian_overseas.base.ui.delegete.MvpCallBack
import client.xiudian_overseas.base.util.ToastUtil

/**
 * An activity with one presenter, made by the subclass's createPresenter() and joined to it.
 */
abstract class BaseMvpActivity<V : IBaseView, P : BasePresenter<V>> : BaseActivity(), IBaseView, MvpCallBack<V, P> {
    private var mvpDelegate: IActivityDelegate<V, P>? = null
    private var mPresenter: P? = null

    @get:JvmName("presenterValue")
    val presenter: P get() = mPresenter!!

    override fun initViewInstanceState(savedInstanceState: Bundle?) {
        getMVPDelegate().onCreate(savedInstanceState)
    }

    private fun getMVPDelegate(): IActivityDelegate<V, P> {
        // Created on first use, so the onCreate and onDestroy calls reach the same delegate.
        if (mvpDelegate == null) mvpDelegate = BaseMvpDelegate(this)
        return mvpDelegate!!
    }

    override fun setPresenter(presenter: P) {
        mPresenter = presenter
    }

    override fun getPresenter(): P = mPresenter!!

    /**
     * An unchecked cast, so the subclass has to implement V itself.
     */
    override fun getMvpView(): V = this as V

    override fun createView(): V = this as V

    override fun showToast(msg: String) {
        ToastUtil.Toast_ShortUtil(this, msg)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Teardown runs after super.onDestroy.
        getMVPDelegate().onDestroy()
    }
}
