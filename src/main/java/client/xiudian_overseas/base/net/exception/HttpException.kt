package client.xiudian_overseas.base.net.exception

/**
 * Description: 不是https请求
 *
 */
class HttpException(msg: String= "Is Not https request,Should be http" ):Exception(msg)
