/*
 * Holds the state of one friend's profile screen and sends its network requests: looking up a
 * friend, updating the remark, moving a friend between the friend and family groups, adding a
 * friend and removing one. Each request goes through QuaririaPluginRequestCenter with an anonymous
 * callback that posts a result to that operation's own LiveData, which the screen observes.
 * phoneNo must be set before findFriend is called. friendInfoBean must be set before any of the
 * other requests, because each one reads its user id both when building the request and again
 * inside the callback. The remark field is shared: updateRemark writes it and addToFriend sends
 * it.
 */
package com.quariria.dk.activity.friend.info;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.quariria.dk.activity.base.DkBaseViewModel;
import com.quariria.dk.analysis.DKPAnalysisEvent;
import com.quariria.dk.http.QuaririaPluginHttpException;
import com.quariria.dk.http.QuaririaPluginRequestCenter;
import com.quariria.dk.http.callback.QuaririaDisposeDataListener;
import com.quariria.dk.http.request.friend.QuaririaAddFriendRequest;
import com.quariria.dk.http.request.friend.QuaririaChangeFamilyToFriendRequest;
import com.quariria.dk.http.request.friend.QuaririaChangeFriendToFamilyRequest;
import com.quariria.dk.http.request.friend.QuaririaDelFriendRequest;
import com.quariria.dk.http.request.friend.QuaririaGetFriendInfoRequest;
import com.quariria.dk.http.request.friend.QuaririaUpdateFriendRemarkRequest;
import com.quariria.dk.http.response.QuaririaBaseResponse;
import com.quariria.dk.http.response.friends.FriendInfoBean;
import com.quariria.dk.http.response.friends.FriendInfoResponse;
import com.quariria.dk.log.DkLogUtils;

public class FriendInfoViewModel extends DkBaseViewModel {
    private final String TAG = "FriendInfoViewModel";
    /**
     * Receives the response data on success and null in every other case, so an observer can only
     * tell failure by the null.
     */
    MutableLiveData<FriendInfoBean> friendInfoLiveData = new MutableLiveData<>();
    /**
     * Each of these five Integer LiveData fields carries a result code: the response's own code, 1
     * when the response object is null, or the exception's error code on failure.
     */
    MutableLiveData<Integer> updateRemark = new MutableLiveData<>();
    MutableLiveData<Integer> changeFriendToFamily = new MutableLiveData<>();
    MutableLiveData<Integer> changeFamilyToFriend = new MutableLiveData<>();
    MutableLiveData<Integer> addToFriend = new MutableLiveData<>();
    MutableLiveData<Integer> removeFriend = new MutableLiveData<>();
    /**
     * Lookup key that only findFriend reads.
     */
    public String phoneNo;
    /**
     * Supplies the user id for every write request and analytics event; nothing in this class
     * assigns it.
     */
    public FriendInfoBean friendInfoBean;
    /**
     * Starts as an empty string, so addToFriend sends "" unless a remark was set first.
     */
    private String remark = "";

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public FriendInfoViewModel(Application application) {
        super(application);
    }

    public void findFriend() {
        QuaririaGetFriendInfoRequest quaririaGetFriendInfoRequest = new QuaririaGetFriendInfoRequest();
        quaririaGetFriendInfoRequest.setPhoneNo(phoneNo);
        QuaririaPluginRequestCenter.getFriendInfo(quaririaGetFriendInfoRequest, new QuaririaDisposeDataListener<FriendInfoResponse>() {

            @Override
            public void onSuccess(FriendInfoResponse quaririaPluginFriendListResponse) {
                // A null response and a response whose isSuccess is false are treated the same as
                // a transport failure.
                if (quaririaPluginFriendListResponse != null && quaririaPluginFriendListResponse.isSuccess()) {
                    // Serialises the whole response with Gson just for the log line.
                    DkLogUtils.i(TAG, "获取用户信息结果：" + new Gson().toJson(quaririaPluginFriendListResponse));
                    friendInfoLiveData.postValue(quaririaPluginFriendListResponse.getData());
                } else {
                    friendInfoLiveData.postValue(null);
                }
            }

            @Override
            public void onFailure(QuaririaPluginHttpException quaririaPluginHttpException) {
                friendInfoLiveData.postValue(null);
            }
        });
    }


