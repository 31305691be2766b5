/*
 * Shows one shared digital key, identified by the `dk_roleId` intent extra, and offers revoke,
 * edit and return-car actions depending on who is viewing it. `initData` reads the role id and
 * asks the view model for the share info, with a loading indicator. The observer on
 * `sharedBeanMutableLiveData` receives only an error code. On 0 it renders from
 * `viewModel.sharedBean` through `initView`; on any other code it shows an error dialog that
 * closes the screen. Revoking, returning the car and editing the key in
 * `QuaririaDkKeyUpdateActivity` each end with a new `getShareInfo` call, so the screen re-renders
 * through that same observer. The screen state lives in the view model: `sharedBean` and the
 * `permissions` list.
 */
package com.quariria.dk.activity.key;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.com.galvebex.skc.DSPSDKSecureKeyManager;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.quariria.dk.R;
import com.quariria.dk.activity.base.DKPluginBaseActivity;
import com.quariria.dk.activity.share.ShareUtils;
import com.quariria.dk.analysis.DKPAnalysisEvent;
import com.quariria.dk.constants.DkElcAppErrorCode;
import com.quariria.dk.databinding.ActivityKeyInfoLayoutBinding;
import com.quariria.dk.factory.AccessTokenLiveData;
import com.quariria.dk.factory.VehicleLiveData;
import com.quariria.dk.http.response.DKUserBean;
import com.quariria.dk.http.response.KeyStatus;
import com.quariria.dk.http.response.share.ShareInfoBean;
import com.quariria.dk.http.response.vehicles.VehicleBean;
import com.quariria.dk.log.DkLogUtils;
import com.quariria.dk.util.DimensionUtils;
import com.quariria.dk.util.QuaririaPluginDialogUtils;
import com.quariria.dk.util.QuaririaPluginSPUtils;
import com.quariria.dk.util.QuaririaPluginTextUtils;
import com.quariria.dk.util.TToast;

public class QuaririaDkKeyInfoActivity extends DKPluginBaseActivity<ActivityKeyInfoLayoutBinding, KeyInfoViewModel> {

    /**
     * Stays null if the extra is missing or reading it throws; in that case `initData` does not
     * request share info.
     */
    String roleId;
    @Override
    public int getLayoutId() {
        return R.layout.activity_key_info_layout;
    }

