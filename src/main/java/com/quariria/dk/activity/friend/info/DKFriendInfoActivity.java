/*
 * Shows one person's profile and lets the user add them, remove them, switch them between friend
 * and family, or set the name shown for them. initData reads a phone number and an optional
 * application record from the intent and asks the view model to look the person up. The result
 * arrives on friendInfoLiveData, whose observer stores it in viewModel.friendInfoBean and builds
 * the views in initView. Button handlers confirm through dialogs, show a loading state and call
 * view model actions. Each action reports a result code on its own LiveData, where 0 means success
 * and any other code is shown through DkElcAppErrorCode.
 */
package com.quariria.dk.activity.friend.info;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.quariria.dk.R;
import com.quariria.dk.activity.base.DKPluginBaseActivity;
import com.quariria.dk.analysis.DKPAnalysisEvent;
import com.quariria.dk.constants.DkElcAppErrorCode;
import com.quariria.dk.databinding.ActivityFriendInfoLayoutBinding;
import com.quariria.dk.factory.AccessTokenLiveData;
import com.quariria.dk.http.request.friend.FriendApplyStatus;
import com.quariria.dk.http.response.DKUserBean;
import com.quariria.dk.http.response.RoleType;
import com.quariria.dk.http.response.friends.ApplyBean;
import com.quariria.dk.util.QuaririaPluginDeviceUtils;
import com.quariria.dk.util.QuaririaPluginDialogUtils;
import com.quariria.dk.util.QuaririaPluginSPUtils;
import com.quariria.dk.util.QuaririaPluginTextUtils;
import com.quariria.dk.util.TToast;

/**
 * desc   : 好友信息
 */
public class DKFriendInfoActivity  extends DKPluginBaseActivity<ActivityFriendInfoLayoutBinding, FriendInfoViewModel> {

