/*
 * Loads the friend-application list and publishes it through appliesLiveData for the list screen.
 * A successful response with data posts the list, and an unsuccessful or empty response posts
 * null, which the screen shows as empty. A failed request posts nothing when isRequestFail is
 * true, leaving the last list in place; any other failure posts null.
 */
package com.quariria.dk.activity.friend.add;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.quariria.dk.activity.base.DkBaseViewModel;
import com.quariria.dk.http.QuaririaPluginHttpException;
import com.quariria.dk.http.QuaririaPluginRequestCenter;
import com.quariria.dk.http.callback.QuaririaDisposeDataListener;
import com.quariria.dk.http.request.friend.QuaririaGetFriendApplysRequest;
import com.quariria.dk.http.response.friends.ApplyBean;
import com.quariria.dk.http.response.friends.DkAppliesResponse;
import com.quariria.dk.log.DkLogUtils;

import java.util.ArrayList;

public class FriendApplyListViewModel extends DkBaseViewModel {
    private final String TAG = "AddFriendViewModel";

    /**
     * Package-private so the activity in the same package can observe it and read its current
     * value; null means there is nothing to show.
     */
    MutableLiveData<ArrayList<ApplyBean>> appliesLiveData = new MutableLiveData<>();

    public FriendApplyListViewModel(Application application) {
        super(application);
    }

    /**
     * 获取申请列表
     *
     */
    public void getAppliesRequest() {
        QuaririaGetFriendApplysRequest request = new QuaririaGetFriendApplysRequest();
        QuaririaPluginRequestCenter.getFriendApplies(request, new QuaririaDisposeDataListener<DkAppliesResponse>() {
            @Override
            public void onSuccess(DkAppliesResponse response) {
                if (response != null && response.isSuccess() && response.getData() != null) {
                    DkLogUtils.i(TAG, "获取好友申请列表结果：" + new Gson().toJson(response));
                    appliesLiveData.postValue(response.getData());
                } else {
                    appliesLiveData.postValue(null);
                }
            }

            @Override
            public void onFailure(QuaririaPluginHttpException reasonObj) {
                // When isRequestFail is true the LiveData keeps its previous value, so the screen
                // goes on showing the last loaded list instead of switching to empty.
                if (reasonObj.isRequestFail()) {
                    return;
                }
                appliesLiveData.postValue(null);
            }
        });
    }
}
