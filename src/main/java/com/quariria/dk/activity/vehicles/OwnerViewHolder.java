/*
 * Binds an owner's vehicle row and lets the owner switch whether the vehicle is visible to family
 * members. notifyView fills the shared row views through the base class, then shows the bean's
 * visibility, service and lending flags. A tap on the layer over the switch asks for confirmation
 * and calls setFamilyVisible, which sends the request. On a successful response it updates the
 * switch, the row's bean, the current vehicle held in VehicleLiveData and the stored copy in the
 * database. mContext must be an Activity, because the results are posted with runOnUiThread.
 */
package com.quariria.dk.activity.vehicles;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quariria.dk.R;
import com.quariria.dk.analysis.DKPAnalysisEvent;
import com.quariria.dk.constants.DkElcAppErrorCode;
import com.quariria.dk.db.DKDBManager;
import com.quariria.dk.factory.VehicleLiveData;
import com.quariria.dk.http.QuaririaPluginHttpException;
import com.quariria.dk.http.QuaririaPluginRequestCenter;
import com.quariria.dk.http.callback.QuaririaDisposeDataListener;
import com.quariria.dk.http.request.QuaririaSetFamilyVisibleRequest;
import com.quariria.dk.http.response.QuaririaBaseResponse;
import com.quariria.dk.http.response.KeyStatus;
import com.quariria.dk.http.response.LendStatus;
import com.quariria.dk.http.response.ServiceStatus;
import com.quariria.dk.http.response.vehicles.VehicleItem;
import com.quariria.dk.listener.ItemClickListener;
import com.quariria.dk.util.QuaririaPluginDeviceUtils;
import com.quariria.dk.util.QuaririaPluginDialogUtils;
import com.quariria.dk.util.TToast;

import java.util.Objects;

class OwnerViewHolder extends VehiclesItemVH {

    /**
     * The switch only shows state: it is disabled in notifyView and changes only from code after
     * the server answers.
     */
    public Switch switch1;
    public TextView switchClickLayout, haveServicesTv, sharedTv;

    public OwnerViewHolder(@NonNull View itemView, Context context, ItemClickListener itemClickListener) {
        super(context, itemView, itemClickListener);
        switch1 = itemView.findViewById(R.id.switch1);
        switchClickLayout = itemView.findViewById(R.id.switchClickLayout);
        haveServicesTv = itemView.findViewById(R.id.haveServicesTv);
        sharedTv = itemView.findViewById(R.id.sharedTv);
    }

    @Override
    public void notifyView(VehicleItem item) {
        super.notifyView(item);
        switch1.setChecked(this.bean.isVisible());
        // The services label shows only when the status equals the APPOINTMENT ordinal, and the
        // shared label only for the LEND ordinal; both are set on every bind because holders are
        // reused across rows.
        haveServicesTv.setVisibility(this.bean.getServiceStatus() == ServiceStatus.APPOINTMENT.ordinal() ? View.VISIBLE : View.GONE);
        sharedTv.setVisibility(this.bean.getLendStatus() == LendStatus.LEND.ordinal() ? View.VISIBLE : View.GONE);
        //不需要处理点击事件
        switch1.setClickable(false);
        switch1.setEnabled(false);
        // The listener is replaced on each bind and reads this.bean when tapped, so it acts on the
        // vehicle bound last, not on the one bound when the listener was set.
        switchClickLayout.setOnClickListener(v -> {
            //仅有效钥匙可设置
            if (this.bean.getKeyStatus() != KeyStatus.VALID.getStatus()) {
                return;
            }
            // Rapid repeated taps are rejected with a toast before any dialog opens.
            if (QuaririaPluginDeviceUtils.isFastClick()) {
                TToast.show(mContext, "操作过于频繁。");
                return;
            }
            // The warning text depends on the current state: one text for turning visibility on,
            // another when the vehicle is already visible.
            String dialogText = mContext.getString(R.string.dialog_warn_enable_to_family);
            if (bean.isVisible()) {
                dialogText = mContext.getString(R.string.dialog_warn_unable_to_family);
            }
            QuaririaPluginDialogUtils.showAppDialog(
                    mContext
                    , dialogText
                    , mContext.getString(R.string.tv_confirm_)
                    , (b) -> {
                        // The request runs only when the dialog callback passes false. The loading
                        // state is shown first and cleared in both server callbacks, and the value
                        // sent is the inverse of the bean's current visibility.
                        if (!b) {
                            QuaririaPluginDialogUtils.setLoadingState((Activity) mContext, true);
                            setFamilyVisible(!bean.isVisible());
                        }
                    });
        });
    }

