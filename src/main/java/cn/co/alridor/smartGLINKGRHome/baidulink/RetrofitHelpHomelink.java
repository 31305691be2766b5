/*
 * Provides one lazily built Retrofit client for two POST calls. Each call takes a full URL, a raw
 * request body and a header map, and returns a Gson-parsed bean. Callers obtain the interface from
 * getRequestApiHomelink and execute or enqueue the returned Call themselves.
 */
package cn.co.alridor.smartGLINKGRHome.baidulink;

import cn.co.alridor.smartGLINKGRHome.util.Constants;
import cn.co.alridor.smartGLINKGRHome.vehicle.bean.GetTokenBean;
import cn.co.alridor.smartGLINKGRHome.vehicle.bean.LoginBacBean;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * JSON calls whose full address comes from the service table (login background 99006, access
 * token 99005); each caller hands the URL in, so the base URL is only the default host.
 */
public class RetrofitHelpHomelink {

    /**
     * Milliseconds, used for both the read and the connect timeout: 30000 ms is 30 s.
     */
    private static final int TIME_OUT = 30000;
    private static RequestApiHomelink api;

    public interface RequestApiHomelink {
        @POST
        Call<LoginBacBean> getLoginBac(@Url String url, @Body RequestBody body, @HeaderMap Map<String, String> headers);

        @POST
        Call<GetTokenBean> getToken(@Url String url, @Body RequestBody body, @HeaderMap Map<String, String> headers);
    }

    /**
     * synchronized makes the null check and the build one step, so concurrent first calls create a
     * single client.
     */
    public static synchronized RequestApiHomelink getRequestApiHomelink() {
        if (api == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .readTimeout(TIME_OUT, TimeUnit.MILLISECONDS)
                    .connectTimeout(TIME_OUT, TimeUnit.MILLISECONDS)
                    .build();
            api = new Retrofit.Builder()
                    .client(client)
                    .baseUrl(Constants.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(RequestApiHomelink.class);
        }
        return api;
    }
}
