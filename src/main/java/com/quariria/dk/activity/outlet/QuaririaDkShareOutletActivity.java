/*
 * Runs the vehicle share screen: it loads the vehicle, asks the view model for authorization info,
 * and switches between a QR code panel and an authorization details panel depending on the answer.
 * With no authorization, it fetches a token and draws it as a QR code. A one-second handler tick
 * then counts up to QR_CODE_TIMEOUT and queries the authorization again. Once authorization info
 * arrives, the tick is cancelled and the details are shown, including a revoke button that opens a
 * confirmation dialog; the result comes back through the code LiveData. heartbeatCount and the
 * handler are shared by the tick, the observers and onDestroy.
 */
package com.quariria.dk.activity.outlet;

import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.quariria.dk.R;
import com.quariria.dk.activity.base.DKPluginBaseActivity;
import com.quariria.dk.databinding.ActivityShareOutletLayoutBinding;
import com.quariria.dk.factory.VehicleLiveData;
import com.quariria.dk.http.response.share.AuthorizationInfoBean;
import com.quariria.dk.http.response.vehicles.VehicleBean;
import com.quariria.dk.listener.DialogListener;
import com.quariria.dk.log.DkLogUtils;
import com.quariria.dk.util.QuaririaPluginDeviceUtils;
import com.quariria.dk.util.QuaririaPluginDialogUtils;
import com.quariria.dk.util.QuaririaPluginTextUtils;
import com.quariria.dk.util.TToast;
import com.quariria.key.util.TimeUtil;

public class QuaririaDkShareOutletActivity extends DKPluginBaseActivity<ActivityShareOutletLayoutBinding, OutletShareViewModel> {
    private String TAG = "QuaririaDkShareOutletActivity";
    /**
     * Read from the intent extra, then replaced by the shared current vehicle when both have the
     * same VIN.
     */
    VehicleBean vehicleBean;

    private AuthorizationInfoBean mAuthorizationInfoBean;
    /**
     * Counts one-second ticks since the last reset; cancelHeartbeat sets it back to 0.
     */
    private int heartbeatCount = 0;
    /**
     * Number of ticks between authorization re-checks while the QR code is shown; with the 1000 ms
     * delay this is about 60 seconds.
     */
    private int QR_CODE_TIMEOUT = 60;

    /**
     * The no-argument constructor binds the handler to the main looper, since the activity is
     * built on the main thread, so the ticks run there.
     */
    private final Handler handler = new Handler();
    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Once the activity is finishing, the runnable stops reposting itself, which ends the
            // loop.
            if (!isFinishing()) {
                heartbeatCount++;
                // At 60 ticks the count resets to 0 and authorization is queried again. The
                // runnable still reposts below, so the check repeats every 60 ticks until an
                // observer cancels it. If the answer is still no authorization, a new token is
                // fetched, which redraws the code and restarts the count.
                if (heartbeatCount == QR_CODE_TIMEOUT) {
                    cancelHeartbeat();
                    viewModel.getAuthorizationInfo(vehicleBean.getVinNo());
                }
                if (handler != null) {
                    handler.postDelayed(this, 1000);
                }
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_share_outlet_layout;
    }

    @Override
    public void initData() {
        DkLogUtils.d(TAG, "initData");
        viewModel.setTitle(getString(R.string.vehicle_share));
        vehicleBean = (VehicleBean) getIntent().getSerializableExtra("dk_vehicleBean");
        VehicleBean currentVehicle = VehicleLiveData.getInstance().getValue();
        if (currentVehicle != null) {
            // When the globally held current vehicle has the same VIN, that object is shown
            // instead of the intent copy.
            if (currentVehicle.getVinNo().equals(vehicleBean.getVinNo())) {
                vehicleBean = currentVehicle;
            }
        }
        if (vehicleBean != null) {
            dataBinding.setVehicleBean(vehicleBean);
        }
        viewModel.setVin(vehicleBean.getVinNo());

        // Starts the flow; the hasAuthorizationInfo observer decides which panel is shown.
        viewModel.getAuthorizationInfo(vehicleBean.getVinNo());

        String plateNum = "";
        // With no plate number, the VIN passed through QuaririaPluginTextUtils.encrypt is shown in
        // both plate fields.
        if (QuaririaPluginTextUtils.isEmpty(vehicleBean.getPlateNo())) {
            plateNum = QuaririaPluginTextUtils.encrypt(vehicleBean.getVinNo());
        } else {
            plateNum = vehicleBean.getPlateNo();
        }
        //plate number
        dataBinding.vehicleLicenseTv.setText(plateNum);
        dataBinding.vehicleTypeLayout.setText(vehicleBean.getVmsNo());

        // The lower layout repeats the same plate text and vehicle type as the upper one.
        dataBinding.vehicleLicenseTvDown.setText(plateNum);
        dataBinding.vehicleTypeLayoutDown.setText(vehicleBean.getVmsNo());
    }

