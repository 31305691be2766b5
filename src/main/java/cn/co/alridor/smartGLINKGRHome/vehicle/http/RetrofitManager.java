package cn.co.alridor.smartGLINKGRHome.vehicle.http;

import cn.co.alridor.smartGLINKGRHome.lib.GbmoInterface;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

/**
 * Holds one ApiService for the "service.aspx" calls, the same way RetrofitManagerAli does for
 * G1912. The base is the folder of the dispatcher service (99002) that GbmoInterface sends the
 * other service.aspx requests to; the service itself is told by the X-Servicekey header.
 */
public class RetrofitManager {

    private static RetrofitManager retrofitManager;
    private static final String defaultUrl = "https://gbook.telematics.example/";

    private static final int CONNECT_TIME_OUT = 1000 * 30;
    private static final int READ_TIME_OUT = 1000 * 30;
    private static final int WRITE_TIME_OUT = 1000 * 30;

    private OkHttpClient okHttpClient;
    private Retrofit retrofit;

    private ApiService retrofitApiService;

    private static RetrofitManager getInstance() {
        if (retrofitManager == null) {
            synchronized (RetrofitManager.class) {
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
        initOkHttpClient();
        initRetrofit();
    }

    private void initRetrofit() {
        String baseUrl = defaultUrl;
        String dispatcherUrl = GbmoInterface.getServiceUrl("99002");
        HttpUrl url = dispatcherUrl == null ? null : HttpUrl.parse(dispatcherUrl);
        if (url != null) {
            baseUrl = url.resolve("./").toString();
        }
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
