package cn.co.alridor.smartGLINKGRHome.vehicle.ui.login;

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
     * 手机号登录，输入验证码。
     *
     * @param loginInPostBody :验证码实体
     */
    public void loginIn(LoginInputBean loginInPostBody){
        // The header is built from the "serviceLoginRegular" name and sent with the login
        // parameters. enqueue runs the call asynchronously, so loginIn returns before any response
        // or failure arrives.
        HashMap<String, String> requestHeader= HttpRequest.requestHeader("serviceLoginRegular");
        Call<String> call = RetrofitManager.getApiService().sendPhoneIdentityCode(HttpRequest.getLoginInParameters(loginInPostBody),requestHeader);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                response.isSuccessful();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });
    }
}
