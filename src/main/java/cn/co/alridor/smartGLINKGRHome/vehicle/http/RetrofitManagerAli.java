/*
 * Lazily builds one Retrofit client for ApiService and hands out its proxy. The first
 * getApiService call creates the singleton. Its constructor builds the OkHttpClient first, because
 * initRetrofit passes that client to the builder, then resolves the base URL and creates the
 * proxy. Every later call returns the same proxy. The scalars converter precedes Simple XML so
 * that String responses stay raw, and the RxJava adapter enables the Observable return types.
 */
package cn.co.alridor.smartGLINKGRHome.vehicle.http;

import cn.co.alridor.smartGLINKGRHome.lib.GbmoInterface;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

public class RetrofitManagerAli {

    /**
     * volatile lets the double-checked lock in getInstance hand other threads a fully constructed
     * instance.
     */
    private static volatile RetrofitManagerAli retrofitManager;
    private static final String defaultUrl = "https://idp.telematics.example/";


    public static final String defaultApi = "ldpcenter/v1/token/";

    /**
     * Each timeout is 1000 * 30 ms, which is 30 seconds.
     */
    private static final int CONNECT_TIME_OUT = 1000 * 30;
    private static final int READ_TIME_OUT = 1000 * 30;
    private static final int WRITE_TIME_OUT = 1000 * 30;

    private OkHttpClient okHttpClient;
    private Retrofit retrofit;

    private ApiService retrofitApiService;

    private static RetrofitManagerAli getInstance() {
        if (retrofitManager == null) {
            synchronized (RetrofitManagerAli.class) {
                if (retrofitManager == null) {
                    retrofitManager = new RetrofitManagerAli();
                }
            }
        }

        return retrofitManager;
    }

    /**
     * The base URL is read once, when the instance is built, so a later change to the G1912
     * service URL does not affect the proxy returned here.
     */
    public static ApiService getApiService() {
        if (retrofitManager == null) {
            retrofitManager = getInstance();
        }
        return retrofitManager.retrofitApiService;
    }

    /**
     * Order matters: initRetrofit uses okHttpClient, which must already exist.
     */
    private RetrofitManagerAli() {
        initOkHttpClient();
        initRetrofit();
    }

    private void initRetrofit() {
        String baseUrl;
        // A non-null service URL registered under G1912 wins; otherwise defaultUrl is used.
        // Retrofit's builder throws IllegalArgumentException if the base URL does not end in a
        // slash.
        String keyUrl = GbmoInterface.getServiceUrl("G1912");
        if (keyUrl != null) {
            baseUrl = GbmoInterface.getServiceUrl("G1912");
        } else {
            baseUrl = defaultUrl;
        }
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(SimpleXmlConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(okHttpClient)
                .build();


        // The proxy turns each annotated ApiService method into an HTTP call on this client.
        retrofitApiService = retrofit.create(ApiService.class);
    }

    private void initOkHttpClient() {
        // Timeouts are given in milliseconds
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(CONNECT_TIME_OUT, TimeUnit.MILLISECONDS)
                .readTimeout(READ_TIME_OUT, TimeUnit.MILLISECONDS)
                .writeTimeout(WRITE_TIME_OUT, TimeUnit.MILLISECONDS)
                .build();
    }

}
