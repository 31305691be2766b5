/*
 * Shows one friend request passed in the intent and lets the user accept or decline it. initData
 * reads the request, fills the views and wires both buttons to one handler. That handler shows a
 * loading state and asks the view model to answer. initObservable waits for the result code,
 * clears the loading state, and then closes the page on 0 or shows the error description.
 */
package com.quariria.dk.activity.friend.info;

import android.view.View;

import com.bumptech.glide.Glide;
import com.quariria.dk.R;
import com.quariria.dk.activity.base.DKPluginBaseActivity;
import com.quariria.dk.constants.DkElcAppErrorCode;
import com.quariria.dk.databinding.ActivityApplyFriendInfoLayoutBinding;
import com.quariria.dk.http.response.friends.ApplyBean;
import com.quariria.dk.util.QuaririaPluginDialogUtils;
import com.quariria.dk.util.QuaririaPluginTextUtils;
import com.quariria.dk.util.TToast;

/**
 * desc   : 好友申请信息：同意（可设为家人）或拒绝一条好友申请
 */
public class DKApplyFriendInfoActivity extends DKPluginBaseActivity<ActivityApplyFriendInfoLayoutBinding, ApplyFriendInfoViewModel> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_apply_friend_info_layout;
    }

    @Override
    public void initData() {
        viewModel.setTitle(getString(R.string.friends_apply));
        // The request arrives as a Serializable extra; without it there is nothing to show, so the
        // page closes at once.
        ApplyBean applyBean = (ApplyBean) getIntent().getSerializableExtra("dk_friendBean");
        if (applyBean == null) {
            finish();
            return;
        }
        viewModel.friendInfoBean = applyBean;
        dataBinding.setApplyBean(applyBean);
        dataBinding.userNameTv.setText(applyBean.getUserName());
        // An empty or missing phone number is shown as blank.
        dataBinding.userPhoneTv.setText(QuaririaPluginTextUtils.isNotEmpty(applyBean.getPhoneNo()) ? applyBean.getPhoneNo() : "");
        dataBinding.noticeEt.setText(applyBean.getNotice());
        // Loading through the application context ties Glide's request to the application rather
        // than to this activity.
        Glide.with(getApplicationContext()).load(applyBean.getAvatarUrl()).placeholder(R.mipmap.ic_default_header).into(dataBinding.userHeader);
        dataBinding.confirmBtn.setOnClickListener(this::confirmApply);
        // Both buttons share confirmApply, which tells them apart by view id.
        dataBinding.refuseBtn.setOnClickListener(this::confirmApply);
    }

    private void confirmApply(View view) {
        QuaririaPluginDialogUtils.setLoadingState(this, true);
        // Tapping refuseBtn gives confirm as false, so the second argument is false whatever
        // switch1 shows; the switch counts only when accepting.
        boolean confirm = view.getId() == R.id.confirmBtn;
        viewModel.confirmAddFriendApply(confirm, confirm && dataBinding.switch1.isChecked());
    }

    @Override
    public void initObservable() {
        viewModel.confirmApply.observe(this, resultCode -> {
            QuaririaPluginDialogUtils.setLoadingState(this, false);
            // A nonzero code keeps the page open after the error is shown; the loading state is
            // cleared first in both cases.
            if (resultCode != 0) {
                TToast.show(this, DkElcAppErrorCode.getErrorCodeDes(resultCode));
                return;
            }
            finish();
        });
    }
}
