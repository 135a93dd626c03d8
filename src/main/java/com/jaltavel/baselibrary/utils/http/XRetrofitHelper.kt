/*
 * Builds and caches the app's single Retrofit instance and its ApiServiceNew proxy. Both are
 * created lazily from AppUtils.getBaseUrl() and one OkHttpClient carrying header, encryption,
 * cookie and cache interceptors. getRetrofit uses double-checked locking on the class monitor, and
 * service() and reset() take the same lock, so a reset drops both cached objects together. After a
 * reset, the next createApis or service call builds everything again with whatever base URL is
 * current at that moment.
 */
package com.jaltavel.baselibrary.utils.http

import android.util.Log
import com.jaltavel.baselibrary.utils.http.api.ApiServiceNew
import com.jaltavel.baselibrary.utils.http.interceptor.ApiCodeInterceptor
import com.jaltavel.baselibrary.utils.http.interceptor.CacheInterceptor
import com.jaltavel.baselibrary.utils.http.interceptor.HeaderInterceptor
import com.jaltavel.baselibrary.utils.http.interceptor.RequestEncryptInterceptor
import com.jaltavel.baselibrary.utils.http.interceptor.ResponseDecryptInterceptor
import com.jaltavel.baselibrary.utils.http.interceptor.SaveCookieInterceptor
import com.jaltavel.baselibrary.utils.http.log.MyLogger
import okhttp3.logging.HttpLoggingInterceptor
import okhttp3.Cache
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import app.media.AppConfig2
import app.media.AppContextHolder
import app.media.AppUtils
import app.media.DebugLog
import java.io.File
import java.util.concurrent.TimeUnit

object XRetrofitHelper {
    /**
     * Volatile so that the unlocked first read in getRetrofit sees a fully built instance
     * published by another thread.
     */
    @Volatile
    private var retrofit: Retrofit? = null
    val VERIFY_HOST_NAME_ARRAY = arrayOf<String>()

    private fun getOkHttpClient(): OkHttpClient {
        Log.e("homenamever", "---111")
        val builder = OkHttpClient().newBuilder()
        Log.e("homenamever", "---222")
        val loggingInterceptor = HttpLoggingInterceptor(MyLogger())
        //设置 Debug Log 模式
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE)
        // 缓存地址
        val cacheFile = File(AppContextHolder.getContext().cacheDir, "cache")
        // 缓存上限 50 MB
        val cache = Cache(cacheFile, 52428800L)
        // OkHttp runs application interceptors in the order they are added for requests and in
        // reverse for responses. The logger therefore sees each request before HeaderInterceptor
        // and RequestEncryptInterceptor change it.
        builder.addInterceptor(loggingInterceptor)
        builder.addInterceptor(HeaderInterceptor())
        builder.addInterceptor(ApiCodeInterceptor())
        builder.addInterceptor(RequestEncryptInterceptor())
        builder.addInterceptor(ResponseDecryptInterceptor())
        builder.addInterceptor(SaveCookieInterceptor())
            .addInterceptor(CacheInterceptor())
            .cache(cache).connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS).retryOnConnectionFailure(true)
        return builder.build()
    }

    /**
     * 获取Retrofit，变量加sync保证线程安全。
     *
     * @return Retrofit实例化对象
     */
    private fun getRetrofit(): Retrofit? {
        var current = retrofit
        if (current == null) {
            synchronized(XRetrofitHelper::class.java) {
                current = retrofit
                // Second check under the lock: a thread that waited while another thread built the
                // instance reuses it instead of building a second client.
                if (current == null) {
                    DebugLog.logInfo("重置网络请求")
                    current = Retrofit.Builder() // baseUrl
                        .baseUrl(AppUtils.getBaseUrl()) // client
                        .client(getOkHttpClient()) // gson转换器工厂
                        .addConverterFactory(GsonConverterFactory.create()) // rxjava2 call adapter
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create()) // build
                        .build()
                    retrofit = current
                }
            }
        }
        return current
    }

    fun <T> createApis(apis: Class<T>): T {
        // Retrofit.create returns a new proxy on each call; only service() keeps one cached.
        return getRetrofit()!!.create(apis)
    }

    /**
     * Clears both cached objects under the lock, so a concurrent service() either gets the old
     * pair or builds a new one. lastDressUrl is cleared afterwards, outside the lock.
     */
    fun reset() {
        synchronized(XRetrofitHelper::class.java) {
            apiService = null
            retrofit = null
        }
        AppConfig2.lastDressUrl = ""
    }

    /**
     * Read and written only inside synchronized blocks on the class monitor, so unlike retrofit it
     * is not volatile.
     */
    private var apiService: ApiServiceNew? = null

    fun service(): ApiServiceNew {
        synchronized(XRetrofitHelper::class.java) {
            val service = apiService
            // If reset has cleared either object, both are dropped and rebuilt. getRetrofit
            // re-enters the monitor this thread already holds, which Java allows, and since
            // retrofit was just set to null it always builds a fresh client.
            return if (service == null || retrofit == null) {
                retrofit = null
                apiService = null
                retrofit = getRetrofit()
                apiService = retrofit!!.create(ApiServiceNew::class.java)
                apiService!!
            } else {
                service
            }
        }

    }
}
