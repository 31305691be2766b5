/*
 * Backs the vehicle home screen: each request method sends one network call and publishes the
 * outcome into its own LiveData field, which the screen reads through the matching getter. Most
 * calls use Retrofit callbacks on RetrofitManager's API service, with a header built from a
 * per-call source ID. The OTA count and the two remote-operation-result calls use RxJava streams
 * that run on an io thread and are observed on the main thread. Failures post null, or "0" for the
 * OTA count, so observers must treat null as no data; since LiveData keeps the last value,
 * observing after a request still delivers its outcome.
 */
package cn.co.alridor.smartGLINKGRHome.vehicle.ui.home;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import cn.co.alridor.smartGLINKGRHome.AppMain;
import cn.co.alridor.smartGLINKGRHome.lib.GbmoInterface;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.bean.CarMsgDetailBaseBean;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.bean.OtaUnreadCountBean;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.service.RequestJson;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.util.MvUtils;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.util.RetrofitAliCommonHelp;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.util.RetrofitAliHelp;
import cn.co.alridor.smartGLINKGRHome.vehicle.base.viewmodel.BaseViewModel;
import cn.co.alridor.smartGLINKGRHome.vehicle.bean.ContractAndEvInfoBean;
import cn.co.alridor.smartGLINKGRHome.vehicle.bean.RemoteOperateResultBean;
import cn.co.alridor.smartGLINKGRHome.vehicle.bean.UpdateTimeBean;
import cn.co.alridor.smartGLINKGRHome.vehicle.bean.VehicleImageBean;
import cn.co.alridor.smartGLINKGRHome.vehicle.http.HttpRequest;
import cn.co.alridor.smartGLINKGRHome.vehicle.http.RetrofitManager;
import cn.co.alridor.smartGLINKGRHome.vehicle.remoteoperation.GetRemoteOperationResultBean;
import cn.co.alridor.smartGLINKGRHome.vehicle.remoteoperation.UpdateRemoteOperationResultBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/* 主页 */
public class VehicleHomeViewModel extends BaseViewModel {

    /*车辆数据更新时间*/
    private MutableLiveData<UpdateTimeBean> updateTimeBean = new MutableLiveData<>();

    /*车辆形象图*/
    private MutableLiveData<VehicleImageBean> vehicleImageBean = new MutableLiveData<>();

    /*契约&EV情报*/
    private MutableLiveData<ContractAndEvInfoBean> contractAndEvInfoBean = new MutableLiveData<>();

    /*远控结果*/
    private MutableLiveData<RemoteOperateResultBean> remoteControlResult = new MutableLiveData<>();

    /*车辆信息*/
    private MutableLiveData<CarMsgDetailBaseBean> carMsgDetailBaseBean = new MutableLiveData<>();

    /*远程操作结果情报*/
    private final MutableLiveData<GetRemoteOperationResultBean> getRemoteOperateResultBean = new MutableLiveData<>();

    /*远程操作结果更新*/
    private final MutableLiveData<UpdateRemoteOperationResultBean> updateRemoteOperateResultBean = new MutableLiveData<>();

    public LiveData<UpdateTimeBean> getUpdateTimeData() {
        return updateTimeBean;
    }

    /**
     * Fetches the data update time into updateTimeBean, read via getUpdateTimeData. The request
     * carries the common parameters plus a header built from source ID "G1012"; each request
     * method passes its own ID to HttpRequest.requestHeader.
     */
    public void requestUpdateTime() {
        String sourceID = "G1012";
        RetrofitManager.getApiService().getUpdateTime(HttpRequest.getCommonParameter(), HttpRequest.requestHeader(sourceID)).enqueue(new Callback<UpdateTimeBean>() {

            @Override
            public void onResponse(Call<UpdateTimeBean> call, Response<UpdateTimeBean> response) {
                // A non-2xx status posts null rather than keeping the previous value, so an
                // observer cannot tell an HTTP error from a network failure. A 2xx reply with an
                // empty body also posts null, because body() then returns null.
                if (response.isSuccessful()) {
                    updateTimeBean.postValue(response.body());
                } else {
                    updateTimeBean.postValue(null);
                }
            }

            @Override
            public void onFailure(Call<UpdateTimeBean> call, Throwable t) {
                // Network or conversion failure; posting null lets observers leave a waiting state
                // instead of waiting forever.
                updateTimeBean.postValue(null);
            }
        });
    }

