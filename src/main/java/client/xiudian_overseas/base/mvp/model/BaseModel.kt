/*
 * Base for models that report back through a handler set via modelHandler. The handler is held as
 * nullable so that detachHandler can drop it. After that, reading modelHandler throws until a new
 * handler is assigned.
 */
package client.xiudian_overseas.base.mvp.model

import android.content.Context
import client.xiudian_overseas.base.app.BaseApplication
import client.xiudian_overseas.base.mvp.handler.BaseHandler

abstract class BaseModel<H : BaseHandler> : IBaseModel<H> {
    private var handler: H? = null

    protected var pageIndex: Int = 1
    protected var pageSize: Int = 10

    protected val baseApplication: Context = BaseApplication.getInstance().applicationContext

    override var modelHandler: H
        get() = handler!!
        set(value) {
            handler = value
        }

    fun detachHandler() {
        handler?.apply {
            handler = null
        }
    }

    fun post() {

    }
}
