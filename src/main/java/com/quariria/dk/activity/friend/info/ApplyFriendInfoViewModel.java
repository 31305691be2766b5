/*
 * Backs a friend or friend-request detail screen and sends its actions to the server: updating the
 * remark, answering a request, removing a friend, and moving a friend between the friend and
 * family roles. Each action posts one Integer to its own LiveData: the response code on success, 1
 * when the response is null, and the error code on failure. findFriend instead posts the friend
 * info, or null. friendInfoBean must be set before any action, since each action reads the user id
 * from it.
 */
package com.quariria.dk.activity.friend.info;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.quariria.dk.activity.base.DkBaseViewModel;
import com.quariria.dk.http.QuaririaPluginHttpException;
import com.quariria.dk.http.QuaririaPluginRequestCenter;
import com.quariria.dk.http.callback.QuaririaDisposeDataListener;
import com.quariria.dk.http.request.friend.QuaririaAgreeAddFriendRequest;
import com.quariria.dk.http.request.friend.QuaririaChangeFamilyToFriendRequest;
import com.quariria.dk.http.request.friend.QuaririaChangeFriendToFamilyRequest;
import com.quariria.dk.http.request.friend.QuaririaDelFriendRequest;
import com.quariria.dk.http.request.friend.QuaririaGetFriendInfoRequest;
import com.quariria.dk.http.request.friend.QuaririaUpdateFriendRemarkRequest;
import com.quariria.dk.http.response.QuaririaBaseResponse;
import com.quariria.dk.http.response.friends.ApplyBean;
import com.quariria.dk.http.response.friends.FriendInfoBean;
import com.quariria.dk.http.response.friends.FriendInfoResponse;

public class ApplyFriendInfoViewModel extends DkBaseViewModel {

    private final String TAG = "FriendInfoViewModel";

    /**
     * Supplies the user id for every request except findFriend; if it is null, those methods throw
     * NullPointerException.
     */
    public ApplyBean friendInfoBean;

    /**
     * postValue may be called from any thread. Observers get the value on the main thread, and
     * only the latest of several quick posts is delivered.
     */
    MutableLiveData<Integer> updateRemark = new MutableLiveData<>();

    MutableLiveData<Integer> changeFriendToFamily = new MutableLiveData<>();

    MutableLiveData<Integer> changeFamilyToFriend = new MutableLiveData<>();

    MutableLiveData<Integer> confirmApply = new MutableLiveData<>();

    MutableLiveData<Integer> removeFriend = new MutableLiveData<>();

    MutableLiveData<FriendInfoBean> friendInfoBeanMutableLiveData = new MutableLiveData<>();

    /**
     * Starts as an empty string, so confirmAddFriendApply sends "" rather than null when no remark
     * was set.
     */
    private String remark;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public ApplyFriendInfoViewModel(@NonNull Application application) {
        super(application);
        remark = "";
    }

    public void updateRemark(String newRemark) {
        QuaririaUpdateFriendRemarkRequest request = new QuaririaUpdateFriendRemarkRequest();
        request.setRemark(newRemark);
        request.setUserId(friendInfoBean.getUserId());
        QuaririaPluginRequestCenter.updateFriendRemark(request, new QuaririaDisposeDataListener<QuaririaBaseResponse>() {
            @Override
            public void onSuccess(QuaririaBaseResponse response) {
                // The local remark changes on any non-null response, whatever its code, so a
                // rejected update still replaces it here.
                if (response != null) {
                    updateRemark.postValue(response.getCode());
                    setRemark(newRemark);
                } else {
                    updateRemark.postValue(1);
                }
            }

            @Override
            public void onFailure(QuaririaPluginHttpException exception) {
                updateRemark.postValue(exception.getErrorCode());
            }
        });
    }

