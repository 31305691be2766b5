/*
 * Holds one OkHttp client with GrJsonInterceptor and 30-second timeouts, plus a Retrofit instance
 * built lazily on first grApi access. The base URL is GbmoInterface's "GRBaseUrl" entry, or
 * Constants.URL_GR when that is null, with "center/grmemberapi/" appended. Responses are parsed by
 * Gson with EmptyObjectTypeAdapterFactory registered, and calls are adapted to RxJava.
 */
package cn.co.alridor.smartGLINKGRHome.grSpecial.net.retrofit

import cn.co.alridor.smartGLINKGRHome.grSpecial.net.retrofit.api.GrApiService
import cn.co.alridor.smartGLINKGRHome.lib.GbmoInterface
import cn.co.alridor.smartGLINKGRHome.util.Constants
import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object RetrofitManagerGr {
    /**
     * All three timeouts are in milliseconds, so 30000L is 30 seconds.
     */
    private const val READ_TIME_OUT = 30000L
    private const val WRITE_TIME_OUT = 30000L
    private const val CONNECT_TIME_OUT = 30000L

    /**
     * okhttp
     */
    val client = OkHttpClient.Builder()
        .addInterceptor(GrJsonInterceptor())
        .readTimeout(READ_TIME_OUT, TimeUnit.MILLISECONDS)
        .writeTimeout(WRITE_TIME_OUT, TimeUnit.MILLISECONDS)
        .connectTimeout(CONNECT_TIME_OUT, TimeUnit.MILLISECONDS)
        .build()

    /**
     * Lazy, so the service URL is read on the first grApi use, while client is built when the
     * object is first touched.
     */
    private val retrofit: Retrofit by lazy { initRetrofit() }
    val grApi: GrApiService by lazy { retrofit.create(GrApiService::class.java) }


    /**
     * 构建retrofit
     */
    private fun initRetrofit(): Retrofit {
        val baseUrl = GbmoInterface.getServiceUrl("GRBaseUrl") ?: Constants.URL_GR
        val gson = GsonBuilder()
            .registerTypeAdapterFactory(EmptyObjectTypeAdapterFactory())
            .create()

        return Retrofit.Builder()
            .client(client)
            .baseUrl("${baseUrl}center/grmemberapi/")
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .build()
    }
}
