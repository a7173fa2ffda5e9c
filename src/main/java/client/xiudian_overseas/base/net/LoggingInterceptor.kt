/*
 * Logs each outgoing request's URL, connection, headers and body at verbose level, then passes it
 * down the chain and returns the response unchanged.
 */
package client.xiudian_overseas.base.net

import android.util.Log
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 *    desc   : 打印Log
 */
class LoggingInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        val t1 = System.nanoTime()
        Log.v("LoggingInterceptor", String.format("发送请求 %s on %s%n%s%s", request.url(), chain.connection(), request.headers(), request.body()))

        val response = chain.proceed(request)

        val t2 = System.nanoTime()
        return response
    }
}
