/*
 * Parses a response body in two passes. First the whole text is checked by ResponseInterceptor,
 * and a non-success status becomes an ApiException with the server's state and message. Only a
 * success response is then decoded by Gson into the target type.
 */
package com.selvelix.usermodule.http.converter

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.selvelix.usermodule.http.ApiException
import java.io.InputStreamReader
import java.nio.charset.Charset
import okhttp3.ResponseBody
import retrofit2.Converter

class AppGsonResponseBodyConverter<T> constructor(private val gson: Gson, private val adapter: TypeAdapter<T>) : Converter<ResponseBody, T> {

    override fun convert(value: ResponseBody): T {
        val response = value.string()
        val interceptor = ResponseInterceptor(response)
        if (interceptor.isInvalid) {
            value.close()
            throw ApiException(interceptor.state, interceptor.message)
        }

        val charset = value.contentType()?.charset() ?: Charset.forName("UTF-8")
        // 按同一字符集编码，保证读取时不乱码
        val inputStream = response.byteInputStream(charset)
        val reader = InputStreamReader(inputStream, charset)
        val jsonReader = gson.newJsonReader(reader)
        // use closes the body once parsing ends, whether it returns or throws.
        return value.use {
            adapter.read(jsonReader)
        }
    }
}
