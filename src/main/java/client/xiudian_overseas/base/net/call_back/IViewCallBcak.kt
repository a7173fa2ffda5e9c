/*
 * Gives empty default hooks for toasts, single-login notices and backend failure codes.
 */
package client.xiudian_overseas.base.net.call_back

interface IViewCallBcak {
    /**
     * 提示实时状态
     */
    fun showToastMsg(msg: String) {}
    /**
     * 单点登陆
     */
    fun singleLogin(msg: String,single:Boolean) {}
    /**
     * 后台状态反馈
     */
    fun failCodeHandle(code: String, msg: String) {}
}
