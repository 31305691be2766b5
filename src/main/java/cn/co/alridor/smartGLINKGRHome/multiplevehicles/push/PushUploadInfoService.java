/*
 * A started service that sends the user's vehicle list to the push backend. The PUSH_INFO_UPDATE
 * extra supplies the list directly, and the PUSH_INFO_UPLOAD extra first fetches it from the GR
 * API with AppMain.A_TOKEN. Both paths go through updateVehicleInfo2Push. That method does nothing
 * until AppMain holds a non-empty push device id; when it has one, it builds the request body with
 * MvUtils and posts it.
 */
package cn.co.alridor.smartGLINKGRHome.multiplevehicles.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import cn.co.alridor.smartGLINKGRHome.AppMain;
import cn.co.alridor.smartGLINKGRHome.grSpecial.bean.Vehicle;
import cn.co.alridor.smartGLINKGRHome.grSpecial.bean.VehicleInfoData;
import cn.co.alridor.smartGLINKGRHome.grSpecial.bean.VehicleInfoResp;
import cn.co.alridor.smartGLINKGRHome.grSpecial.bean.base.ErrorGr;
import cn.co.alridor.smartGLINKGRHome.grSpecial.net.retrofit.CallbackGr;
import cn.co.alridor.smartGLINKGRHome.grSpecial.net.retrofit.RetrofitManagerGr;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.bean.PushCommenResultBean;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.service.RequestJson;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.util.MvUtils;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.util.RetrofitHelp;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.LogUtils;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 上传车辆信息到Push
 */

public class PushUploadInfoService extends Service {

    /**
     * Extra key whose value is a serialized List of Vehicle.
     */
    public static final String PUSH_INFO_UPDATE = "updatePushInfo";
    /**
     * Extra key used only as a flag; its value is not read.
     */
    public static final String PUSH_INFO_UPLOAD = "uploadPushInfo";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // If both extras are present, the update extra is checked first and wins, so no fetch
        // happens.
        if (null != intent && intent.hasExtra(PUSH_INFO_UPDATE)) {
            try {
                // The cast is unchecked, and any failure in the cast or the upload call is
                // swallowed, so a bad extra is silently ignored.
                List<Vehicle> vehicles = (List<Vehicle>) intent.getSerializableExtra(PUSH_INFO_UPDATE);
                updateVehicleInfo2Push(vehicles);
            } catch (Exception e) {

            }

        } else if (null != intent && intent.hasExtra(PUSH_INFO_UPLOAD)) {
            getCarList();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * http请求更新VIN码信息到push
     */
    public void updatePushUserInfo(JSONObject jsonObject) {
        Observable<PushCommenResultBean> resultBeanObservable = RetrofitHelp.getRequestApi().updateUserInfo(jsonObject, RequestJson.getHeader(this));

        // The request runs on the IO scheduler and its callbacks arrive on the main thread; the
        // outcome is only logged, so callers cannot learn whether it succeeded.
        resultBeanObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<PushCommenResultBean>() {
            @Override
            public void onCompleted() {
                LogUtils.dTag("pushInfoUpload", "push信息同步", "http-success");
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.dTag("pushInfoUpload", "push信息同步", "http-failed");
            }

            @Override
            public void onNext(PushCommenResultBean pushCommenResultBean) {
                if (null != pushCommenResultBean) {
                    pushCommenResultBean.getResultCode().equals(RequestJson.updateUserInfoResult);
                }

            }
        });


    }


    public void getCarList() {
        // A failure callback does nothing, so a failed fetch sends nothing to the push backend.
        RetrofitManagerGr.INSTANCE.getGrApi().getVehicleInfo(AppMain.A_TOKEN).enqueue(new CallbackGr<VehicleInfoResp>() {
            @Override
            public void success(VehicleInfoResp response) {
                if (null != response && null != response.getData()) {
                    // The response data is cast to VehicleInfoData, and its vehicle list is what
                    // gets uploaded.
                    updateVehicleInfo2Push(((VehicleInfoData) response.getData()).getVehicleInfo());
                }
            }

            @Override
            public void failure(ErrorGr cm) {

            }
        });
    }


    public void updateVehicleInfo2Push(List<Vehicle> vinList) {

        // A null or empty push device id means nothing is built or sent.
        if (null != AppMain.getInstance().pushDeviceId && !"".equals(AppMain.getInstance().pushDeviceId)) {
            JSONObject jsonObject = MvUtils.createPushInfoObject(vinList);
            updatePushUserInfo(jsonObject);
        }
    }
}
