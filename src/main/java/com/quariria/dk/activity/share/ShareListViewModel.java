package com.quariria.dk.activity.share;

import android.app.Application;

import com.quariria.dk.activity.base.DkBaseViewModel;
import com.quariria.dk.http.QuaririaPluginHttpException;
import com.quariria.dk.http.QuaririaPluginRequestCenter;
import com.quariria.dk.http.callback.QuaririaDisposeDataListener;
import com.quariria.dk.http.request.vehicle.QuaririaGetVehiclesRequest;
import com.quariria.dk.http.response.ShareKeyStatus;
import com.quariria.dk.http.response.vehicles.QuaririaVehiclesResponse;
import com.quariria.dk.http.response.vehicles.VehicleBean;
import com.quariria.dk.http.response.vehicles.VehicleList;

import java.util.ArrayList;

/**
 * Holds the vehicle list and tab definitions for the share list screen.
 */
public class ShareListViewModel extends DkBaseViewModel {

    private final String TAG = "VehiclesViewModel";

    public Integer keyStatus;

   public ArrayList<VehicleBean> vehicles = new ArrayList<>();


    public ShareListViewModel(Application application) {
        super(application);

    }

    public ArrayList<VehicleBean> getVehicles() {
        return vehicles;
    }

    public void setVehicles(ArrayList<VehicleBean> vehicles) {
        this.vehicles = vehicles;
    }

    /**
     * Builds a new list on each call, in display order. Each tab carries the ShareKeyStatus value
     * it filters by.
     */
    public ArrayList<TabBean> getTabs() {
        ArrayList<TabBean> tabList = new ArrayList<>();
        tabList.add(new TabBean("全部", ShareKeyStatus.ALL.getStatus()));
        tabList.add(new TabBean("待生效", ShareKeyStatus.WILLVALID.getStatus()));
        tabList.add(new TabBean("已生效", ShareKeyStatus.VALID.getStatus()));
        tabList.add(new TabBean("已无效", ShareKeyStatus.INVALID.getStatus()));
        return tabList;
    }



    /**
     * 请求 车辆列表
     */
    public void requestVehicles() {
        QuaririaGetVehiclesRequest body = new QuaririaGetVehiclesRequest();
        body.setRoleType("0");
        QuaririaPluginRequestCenter.getVehicles(body, new QuaririaDisposeDataListener<QuaririaVehiclesResponse>() {
            @Override
            public void onSuccess(QuaririaVehiclesResponse response) {
                // Only the first VehicleList in the data is read. A null entry or an empty vehicle
                // list returns early and leaves the current vehicles unchanged.
                if (response != null && response.isSuccess() && !response.getData().isEmpty()) {
                    VehicleList data = response.getData().get(0);
                    if (data == null) {
                        return;
                    }
                    if (data.getVehicleList()== null || data.getVehicleList().size() <= 0) {

                        return;
                    }

                    ArrayList<VehicleBean> tempVehicles = data.getVehicleList();

                    // The list is replaced, not merged, so each successful response overwrites the
                    // previous one.
                    if (tempVehicles != null && tempVehicles.size() > 0) {
                        setVehicles(tempVehicles);
                    }

                }


            }

            // On failure, vehicles keeps whatever it held before.
            @Override
            public void onFailure(QuaririaPluginHttpException e) {
            }
        });
    }


}