    public LiveData<VehicleImageBean> getVehicleImageData() {
        return vehicleImageBean;
    }

    /**
     * Same pattern as requestUpdateTime, for the vehicle image, posted into vehicleImageBean.
     */
    public void requestVehicleImage() {
        String sourceID = "G1009";
        RetrofitManager.getApiService().getVehicleImage(HttpRequest.getCommonParameter(), HttpRequest.requestHeader(sourceID)).enqueue(new Callback<VehicleImageBean>() {

            @Override
            public void onResponse(Call<VehicleImageBean> call, Response<VehicleImageBean> response) {
                if (response.isSuccessful()) {
                    vehicleImageBean.postValue(response.body());
                } else {
                    vehicleImageBean.postValue(null);
                }
            }

            @Override
            public void onFailure(Call<VehicleImageBean> call, Throwable t) {
                vehicleImageBean.postValue(null);
            }
        });
    }

    public LiveData<ContractAndEvInfoBean> getContractAndEvInfoData() {
        return contractAndEvInfoBean;
    }

    /**
     * Same pattern for contract and EV data, posted into contractAndEvInfoBean.
     */
    public void requestContractAndEvInfo() {
        String sourceID = "G1011";
        RetrofitManager.getApiService().getContractAndEvInfo(HttpRequest.getCommonParameter(), HttpRequest.requestHeader(sourceID)).enqueue(new Callback<ContractAndEvInfoBean>() {

            @Override
            public void onResponse(Call<ContractAndEvInfoBean> call, Response<ContractAndEvInfoBean> response) {
                if (response.isSuccessful()) {
                    contractAndEvInfoBean.postValue(response.body());
                } else {
                    contractAndEvInfoBean.postValue(null);
                }
            }

            @Override
            public void onFailure(Call<ContractAndEvInfoBean> call, Throwable t) {
                contractAndEvInfoBean.postValue(null);
            }
        });
    }

    /**
     * Returns the mutable holder itself, so callers can also set or reset its value.
     */
    public MutableLiveData<RemoteOperateResultBean> getRemoteControlResult() {
        return remoteControlResult;
    }

    /**
     * Unlike the read requests, the body comes from HttpRequest.sendRemoteControl with the given
     * type instead of the common parameters. remoteControlResult receives the server's answer to
     * the send, or null on any failure.
     */
    public void sendRemoteControl(String remoteControlType) {
        String sourceID = "G1008";
        RetrofitManager.getApiService().sendRemoteControl(HttpRequest.sendRemoteControl(remoteControlType), HttpRequest.requestHeader(sourceID)).enqueue(new Callback<RemoteOperateResultBean>() {

            @Override
            public void onResponse(Call<RemoteOperateResultBean> call, Response<RemoteOperateResultBean> response) {
                if (response.isSuccessful()) {
                    remoteControlResult.postValue(response.body());
                } else {
                    remoteControlResult.postValue(null);
                }
            }

            @Override
            public void onFailure(Call<RemoteOperateResultBean> call, Throwable t) {
                remoteControlResult.postValue(null);
            }
        });
    }

    /**
     * Only delegates to the base class; nothing here cancels pending calls or subscriptions.
     */
    @Override
    protected void onCleared() {
        super.onCleared();
    }

    /**
     * These lifecycle hooks do nothing, so a request starts only when the screen calls one of the
     * request methods.
     */
    @Override
    public void onCreate(LifecycleOwner owner) {
    }

    @Override
    public void onStart(LifecycleOwner owner) {
    }

