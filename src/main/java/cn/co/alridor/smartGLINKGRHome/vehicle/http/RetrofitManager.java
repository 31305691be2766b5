/*
 * Builds one OkHttpClient and one Retrofit on first use and hands out the single ApiService made
 * from them. The base URL is read only once, when the instance is built, so a later change to the
 * DOMAIN_URL entry does not reach this ApiService.
 */
package cn.co.alridor.smartGLINKGRHome.vehicle.http;

import cn.co.alridor.smartGLINKGRHome.lib.GbmoInterface;
import cn.co.alridor.smartGLINKGRHome.util.Constants;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

/**
 * Holds one ApiService for the "service.aspx" calls, the same way RetrofitManagerAli does for
 * G1912. The base is the DOMAIN_URL service, as for RetrofitHelpXml's service.aspx calls
 * (Constants.URL_PUSH_BDA when it isn't set); the service itself is told by the X-Servicekey header.
 */
public class RetrofitManager {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile RetrofitManager retrofitManager;
    /**
     * 1000 * 30 is 30 000 ms, which is 30 seconds for each of connect, read and write, passed as
     * milliseconds below.
     */
    private static final int CONNECT_TIME_OUT = 1000 * 30;
    private static final int READ_TIME_OUT = 1000 * 30;
    private static final int WRITE_TIME_OUT = 1000 * 30;

    private OkHttpClient okHttpClient;
    private Retrofit retrofit;

    private ApiService retrofitApiService;

    private static RetrofitManager getInstance() {
        if (retrofitManager == null) {
            synchronized (RetrofitManager.class) {
                // This second check, inside the lock, keeps two threads that both passed the first
                // check from building two instances.
                if (retrofitManager == null) {
                    retrofitManager = new RetrofitManager();
                }
            }
        }
        return retrofitManager;
    }

    public static ApiService getApiService() {
        return getInstance().retrofitApiService;
    }

    private RetrofitManager() {
        // The order matters here: initRetrofit hands okHttpClient to the builder, so running it
        // first would pass a null client.
        initOkHttpClient();
        initRetrofit();
    }

    private void initRetrofit() {
        String baseUrl = GbmoInterface.getServiceUrl("DOMAIN_URL");
        if (baseUrl == null || baseUrl.equals("")) {
            baseUrl = Constants.URL_PUSH_BDA;
        }
        // Retrofit tries converters in the order they are added, so String bodies go through the
        // scalars converter and other types fall to Simple XML.
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(SimpleXmlConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(okHttpClient)
                .build();
        retrofitApiService = retrofit.create(ApiService.class);
    }

    private void initOkHttpClient() {
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(CONNECT_TIME_OUT, TimeUnit.MILLISECONDS)
                .readTimeout(READ_TIME_OUT, TimeUnit.MILLISECONDS)
                .writeTimeout(WRITE_TIME_OUT, TimeUnit.MILLISECONDS)
                .build();
    }
}