    @Override
    public void initObservable() {

        viewModel.hasAuthorizationInfo.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean hasAuthorizationInfo) {
                // False fetches a token and shows the QR panel; true shows the details panel and
                // stops the tick.
                if (!hasAuthorizationInfo) {
                    viewModel.getToken(vehicleBean.getVinNo());
                    dataBinding.codeParentLayout.setVisibility(View.VISIBLE);
                    dataBinding.outletInfoLayout.setVisibility(View.GONE);
                } else {
                    dataBinding.codeParentLayout.setVisibility(View.GONE);
                    dataBinding.outletInfoLayout.setVisibility(View.VISIBLE);
                    cancelHeartbeat();
                    DkLogUtils.d(TAG, "cancelHeartbeat == " + heartbeatCount);
                }
            }
        });

        viewModel.token.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String token) {
                if (TextUtils.isEmpty(token)) {
                    return;
                }
                // The fixed strings 500301 and 500129 are error markers posted by the view model,
                // not tokens, so they show a toast and no QR code is drawn.
                if (token.equals("500301")) {
                    TToast.showBG(QuaririaDkShareOutletActivity.this, "当前不可执行此操作，请稍后再试");
                    return;
                }
                if (token.equals("500129")) {
                    TToast.showBG(QuaririaDkShareOutletActivity.this, "当前不可执行此操作，请稍后再试");
                    return;
                }
                generateQRCode(token);
                // Cancelling before posting removes any pending tick and resets the count, so only
                // one loop runs and each new code gets the full 60 ticks.
                cancelHeartbeat();
                handler.post(runnable);
                DkLogUtils.e(TAG, "generateQRCode");
                DkLogUtils.e(TAG, "start  Heartbeat == " + heartbeatCount);
            }
        });
        viewModel.authorizationInfoBean.observe(this, new Observer<AuthorizationInfoBean>() {
            @Override
            public void onChanged(AuthorizationInfoBean authorizationInfoBean) {
                // A late response must not touch a finishing activity.
                if (isFinishing()) {
                    return;
                }
                initOutletInfo(authorizationInfoBean);
                // Kept for revocationKey, which passes it to the confirmation dialog.
                mAuthorizationInfoBean = authorizationInfoBean;
            }
        });

        viewModel.code.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer code) {
                // Only 0 closes the screen after a toast; the two known codes and any other value
                // each show a message and leave the screen open.
                if (code == 0) {
                    TToast.showBG(QuaririaDkShareOutletActivity.this, "撤销成功");
                    finish();
                } else if (code == 201110) {
                    TToast.showBG(QuaririaDkShareOutletActivity.this, "授权不存在");
                } else if (code == 201112) {
                    TToast.showBG(QuaririaDkShareOutletActivity.this, "授权信息状态不为已授权，无法撤销");
                } else {
                    TToast.showBG(QuaririaDkShareOutletActivity.this, "无法撤销");
                }
            }
        });
    }

    public void revocationKey(View view) {
        // isFastClick filters repeated taps before the dialog opens.
        if (QuaririaPluginDeviceUtils.isFastClick()) {
            return;
        }
        //revocation access
        deactiveAuthorizationDialog(mAuthorizationInfoBean);
    }

    private void generateQRCode(String content) {
        // Requests a size of 300 from QRCodeUtil, with ic_notify_img as the centre logo.
        int qrSize = 300;
        Bitmap qrBitmap = QRCodeUtil.createQRCodeWithLogoRes(QuaririaDkShareOutletActivity.this,
                content, R.drawable.ic_notify_img, qrSize);
        dataBinding.qrCodeImage.setImageBitmap(qrBitmap);
    }

    private void initOutletInfo(AuthorizationInfoBean authorizationInfoBean) {
        Glide.with(this).load(authorizationInfoBean.getAvatarUrl()).placeholder(R.mipmap.ic_default_header).
                error(R.mipmap.ic_default_header).into(dataBinding.authorizerImg);
        dataBinding.authorizerName.setText(authorizationInfoBean.getUserName());
        dataBinding.authorizerPhone.setText(authorizationInfoBean.getPhoneNo());
        dataBinding.vehicleVinTv.setText(authorizationInfoBean.getDealerName());
        // An authorized time of 0 counts as absent and is shown as "--".
        if (authorizationInfoBean.getAuthorizedTime() != 0) {
            dataBinding.outletTime.setText(TimeUtil.getDateFormat(authorizationInfoBean.getAuthorizedTime()));
        } else {
            dataBinding.outletTime.setText("--");
        }
        String str = "";
        int status = authorizationInfoBean.getStatus();
        // Only status 2 shows the revoke button with the green background, and statuses 0 and 1
        // hide it. Any other status leaves the button as it was and sets empty text.
        if (status == 0) {
            dataBinding.revocationBtn.setVisibility(View.GONE);
            dataBinding.sharedBtn.setBackgroundResource(R.drawable.bg_btn_corner_100_418eff);
            str = "申请中";
        } else if (status == 1) {
            dataBinding.revocationBtn.setVisibility(View.GONE);
            dataBinding.sharedBtn.setBackgroundResource(R.drawable.bg_btn_corner_100_418eff);
            str = "授权中";
        } else if (status == 2) {
            dataBinding.revocationBtn.setVisibility(View.VISIBLE);
            dataBinding.sharedBtn.setBackgroundResource(R.drawable.bg_btn_corner_100_green);
            str = "已授权";
        }
        dataBinding.sharedBtn.setText(str);
    }

    public void deactiveAuthorizationDialog(AuthorizationInfoBean authorizationInfoBean) {
        // The dialog message is formatted with the dealer name of the stored authorization.
        QuaririaPluginDialogUtils.showAppDialog(this, getString(R.string.is_deactive_authorization,
                authorizationInfoBean.getDealerName()), "撤销授权", "撤销授权", "取消", true, new DialogListener() {
            @Override
            public void onClick(boolean isCancel) {
                // Only the confirm choice (isCancel false) sends the revoke request; its outcome
                // arrives through the code observer.
                if (!isCancel) {
                    //Revoke authorization
                    viewModel.deactiveAuthorization(authorizationInfoBean.getAuthInfoId());
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any pending tick so the runnable does not run after destruction.
        cancelHeartbeat();
    }

    /**
     * Used both to stop the loop and, just before posting, to restart it from zero.
     */
    private void cancelHeartbeat() {
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
        }
        heartbeatCount = 0;
    }
}
