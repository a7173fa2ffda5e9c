/*
 * A Throwable carrying only its message; the response code itself is not stored.
 */
package client.xiudian_overseas.base.net.exception

class ResponseCodeException( message:String):Throwable(message)