    /**
     * isChecked is the requested visibility, which the bean takes only after a successful
     * response.
     */
    private void setFamilyVisible(boolean isChecked) {
        QuaririaSetFamilyVisibleRequest quaririaSetFamilyVisibleRequest = new QuaririaSetFamilyVisibleRequest();
        quaririaSetFamilyVisibleRequest.setVinNo(bean.getVinNo());
        quaririaSetFamilyVisibleRequest.setVisible(isChecked);
        QuaririaPluginRequestCenter.setFamilyUserVisible(quaririaSetFamilyVisibleRequest, new QuaririaDisposeDataListener<QuaririaBaseResponse>() {
            @Override
            public void onSuccess(QuaririaBaseResponse response) {
                ((Activity) mContext).runOnUiThread(
                        () -> {
                            QuaririaPluginDialogUtils.setLoadingState((Activity) mContext, false);
                            if (response.isSuccess()) {
                                // Flips the switch from its displayed state rather than setting
                                // isChecked; for example, a switch showing off with a request of
                                // true ends up on.
                                switch1.setChecked(!switch1.isChecked());
                                // The current vehicle is updated only when it is this row's vehicle. The
                                // new value is then saved on this row's bean and in the database.
                                if (VehicleLiveData.getInstance().getValue() != null
                                        && Objects.equals(VehicleLiveData.getInstance().getValue().getVinNo(), bean.getVinNo())) {
                                    VehicleLiveData.getInstance().getValue().setVisible(isChecked);
                                }
                                TToast.show(mContext, "设置成功");
                                bean.setVisible(isChecked);
                                DKDBManager.getInstance().saveVehicleData(bean);
                            } else {
                                // This one code gets a fixed retry message; any other code is
                                // turned into text by DkElcAppErrorCode.
                                if (response.getCode() == 100002) {
                                    TToast.show((Activity) mContext, "当前不可执行此操作，请稍后再试");
                                } else {
                                    TToast.show((Activity) mContext, DkElcAppErrorCode.getErrorCodeDes(response.getCode()));
                                }
                            }
                        }
                );
                // Runs right after the UI work is queued, so it may fire before that work. It logs
                // 1 for a request to show the vehicle and 0 to hide it, plus the response code,
                // whether or not the response reported success.
                DKPAnalysisEvent.eventSendToFamily("001006001", "", isChecked ? 1 : 0, response.getCode());
            }

            @Override
            public void onFailure(QuaririaPluginHttpException quaririaHttpException) {

                ((Activity) mContext).runOnUiThread(
                        () -> {
                            QuaririaPluginDialogUtils.setLoadingState((Activity) mContext, false);
                            // The switch is set to the opposite of the requested value; the bean
                            // and the database stay unchanged.
                            switch1.setChecked(!isChecked);
                            if (quaririaHttpException.getErrorCode() == 100002) {
                                TToast.show((Activity) mContext, "当前不可执行此操作，请稍后再试");
                            } else {
                                TToast.show((Activity) mContext, DkElcAppErrorCode.getErrorCodeDes(quaririaHttpException.getErrorCode()));
                            }
                        }
                );
                // Logs the failed attempt the same way as a response, using the exception's error
                // code.
                DKPAnalysisEvent.eventSendToFamily("001006001", "", isChecked ? 1 : 0, quaririaHttpException.getErrorCode());
            }
        });
    }

    @Override
    public int getType() {
        // Matches the TYPE_OWNER case that VehiclesAdapter uses to create this holder.
        return VehicleItem.TYPE_OWNER;
    }

}
