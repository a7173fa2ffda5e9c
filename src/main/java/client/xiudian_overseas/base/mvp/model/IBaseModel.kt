/*
 * Contract for models: a request entry point plus a settable handler.
 */
package client.xiudian_overseas.base.mvp.model

import client.xiudian_overseas.base.mvp.handler.BaseHandler

interface IBaseModel<H : BaseHandler> {
    fun getHttp()

    var modelHandler: H
}
