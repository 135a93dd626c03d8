/*
 * Holds the app's one Retrofit instance and the ApiService created from it, both built lazily on
 * first use with AppConfig's server URL and an OkHttp client that stacks header, code-check,
 * encryption, decryption, cookie and cache interceptors over a disk cache. getRetrofit builds the
 * Retrofit with double-checked locking on the class object, and service() and reset() take the
 * same lock, so retrofit and apiService are cleared and rebuilt together. After reset(), the next
 * service() or createApis call builds a fresh Retrofit. reset() also clears
 * AppConfig2.lastDressUrl and the RequestCallback2 callback, and resets XRetrofitHelper.
 */
package zyxd.ycm.live.http

import android.util.Log

import com.jaltavel.baselibrary.utils.http.XRetrofitHelper
import com.jaltavel.baselibrary.utils.http.interceptor.ApiCodeInterceptor
import com.jaltavel.baselibrary.utils.http.interceptor.CacheInterceptor
import com.jaltavel.baselibrary.utils.http.interceptor.HeaderInterceptor
import com.jaltavel.baselibrary.utils.http.interceptor.RequestEncryptInterceptor
import com.jaltavel.baselibrary.utils.http.interceptor.ResponseDecryptInterceptor
import com.jaltavel.baselibrary.utils.http.interceptor.SaveCookieInterceptor
import com.jaltavel.baselibrary.utils.http.log.MyLogger

import java.io.File
import java.util.concurrent.TimeUnit

import okhttp3.logging.HttpLoggingInterceptor

import okhttp3.Cache
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

import app.media.AppConfig2
import app.media.DebugLog
import app.push.AppConfig

import callback.RequestCallback2

import zyxd.ycm.live.App
import zyxd.ycm.live.http.api.ApiService

object RetrofitHelper {
    val VERIFY_HOST_NAME_ARRAY = arrayOf<String>() //验证的主机名
    private  var apiService: ApiService? = null
    @Volatile
    private var retrofit: Retrofit? = null
    /**
     * Kept across client builds so every client built here shares one Cache object on the same
     * directory.
     */
    private var httpCache: Cache? = null

    /**
     * A fresh client is built on every read, sharing one Cache object; only getRetrofit reads this, once
     * per Retrofit instance.
     */
    private val okHttpClient: OkHttpClient
        //函数实现了全局参数
        get() {
            Log.e("homenamever", "---111")
            val builder = OkHttpClient().newBuilder()
            Log.e("homenamever", "---222")
            //设置请求日志
            val httpLoggingInterceptor = HttpLoggingInterceptor(MyLogger())
            // With level NONE the logging interceptor stays in the chain but writes nothing.
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE)

            //cache
            val cacheFile = File(App.context.cacheDir, "cache")
            // The size works out to 1024 * 1024 * 50 = 52,428,800 bytes.
            val cache = httpCache ?: Cache(cacheFile, 1024 * 1024 * 50L).also { httpCache = it } //50 MB

            // OkHttp runs application interceptors in the order added on the request and in
            // reverse on the response, so moving one changes what the others see, for example
            // whether headers are added before or after encryption.
            builder.addInterceptor(httpLoggingInterceptor)
                .addInterceptor(HeaderInterceptor())
                .addInterceptor(ApiCodeInterceptor())
                .addInterceptor(RequestEncryptInterceptor())
                .addInterceptor(ResponseDecryptInterceptor())
                .addInterceptor(SaveCookieInterceptor())
                .addInterceptor(CacheInterceptor())
                .cache(cache)
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
            return builder.build()
        }

    //获取一个Retrofit实例
    private fun getRetrofit(): Retrofit? {
        // The volatile field is read once into a local so the null check and the return see the
        // same value.
        var current = retrofit
        if (current == null) {
            synchronized(RetrofitHelper::class.java) {
                // Read again under the lock because another thread may have built the instance
                // while this one waited.
                current = retrofit
                if (current == null) {
                    DebugLog.logInfo("重置网络请求")
                    // The server URL is read only here, so a changed AppConfig.getServerUrl()
                    // (the default server or the base url the server config handed out) takes
                    // effect only after reset().
                    current = Retrofit.Builder()
                        .baseUrl(AppConfig.getServerUrl())
                        .client(okHttpClient)
                        .addConverterFactory(GsonConverterFactory.create())
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .build()
                    retrofit = current
                }
            }
        }
        return current
    }

    fun <T> createApis(apis: Class<T>): T {
        // Creates a new proxy from the current Retrofit on each call, unlike service(), which
        // caches its ApiService.
        return getRetrofit()!!.create(apis)
    }

    fun reset() {
        synchronized(RetrofitHelper::class.java) {
            apiService = null
            retrofit = null
        }
        AppConfig2.lastDressUrl = ""
        RequestCallback2.setCallback(null)
        XRetrofitHelper.reset()
    }

    fun service(): ApiService {
        synchronized(RetrofitHelper::class.java) {
            // If either field is null, both are cleared so getRetrofit rebuilds the Retrofit and
            // its client. After reset() both are null, so the next call builds a new Retrofit with
            // the current server URL and a new ApiService.
            if (apiService == null || retrofit == null) {
                retrofit = null
                apiService = null
                apiService = getRetrofit()!!.create(ApiService::class.java)
            }
            return apiService!!
        }
    }
}