    public void changeFriendToFamily() {
        QuaririaChangeFriendToFamilyRequest request = new QuaririaChangeFriendToFamilyRequest();
        request.setUserId(friendInfoBean.getUserId());
        QuaririaPluginRequestCenter.changeFriendToFamily(request, new QuaririaDisposeDataListener<QuaririaBaseResponse>() {
            @Override
            public void onSuccess(QuaririaBaseResponse response) {
                if (response != null) {
                    changeFriendToFamily.postValue(response.getCode());
                } else {
                    changeFriendToFamily.postValue(1);
                }
            }

            @Override
            public void onFailure(QuaririaPluginHttpException exception) {
                changeFriendToFamily.postValue(exception.getErrorCode());
            }
        });
    }


    /**
     * confirm says whether the request is accepted; the stored remark is sent either way.
     */
    public void confirmAddFriendApply(boolean confirm, boolean isFamily) {
        QuaririaAgreeAddFriendRequest request = new QuaririaAgreeAddFriendRequest();
        request.setUserId(friendInfoBean.getUserId());
        request.setConfirm(confirm);
        request.setRemark(getRemark());
        // Role type is set only on acceptance, 1 for family and 2 otherwise. On refusal it keeps
        // whatever default the request object has.
        if (confirm) {
            request.setRoleType(isFamily ? 1 : 2);
        }
        QuaririaPluginRequestCenter.confirmAddFriendApply(request, new QuaririaDisposeDataListener<QuaririaBaseResponse>() {
            @Override
            public void onSuccess(QuaririaBaseResponse response) {
                if (response != null) {
                    confirmApply.postValue(response.getCode());
                } else {
                    confirmApply.postValue(1);
                }
            }

            @Override
            public void onFailure(QuaririaPluginHttpException exception) {
                confirmApply.postValue(exception.getErrorCode());
            }
        });
    }

    public void removeFriend() {
        QuaririaDelFriendRequest request = new QuaririaDelFriendRequest();
        request.setUserId(friendInfoBean.getUserId());
        QuaririaPluginRequestCenter.removeFriend(request, new QuaririaDisposeDataListener<QuaririaBaseResponse>() {
            @Override
            public void onSuccess(QuaririaBaseResponse response) {
                if (response != null) {
                    removeFriend.postValue(response.getCode());
                } else {
                    removeFriend.postValue(1);
                }
            }

            @Override
            public void onFailure(QuaririaPluginHttpException exception) {
                removeFriend.postValue(exception.getErrorCode());
            }
        });
    }

    /**
     * Looks the user up by the given bean's phone number rather than by friendInfoBean, so it can
     * run before friendInfoBean is set. A null response, null data or a failure all post null, so
     * observers see no error code.
     */
    public void findFriend(ApplyBean bean) {
        QuaririaGetFriendInfoRequest request = new QuaririaGetFriendInfoRequest();
        request.setPhoneNo(bean.getPhoneNo());
        QuaririaPluginRequestCenter.getFriendInfo(request, new QuaririaDisposeDataListener<FriendInfoResponse>() {
            @Override
            public void onSuccess(FriendInfoResponse response) {
                if (response != null && response.getData() != null) {
                    friendInfoBeanMutableLiveData.postValue(response.getData());
                } else {
                    friendInfoBeanMutableLiveData.postValue(null);
                }
            }

            @Override
            public void onFailure(QuaririaPluginHttpException exception) {
                friendInfoBeanMutableLiveData.postValue(null);
            }
        });
    }

    /**
     * Works like changeFriendToFamily and reports its result the same way.
     */
    public void changeFamilyToFriend() {
        QuaririaChangeFamilyToFriendRequest request = new QuaririaChangeFamilyToFriendRequest();
        request.setUserId(friendInfoBean.getUserId());
        QuaririaPluginRequestCenter.changeFamilyToFriend(request, new QuaririaDisposeDataListener<QuaririaBaseResponse>() {
            @Override
            public void onSuccess(QuaririaBaseResponse response) {
                if (response != null) {
                    changeFamilyToFriend.postValue(response.getCode());
                } else {
                    changeFamilyToFriend.postValue(1);
                }
            }

            @Override
            public void onFailure(QuaririaPluginHttpException exception) {
                changeFamilyToFriend.postValue(exception.getErrorCode());
            }
        });
    }
}
