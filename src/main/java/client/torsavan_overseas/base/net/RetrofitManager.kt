/*
 * Builds Retrofit on the base URL read from the param store. It uses an OkHttp client with logging
 * and 15-second connect and read timeouts, Gson conversion and RxJava2 call adapters. getInstance
 * caches one manager and rebuilds it whenever the saved address differs, while getNewInstance
 * always builds a new one.
 */
package client.torsavan_overseas.base.net

import client.torsavan_overseas.base.ext.paramDao
import client.xiudian_overseas.base.net.LoggingInterceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Builds the Retrofit services on the backend saved under DEBUG_URL (UrlUtil.debugUrl when none).
 */
class RetrofitManager private constructor(val baseUrl: String) {
    /**
     * Retrofit's builder requires a base URL ending in "/", so a saved DEBUG_URL without one fails
     * here.
     */
    private val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(
            OkHttpClient.Builder().addInterceptor(LoggingInterceptor())
                .connectTimeout(15, TimeUnit.SECONDS).readTimeout(15, TimeUnit.SECONDS).build()
        )
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()

    /**
     * Created on first use, then reused for the lifetime of this manager.
     */
    val apiService: ApiService by lazy { setCreate(ApiService::class.java) }

    fun <T> setCreate(cls: Class<T>): T = retrofit.create(cls)

    companion object {
        private var manager: RetrofitManager? = null

        // An empty saved value falls back to UrlUtil.debugUrl.
        fun baseUrl(): String = paramDao.getValue("DEBUG_URL").ifEmpty { UrlUtil.debugUrl }

        /** The shared instance, made anew when the saved address has changed. */
        @get:JvmName("instance")
        val instance: RetrofitManager
            get() = getInstance()

        @Synchronized
        fun getInstance(): RetrofitManager {
            val url = baseUrl()
            // Comparing with the cached baseUrl means a changed DEBUG_URL rebuilds the client on
            // the next call; @Synchronized keeps two threads from both building it.
            if (manager?.baseUrl != url) manager = RetrofitManager(url)
            return manager!!
        }

        fun getNewInstance() = RetrofitManager(baseUrl())
    }
}