    @Override
    public void initData() {
        try {
            roleId = getIntent().getStringExtra("dk_roleId");
        }catch (Exception e){
            e.printStackTrace();
        }

        if(QuaririaPluginTextUtils.isNotEmpty(roleId)){
            // The loading state set here is cleared in the `sharedBeanMutableLiveData` observer
            // when the result arrives.
            QuaririaPluginDialogUtils.setLoadingState(QuaririaDkKeyInfoActivity.this, true);
            viewModel.getShareInfo(roleId);
        }
        viewModel.setTitle(getString(R.string.title_key_info));

        // Applies only on API 35 and above. It makes the top image 160dp tall and pins the back
        // button 30dp below the parent top.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            ImageView topBgImg = findViewById(R.id.topBgImg);
            // The cast requires `topBgImg`, and below it `back`, to sit directly inside a
            // ConstraintLayout; otherwise it throws ClassCastException.
            ConstraintLayout.LayoutParams topBgImgLP = (ConstraintLayout.LayoutParams) topBgImg.getLayoutParams();
            topBgImgLP.height = DimensionUtils.dp2px(160);
            topBgImg.setLayoutParams(topBgImgLP);

            ImageView back = findViewById(R.id.back);
            ConstraintLayout.LayoutParams backLP = (ConstraintLayout.LayoutParams) back.getLayoutParams();
            backLP.topMargin = DimensionUtils.dp2px(30);
            // Anchoring the top to the parent makes the 30dp margin count from the parent's top
            // edge, whatever the button was constrained to before.
            backLP.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            back.setLayoutParams(backLP);
        }

    }

    /**
     * Called only after a successful fetch. It needs `sharedBean` and its `getLuk()` to be
     * non-null, and it reruns on every refresh.
     */
    private void initView() {
        // The list is cleared before refilling, so repeated refreshes after a revoke, update or
        // return do not duplicate permissions.
        if(viewModel.permissions.size()>0){
            viewModel.permissions.clear();
        }
        viewModel.permissions.addAll(viewModel.sharedBean.getLuk().getPermission());
        viewModel.setVin(viewModel.sharedBean.getVinNo());
        viewModel.setTitle(getString(R.string.title_key_info));

        dataBinding.setVehicleBean(viewModel.sharedBean);
        // The source extra defaults to 0 when absent. A value of 0 gives the `share_to` label, and
        // any other value gives `share_man`.
        if (getIntent().getIntExtra("dk_keyinfo_source", 0) == 0) {
            dataBinding.shareToTv.setText(getString(R.string.share_to));
        } else {
            dataBinding.shareToTv.setText(getString(R.string.share_man));
        }
        // Skips the avatar load once the activity is finishing, because Glide rejects a destroyed
        // activity.
        if (!this.isFinishing()) {
            Glide.with(this).load(viewModel.sharedBean.getAvatar()).placeholder(R.mipmap.ic_default_header).into(dataBinding.userHeader);
        }
        viewModel.sharedBean.getLuk().getPermission();
        dataBinding.setKeyStatus(ShareUtils.getKeyStatusDesc(QuaririaDkKeyInfoActivity.this, viewModel.sharedBean.getKeyStatus()));
        // Status values at or below `VALID` count as active keys; all other statuses hide every
        // action button.
        if (viewModel.sharedBean.getKeyStatus() <= KeyStatus.VALID.getStatus()) {
            // Falls back to the user stored as JSON in shared preferences when the live data holds
            // no value.
            DKUserBean userBean = AccessTokenLiveData.getInstance().getValue();
            if (userBean == null) {
                userBean = new Gson().fromJson(QuaririaPluginSPUtils.getIns(this).getValue("quariria_elc_dk_user"), DKUserBean.class);
            }
            // The owner of the key may revoke or edit it. Anyone else sees only the return-car
            // button.
            if (viewModel.sharedBean.getOwnerId().equals(userBean.getUserId())) {
                //显示撤销按钮
                dataBinding.overUseBtn.setVisibility(View.GONE);
                dataBinding.revocationBtn.setVisibility(View.VISIBLE);
                dataBinding.updateBtn.setVisibility(View.VISIBLE);

            } else {
                dataBinding.revocationBtn.setVisibility(View.GONE);
                dataBinding.updateBtn.setVisibility(View.GONE);
                dataBinding.bottomLine.setVisibility(View.GONE);
                dataBinding.overUseBtn.setVisibility(View.VISIBLE);
            }
        } else {
            dataBinding.overUseBtn.setVisibility(View.GONE);
            dataBinding.revocationBtn.setVisibility(View.GONE);
            dataBinding.updateBtn.setVisibility(View.GONE);
            dataBinding.bottomLine.setVisibility(View.GONE);
        }
    }

    public void selectPermissions(View view) {
        DkLogUtils.d(KeyInfoViewModel.class, "当前权限列表："+new Gson().toJson(viewModel.permissions));
        // When `sharedBean` is null, an empty string is passed as the number. The selection
        // callback is empty, so choices made in the dialog change nothing on this screen.
        QuaririaPluginDialogUtils.showSelectPermissionsDialog(this, viewModel.permissions, viewModel.sharedBean == null? "" : viewModel.sharedBean.getVmiNo(), false, status -> {

        });
    }

    @Override
    public void initObservable() {
        initReturnVehicle();
        viewModel.deactiveLiveData.observe(this, (errCode) -> {
            QuaririaPluginDialogUtils.setLoadingState(QuaririaDkKeyInfoActivity.this, false);
            // An error code of 0 means the revocation succeeded; the share info is then fetched
            // again to show the new key status.
            if (errCode == 0) {
                TToast.show(QuaririaDkKeyInfoActivity.this, getString(R.string.revocation_success));
                viewModel.getShareInfo(roleId);
            } else {
                TToast.show(QuaririaDkKeyInfoActivity.this, getString(R.string.revocation_fail) + DkElcAppErrorCode.getErrorCodeDes(errCode));
            }
        });

        viewModel.sharedBeanMutableLiveData.observe(this, (errCode) -> {
            QuaririaPluginDialogUtils.setLoadingState(QuaririaDkKeyInfoActivity.this, false);
            if (errCode == 0) {
                initView();
            } else {
                // With no data to show, dismissing the dialog closes the screen.
                QuaririaPluginDialogUtils.showAppDialog(QuaririaDkKeyInfoActivity.this, DkElcAppErrorCode.getErrorCodeDes(errCode), getString(R.string.dialog_know), false,
                        result -> {
                            finish();
                        });
            }
        });
    }

    public void updateKey(View view) {
        Intent intent = new Intent(this, QuaririaDkKeyUpdateActivity.class);
        intent.putExtra("dk_shareBean", viewModel.sharedBean);
        // Request code 1 is the one that `onActivityResult` matches to accept the edited share
        // bean.
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with any other code, or without `RESULT_OK`, are ignored.
        if (resultCode == RESULT_OK && requestCode == 1) {
            if (data != null) {
                ShareInfoBean bean = null;
                try {
                    // If the extra cannot be read as a ShareInfoBean, the exception is logged,
                    // `bean` stays null and nothing is updated.
                    bean = (ShareInfoBean) data.getSerializableExtra("dk_shareBean");
                }catch (Exception e){
                    e.printStackTrace();
                }
                if (bean != null) {
                    // The edited bean is shown at once, then replaced by fresh server data when a
                    // role id is present.
                    viewModel.sharedBean = bean;
                    dataBinding.setVehicleBean(viewModel.sharedBean);
                    if(QuaririaPluginTextUtils.isNotEmpty(roleId)){
                        QuaririaPluginDialogUtils.setLoadingState(QuaririaDkKeyInfoActivity.this, true);
                        viewModel.getShareInfo(roleId);
                    }
                }
            }
        }
    }

    public void revocationKey(View view) {
        QuaririaPluginDialogUtils.showAppDialog(QuaririaDkKeyInfoActivity.this, getString(R.string.warn_key_revocation, viewModel.sharedBean.getNickName(), viewModel.sharedBean.getPhoneNo()),
                getString(R.string.revocation_btn), result -> {
                    // The view model action runs only when the dialog callback reports false; the
                    // loading state is cleared by the matching observer.
                    if(!result){
                        QuaririaPluginDialogUtils.setLoadingState(QuaririaDkKeyInfoActivity.this, true);
                        viewModel.deactiveLimitedKey();
                    }
                });
    }

    public void overUseCar(View view) {
        QuaririaPluginDialogUtils.showAppDialog(QuaririaDkKeyInfoActivity.this, getString(R.string.dialog_msg_revocation),
                getString(R.string.tv_return_car), result -> {
                    if (!result){
                        QuaririaPluginDialogUtils.setLoadingState(QuaririaDkKeyInfoActivity.this, true);
                        viewModel.returnVehicle();
                    }

                });
    }

    private void initReturnVehicle() {
        viewModel.returnVehicle.observe(this, rs -> {
            QuaririaPluginDialogUtils.setLoadingState(QuaririaDkKeyInfoActivity.this, false);
            // Every return-car outcome is reported as an analysis event with its result code,
            // before the result is checked.
            DKPAnalysisEvent.baseEvent("001005001", rs);
            if (rs == 0) {
                VehicleBean vehicleBean = VehicleLiveData.getInstance().getValue();
                // A disconnect is requested only when a current vehicle exists and the SDK reports
                // connection status 0 for its ECU.
                if(vehicleBean != null && DSPSDKSecureKeyManager.getInstance().getVehicleConnectionStatus(vehicleBean.getEcuId()) == 0){
                    DSPSDKSecureKeyManager.getInstance().disconnectVehicle(vehicleBean.getEcuId());
                }
                // Fetching again re-renders the key, which now falls outside the active-status
                // branch or shows updated buttons.
                viewModel.getShareInfo(roleId);
            } else {
                QuaririaPluginDialogUtils.showMsgLong(QuaririaDkKeyInfoActivity.this, "还车失败");
            }
        });
    }
}
