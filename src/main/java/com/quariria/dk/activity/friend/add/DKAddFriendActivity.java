/*
 * Screen where the user enters or picks a phone number and searches for that user to add as a
 * friend. Picking a contact first checks the contacts permission, requesting it with code 10 if
 * needed, then opens the contact list with code 1. The chosen number is filled into the input
 * field. Searching goes through AddFriendViewModel, and its observer opens the friend-info screen
 * with code 2 on a hit or shows a warning on a miss. Returning from that screen with RESULT_OK
 * clears the field.
 */
package com.quariria.dk.activity.friend.add;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.quariria.dk.R;
import com.quariria.dk.activity.base.DKPluginBaseActivity;
import com.quariria.dk.activity.friend.contact.ContactBean;
import com.quariria.dk.activity.friend.contact.ContactListActivity;
import com.quariria.dk.activity.friend.info.DKFriendInfoActivity;
import com.quariria.dk.analysis.DKPAnalysisEvent;
import com.quariria.dk.databinding.ActivityAddFriendLayoutBinding;
import com.quariria.dk.http.response.friends.FriendInfoBean;
import com.quariria.dk.util.QuaririaPluginDialogUtils;
import com.quariria.dk.util.QuaririaPluginTextUtils;
import com.quariria.dk.util.TToast;

public class DKAddFriendActivity extends DKPluginBaseActivity<ActivityAddFriendLayoutBinding, AddFriendViewModel> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_friend_layout;
    }

    @Override
    public void initData() {
        viewModel.setTitle(getString(R.string.friends_add_tv));
        dataBinding.bottomText.setText(R.string.add_friend_warning);
    }

    @Override
    public void initObservable() {
        observableFriendInfo();
    }

    /**
     * The View parameter matches the click-handler signature. The analytics event is sent whether
     * the permission is already granted or still has to be requested.
     */
    public void selectContact(View view) {
        PermissionContact();
        DKPAnalysisEvent.baseEvent("001013001", 0);
    }

    public void clearInput(View view) {
        dataBinding.phoneEt.setText("");
    }

    public void findFriendRequest(View view) {
        // The trimmed text is sent as is, even when empty; there is no format check here.
        viewModel.findFriend(dataBinding.phoneEt.getText().toString().trim());
    }

    private void observableFriendInfo() {
        // The observer is tied to this activity's lifecycle, and every value the view model posts,
        // including null, triggers one navigation or one warning.
        viewModel.friendInfoBeanMutableLiveData.observe(this, new Observer<FriendInfoBean>() {
            @Override
            public void onChanged(@Nullable FriendInfoBean friendInfoBean) {
                if (friendInfoBean != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("dkPhoneNo", friendInfoBean.getPhoneNo());
                    Intent intent = new Intent(DKAddFriendActivity.this, DKFriendInfoActivity.class);
                    intent.putExtras(bundle);
                    // Request code 2 lets onActivityResult recognize the return from this screen
                    // and clear the input.
                    startActivityForResult(intent, 2);
                } else {
                    TToast.show(DKAddFriendActivity.this, getString(R.string.add_friend_warning));
                    DKPAnalysisEvent.baseEvent("001012001", 100001);
                }
            }
        });
    }

    /**
     * 申请请求权限
     */

    private void PermissionContact() {
        // With the permission already granted, the contact list opens at once; otherwise it opens
        // later from onRequestPermissionsResult when code 10 comes back granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_CONTACTS},
                    10);
        } else {
            gotoContactListActivity();
        }
    }

    private void gotoContactListActivity() {
        Intent intent = new Intent(this, ContactListActivity.class);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            // The extra is cast without a null check, so the contact list has to return a
            // ContactBean whenever it reports RESULT_OK with data.
            ContactBean bean = (ContactBean) data.getSerializableExtra("contactBean");
            // Only a non-empty number that passes isPhone is filled in; otherwise the field keeps
            // its text and a warning toast is shown.
            if (QuaririaPluginTextUtils.isNotEmpty(bean.getPhoneNo()) && QuaririaPluginTextUtils.isPhone(bean.getPhoneNo())) {
                dataBinding.phoneEt.setText(bean.getPhoneNo());
            } else {
                TToast.show(DKAddFriendActivity.this, getString(R.string.warn_phone));
            }
        } else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            dataBinding.phoneEt.setText("");
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only code 10, the contacts request, is handled here; other codes fall through with no
        // effect.
        switch (requestCode) {
            case 10:
                if (verifyPermissions(grantResults)) {
                    gotoContactListActivity();
                } else {
                    QuaririaPluginDialogUtils.showMsg(this, "未允许获取手机通讯录，无法使用此功能。");
                }
                break;
        }
    }

    /**
     * Grants only when every result is PERMISSION_GRANTED. An empty array, as delivered when a
     * request is interrupted, counts as denied. For example, {GRANTED, DENIED} returns false at
     * the second entry.
     */
    public static boolean verifyPermissions(int[] grantResults) {
        if (grantResults.length < 1) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }


}