    /**
     * The parameter is final because the callback captures it to store once the server answers.
     */
    public void updateRemark(final String remark) {
        QuaririaUpdateFriendRemarkRequest quaririaAddFriendRequest = new QuaririaUpdateFriendRemarkRequest();
        quaririaAddFriendRequest.setRemark(remark);
        quaririaAddFriendRequest.setUserId(friendInfoBean.getUserId());
        QuaririaPluginRequestCenter.updateFriendRemark(quaririaAddFriendRequest, new QuaririaDisposeDataListener<QuaririaBaseResponse>() {

            @Override
            public void onSuccess(QuaririaBaseResponse quaririaPluginFriendListResponse) {
                if (quaririaPluginFriendListResponse != null) {
                    updateRemark.postValue(quaririaPluginFriendListResponse.getCode());
                    // Stored after posting the code, and for any non-null response whatever its
                    // code. A later addToFriend will therefore send this value.
                    setRemark(remark);
                } else {
                    // 1 stands in as the code when no response object arrives.
                    updateRemark.postValue(1);
                }
            }

            @Override
            public void onFailure(QuaririaPluginHttpException quaririaPluginHttpException) {
                updateRemark.postValue(quaririaPluginHttpException.getErrorCode());
            }
        });
    }

    /**
     * Sends the current friend's user id. The result code then goes both to the LiveData and to
     * analytics.
     */
    public void changeFriendToFamily() {
        QuaririaChangeFriendToFamilyRequest quaririaChangeFriendToFamilyRequest = new QuaririaChangeFriendToFamilyRequest();
        quaririaChangeFriendToFamilyRequest.setUserId(friendInfoBean.getUserId());
        QuaririaPluginRequestCenter.changeFriendToFamily(quaririaChangeFriendToFamilyRequest, new QuaririaDisposeDataListener<QuaririaBaseResponse>() {

            @Override
            public void onSuccess(QuaririaBaseResponse quaririaPluginFriendListResponse) {
                if (quaririaPluginFriendListResponse != null) {
                    changeFriendToFamily.postValue(quaririaPluginFriendListResponse.getCode());
                } else {
                    changeFriendToFamily.postValue(1);
                }
                // The analytics call runs after the LiveData post and reuses the same code rule, 1
                // when the response is null. Its third argument is 1 here and 0 in
                // changeFamilyToFriend, which is the only difference between the two events.
                DKPAnalysisEvent.eventSendToFamily("001014004", friendInfoBean.getUserId(), 1,
                        quaririaPluginFriendListResponse != null ? quaririaPluginFriendListResponse.getCode() : 1);
            }

            @Override
            public void onFailure(QuaririaPluginHttpException quaririaPluginHttpException) {
                changeFriendToFamily.postValue(quaririaPluginHttpException.getErrorCode());
                DKPAnalysisEvent.eventSendToFamily("001014004", friendInfoBean.getUserId(), 1, quaririaPluginHttpException.getErrorCode());
            }
        });
    }

