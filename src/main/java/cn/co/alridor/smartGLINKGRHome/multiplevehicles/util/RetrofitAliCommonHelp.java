/*
 * Lazily builds one shared Retrofit proxy for the common Ali API and hands the same instance to
 * every caller. getRequestAliCommonApi uses double-checked locking on the volatile api field, and
 * later calls return the cached proxy. The base URL comes from the DDSURL_ANDROID service setting,
 * falls back to Constants.DDS_URL, and is forced to end in "/". Responses pass through
 * ResponseBodyAliInterceptor before Gson converts them, with 30-second connect and read timeouts.
 */
package cn.co.alridor.smartGLINKGRHome.multiplevehicles.util;

import cn.co.alridor.smartGLINKGRHome.lib.GbmoInterface;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.service.RequestAliCommonApi;
import cn.co.alridor.smartGLINKGRHome.util.Constants;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Ali 通用接口
 */
public class RetrofitAliCommonHelp {
    /**
     * Written only inside the lock; volatile so a thread that sees it non-null outside the lock
     * also sees a fully built proxy.
     */
    private static volatile RequestAliCommonApi api;
    private static final int CONNECT_TIME_OUT = 30000;
    private static final int READ_TIME_OUT = 30000;

    /**
     * 单例获取Api对象
     **/
    public static RequestAliCommonApi getRequestAliCommonApi() {
        // The outer check skips the lock once built; the inner one stops two threads that both saw
        // null from building the client twice.
        if (api == null) {
            synchronized (RequestAliCommonApi.class) {
                if (api == null) {
                    RetrofitJson();
                }
            }
        }
        return api;
    }

    //获取Rxjava+Retrofit+OKhttp实例 数据使用json形式
    private static void RetrofitJson() {
        String dds_url = GbmoInterface.getServiceUrl("DDSURL_ANDROID");
        // A null or empty setting falls back to the built-in constant.
        if (null == dds_url || dds_url.equals("")) {
            dds_url = Constants.DDS_URL;
        }
        String urlStr = MvUtils.nullSafe(dds_url);
        String urlPush;
        // Retrofit's builder throws on a base URL whose path does not end in "/", so a value
        // ending in "api" is turned into "api/" while one already ending in "/" is kept.
        if (!urlStr.endsWith("/")) {
            urlPush = urlStr + "/";
        } else {
            urlPush = urlStr;
        }

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new ResponseBodyAliInterceptor())
                .readTimeout(READ_TIME_OUT, TimeUnit.MILLISECONDS)
                .connectTimeout(CONNECT_TIME_OUT, TimeUnit.MILLISECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(urlPush)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        api = retrofit.create(RequestAliCommonApi.class);
    }
}
