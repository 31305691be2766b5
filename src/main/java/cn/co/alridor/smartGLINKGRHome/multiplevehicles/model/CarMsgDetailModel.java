/*
 * Fetches four independent sets of vehicle data: image, base information, oil information and
 * electric information. Each set has a request method that enqueues a Retrofit call and a getter
 * that exposes the matching LiveData. Every call is built from HttpRequest parameters plus a
 * header made by HttpRequest.requestHeader with its own code. A 2xx reply posts its body, while
 * any other status or a transport failure posts null, so observers treat null as no data. The
 * requests share no state and may run in any order or at the same time.
 */
package cn.co.alridor.smartGLINKGRHome.multiplevehicles.model;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import cn.co.alridor.smartGLINKGRHome.AppMain;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.bean.CarMsgDetailBaseBean;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.bean.CarMsgElecBean;
import cn.co.alridor.smartGLINKGRHome.vehicle.base.viewmodel.BaseViewModel;
import cn.co.alridor.smartGLINKGRHome.vehicle.bean.UpdateTimeBean;
import cn.co.alridor.smartGLINKGRHome.vehicle.bean.VehicleImageBean;
import cn.co.alridor.smartGLINKGRHome.vehicle.http.HttpRequest;
import cn.co.alridor.smartGLINKGRHome.vehicle.http.RetrofitManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CarMsgDetailModel extends BaseViewModel {

    //车辆图片
    private final MutableLiveData<VehicleImageBean> vehicleImgBean = new MutableLiveData<>();
    //车辆基本信息
    private final MutableLiveData<CarMsgDetailBaseBean> carMsgDetailBaseBean = new MutableLiveData<>();
    //车辆油量信息
    private final MutableLiveData<UpdateTimeBean> carMsgOilBean = new MutableLiveData<>();
    //车辆电量信息
    private final MutableLiveData<CarMsgElecBean> carMsgElecBean = new MutableLiveData<>();

    /**
     * 获取车辆图片
     */
    public LiveData<VehicleImageBean> getVehicleImageData() {
        return vehicleImgBean;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
    }
    /**
     * 获取车辆图片
     */
    public void requestVehicleImage() {
        // Depends on no other request; calling it again simply posts a newer value over the last
        // one.
        RetrofitManager.getApiService().getVehicleImage(HttpRequest.getCommonParameter(), HttpRequest.requestHeader("G1009")).enqueue(new Callback<VehicleImageBean>() {
            @Override
            public void onResponse(Call<VehicleImageBean> call, Response<VehicleImageBean> response) {
                // isSuccessful is true for codes 200 to 299, so a 500 reply takes the else branch
                // and posts null. A 2xx reply with no body also posts null.
                if (response.isSuccessful()) {
                    vehicleImgBean.postValue(response.body());
                } else {
                    vehicleImgBean.postValue(null);
                }
            }
            @Override
            public void onFailure(Call<VehicleImageBean> call, Throwable t) {
                vehicleImgBean.postValue(null);
            }
        });
    }
    /**
     * 获取车辆基本信息
     */
    public LiveData<CarMsgDetailBaseBean> getCarBaseInfo() {
        return carMsgDetailBaseBean;
    }

    /**
     * 获取车辆基本信息
     */
    public void requestCarBaseInfo() {
        // The VIN is read from the current user at call time and passed to
        // HttpRequest.getCarBaseInfo, so the request uses whichever user is signed in when it is
        // made.
        String VIN = AppMain.getGBookUser().getVIN();
        RetrofitManager.getApiService().getVehicleBaseInfo(HttpRequest.getCarBaseInfo(VIN), HttpRequest.requestHeader("G3002")).enqueue(new Callback<CarMsgDetailBaseBean>() {
            @Override
            public void onResponse(Call<CarMsgDetailBaseBean> call, Response<CarMsgDetailBaseBean> response) {
                if (response.isSuccessful()) {
                    carMsgDetailBaseBean.postValue(response.body());
                } else {
                    carMsgDetailBaseBean.postValue(null);
                }
            }
            @Override
            public void onFailure(Call<CarMsgDetailBaseBean> call, Throwable t) {
                // Network and conversion failures are not passed on; observers get only a null
                // value, the same as for a non-2xx reply.
                carMsgDetailBaseBean.postValue(null);
            }
        });
    }

    /**
     * 获取车辆油量信息
     */
    public LiveData<UpdateTimeBean> getCarOilInfo() {
        return carMsgOilBean;
    }

    /**
     * 获取车辆油量信息
     */
    public void requestCarOilInfo() {
        // Oil information is read into UpdateTimeBean through getUpdateTime, using the common
        // parameters rather than a VIN.
        RetrofitManager.getApiService().getUpdateTime(HttpRequest.getCommonParameter(), HttpRequest.requestHeader("G1012")).enqueue(new Callback<UpdateTimeBean>() {
            @Override
            public void onResponse(Call<UpdateTimeBean> call, Response<UpdateTimeBean> response) {
                if (response.isSuccessful()) {
                    carMsgOilBean.postValue(response.body());
                } else {
                    carMsgOilBean.postValue(null);
                }
            }
            @Override
            public void onFailure(Call<UpdateTimeBean> call, Throwable t) {
                carMsgOilBean.postValue(null);
            }
        });
    }

    /**
     * 获取电量信息
     */
    public LiveData<CarMsgElecBean> getCarElecInfo() {
        return carMsgElecBean;
    }

    /**
     * 获取电量信息
     */
    public void requestCarElecInfo() {
        // Electric information comes from getVehiclePhevInfo with HttpRequest.getCarElecInfo
        // parameters and follows the same null-on-error rule.
        RetrofitManager.getApiService().getVehiclePhevInfo(HttpRequest.getCarElecInfo(), HttpRequest.requestHeader("G3006")).enqueue(new Callback<CarMsgElecBean>() {
            @Override
            public void onResponse(Call<CarMsgElecBean> call, Response<CarMsgElecBean> response) {
                if (response.isSuccessful()) {
                    carMsgElecBean.postValue(response.body());
                } else {
                    carMsgElecBean.postValue(null);
                }
            }

            @Override
            public void onFailure(Call<CarMsgElecBean> call, Throwable t) {
                carMsgElecBean.postValue(null);
            }
        });
    }

}
