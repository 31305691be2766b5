/*
 * A view model that loads a VehicleGuideBean with a Retrofit call and publishes it on one LiveData
 * kept for the view model's lifetime. Callers observe getGuideUrls and start a load with
 * requestGuideUrls. Each load posts either the response body or null, so observers must treat null
 * as a failed load.
 */
package cn.co.alridor.smartGLINKGRHome.multiplevehicles.model;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import cn.co.alridor.smartGLINKGRHome.multiplevehicles.MvBaseViewModel;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.bean.VehicleGuideBean;
import cn.co.alridor.smartGLINKGRHome.vehicle.http.HttpRequest;
import cn.co.alridor.smartGLINKGRHome.vehicle.http.RetrofitManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VehicleGuideModel extends MvBaseViewModel {

    /**
     * Shared by every requestGuideUrls call; each finished request replaces the previous value.
     */
    private final MutableLiveData<VehicleGuideBean> vehicleGuideBean = new MutableLiveData<>();

    public VehicleGuideModel(Application application) {
        super(application);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
    }

    /**
     * 获取车辆指南图片URL
     * @return 数据流
     */
    public LiveData<VehicleGuideBean> getGuideUrls(){
        return vehicleGuideBean;
    }

    public void requestGuideUrls(){
        // The request carries the common parameters and a header built for "B5001"; enqueue runs
        // it asynchronously, and postValue is safe from any thread.
        Call<VehicleGuideBean> call = RetrofitManager.getApiService().getVehicleGuideImageUrls(HttpRequest.getCommonParameter(),HttpRequest.requestHeader("B5001"));
        call.enqueue(new Callback<VehicleGuideBean>() {
            @Override
            public void onResponse(Call<VehicleGuideBean> call, Response<VehicleGuideBean> response) {
                // A successful status posts the body as given, which can itself be null for an
                // empty body; other statuses post null.
                if (response.isSuccessful()){
                    vehicleGuideBean.postValue(response.body());
                }else {
                    vehicleGuideBean.postValue(null);
                }
            }

            @Override
            public void onFailure(Call<VehicleGuideBean> call, Throwable t) {
                // Network or conversion failures also post null, so observers cannot tell them
                // apart from an error status.
                vehicleGuideBean.postValue(null);
            }
        });
    }
}
