/*
 * Lazily builds one shared Retrofit proxy for the Ali push API, guarded by double-checked locking
 * on the volatile api field. The base URL is the ALI_PUSH_URL service setting, or
 * Constants.URL_PUSH_ALI_BASE when that is null or empty. No trailing slash is added here, so a
 * URL with a path must already end in "/" for Retrofit's builder to accept it. The client adds no
 * interceptor, only 30-second timeouts, and bodies are converted with Gson.
 */
package cn.co.alridor.smartGLINKGRHome.multiplevehicles.util;

import cn.co.alridor.smartGLINKGRHome.lib.GbmoInterface;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.service.RequestAliApi;
import cn.co.alridor.smartGLINKGRHome.util.Constants;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitAliHelp {
    /**
     * Assigned once inside the lock; volatile so an unlocked read never sees a half-built proxy.
     */
    private static volatile RequestAliApi api;
    private static final int CONNECT_TIME_OUT = 30000;
    /**
     * Both timeouts are passed as milliseconds, so 30000 means 30 seconds.
     */
    private static final int READ_TIME_OUT = 30000;

    /**
     * 单例获取Api对象
     **/
    public static RequestAliApi getRequestAliApi() {
        // The first check avoids locking after the proxy exists; the second, inside the lock,
        // prevents a second build by a thread that waited.
        if (api == null) {
            synchronized (RequestAliApi.class) {
                if (api == null) {
                    RetrofitJson();
                }
            }
        }
        return api;
    }

    //获取Rxjava+Retrofit+OKhttp实例 数据使用json形式
    private static void RetrofitJson() {
        String ali_url = GbmoInterface.getServiceUrl("ALI_PUSH_URL");
        if (null == ali_url || ali_url.equals("")) {
            ali_url = Constants.URL_PUSH_ALI_BASE;
        }
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .readTimeout(READ_TIME_OUT, TimeUnit.MILLISECONDS)
                .connectTimeout(CONNECT_TIME_OUT, TimeUnit.MILLISECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(ali_url)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        api = retrofit.create(RequestAliApi.class);
    }
}
