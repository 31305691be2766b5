/*
 * Loads the user's vehicle list from the server and flattens it into one list of group headers,
 * each followed by its vehicles, published through vehiclesLiveData. Every vehicle received is
 * also written to the local database, and when the request itself fails the list is rebuilt from
 * those stored rows instead. Null on vehiclesLiveData signals a failure or an empty cache, while
 * an empty list signals a successful response with no vehicles. clearInvalidVehicles posts its
 * result code on clearLiveData; on code 0 it deletes rows using the list last published on
 * vehiclesLiveData, so it relies on getVehicles having run first.
 */
package com.quariria.dk.activity.vehicles;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.quariria.dk.activity.base.DkBaseViewModel;
import com.quariria.dk.analysis.DKPAnalysisEvent;
import com.quariria.dk.db.DKDBManager;
import com.quariria.dk.http.QuaririaPluginHttpException;
import com.quariria.dk.http.QuaririaPluginRequestCenter;
import com.quariria.dk.http.callback.QuaririaDisposeDataListener;
import com.quariria.dk.http.request.share.QuaririaClearInvalidListRequest;
import com.quariria.dk.http.request.vehicle.QuaririaGetVehiclesRequest;
import com.quariria.dk.http.response.QuaririaBaseResponse;
import com.quariria.dk.http.response.RoleType;
import com.quariria.dk.http.response.vehicles.QuaririaVehiclesResponse;
import com.quariria.dk.http.response.vehicles.VehicleBean;
import com.quariria.dk.http.response.vehicles.VehicleItem;
import com.quariria.dk.http.response.vehicles.VehicleList;
import com.quariria.dk.http.response.vehicles.VehicleTypeBean;
import com.quariria.dk.log.DkLogUtils;

import java.util.ArrayList;

/**
 * 用车的ViewModel类
 */
public class VehiclesViewModel extends DkBaseViewModel {
    private final String TAG = "VehiclesViewModel";

    /**
     * Holds the flattened header-and-vehicle list; it is only written with postValue, so updates
     * can come from the network callback thread.
     */
    MutableLiveData<ArrayList<VehicleItem>> vehiclesLiveData;
    /**
     * Carries the result of the last clear request: the server code, 1 for a null response, or the
     * exception's error code.
     */
    MutableLiveData<Integer> clearLiveData;

    public VehiclesViewModel(Application application) {
        super(application);
        vehiclesLiveData = new MutableLiveData<>();
        clearLiveData = new MutableLiveData<>();
    }

    public void getVehicles(int roleType) {
        QuaririaGetVehiclesRequest quaririaGetVehiclesRequest = new QuaririaGetVehiclesRequest();
        // Only 0, 1 and 2 are sent as a role filter and anything else becomes an empty string; for
        // example 1 is sent as "1", while -1 or 3 are sent as "".
        quaririaGetVehiclesRequest.setRoleType((roleType < 0 || roleType > 2) ? "" : String.valueOf(roleType));
        DkLogUtils.i(TAG, "请求车辆列表："+ new Gson().toJson(quaririaGetVehiclesRequest));

        QuaririaPluginRequestCenter.getVehicles(quaririaGetVehiclesRequest, new QuaririaDisposeDataListener<QuaririaVehiclesResponse>() {
            @Override
            public void onSuccess(QuaririaVehiclesResponse response) {
                // A missing or unsuccessful response publishes null rather than an empty list, so
                // observers can tell a failure from a successful empty result.
                if (response == null || !response.isSuccess()) {
                    vehiclesLiveData.postValue(null);
                } else {
                    handlerVehiclesData(response);
                }
            }

            @Override
            public void onFailure(QuaririaPluginHttpException exception) {

                // Only a failed request falls back to the rows cached by handlerVehiclesData; any
                // other exception publishes null.
                if (exception.isRequestFail()) {
                    handlerLocalVehicles();
                } else {
                    vehiclesLiveData.postValue(null);

                }
            }
        });
    }


    /**
     * Rebuilds the grouped list from database rows. Rows are grouped by their stored role type,
     * and groups always come out in the order owner, family, friend, invalid, whatever order the
     * database returns; rows with any other role type are left out.
     */
    private void handlerLocalVehicles() {
       ArrayList<VehicleBean> vehicleBeanList=  DKDBManager.getInstance().queryVehicles();
        DkLogUtils.i(TAG, "从数据库中查到的车辆数据是："+new Gson().toJson(vehicleBeanList));

       if(null==vehicleBeanList||vehicleBeanList.size()<=0){
           vehiclesLiveData.postValue(null);

       }else {
           ArrayList<VehicleItem> vehicleList = new ArrayList<>();

           ArrayList<VehicleItem> ownerList = new ArrayList<>();
           ArrayList<VehicleItem> familyList = new ArrayList<>();
           ArrayList<VehicleItem> FriendList = new ArrayList<>();
           ArrayList<VehicleItem> invalidList = new ArrayList<>();
           for (VehicleBean vehicleBean : vehicleBeanList) {
               // A fresh header is built for each row with its group's title and menu flag; the
               // contains checks below rely on VehicleTypeBean equality to decide whether the
               // group already has its header.
               VehicleTypeBean vehicleTypeBean = new VehicleTypeBean();
               vehicleTypeBean.setTitle(getGroupTitle(vehicleBean.getRoleType()));
               // Only role type 3 gets the menu, matching handlerVehiclesData, where 3 is titled
               // as the friend group with invalid keys.
               vehicleTypeBean.setShowMenu(vehicleBean.getRoleType()==3);
               if(vehicleBean.getRoleType()== RoleType.OWNER.getType()){
                   if(!ownerList.contains(vehicleTypeBean)){
                       ownerList.add(vehicleTypeBean);
                   }
                   ownerList.add(vehicleBean);
               }  else if(vehicleBean.getRoleType()== RoleType.FAMILY.getType()){
                   if(!familyList.contains(vehicleTypeBean)){
                       familyList.add(vehicleTypeBean);
                   }
                   familyList.add(vehicleBean);
               } else if(vehicleBean.getRoleType()== RoleType.FRIEND.getType()){

                   if(!FriendList.contains(vehicleTypeBean)){
                       FriendList.add(vehicleTypeBean);
                   }
                   FriendList.add(vehicleBean);
               } else if(vehicleBean.getRoleType()== RoleType.INVALID.getType()){
                   if(!invalidList.contains(vehicleTypeBean)){
                       invalidList.add(vehicleTypeBean);
                   }
                   invalidList.add(vehicleBean);
               }
           }
           // Concatenating the per-role lists fixes the group order, so a database order of friend
           // then owner still yields the owner header and vehicles first.
           vehicleList.addAll(ownerList);
           vehicleList.addAll(familyList);
           vehicleList.addAll(FriendList);
           vehicleList.addAll(invalidList);
           vehiclesLiveData.postValue(vehicleList);

       }
    }

