/*
 * Plugs the app's own request and response converters into Retrofit, and both are driven by one
 * Gson instance. For each type Retrofit asks about, it looks up Gson's TypeAdapter and hands it to
 * the matching converter. Every response decoded this way therefore passes the status check in
 * AppGsonResponseBodyConverter first.
 */
package com.selvelix.usermodule.http.converter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import retrofit2.Converter
import retrofit2.Retrofit
import okhttp3.RequestBody
import okhttp3.ResponseBody
import java.lang.reflect.Type

class AppGsonConverterFactory private constructor(private val gson: Gson) : Converter.Factory() {

    companion object{
        /**
         * Uses a default Gson, which lacks the String adapter and null serialization that
         * RetrofitClient configures.
         */
        fun create(): AppGsonConverterFactory {
            return create(Gson());
        }

        fun create(gson: Gson): AppGsonConverterFactory {
            return AppGsonConverterFactory(gson)
        }
    }

    override fun requestBodyConverter(type: Type, parameterAnnotations: Array<out Annotation>, methodAnnotations: Array<out Annotation>, retrofit: Retrofit): Converter<*, RequestBody> {
        val adapter = gson.getAdapter(TypeToken.get(type))
        return AppGsonRequestBodyConverter(gson, adapter)
    }

    override fun responseBodyConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit): Converter<ResponseBody, *> {
        val adapter = gson.getAdapter(TypeToken.get(type))
        return AppGsonResponseBodyConverter(gson, adapter)
    }
}
