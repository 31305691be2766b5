/*
 * Lazily builds one shared Retrofit proxy of RequestApi for push calls, using JSON through Gson.
 * getRequestApi guards creation with double-checked locking on the volatile api field, so callers
 * share one client. The base URL is the ALI_BASE_URL service setting, or Constants.URL_PUSH_ALI
 * when that is null or empty, used as given without a trailing slash being added. The OkHttp
 * client carries only 30-second connect and read timeouts and no interceptor.
 */
package cn.co.alridor.smartGLINKGRHome.multiplevehicles.util;

import cn.co.alridor.smartGLINKGRHome.lib.GbmoInterface;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.service.RequestApi;
import cn.co.alridor.smartGLINKGRHome.util.Constants;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

//推送
public class RetrofitHelp {
    /**
     * Volatile so the unlocked null check in getRequestApi sees the proxy only once it is fully
     * assigned.
     */
    private static volatile RequestApi api;
    private static final int CONNECT_TIME_OUT = 30000;
    private static final int READ_TIME_OUT = 30000;

    /**
     * 单例获取Api对象
     **/
    public static RequestApi getRequestApi() {
        // The outer check keeps the common path lock-free; the inner check stops a thread that
        // waited on the lock from building a second client.
        if (api == null) {
            synchronized (RequestApi.class) {
                if (api == null) {
                    RetrofitJson();
                }
            }
        }
        return api;
    }

    //获取Rxjava+Retrofit+OKhttp实例 数据使用json形式
    private static void RetrofitJson() {
        // A null or empty setting falls back to the built-in constant.
        String base_url = GbmoInterface.getServiceUrl("ALI_BASE_URL");
        if (null == base_url || base_url.equals("")) {
            base_url = Constants.URL_PUSH_ALI;
        }
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                //设置读取超时时间
                .readTimeout(READ_TIME_OUT, TimeUnit.MILLISECONDS)
                //设置请求超时时间
                .connectTimeout(CONNECT_TIME_OUT, TimeUnit.MILLISECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder().client(okHttpClient) //设置OKHttpClient,如果不设置会提供一个默认的
                .baseUrl(base_url)
                .addConverterFactory(GsonConverterFactory.create())//可以接收自定义引导Converter,和Gson的couverter
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())//rxjava
                .build();
        api = retrofit.create(RequestApi.class);
    }
}