    /**
     * The request combines the caller's notice and userRole with the current friend's user id and
     * the stored remark.
     */
    public void addToFriend(String notice, int userRole) {
        QuaririaAddFriendRequest quaririaAddFriendRequest = new QuaririaAddFriendRequest();
        quaririaAddFriendRequest.setUserRole(userRole);
        quaririaAddFriendRequest.setNotice(notice);
        quaririaAddFriendRequest.setUserId(friendInfoBean.getUserId());
        // Uses the field rather than a parameter, so call setRemark first if a remark should be
        // sent.
        quaririaAddFriendRequest.setRemark(remark);
        QuaririaPluginRequestCenter.addToFriend(quaririaAddFriendRequest, new QuaririaDisposeDataListener<QuaririaBaseResponse>() {

            @Override
            public void onSuccess(QuaririaBaseResponse quaririaPluginFriendListResponse) {
                if (quaririaPluginFriendListResponse != null) {
                    addToFriend.postValue(quaririaPluginFriendListResponse.getCode());
                } else {
                    addToFriend.postValue(1);
                }
                // Same analytics helper as the group changes, but with this call's own event id.
                DKPAnalysisEvent.eventSendToFamily("001014003", friendInfoBean.getUserId(), 1,
                        quaririaPluginFriendListResponse != null ? quaririaPluginFriendListResponse.getCode() : 1);
            }

            @Override
            public void onFailure(QuaririaPluginHttpException quaririaPluginHttpException) {
                addToFriend.postValue(quaririaPluginHttpException.getErrorCode());
                DKPAnalysisEvent.eventSendToFamily("001014003", friendInfoBean.getUserId(), 1, quaririaPluginHttpException.getErrorCode());
            }
        });
    }

    /**
     * Deletes the current friend. The result code then goes both to the LiveData and to the
     * delete-friend analytics event.
     */
    public void removeFriend() {
        QuaririaDelFriendRequest quaririaChangeFriendToFamilyRequest = new QuaririaDelFriendRequest();
        quaririaChangeFriendToFamilyRequest.setUserId(friendInfoBean.getUserId());
        QuaririaPluginRequestCenter.removeFriend(quaririaChangeFriendToFamilyRequest, new QuaririaDisposeDataListener<QuaririaBaseResponse>() {

            @Override
            public void onSuccess(QuaririaBaseResponse quaririaPluginFriendListResponse) {
                if (quaririaPluginFriendListResponse != null) {
                    removeFriend.postValue(quaririaPluginFriendListResponse.getCode());
                } else {
                    removeFriend.postValue(1);
                }
                // Reports the same code that was just posted, with 1 for a null response.
                DKPAnalysisEvent.eventDeleteFriend(friendInfoBean.getUserId(),
                        quaririaPluginFriendListResponse != null ? quaririaPluginFriendListResponse.getCode() : 1);
            }

            @Override
            public void onFailure(QuaririaPluginHttpException quaririaPluginHttpException) {
                removeFriend.postValue(quaririaPluginHttpException.getErrorCode());
                DKPAnalysisEvent.eventDeleteFriend(friendInfoBean.getUserId(), quaririaPluginHttpException.getErrorCode());
            }
        });
    }

    /**
     * Mirrors changeFriendToFamily, sending the same user id but using a different request type.
     */
    public void changeFamilyToFriend() {
        QuaririaChangeFamilyToFriendRequest quaririaChangeFriendToFamilyRequest = new QuaririaChangeFamilyToFriendRequest();
        quaririaChangeFriendToFamilyRequest.setUserId(friendInfoBean.getUserId());
        QuaririaPluginRequestCenter.changeFamilyToFriend(quaririaChangeFriendToFamilyRequest, new QuaririaDisposeDataListener<QuaririaBaseResponse>() {

            @Override
            public void onSuccess(QuaririaBaseResponse quaririaPluginFriendListResponse) {
                if (quaririaPluginFriendListResponse != null) {
                    changeFamilyToFriend.postValue(quaririaPluginFriendListResponse.getCode());
                } else {
                    changeFamilyToFriend.postValue(1);
                }
                // The 0 in the third argument marks this direction of the change in the shared
                // event.
                DKPAnalysisEvent.eventSendToFamily("001014004", friendInfoBean.getUserId(), 0,
                        quaririaPluginFriendListResponse != null ? quaririaPluginFriendListResponse.getCode() : 1);
            }

            @Override
            public void onFailure(QuaririaPluginHttpException quaririaPluginHttpException) {
                changeFamilyToFriend.postValue(quaririaPluginHttpException.getErrorCode());
                DKPAnalysisEvent.eventSendToFamily("001014004", friendInfoBean.getUserId(), 0, quaririaPluginHttpException.getErrorCode());
            }
        });
    }
}