    /**
     * Friend application record passed in the intent, or null when none was sent. Its status can
     * lock the main button, and addToFriend ignores taps while the status is TIMEOUT.
     */
    ApplyBean applyBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_friend_info_layout;
    }

    @Override
    public void initData() {
        viewModel.setTitle(getString(R.string.friend_info));
        viewModel.phoneNo = getIntent().getStringExtra("dkPhoneNo");
        applyBean = (ApplyBean) getIntent().getSerializableExtra("dk_friendBean");
        if (applyBean != null){
            dataBinding.setApplyBean(applyBean);
        }

        // With an empty or missing phone number no lookup is possible, so the screen shows a
        // message and closes. Otherwise the answer from findFriend lands on friendInfoLiveData.
        if (QuaririaPluginTextUtils.isNotEmpty(viewModel.phoneNo)) {
            viewModel.findFriend();
        } else {
            QuaririaPluginDialogUtils.showMsg(this, getString(R.string.friend_not_found));
            finish();
        }
    }

    /**
     * Role type 0 is handled as someone not yet linked: the button offers adding and the greeting
     * field stays editable, prefilled with the current user's own name. Any other role offers
     * removal, locks the field and prefills it with the person's name.
     */
    private void initView() {
        if (viewModel.friendInfoBean == null) {
            return;
        }
        String name = viewModel.friendInfoBean.getUserName();
        String remark = viewModel.friendInfoBean.getRemark();
        String phone = viewModel.friendInfoBean.getPhoneNo();
        String headUrl = viewModel.friendInfoBean.getAvatarUrl();
        // The remark wins over the user name. For example, remark "Mom" with name "Li" shows
        // "Mom", and an empty remark shows "Li".
        dataBinding.userNameTv.setText(QuaririaPluginTextUtils.isNotEmpty(remark) ? remark : name);
        dataBinding.userPhoneTv.setText(QuaririaPluginTextUtils.isNotEmpty(phone) ? phone : "");
        // Once the activity is finishing, the image load is skipped, and so is all the setup below
        // it.
        if (isFinishing()) {
            return;
        }
        Glide.with(getApplicationContext()).load(headUrl).placeholder(R.mipmap.ic_default_header).into(dataBinding.userHeader);

        // The switch is on only for the FAMILY role; every other role leaves it off.
        dataBinding.switch1.setChecked(viewModel.friendInfoBean.getRoleType() == RoleType.FAMILY.getType());
        if (viewModel.friendInfoBean.getRoleType() == 0) {
            // The current user comes from the token LiveData, falling back to JSON saved in
            // preferences. If both are empty, the greeting field is left as it was.
            DKUserBean infoBean = AccessTokenLiveData.getInstance().getValue();
            if (infoBean == null) {
                Gson gson = new Gson();
                infoBean = gson.fromJson(QuaririaPluginSPUtils.getIns(this).getValue("quariria_elc_dk_user"), DKUserBean.class);
            }
            if (infoBean != null) {
                String defaultName = !TextUtils.isEmpty(infoBean.getUserName()) ? infoBean.getUserName() : "";
                dataBinding.noticeEt.setText(getString(R.string.add_remark_default, defaultName));
            }
        } else {
            String userName = !TextUtils.isEmpty(viewModel.friendInfoBean.getUserName()) ? viewModel.friendInfoBean.getUserName() : "";
            dataBinding.noticeEt.setText(getString(R.string.add_remark_default, userName));
        }

        if (applyBean != null){
            // REFUSED and TIMEOUT statuses disable the button, grey it out and show the status
            // text. Any other status gets the same role-based label as the branch with no
            // application.
            if (applyBean.getStatus() == FriendApplyStatus.REFUSED.getStatus()){
                dataBinding.findBtn.setText(getString(R.string.refused));
                dataBinding.findBtn.setEnabled(false);
                dataBinding.findBtn.setTextColor(ContextCompat.getColor(this,R.color.B8BEC3));
            }else if (applyBean.getStatus() == FriendApplyStatus.TIMEOUT.getStatus()){
                dataBinding.findBtn.setText(getString(R.string.time_out));
                dataBinding.findBtn.setEnabled(false);
                dataBinding.findBtn.setTextColor(ContextCompat.getColor(this,R.color.B8BEC3));
            }else{
                if (viewModel.friendInfoBean.getRoleType() == 0){
                    dataBinding.findBtn.setText(getString(R.string.add_to_friend));
                }else {
                    dataBinding.findBtn.setText(getString(R.string.del_to_friend));
                }
            }
        }else{
            if (viewModel.friendInfoBean.getRoleType() == 0){
                dataBinding.findBtn.setText(getString(R.string.add_to_friend));
            }else {
                dataBinding.findBtn.setText(getString(R.string.del_to_friend));
            }
        }

        dataBinding.noticeEt.setEnabled(viewModel.friendInfoBean.getRoleType() == 0);
        dataBinding.setViewModel(viewModel);
    }

    @Override
    public void initObservable() {
        // A null result means the lookup failed, so the description for code 3003 is shown and the
        // screen closes.
        viewModel.friendInfoLiveData.observe(this, friendInfoBean -> {
            if (null == friendInfoBean) {
                TToast.show(DKFriendInfoActivity.this, DkElcAppErrorCode.getErrorCodeDes(3003));
                finish();
                return;
            }
            viewModel.friendInfoBean = friendInfoBean;
            initView();
        });

        //修改备注成功后更新显示的名称
        viewModel.updateRemark.observe(this, resultCode -> {
            // On success, the name label takes the remark kept in the view model.
            if (resultCode == 0) {
                dataBinding.userNameTv.setText(viewModel.getRemark());
            } else {
                Toast.makeText(DKFriendInfoActivity.this, DkElcAppErrorCode.getErrorCodeDes(resultCode), Toast.LENGTH_LONG).show();
            }
        });

        //变为家人
        viewModel.changeFriendToFamily.observe(this, resultCode -> {
            // The switch ends up checked only on success, so a failed change to family turns it
            // back off. The stored role is updated only on success, and that role is what
            // changeSwitch checks next time.
            dataBinding.switch1.setChecked(resultCode == 0);
            QuaririaPluginDialogUtils.setLoadingState(DKFriendInfoActivity.this, false);
            if (resultCode != 0) {
                TToast.show(DKFriendInfoActivity.this, DkElcAppErrorCode.getErrorCodeDes(resultCode));
                return;
            }

            viewModel.friendInfoBean.setRoleType(RoleType.FAMILY.getType());
            TToast.show(DKFriendInfoActivity.this, "设置成功");
        });

        //变为好友
        viewModel.changeFamilyToFriend.observe(this, resultCode -> {
            // The reverse of the family case: the switch stays checked when the change back to
            // friend fails, and goes off only on success.
            dataBinding.switch1.setChecked(resultCode != 0);
            QuaririaPluginDialogUtils.setLoadingState(DKFriendInfoActivity.this, false);
            if (resultCode != 0) {
                TToast.show(DKFriendInfoActivity.this, DkElcAppErrorCode.getErrorCodeDes(resultCode));
                return;
            }

            viewModel.friendInfoBean.setRoleType(RoleType.FRIEND.getType());
            TToast.show(DKFriendInfoActivity.this, "设置成功");
        });

        viewModel.addToFriend.observe(this, resultCode -> {
            QuaririaPluginDialogUtils.setLoadingState(DKFriendInfoActivity.this, false);
            // The analytics event records the raw result code whether the request succeeded or
            // not. On success the caller receives RESULT_OK before the screen closes.
            DKPAnalysisEvent.baseEvent("001012001", resultCode);
            if (resultCode == 0) {
                Toast.makeText(DKFriendInfoActivity.this, getString(R.string.apply_friend_success), Toast.LENGTH_SHORT).show();
                setResult(RESULT_OK);
                finish();
            } else {
                Toast.makeText(DKFriendInfoActivity.this, DkElcAppErrorCode.getErrorCodeDes(resultCode), Toast.LENGTH_SHORT).show();
            }
        });


        //解除好友关系
        viewModel.removeFriend.observe(this, resultCode -> {
            QuaririaPluginDialogUtils.setLoadingState(DKFriendInfoActivity.this, false);
            if (resultCode == 0) {
                // The role still holds its value from before removal, so it picks between the
                // family and friend success messages.
                if (viewModel.friendInfoBean.getRoleType() == RoleType.FAMILY.getType()) {
                    Toast.makeText(DKFriendInfoActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(DKFriendInfoActivity.this, getString(R.string.remove_friend_success), Toast.LENGTH_SHORT).show();
                }
                finish();
            } else if (resultCode == 501302) {//存在可生效的钥匙
                QuaririaPluginDialogUtils.showAppDialog(DKFriendInfoActivity.this, getString(R.string.have_key_warn_will_valid), getString(R.string.dialog_know), false, (isCancel) -> {
                });
            } else if (resultCode == 501303) {//存在已生效的钥匙
                QuaririaPluginDialogUtils.showAppDialog(DKFriendInfoActivity.this, getString(R.string.have_key_warn_valid), getString(R.string.dialog_know), false, (isCancel) -> {
                });
            } else {
                Toast.makeText(DKFriendInfoActivity.this, DkElcAppErrorCode.getErrorCodeDes(resultCode), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The prompt text follows the switch's current state: unchecked asks about cancelling family,
     * checked asks about adding family.
     */
    public void changeSwitch(View view) {
        if (QuaririaPluginDeviceUtils.isFastClick()) {
            return;
        }
        if (viewModel.friendInfoBean == null) {
            return;
        }


        // The two prompt texts are hard-coded here rather than read from resources.
        String content = !dataBinding.switch1.isChecked() ? "是否取消家人？\n该家人获得的家人钥匙将被撤销，不可见及不可使用家人可见车辆。" : "是否添加为家人？\n该家人将获得所有对家人可见的车辆钥匙，并被授权可使用车辆。";
        QuaririaPluginDialogUtils.showAppDialog(DKFriendInfoActivity.this, content, getString(R.string.tv_confirm_), (isCancel) -> {
            if (isCancel) {
                // Cancelling flips the switch back, undoing the user's toggle.
                dataBinding.switch1.setChecked(!dataBinding.switch1.isChecked());
            } else {
                // The action follows the stored role, not the switch. Friend becomes family and
                // family becomes friend. Any other role only logs the switch state; the choice is
                // applied later when addToFriend sends the role.
                if (viewModel.friendInfoBean.getRoleType() == RoleType.FRIEND.getType()) {
                    QuaririaPluginDialogUtils.setLoadingState(DKFriendInfoActivity.this, true);
                    viewModel.changeFriendToFamily();
                } else if (viewModel.friendInfoBean.getRoleType() == RoleType.FAMILY.getType()) {
                    QuaririaPluginDialogUtils.setLoadingState(DKFriendInfoActivity.this, true);
                    viewModel.changeFamilyToFriend();
                } else {
                    DKPAnalysisEvent.eventSendToFamily("001014002", viewModel.friendInfoBean.getUserId(), dataBinding.switch1.isChecked() ? 1 : 0, 0);
                }
            }
        });
    }

    /**
     * 添加好友，或解除好友/家人关系
     */
    public void addToFriend(View view) {
        // Fast repeat taps are dropped, and so are taps while the application has timed out.
        if (QuaririaPluginDeviceUtils.isFastClick() || (dataBinding.getApplyBean() != null && dataBinding.getApplyBean().getStatus() == FriendApplyStatus.TIMEOUT.getStatus())) {
            return;
        }
        if (viewModel == null || viewModel.friendInfoBean == null) {
            return;
        }

        // Friends and family both go through removeFriend; they differ only in the confirmation
        // text.
        if (viewModel.friendInfoBean.getRoleType() == RoleType.FRIEND.getType()) {//解除好友关系
            QuaririaPluginDialogUtils.showAppDialog(DKFriendInfoActivity.this, getString(R.string.confirm_remove_friend), getString(R.string.tv_delete), (isCancel) -> {
                if (!isCancel) {
                    QuaririaPluginDialogUtils.setLoadingState(DKFriendInfoActivity.this, true);
                    viewModel.removeFriend();
                }
            });
        } else if (viewModel.friendInfoBean.getRoleType() == RoleType.FAMILY.getType()) {//删除家人
            QuaririaPluginDialogUtils.showAppDialog(DKFriendInfoActivity.this, getString(R.string.confirm_remove_family), getString(R.string.tv_delete), (isCancel) -> {
                if (!isCancel) {
                    QuaririaPluginDialogUtils.setLoadingState(DKFriendInfoActivity.this, true);
                    viewModel.removeFriend();
                }
            });
        } else {
            // For someone not yet linked, the request is sent right away with no confirmation. It
            // carries the greeting text and role FAMILY when the switch is on, FRIEND otherwise.
            QuaririaPluginDialogUtils.setLoadingState(DKFriendInfoActivity.this, true);
            viewModel.addToFriend(dataBinding.noticeEt.getText().toString(), dataBinding.switch1.isChecked() ? RoleType.FAMILY.getType() : RoleType.FRIEND.getType());

        }
    }


    /**
     * Editing the remark needs a lookup result, because the confirm handler reads the role from
     * it.
     */
    public void remark(View view) {
        if (viewModel.friendInfoBean == null) {
            return;
        }
        showRemarkDialog();
    }

    private void showRemarkDialog() {
        // A new dialog is built on each call. Later, setCanceledOnTouchOutside(false) means only
        // the cancel button closes it without saving.
        Dialog dialog = new Dialog(this, R.style.custom_dialog_style);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_remark);

        TextView confirmTv = dialog.findViewById(R.id.tv_confirm);
        TextView cancelTv = dialog.findViewById(R.id.tv_cancel);
        ImageView clearBtn = dialog.findViewById(R.id.clearBtn);
        EditText content = dialog.findViewById(R.id.remarkEt);

        cancelTv.setOnClickListener(v -> dialog.dismiss());

        confirmTv.setOnClickListener(v -> {
            String remarkName = content.getText().toString();
            // An empty remark is rejected and logged with value 1; a valid remark is logged with 0
            // and closes the dialog.
            if (QuaririaPluginTextUtils.isEmpty(remarkName)) {
                Toast.makeText(DKFriendInfoActivity.this, getString(R.string.remark_name_warning), Toast.LENGTH_LONG).show();
                DKPAnalysisEvent.baseEvent("001014001", 1);
                return;
            }
            DKPAnalysisEvent.baseEvent("001014001", 0);
            dialog.dismiss();
            // For the OWNER role nothing is sent: the label and the view model remark are set
            // locally. Any other role goes through updateRemark, whose result reaches the
            // updateRemark observer.
            if (viewModel.friendInfoBean.getRoleType() != RoleType.OWNER.getType()) {
                viewModel.updateRemark(remarkName);
            } else {
                dataBinding.userNameTv.setText(remarkName);
                viewModel.setRemark(remarkName);
            }
        });

        // The clear button only empties the text field; nothing is saved until confirm is tapped.
        clearBtn.setOnClickListener(v -> content.setText(""));

        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
