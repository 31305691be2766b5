/*
 * Loads the contact list from the server and turns it into one flat list of group headers
 * (FriendTypeBean) and contact rows (FriendBean), which it posts to friendsLiveData. It also posts
 * the pending friend-application count to applyCountLiveData, and it posts search matches to
 * searchLiveData. Search takes that same flat list, skips the headers, and regroups the matching
 * rows. The isSelectFriend flag is read only when the list response arrives, and it decides
 * whether the family group is included. The two navigation methods take a position in the flat
 * list, then either open the detail screen or return the chosen friend to the caller.
 */
package com.quariria.dk.activity.friend.list;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.quariria.dk.activity.base.DkBaseViewModel;
import com.quariria.dk.activity.friend.info.DKFriendInfoActivity;
import com.quariria.dk.http.QuaririaPluginHttpException;
import com.quariria.dk.http.QuaririaPluginRequestCenter;
import com.quariria.dk.http.callback.QuaririaDisposeDataListener;
import com.quariria.dk.http.request.QuaririaPluginBaseRequest;
import com.quariria.dk.http.request.friend.QuaririaGetFriendsRequest;
import com.quariria.dk.http.response.RoleType;
import com.quariria.dk.http.response.friends.DkFriendsResponse;
import com.quariria.dk.http.response.friends.DkGetPendingApplyCountResponse;
import com.quariria.dk.http.response.friends.FriendBean;
import com.quariria.dk.http.response.friends.FriendItem;
import com.quariria.dk.http.response.friends.FriendListData;
import com.quariria.dk.http.response.friends.FriendTypeBean;
import com.quariria.dk.log.DkLogUtils;
import com.quariria.dk.util.CharacterParser;
import com.quariria.dk.util.QuaririaPluginTextUtils;

import java.util.ArrayList;
import java.util.Objects;

/**
 * 联系人列表ViewModel
 *
 */

public class FriendsViewModel extends DkBaseViewModel {
  private final String TAG = FriendsViewModel.class.getSimpleName();

  /**
   * Holds headers followed by their rows. It gets null when the response is null or unsuccessful,
   * and also on failures other than isRequestFail. It gets an empty list when the response carries
   * no data.
   */
  MutableLiveData<ArrayList<FriendItem>> friendsLiveData = new MutableLiveData<>();
  /**
   * Receives the regrouped result of each filterData call.
   */
  MutableLiveData<ArrayList<FriendItem>> searchLiveData;
  /**
   * Always receives an integer: the server count, or 0 on failure or when the response has no
   * data.
   */
  MutableLiveData<Integer> applyCountLiveData = new MutableLiveData<>();
  /**
   * When true, handlerFriendsData leaves out the family group, so only friends can be picked.
   */
  public boolean isSelectFriend = false; // 是否选择好友
  private String pinyin;
  private CharacterParser characterParser;

  public boolean isSelectFriend() {
    return isSelectFriend;
  }

  public void setSelectFriend(boolean selectFriend) {
    isSelectFriend = selectFriend;
  }

  public FriendsViewModel(@NonNull Application application) {
    super(application);
    searchLiveData = new MutableLiveData<>();
  }

  private String sortString;

  /**
   * 获取好友列表
   */
  public void getFriends() {
    // isSelectFriend is read inside the callback, not here, so calling setSelectFriend before the
    // response arrives still takes effect.
    QuaririaPluginRequestCenter.getFriends(new QuaririaGetFriendsRequest(), new QuaririaDisposeDataListener<DkFriendsResponse>() {
      @Override
      public void onSuccess(DkFriendsResponse response) {
        // Posting null rather than an empty list means observers must handle null as the error
        // case.
        if (response == null || !response.isSuccess()) {
          friendsLiveData.postValue(null);
          return;
        }
        handlerFriendsData(response, isSelectFriend());
      }

      @Override
      public void onFailure(QuaririaPluginHttpException e) {
        // When isRequestFail() is true, observers get no value at all, so any loading state must
        // be cleared elsewhere.
        if(e.isRequestFail()) return;
        friendsLiveData.postValue(null);
      }
    });
  }

  /**
   * 获取待处理好友的个数
   */
  public void getFriendApplyCount() {
    QuaririaPluginRequestCenter.getPendingApplyCount(new QuaririaPluginBaseRequest(), new QuaririaDisposeDataListener<DkGetPendingApplyCountResponse>() {
      @Override
      public void onSuccess(DkGetPendingApplyCountResponse data) {
        // All three checks must pass before getCount is read; every other outcome posts 0.
        if (data != null && data.isSuccess() && data.getData() != null) {
          DkLogUtils.i(TAG, "待处理好友总数：" + new Gson().toJson(data));
          applyCountLiveData.postValue(data.getData().getCount());
          return;
        }
        applyCountLiveData.postValue(0);
      }

      @Override
      public void onFailure(QuaririaPluginHttpException e) {
        applyCountLiveData.postValue(0);
      }
    });
  }

