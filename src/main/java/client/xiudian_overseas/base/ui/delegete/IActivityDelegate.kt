/*
 * Lists the activity lifecycle callbacks a delegate receives, typed by the view and presenter pair
 * it manages through them.
 */
package client.xiudian_overseas.base.ui.delegete

import android.os.Bundle
import client.torsavan_overseas.base.mvp.presenter.BasePresenter
import client.torsavan_overseas.base.mvp.view.IBaseView

/**
 * @description Activity 方法接口
 */
interface IActivityDelegate<V : IBaseView, P : BasePresenter<V>> {
    fun onCreate(savedInstanceState: Bundle?)
    fun onResume()
    fun onPause()
    fun onStop()
    fun onDestroy()
}
