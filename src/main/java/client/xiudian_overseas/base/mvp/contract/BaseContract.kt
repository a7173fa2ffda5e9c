/*
 * Adds a success callback with a message on top of the base view.
 */
package client.xiudian_overseas.base.mvp.contract

import client.torsavan_overseas.base.mvp.view.IBaseView

interface BaseContract {
    interface IContractView : IBaseView {
        fun success(msg: String)
    }
}
