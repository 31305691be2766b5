/*
 * Looks up a user by phone number and hands the result to an observing screen through a LiveData.
 * findFriend builds the request and sends it through the request center. The callback posts the
 * returned bean, or null for any failure or unusable response, so each lookup ends in exactly one
 * posted value. postValue can be called from any thread, so it does not matter which thread runs
 * the callback.
 */
package com.quariria.dk.activity.friend.add;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.quariria.dk.activity.base.DkBaseViewModel;
import com.quariria.dk.http.QuaririaPluginHttpException;
import com.quariria.dk.http.QuaririaPluginRequestCenter;
import com.quariria.dk.http.callback.QuaririaDisposeDataListener;
import com.quariria.dk.http.request.friend.QuaririaGetFriendInfoRequest;
import com.quariria.dk.http.response.friends.FriendInfoBean;
import com.quariria.dk.http.response.friends.FriendInfoResponse;
import com.quariria.dk.log.DkLogUtils;

public class AddFriendViewModel extends DkBaseViewModel {
    private final String TAG = "AddFriendViewModel";

    /**
     * Package-private so the activity in the same package can observe it directly; a null value
     * means the lookup produced no user.
     */
    MutableLiveData<FriendInfoBean> friendInfoBeanMutableLiveData = new MutableLiveData<>();

    public AddFriendViewModel(Application application) {
        super(application);
    }

    /**
     * 查询手机号
     *
     * @param phoneNo
     */
    public void findFriend(String phoneNo) {
        QuaririaGetFriendInfoRequest request = new QuaririaGetFriendInfoRequest();
        request.setPhoneNo(phoneNo);
        QuaririaPluginRequestCenter.getFriendInfo(request, new QuaririaDisposeDataListener<FriendInfoResponse>() {
            @Override
            public void onSuccess(FriendInfoResponse response) {
                // All three checks must pass before the bean is posted; a response that reports
                // success but carries no data is treated like a failure.
                if (response != null && response.isSuccess() && response.getData() != null) {
                    DkLogUtils.i(TAG, "获取用户信息结果：" + new Gson().toJson(response));
                    friendInfoBeanMutableLiveData.postValue(response.getData());
                } else {
                    friendInfoBeanMutableLiveData.postValue(null);
                }
            }

            @Override
            public void onFailure(QuaririaPluginHttpException reasonObj) {
                // A transport failure posts the same null as an unsuccessful response, so
                // observers cannot tell the two apart.
                friendInfoBeanMutableLiveData.postValue(null);
            }
        });
    }
}
