/*
 * Callback for one click delivered through RxUtils.view_Click.
 */
package client.xiudian_overseas.base.util

interface RxClickOnNext {
    fun clickOnNext(o: Any)
}