    /**
     * 处理车辆列表
     * @param vehiclesResponse
     */
    private void handlerVehiclesData(QuaririaVehiclesResponse vehiclesResponse) {

        // Headers and vehicles share one list in server order: each non-empty group contributes
        // its header followed by its vehicles.
        ArrayList<VehicleItem> vehicleList = new ArrayList<>();
        ArrayList<VehicleList> data = vehiclesResponse.getData();

        // 获取车辆列表数据
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                ArrayList<VehicleBean> vehicleBeans = data.get(i).getVehicleList();
                // Empty groups are skipped entirely, so no header appears without vehicles under
                // it.
                if (vehicleBeans == null || vehicleBeans.size() <= 0) {
                    continue;
                }

                VehicleTypeBean vehicleTypeBean = new VehicleTypeBean();
                // The header records the group's index in the response, counting skipped groups;
                // with groups [empty, A], A's header gets position 1.
                vehicleTypeBean.position = i;
                vehicleTypeBean.setTitle(getGroupTitle(data.get(i).getUserRole()));
                vehicleTypeBean.setShowMenu(data.get(i).getUserRole()==3);
                vehicleList.add(vehicleTypeBean);

                for (int j = 0; j < vehicleBeans.size(); j++) {
                    // Each vehicle inherits its group's role so the stored row can be regrouped
                    // later by handlerLocalVehicles; position is its index inside the group.
                    vehicleBeans.get(j).setRoleType(data.get(i).getUserRole());
                    vehicleBeans.get(j).position = j;
                    vehicleList.add(vehicleBeans.get(j));

                    // These saved rows are the source for the offline path in
                    // handlerLocalVehicles.
                    DKDBManager.getInstance().saveVehicleData(vehicleBeans.get(j));
                }
            }
        }
        // Posted even when no group had vehicles, which gives an empty list rather than null.
        vehiclesLiveData.postValue(vehicleList);
    }

    /**
     * Maps a role code to the Chinese group title: 1 family, 2 friend, 3 friend with an invalid
     * key; any other value, including 0, keeps the default title for the user's own car.
     */
    private String getGroupTitle(int roleType) {
        String title = "我的车";
        switch (roleType) {
            case 1:
                title = "家人的车";
                break;
            case 2:
                title = "好友的车";
                break;
            case 3:
                title = "好友的车-钥匙失效";
                break;
            default:

        }
        return title;
    }

    /**
     * 清空失效的车辆
     */
    public void clearInvalidVehicles(){
        QuaririaClearInvalidListRequest quaririaClearInvalidListRequest = new QuaririaClearInvalidListRequest();
        quaririaClearInvalidListRequest.setType(0);
        QuaririaPluginRequestCenter.clearDeactivedVehicle(quaririaClearInvalidListRequest, new QuaririaDisposeDataListener<QuaririaBaseResponse>() {
            @Override
            public void onSuccess(QuaririaBaseResponse response) {
                // The server code is posted before the success check, so observers see failures
                // too. A null response is posted as 1.
                int code = null != response ? response.getCode() : 1;
                clearLiveData.postValue(code);
                DKPAnalysisEvent.baseEvent("001006003", code);
                // 清空成功
                if(null!=response&&response.getCode()==0){
                    // Deletion works from the list last set on vehiclesLiveData, not a fresh
                    // query, so only the invalid friend vehicles in that list are removed from the
                    // database; the live list itself is left unchanged.
                    ArrayList<VehicleItem> data = vehiclesLiveData.getValue();
                    for(VehicleItem item : data){
                        // Both checks are needed because headers share the list, and only
                        // VehicleBean entries carry a VIN to delete by.
                        if(item.getType()== VehicleItem.TYPE_FRIEND_INVALID && item instanceof VehicleBean){
                            VehicleBean vehicleBean = (VehicleBean)item;
                            DKDBManager.getInstance().removeVehicleData(vehicleBean.getVinNo());
                        }
                    }
                }
            }

            @Override
            public void onFailure(QuaririaPluginHttpException exception) {
                // Failures report the exception's error code through the same LiveData and
                // analytics event as successes, so observers handle a single stream of codes.
                clearLiveData.postValue(exception.getErrorCode());
                DKPAnalysisEvent.baseEvent("001006003", exception.getErrorCode());
            }
        });

    }
}
