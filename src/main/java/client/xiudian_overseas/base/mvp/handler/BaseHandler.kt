/*
 * Default no-op callbacks a model uses to report messages back.
 */
package client.xiudian_overseas.base.mvp.handler

interface BaseHandler {
    fun showToast(msg: String) {}
    fun singleHandler(msg: String, single: Boolean) {}
}
