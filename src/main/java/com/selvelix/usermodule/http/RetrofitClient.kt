/*
 * Builds and caches the UserApi service. It rebuilds the service whenever RetrofitManager reports
 * a different base URL. Each client gets its own OkHttp stack with 15-second timeouts and basic
 * logging. It also gets a Gson setup whose responses pass through AppGsonConverterFactory.
 */
package com.selvelix.usermodule.http

import android.util.Log
import com.google.gson.GsonBuilder
import client.torsavan_overseas.base.net.RetrofitManager
import com.selvelix.usermodule.api.UserApi
import com.selvelix.usermodule.http.converter.AppGsonConverterFactory
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

class RetrofitClient private constructor(val baseUrl: String) {

    companion object {

        private var client: RetrofitClient? = null

        /**
         * One client per base URL, the one RetrofitManager uses (DEBUG_URL, else UrlUtil.debugUrl);
         * made anew when that setting changes. Synchronized so concurrent first calls build it once.
         */
        @get:JvmName("instanceValue")
        val instance: RetrofitClient
            get() = getInstance()

        /**
         * The JvmName on instance keeps that property's getter from sharing this function's JVM
         * name, getInstance.
         */
        @Synchronized
        fun getInstance(): RetrofitClient {
            val url = RetrofitManager.baseUrl()
            // Example: the cached client was built for URL A and the setting now returns B, so a
            // new client for B replaces it. Callers that kept the old userApi still talk to A.
            if (client?.baseUrl != url) client = RetrofitClient(url)
            return client!!
        }
    }

    /**
     * Renamed on the JVM for the same reason as instance, since getUserApi() would otherwise clash
     * with the getter.
     */
    @get:JvmName("userApiValue")
    val userApi: UserApi

    init {
        val okHttpBuilder = OkHttpClient.Builder()
        okHttpBuilder.connectTimeout(15, TimeUnit.SECONDS)
        okHttpBuilder.readTimeout(15, TimeUnit.SECONDS)
        okHttpBuilder.writeTimeout(15, TimeUnit.SECONDS)
        okHttpBuilder.retryOnConnectionFailure(true)
        // Log lines go out at error priority. BASIC records only request and response lines, not
        // headers or bodies.
        val loggingInterceptor = HttpLoggingInterceptor(HttpLoggingInterceptor.Logger { message -> Log.e("RetrofitClient", message) })
                .setLevel(HttpLoggingInterceptor.Level.BASIC)
        okHttpBuilder.addInterceptor(loggingInterceptor)

        val builder = Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpBuilder.build())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        // serializeNulls keeps null fields in outgoing JSON instead of dropping them.
        val gson = GsonBuilder()
                .registerTypeAdapter(String::class.java, GsonNull2StringAdapter())     // String类型的null值处理
                .serializeNulls()
                .create()
        builder.addConverterFactory(AppGsonConverterFactory.create(gson))

        userApi = builder.build().create(UserApi::class.java)

    }

    fun getUserApi() = userApi
}
