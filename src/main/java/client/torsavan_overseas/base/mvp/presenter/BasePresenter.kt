/*
 * Keeps a weak reference to the view and at most one model for an MVP screen. attach must run
 * before view is read; detachView clears the view and releases the model's handler.
 */
package client.torsavan_overseas.base.mvp.presenter

import client.xiudian_overseas.base.common.IPageManager
import client.xiudian_overseas.base.mvp.model.BaseModel
import client.torsavan_overseas.base.mvp.view.IBaseView
import java.lang.ref.WeakReference

abstract class BasePresenter<V : IBaseView> : IPageManager {
    override var pageIndex: Int = 1
    override var pageSize: Int = 20

    private var mView: WeakReference<V>? = null
    private var mModel: BaseModel<*>? = null

    fun attach(view: V) {
        mView = WeakReference(view)
    }

    /**
     * Throws if attach was never called, after detachView, or once the view has been garbage
     * collected.
     */
    val view: V get() = mView!!.get()!!

    /**
     * Presenter解绑View,Model解绑Presenter
     */
    fun detachView() {
        mView?.apply {
            clear()
            mView = null
            mModel?.let {
                it.detachHandler()
                mModel = null
            }
        }
    }

    fun <M : BaseModel<*>> createModel(model: M): M {
        mModel = model
        return model
    }
}
