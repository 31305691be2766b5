/*
 * Runs sign-out in two steps. requestSignOut first asks for the user's vehicle list with
 * AppMain.A_TOKEN, and executeSignOut sends the sign-out call only when that list is null or
 * empty. Results reach observers through two LiveData: signOutEvent carries the step reached, and
 * errorAppear carries the centre code of a failure from either call.
 */
package cn.co.alridor.smartGLINKGRHome.multiplevehicles.model;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import cn.co.alridor.smartGLINKGRHome.AppMain;
import cn.co.alridor.smartGLINKGRHome.grSpecial.bean.SignOutResp;
import cn.co.alridor.smartGLINKGRHome.grSpecial.bean.VehicleInfoResp;
import cn.co.alridor.smartGLINKGRHome.grSpecial.bean.base.ErrorGr;
import cn.co.alridor.smartGLINKGRHome.grSpecial.net.retrofit.CallbackGr;
import cn.co.alridor.smartGLINKGRHome.grSpecial.net.retrofit.RetrofitManagerGr;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.MvBaseViewModel;

public class CancellationModel extends MvBaseViewModel {

    /**
     * Starts at Normal, so an observer attached before any request sees a defined state; only the
     * callbacks below move it on.
     */
    private MutableLiveData<SignOutEvent> signOutEvent = new MutableLiveData<>(SignOutEvent.Normal);
    /**
     * Has no value until the first failure; both requests post here, so observers cannot tell
     * which call failed.
     */
    private MutableLiveData<String> errorAppear = new MutableLiveData<>();

    public MutableLiveData<SignOutEvent> getSignOutEvent() {
        return signOutEvent;
    }
    public MutableLiveData<String> getErrorAppear() {
        return errorAppear;
    }

    public CancellationModel(@NonNull Application application) {
        super(application);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
    }

    /**
     * 判断是否Sign out
     */
    public void requestSignOut(){
        RetrofitManagerGr.INSTANCE.getGrApi().getVehicleInfo(AppMain.A_TOKEN)
                .enqueue(new CallbackGr<VehicleInfoResp>() {
                    @Override
                    public void success(VehicleInfoResp vehicleInfoResp) {
                        // When the reply or its data is null, nothing is posted, so both LiveData
                        // keep their previous values.
                        if(null != vehicleInfoResp && null != vehicleInfoResp.getData()){
                            // Example: two vehicles give size 2, so StillHaveVehicle is posted and
                            // no sign-out call is made; a null or size-0 list goes on to
                            // executeSignOut.
                            if(null!= vehicleInfoResp.getData().getVehicleInfo() && vehicleInfoResp.getData().getVehicleInfo().size()>0){
                                signOutEvent.postValue(SignOutEvent.StillHaveVehicle);
                            }else {
                                executeSignOut();
                            }
                        }
                    }

                    @Override
                    public void failure(@NonNull ErrorGr errorGr) {
                        errorAppear.postValue(errorGr.getCenterCode());
                    }
                });
    }

    /**
     * 执行Sign Out
     */
    private void executeSignOut(){
        RetrofitManagerGr.INSTANCE.getGrApi().userSignOut(AppMain.A_TOKEN)
                .enqueue(new CallbackGr<SignOutResp>() {
                    @Override
                    public void success(SignOutResp vehicleInfoResp) {
                        // The response body is not read; any success counts as signed out.
                        signOutEvent.postValue(SignOutEvent.SignOutSuccess);
                    }

                    @Override
                    public void failure(@NonNull ErrorGr errorGr) {
                        errorAppear.postValue(errorGr.getCenterCode());
                    }
                });
    }

    public enum SignOutEvent {
        Normal,
        StillHaveVehicle,
        SignOutSuccess;
    }
}
