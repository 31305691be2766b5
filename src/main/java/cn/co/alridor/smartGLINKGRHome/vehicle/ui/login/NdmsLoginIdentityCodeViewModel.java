package cn.co.alridor.smartGLINKGRHome.vehicle.ui.login;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import cn.co.alridor.smartGLINKGRHome.vehicle.base.viewmodel.BaseViewModel;
import cn.co.alridor.smartGLINKGRHome.vehicle.bean.LoginInputBean;
import cn.co.alridor.smartGLINKGRHome.vehicle.http.HttpRequest;
import cn.co.alridor.smartGLINKGRHome.vehicle.http.RetrofitManager;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NdmsLoginIdentityCodeViewModel extends BaseViewModel {

    /**
     * Holds the latest login answer. A failed request or an unsuccessful response posts null, so
     * observers must check for null before reading it.
     */
    private final MutableLiveData<String> loginInResult = new MutableLiveData<>();

    public LiveData<String> getLoginInResult() {
        return loginInResult;
    }

    /**
     * 手机号登录，输入验证码。
     *
     * @param loginInPostBody :验证码实体
     */
    public void loginIn(LoginInputBean loginInPostBody){
        // The header is built from the "serviceLoginRegular" name and sent with the login
        // parameters. enqueue runs the call asynchronously, so loginIn returns before any response
        // or failure arrives; the outcome is posted to loginInResult.
        HashMap<String, String> requestHeader= HttpRequest.requestHeader("serviceLoginRegular");
        Call<String> call = RetrofitManager.getApiService().sendPhoneIdentityCode(HttpRequest.getLoginInParameters(loginInPostBody),requestHeader);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                loginInResult.postValue(response.isSuccessful() ? response.body() : null);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Null tells observers that the login failed.
                loginInResult.postValue(null);
            }
        });
    }
}
