/*
 * Fetches the combined list of DK and SKB vehicles, keeps it in vehicles for the selection screen,
 * and reports each attempt's outcome as an integer code on listMutableLiveData. Successful
 * non-empty results are cached in the database, and service or request failures fall back to that
 * cache. After a response or one of those fallbacks, handlerVehicles appends placeholder entries
 * so the picker offers an other-models choice and, on Lexus builds, an SKB choice. The agreement
 * query and confirmation come from the AgreementViewModel base.
 */
package com.quariria.dk.activity.vehicleselect;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.quariria.dk.activity.help.AgreementViewModel;
import com.quariria.dk.activity.home.HomeUtils;
import com.quariria.dk.constants.QuaririaDkConfig;
import com.quariria.dk.db.DKDBManager;
import com.quariria.dk.factory.VehicleLiveData;
import com.quariria.dk.http.QuaririaPluginHttpException;
import com.quariria.dk.http.QuaririaPluginRequestCenter;
import com.quariria.dk.http.callback.QuaririaDisposeDataListener;
import com.quariria.dk.http.request.vehicle.QuaririaGetAllVehiclesRequest;
import com.quariria.dk.http.response.vehicles.DkAndSkbVehicle;
import com.quariria.dk.http.response.vehicles.QuaririaDkAndSkbResponse;
import com.quariria.dk.log.DkLogUtils;
import com.quariria.dk.util.QuaririaPluginApplicationUtils;
import com.quariria.dk.util.QuaririaPluginSPUtils;

import java.util.ArrayList;

public class SelectVehicleViewModel extends AgreementViewModel {
    private final String TAG = "SelectVehicleViewModel";

    /**
     * Shared with the activity through getVehicles; it is cleared in place at the start of each
     * request and replaced wholesale by setVehicles.
     */
    ArrayList<DkAndSkbVehicle> vehicles = new ArrayList<>();
    public MutableLiveData<Integer> listMutableLiveData;
    public ArrayList<DkAndSkbVehicle> getVehicles() {
        return vehicles;
    }

    public void setVehicles(ArrayList<DkAndSkbVehicle> vehicles) {
        this.vehicles = vehicles;
    }

    public SelectVehicleViewModel(Application application) {
        super(application);
        listMutableLiveData = new MutableLiveData<>();

    }

    public void requestVehicles() {
        DkLogUtils.d(TAG, "开始获取车辆列表");
        // Clearing first means an empty response or an uncached failure leaves only placeholders,
        // not stale vehicles.
        if(null!=getVehicles()&&getVehicles().size()>0){
            getVehicles().clear();
        }
        QuaririaGetAllVehiclesRequest quaririaGetVehiclesRequest = new QuaririaGetAllVehiclesRequest();
        QuaririaPluginRequestCenter.getDKAndSKBVehicles(quaririaGetVehiclesRequest, new QuaririaDisposeDataListener<QuaririaDkAndSkbResponse>() {
            @Override
            public void onSuccess(QuaririaDkAndSkbResponse response) {
                if (response == null) {
                    // 1 marks a null response, which the activity handles as a hard failure and
                    // closes.
                    listMutableLiveData.postValue(1);
                } else {
                    if (response.isSuccess()) {
                        DkLogUtils.d(TAG, "请求车辆列表结果："+new Gson().toJson(response));
                        ArrayList<DkAndSkbVehicle> data = response.getData();
                        // Only a non-empty result replaces the list and the database cache; an
                        // empty one leaves the list cleared.
                        if (data != null && data.size() > 0) {
                            DKDBManager.getInstance().saveDKAndSKBVehicle(data);
                            setVehicles(data);
                        }
                    }
                    // The server code is posted whether or not isSuccess held, so observers get
                    // that code together with whatever list was built.
                    listMutableLiveData.postValue(response.getCode());
                    handlerVehicles();
                }
            }

            @Override
            public void onFailure(QuaririaPluginHttpException exception) {
                // Only these two failure kinds use the database copy and add placeholders; other
                // failures post the code with the list left empty, which the activity shows as an
                // error.
                if(exception.isServiceException()||exception.isRequestFail()){
                    ArrayList<DkAndSkbVehicle> dkAndSkbVehicleArrayList = DKDBManager.getInstance().queryDkAndSkbVehicles();
                    if(null!=dkAndSkbVehicleArrayList&&dkAndSkbVehicleArrayList.size()>0){
                        vehicles.clear();
                        vehicles.addAll(dkAndSkbVehicleArrayList);
                    }
                    handlerVehicles();
                }
                listMutableLiveData.postValue(exception.getErrorCode());
            }
        });
    }

    /**
     * Builds two placeholder entries with empty VINs: type 0 labeled as other models, and type 1
     * labeled for the SKB models.
     */
    private void handlerVehicles() {
        DkAndSkbVehicle dkAndSkbVehicle = new DkAndSkbVehicle();
        dkAndSkbVehicle.setVehicleType("0");
        dkAndSkbVehicle.setVinNo("");
        dkAndSkbVehicle.setPlateNo("其他车型");
        DkAndSkbVehicle skbVehicle = new DkAndSkbVehicle();
        skbVehicle.setVehicleType("1");
        skbVehicle.setVinNo("");
        skbVehicle.setPlateNo("UX 300e / RX （2020款数字钥匙）");
        // On Lexus, an empty list becomes [SKB placeholder, other placeholder]; stored vehicle
        // data, the quariria_elc_dk_last_vehicle setting and the shared VehicleLiveData are also
        // cleared.
        if (getVehicles().size() == 0&&QuaririaDkConfig.isLexus()) {
            getVehicles().add(skbVehicle);
            getVehicles().add(dkAndSkbVehicle);
            DKDBManager.getInstance().clearVehicleData();
            QuaririaPluginSPUtils.getIns(QuaririaPluginApplicationUtils.getCurApplication()).setValue("quariria_elc_dk_last_vehicle", "");
            VehicleLiveData.getInstance().setValue(null);
            return;
        }

        boolean isOther = false;
        boolean isSkb = false;
        boolean isMedal = false;
        // Records which of types 0, 1 and 2 are present.
        for (DkAndSkbVehicle vehicle : getVehicles()) {
            if (vehicle.getVehicleType().equals("0")) {
                isOther = true;
            }
            if (vehicle.getVehicleType().equals("1")) {
                isSkb = true;
            }
            if (vehicle.getVehicleType().equals("2")) {
                isMedal = true;
            }
        }
        // The other-models entry is appended whenever no type 0 vehicle exists, and home vehicle
        // data is cleared at that point.
        if (!isOther) {
            getVehicles().add(dkAndSkbVehicle);
            HomeUtils.clearVehicleData();
        }
        // The SKB placeholder is added only on Lexus when neither type 1 nor type 2 is present;
        // for example [type 2] becomes [type 2, other placeholder], while [type 0] becomes [type
        // 0, SKB placeholder].
        if (!isSkb && !isMedal&&QuaririaDkConfig.isLexus()){
            getVehicles().add(skbVehicle);
        }
    }
}
