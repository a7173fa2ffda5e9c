package client.xiudian_overseas.base.net.exception

/**
 * Description: 不是http请求
 *
 */
class HttpsException(msg: String = "Is Not http request,Should be https") :Exception(msg)