  /**
   * 搜索过滤
   */
  public void filterData(ArrayList<FriendItem> data, String filterStr) {
    // The data is expected to be the flat list from friendsLiveData; the instanceof test drops the
    // header items.
    characterParser = CharacterParser.getInstance();
    ArrayList<FriendBean> filterDateList = new ArrayList<>();
    for (FriendItem item : data) {
      if (item instanceof FriendBean) {
        FriendBean dataItem = (FriendBean) item;
        String title = dataItem.getRemark();
        if (QuaririaPluginTextUtils.isEmpty(title)) {
          title = dataItem.getUserName();
        }
        // The pinyin comes from the displayed name: the remark, or the user name when the remark
        // is empty. So a friend with remark "Dad" is matched through "Dad" and not through their
        // user name.
        pinyin = characterParser.getSelling(title);
        // The match is a plain substring test on user name, phone, non-empty remark or pinyin. An
        // empty filterStr therefore keeps every row, because contains("") is true.
        if (dataItem.getUserName().contains(filterStr) || dataItem.getPhoneNo().contains(filterStr) ||
            (QuaririaPluginTextUtils.isNotEmpty(dataItem.getRemark()) && dataItem.getRemark().contains(filterStr))
            || pinyin.contains(filterStr)) {
          filterDateList.add(dataItem);
        }
      }
    }
    // Regrouping adds a header only for groups that still have matching rows.
    searchLiveData.postValue(getContactItems(filterDateList));
  }

  private ArrayList<FriendItem> getContactItems(ArrayList<FriendBean> data) {
    // Headers appear where a group first occurs, so rows must arrive grouped. Input from
    // handlerFriendsData keeps family before friends. Mixed input such as family, friend, family
    // would put the second family row under the friend header.
    ArrayList<FriendItem> contactItems = new ArrayList<>();
    for (int i = 0; i < data.size(); i++) {
      // 如果是新的分组，则增加头部view
      FriendTypeBean typeBean = new FriendTypeBean();
      // A new header is built for each row. contains relies on FriendTypeBean.equals to detect
      // that a header for this group was already added.
      typeBean.setTitle(getGroupTitle(data.get(i).getRoleType()));
      if (!contactItems.contains(typeBean)) {
        contactItems.add(typeBean);
      }
      contactItems.add(data.get(i));
    }
    return contactItems;
  }

  /**
   * Builds the family header and rows (unless selecting), then the friend header and rows. A null
   * or empty group gets no header, and null data posts an empty list.
   */
  private void handlerFriendsData(DkFriendsResponse friendsResponse, boolean isSelectFriend) {
    ArrayList<FriendItem> contacts = new ArrayList<>();
    FriendListData friendListData = friendsResponse.getData();
    if (null != friendListData) {
      if (!isSelectFriend) {
        // 家人
        ArrayList<FriendBean> familyList = friendListData.getFamilyList();
        if (null != familyList && familyList.size() > 0) {
          FriendTypeBean item = new FriendTypeBean();
          item.setTitle(getGroupTitle(RoleType.FAMILY.getType()));
          contacts.add(item);
          contacts.addAll(familyList);
        }
      }

      // 好友
      ArrayList<FriendBean> friendList = friendListData.getFriendList();
      if (null != friendList && friendList.size() > 0) {
        FriendTypeBean item = new FriendTypeBean();
        item.setTitle(getGroupTitle(RoleType.FRIEND.getType()));
        contacts.add(item);
        contacts.addAll(friendList);
      }
    }
    friendsLiveData.postValue(contacts);
  }

  /**
   * Any type other than FAMILY, including unknown values, gets the friends title.
   */
  private String getGroupTitle(int type) {
    if (type == RoleType.FAMILY.getType()) {
      return "我的家人（最多设置5位家人）";
    }
    return "我的好友";
  }

  /**
   * 跳转好友详情页面
   */
  public void gotoFriendInfoActivity(Context context, int selectPosition, ArrayList<FriendItem> friendItems) {
    // selectPosition indexes the flat list, so it must point at a FriendBean row and not at a
    // header. context must be an Activity for the cast below.
    FriendBean friendBean = (FriendBean) Objects.requireNonNull(friendItems).get(selectPosition);
    Intent intent = new Intent(context, DKFriendInfoActivity.class);
    // The detail screen receives only the phone number under "dkPhoneNo", and is started with
    // request code 1.
    intent.putExtra("dkPhoneNo", friendBean.getPhoneNo());
    ((Activity) context).startActivityForResult(intent, 1);
  }

  public void selectFriend(Context context, int selectPosition, ArrayList<FriendItem> friendItems) {
    // The whole FriendBean goes back to the caller under "dk_friendBean". The intent's target
    // class plays no part, since the intent is only handed to setResult before finish.
    FriendBean friendBean = (FriendBean) Objects.requireNonNull(friendItems).get(selectPosition);
    Intent intent = new Intent(context, DKFriendInfoActivity.class);
    intent.putExtra("dk_friendBean", friendBean);
    ((Activity) context).setResult(Activity.RESULT_OK, intent);
    ((Activity) context).finish();
  }
}