    @Override
    public void onResume(LifecycleOwner owner) {
    }

    @Override
    public void onPause(LifecycleOwner owner) {
    }

    @Override
    public void onStop(LifecycleOwner owner) {
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
    }

    //ota未读数
    public MutableLiveData<String> getOtaUnreadCount(String unreadCountRequest, Context context) {
        // A new LiveData is created on each call instead of using a field. Each caller must
        // observe the instance it gets back, and a second call does not reach the observers of the
        // first.
        final MutableLiveData<String> liveData = new MutableLiveData<>();

        // The request string is passed through unchanged, and the headers are built from the
        // context. The call runs on an io thread and the callbacks run on the main thread, where
        // postValue still defers delivery to a later main-loop pass.
        RetrofitAliHelp.getRequestAliApi().getOtaUnreadCount(unreadCountRequest, RequestJson.getHeader(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())//后面的代码会在UI线程执行
                .subscribe(new Subscriber<OtaUnreadCountBean>() {
                                @Override
                                public void onCompleted() {}

                                @Override
                                public void onError(Throwable e) {
                                    // Errors show as "0", so the count falls back to zero instead
                                    // of staying unset.
                                    liveData.postValue("0");
                                }

                                @Override
                                public void onNext(OtaUnreadCountBean obj) {
                                    // Only a reply whose result code equals
                                    // RequestJson.getOtaUnreadCountResult counts; a null reply, a
                                    // null code or any other code yields "0". For example, a
                                    // matching code with unappointed count "3" posts "3", and a
                                    // matching code with "" posts "0".
                                    if (obj != null && obj.getResultCode() != null && obj.getResultCode().equals(RequestJson.getOtaUnreadCountResult)){
                                        if (obj.getUnappointedCount() != null && !"".equals(obj.getUnappointedCount())){
                                            liveData.postValue(obj.getUnappointedCount());
                                        } else {
                                            liveData.postValue("0");
                                        }
                                    } else {
                                        liveData.postValue("0");
                                    }

                                }
                            }
                );
        // Returned before the request finishes, so its value stays unset until one of the branches
        // above posts.
        return liveData;
    }

    //车辆基本信息
    public LiveData<CarMsgDetailBaseBean> getCarBaseInfo() {
        return carMsgDetailBaseBean;
    }
    public void requestCarBaseInfo() {
        // The VIN is read when the call is made, so the body reflects the user held by AppMain at
        // that moment.
        String vin = AppMain.getGBookUser().getVIN();
        String sourceID = "G3002";
        RetrofitManager.getApiService().getVehicleBaseInfo(HttpRequest.getCarBaseInfo(vin), HttpRequest.requestHeader(sourceID)).enqueue(new Callback<CarMsgDetailBaseBean>() {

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
                carMsgDetailBaseBean.postValue(null);
            }
        });
    }

