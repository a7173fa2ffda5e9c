/*
 * Holds one optional message text, msg.
 */
package client.xiudian_overseas.base.been

class MsgBeen {
    var msg: String? = null
}
