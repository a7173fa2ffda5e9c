/*
 * Combines a list screen with an MVP view. The activity is itself the view and the callback handed
 * to a lazily built BaseMvpDelegate, whose onCreate runs from initViewInstanceState and whose
 * onDestroy runs after the superclass teardown. The presenter arrives through setPresenter and is
 * only read back through createPresenter and getPresenter, so it must be set before either of them
 * is called.
 */
package client.torsavan_overseas.base.ui.activity

import android.os.Bundle
import client.torsavan_overseas.base.mvp.presenter.BasePresenter
import client.torsavan_overseas.base.mvp.view.IBaseView
import client.xiudian_overseas.base.ui.delegete.BaseMvpDelegate
import client.xiudian_overseas.base.ui.delegete.IActivityDelegate
import client.xiudian_overseas.base.ui.delegete.MvpCallBack
import client.xiudian_overseas.base.util.ToastUtil
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class BaseListMvpActivity<V: IBaseView, P: BasePresenter<V>, D : Any, H : BaseViewHolder > : BaseListActivity<D,H>(),IBaseView,
    MvpCallBack<V,P> {

    /**
     * Created on first use by getMVPDelegate, so the create and destroy calls both reach the same
     * delegate instance.
     */
    private var mvpDelegate: IActivityDelegate<V,P>? = null

    override fun onError() {
        super.onError()
    }

    override fun singleView(msg: String, single: Boolean) {
    }

    override fun showLoading() {
        super.showLoading()
    }

    override fun initViewInstanceState(savedInstanceState: Bundle?) {
        getMVPDelegate().onCreate(savedInstanceState)
    }

    private fun getMVPDelegate(): IActivityDelegate<V,P> {
        if (this.mvpDelegate == null) {
            this.mvpDelegate = BaseMvpDelegate<V,P>(this)
        }

        return this.mvpDelegate!!
    }

    /**
     * Renames the generated accessors so they don't clash on the JVM with the getPresenter and
     * setPresenter overrides below.
     */
    @get:JvmName("presenterValue")
    @set:JvmName("presenterValue")
    protected lateinit var presenter: P

    override fun setPresenter(presenter: P) {
        this.presenter = presenter
    }

    /**
     * Reading the presenter before setPresenter has run throws
     * UninitializedPropertyAccessException.
     */
    override fun createPresenter(): P {
        return presenter!!
    }

    override fun getPresenter(): P {
        return presenter!!
    }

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

    override fun showToast(msg: String) {
        ToastUtil.Toast_ShortUtil(this, msg)
    }

}