    //远程操作结果更新
    public LiveData<UpdateRemoteOperationResultBean> updateRemoteOperationResult() {
        // Only returns the holder; the request itself is sent by
        // requestUpdateRemoteOperationResult.
        return updateRemoteOperateResultBean;
    }
    /**
     * Sends an update for one remote operation and posts the server's reply to
     * updateRemoteOperateResultBean. operateTime is expected as yyyyMMddHHmmss, and operationType
     * selects the instruction and result codes. operationType must not be null, because a switch
     * on a null String throws NullPointerException before any request is sent.
     */
    public void requestUpdateRemoteOperationResult(String operationType,String operateTime,String aliOperateId) {

        String hourTime = "";
        // A null, empty or unparseable time leaves hourTime empty, and the update is still sent
        // with that empty value.
        if (operateTime != null && !"".equals(operateTime)) {
            try {
                // Parsing uses the device's default time zone while formatting uses UTC, so the
                // clock value shifts. On a device eight hours ahead of UTC, an input time of
                // 14:30:00 becomes 06:30:00.000Z; the milliseconds are always 000 because the
                // input has none.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
                Date date = sdf.parse(operateTime);
                if (date != null) {
                    sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",Locale.CHINA);
                    sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                    hourTime = sdf.format(date);
                }
            } catch (Exception ignore) {
            }
        }

        // Defaults are instruction "" and result "01". Each case sets the instruction, and some
        // also set result "02". For example, "2" sends instruction "04" with result "01", while
        // "3" sends "04" with "02".
        String instruction = "";
        String result = "01";
        switch (operationType) {
            case "1":
                instruction = "05";
                result = "02";
                break;
            case "2":
                instruction = "04";
                break;
            case "3":
                instruction = "04";
                result = "02";
                break;
            case "4":
                instruction = "01";
                break;
            case "5":
                instruction = "01";
                result = "02";
                break;
            case "6":
                instruction = "03";
                break;
            case "9":
                instruction = "02";
                break;
            case "10":
                instruction = "06";
                break;
            case "11":
                instruction = "07";
                break;
            case "101":
                instruction = "06";
                result = "02";
                break;
            case "111":
                instruction = "07";
                result = "02";
                break;
            default:
                // An unlisted type clears result as well, so both codes go out as empty strings;
                // the request is not skipped.
                result = "";
        }

        // The endpoint comes from a service lookup keyed "RSUURL" and is passed through
        // MvUtils.nullSafe. The update object gets the two codes, the fixed value "03", the
        // converted time and the given operation ID.
        String remoteOperateUrl = GbmoInterface.getServiceSId("RSUURL");
        RetrofitAliCommonHelp.getRequestAliCommonApi().updateRemoteOperateResult(MvUtils.nullSafe(remoteOperateUrl), MvUtils.createUpdateRemoteOperateResultObject(instruction, result, "03", hourTime, aliOperateId), RequestJson.updateRemoteOperateResultHeader())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())//后面的代码会在UI线程执行
                .subscribe(new Subscriber<UpdateRemoteOperationResultBean>() {
                               @Override
                               public void onCompleted() {
                               }

                               @Override
                               public void onError(Throwable e) {
                                   // Any stream error posts null so observers can stop waiting.
                                   updateRemoteOperateResultBean.postValue(null);
                               }

                               @Override
                               public void onNext(UpdateRemoteOperationResultBean obj) {
                                   // The reply is posted as is, whatever result it reports, so
                                   // observers must check its contents themselves.
                                   updateRemoteOperateResultBean.postValue(obj);
                               }
                           }
                );
    }

    //远程操作结果
    public LiveData<GetRemoteOperationResultBean> getRemoteOperationResult() {
        return getRemoteOperateResultBean;
    }
    /**
     * Reads the remote operation result from the endpoint found under the "RSCURL" key, using a
     * request object from MvUtils. The reply, or null on failure, goes to
     * getRemoteOperateResultBean.
     */
    public void requestGetRemoteOperationResult() {
        // The try covers building and subscribing, so an exception thrown there by the lookup or
        // the helpers still posts null, as onError does for stream failures.
        try {
            String remoteOperateUrl = GbmoInterface.getServiceSId("RSCURL");
            RetrofitAliCommonHelp.getRequestAliCommonApi().getRemoteOperateResult(MvUtils.nullSafe(remoteOperateUrl), MvUtils.creategetRemoteOperateResultObject(), RequestJson.getRemoteOperateResultHeader())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())//后面的代码会在UI线程执行
                    .subscribe(new Subscriber<GetRemoteOperationResultBean>() {
                                   @Override
                                   public void onCompleted() {}

                                   @Override
                                   public void onError(Throwable e) {
                                       getRemoteOperateResultBean.postValue(null);
                                   }

                                   @Override
                                   public void onNext(GetRemoteOperationResultBean obj) {
                                       getRemoteOperateResultBean.postValue(obj);
                                   }
                               }
                    );
        } catch (Exception ignore){
            getRemoteOperateResultBean.postValue(null);
        }
    }
}
