/*
 * Lazily builds a second shared RequestApi proxy, this one for XML traffic to the DOMAIN_URL
 * service, falling back to Constants.URL_PUSH_BDA. Every call goes through
 * ResponseBodyInterceptor, which Base64-encodes the request body and decodes the reply. No
 * converter factory is added, so the service's methods are limited to the body types Retrofit
 * handles itself, such as ResponseBody. Creation uses the same double-checked locking as the JSON
 * helpers.
 */
package cn.co.alridor.smartGLINKGRHome.multiplevehicles.util;

import cn.co.alridor.smartGLINKGRHome.lib.GbmoInterface;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.service.RequestApi;
import cn.co.alridor.smartGLINKGRHome.util.Constants;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

public class RetrofitHelpXml {
    /**
     * Separate from RetrofitHelp's field of the same interface type; both helpers lock on
     * RequestApi.class, so their builders never run at the same time.
     */
    private static volatile RequestApi api;
    private static final int CONNECT_TIME_OUT = 30000;
    private static final int READ_TIME_OUT = 30000;

    /**
     * 单例获取Api对象
     **/
    public static RequestApi getRequestXmlApi() {
        // The outer check avoids locking once built; the inner check stops a waiting thread from
        // building a second proxy.
        if (api == null) {
            synchronized (RequestApi.class) {
                if (api == null) {
                    RetrofitXml();
                }
            }
        }
        return api;
    }

    //获取Rxjava+Retrofit+OKhttp实例 数据使用xml形式
    private static void RetrofitXml() {
        String bda_url = GbmoInterface.getServiceUrl("DOMAIN_URL");
        if (null == bda_url || bda_url.equals("")) {
            bda_url = Constants.URL_PUSH_BDA;
        }
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new ResponseBodyInterceptor())
                .readTimeout(READ_TIME_OUT, TimeUnit.MILLISECONDS)
                .connectTimeout(CONNECT_TIME_OUT, TimeUnit.MILLISECONDS).build();
        Retrofit retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(bda_url)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        api = retrofit.create(RequestApi.class);
    }
}
