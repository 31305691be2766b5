/*
 * Shows a picker of the user's vehicles, opens the screen that matches the chosen one, and closes
 * itself on every exit path. initData shows a loading state, starts a vehicle connection and
 * queries the user agreement. The vehicle list is requested at once only when the agreement flag
 * is already stored; otherwise it is requested after the agreement observer runs or the user
 * confirms the protocol dialog. Two observers registered in initObservable react to the results:
 * one decides whether to show the protocol dialog, and the other hides loading and shows the
 * picker, routes a single vehicle directly, or shows an error and finishes.
 */
package com.quariria.dk.activity.vehicleselect;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.quariria.dk.R;
import com.quariria.dk.activity.base.DKPluginBaseActivity;
import com.quariria.dk.activity.help.QuaririaDkAgreementActivity;
import com.quariria.dk.activity.home.QuaririaDkHomeActivity;
import com.quariria.dk.activity.key.QuaririaDkConnectManager;
import com.quariria.dk.activity.skb.SKBManageCenter;
import com.quariria.dk.analysis.DKPAnalysisEvent;
import com.quariria.dk.constants.DkElcAppErrorCode;
import com.quariria.dk.databinding.ActivitySelectVehicleBinding;
import com.quariria.dk.http.response.vehicles.DkAndSkbVehicle;
import com.quariria.dk.log.DkLogUtils;
import com.quariria.dk.util.QuaririaPluginApplicationUtils;
import com.quariria.dk.util.QuaririaPluginDeviceUtils;
import com.quariria.dk.util.QuaririaPluginDialogUtils;
import com.quariria.dk.util.QuaririaPluginSPUtils;
import com.quariria.dk.util.QuaririaPluginTextUtils;
import com.quariria.dk.util.TToast;
import com.quariria.dk.widget.datapicker.BottomSheet;
import com.quariria.dk.widget.datapicker.DataPicker;
import com.quariria.dk.widget.datapicker.OnDataPickListener;
import com.quariria.dk.widget.datapicker.PickOption;

public class DkPluginVehicleSelectActivity extends DKPluginBaseActivity<ActivitySelectVehicleBinding, SelectVehicleViewModel> {

    /**
     * Last vehicle handed to handlerData; it is passed to the picker together with the list and
     * stays null until a choice is made.
     */
    private DkAndSkbVehicle vehicle;
    BottomSheet mBottomSheet;
    Dialog customDialog;
    @Override
    public int getLayoutId() {
        return R.layout.activity_select_vehicle;
    }

    @Override
    public void initData() {
        viewModel.initBaseData();
        // Loading stays visible until one of the observers turns it off.
        QuaririaPluginDialogUtils.setLoadingState(DkPluginVehicleSelectActivity.this, true);

        // A stored flag means the agreement was accepted before, so the list is fetched alongside
        // the agreement query instead of after it.
        if (QuaririaPluginSPUtils.getIns(DkPluginVehicleSelectActivity.this).isTrue("quariria_elc_dk_agree_protocol")) {
            viewModel.requestVehicles();
        }

        // The connection starts whatever the agreement state.
        connectVehicle();
        viewModel.queryUserAgreement(0);
    }

    private void connectVehicle() {
        try {
            DkLogUtils.d(DkPluginVehicleSelectActivity.class, "start connect from SelectVehicleActivity");
            QuaririaDkConnectManager.getInstance().connectVehicle();
        } catch (Exception e) {

            // The error is only logged, so a failed connection does not stop vehicle selection.
            DkLogUtils.e(DkPluginVehicleSelectActivity.class, e.getCause());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // The picker is dismissed first; its dismiss listener also calls finish.
        if (mBottomSheet != null) {
            mBottomSheet.dismiss();
        }
        // keep the activity alive while the agreement dialog is shown
        if (customDialog != null && customDialog.isShowing()) {

        } else {
            finish();
        }
    }

    /**
     * Takes a View so it can serve as a click handler; it only closes the screen.
     */
    public void hideView(View view) {
        finish();
    }


    /**
     * Needs viewModel.userAgreement and its data to be non-null, which initQueryUserAgreement
     * checks before calling it.
     */
    public void showPermissionDialog() {
        customDialog = new Dialog(DkPluginVehicleSelectActivity.this, R.style.custom_dialog_style);
        customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        customDialog.setContentView(R.layout.dialog_protocol);

        TextView confirm = customDialog.findViewById(R.id.tv_confirm);
        TextView protoTitle = customDialog.findViewById(R.id.protoTitle);
        TextView cancel = customDialog.findViewById(R.id.tv_cancel);
        TextView protocolContent = customDialog.findViewById(R.id.protocolContent);
        String summary = viewModel.userAgreement.data.getAgreementInfo().getAgreementSummery();
        String text = viewModel.userAgreement.data.getAgreementInfo().getTitle();
        String hyperText = viewModel.userAgreement.data.getAgreementInfo().getAgreementName();
        // Html.fromHtml collapses raw newlines, so they are turned into line-break tags first.
        summary = summary.replace("\n", "<br />");
        // Every occurrence of the agreement name is underlined and colored blue to look like a
        // link; the whole text view handles the click.
        if (summary.contains(hyperText))
            summary = summary.replace(hyperText, "<u><font color=\"#007AFF\">" + hyperText + "</font></u>");

        protocolContent.setText(Html.fromHtml(summary));
        protoTitle.setText(text);
        cancel.setOnClickListener(view -> {
            customDialog.dismiss();
            // Code 2 reports a refusal before the screen closes.
            viewModel.confirmAgreement(2);

            finish();
        });
        confirm.setOnClickListener(view -> {
            customDialog.dismiss();
            // Storing the flag lets the next launch request vehicles straight from initData.
            QuaririaPluginSPUtils.getIns(DkPluginVehicleSelectActivity.this).setValue("quariria_elc_dk_agree_protocol", true);
            QuaririaPluginDialogUtils.setLoadingState(DkPluginVehicleSelectActivity.this, true);
            viewModel.confirmAgreement(1);
            // The result comes back through listMutableLiveData, whose observer hides the loading
            // state shown just above.
            viewModel.requestVehicles();
        });
        protocolContent.setOnClickListener(view -> {
            // Ignores rapid repeat taps so the agreement page is not opened twice.
            if (QuaririaPluginDeviceUtils.isFastClick()) {
                return;
            }
            Intent intent = new Intent(this, QuaririaDkAgreementActivity.class);
            intent.putExtra("agreementInfo", viewModel.userAgreement.getData().getAgreementInfo());
            startActivity(intent);
        });
        // Touching outside does nothing, but a back press cancels the dialog and closes the
        // screen.
        customDialog.setCanceledOnTouchOutside(false);
        customDialog.setOnCancelListener(dialogInterface -> {
            finish();
        });
        customDialog.show();
    }

    private void showDialog() {

        DkAndSkbVehicle dkAndSkbVehicle = viewModel.getVehicles().get(0);
        // With exactly one entry, no picker is shown and that entry is routed at once.
        if (viewModel.getVehicles().size() == 1) {
            handlerData(dkAndSkbVehicle);
            return;
        }

        // The middle title shows the first vehicle's plate, or its VIN when the plate is empty.
        String vehicleNum = QuaririaPluginTextUtils.isEmpty(dkAndSkbVehicle.getPlateNo()) ? dkAndSkbVehicle.getVinNo() : dkAndSkbVehicle.getPlateNo();
        PickOption pickOption = getPickDefaultOptionBuilder(DkPluginVehicleSelectActivity.this)
                .setMiddleTitleText(vehicleNum)
                .setItemTextColor(Color.BLACK)
                .setItemLineColor(getColor(R.color.line))
                .setItemTextSize(getResources().getDimensionPixelSize(R.dimen.sp14))
                .setItemSpace(100)
                .build();
        mBottomSheet = DataPicker.pickData(DkPluginVehicleSelectActivity.this, vehicle, viewModel.getVehicles(), pickOption, (OnDataPickListener<DkAndSkbVehicle>) (position, text, data) -> handlerData(data));
        if (mBottomSheet != null) {
            // Closing the picker without a choice ends the activity, so the screen never stays
            // open with nothing on it.
            mBottomSheet.setOnDismissListener(dialog -> {
                finish();
            });
        }
    }

    private void handlerData(DkAndSkbVehicle dkAndSkbVehicle) {

        // A null pick closes the screen instead of routing.
        if (null == dkAndSkbVehicle) {
            finish();
            return;
        }
        vehicle = dkAndSkbVehicle;


        // 跳转到电子钥匙Java的页面
        if (dkAndSkbVehicle.getVehicleType().equals("0")) {
            gotoHome(dkAndSkbVehicle.getVinNo());
            DKPAnalysisEvent.eventChooseVehicle(dkAndSkbVehicle.getVinNo(),dkAndSkbVehicle.getVmsNo(),"001001002" );
        } else if (dkAndSkbVehicle.getVehicleType().equals("2")) {

            SKBManageCenter.CallSKBInit();
            finish();
        } else {
            SKBManageCenter.CallSKBHome(dkAndSkbVehicle.getVinNo());
            finish();
        }
    }

    private void gotoHome(String vin) {
        Intent intent = new Intent(this, QuaririaDkHomeActivity.class);
        // The VIN travels under the extra key leb_ipc_vin.
        intent.putExtra("leb_ipc_vin", vin);
        startActivity(intent);
        finish();
    }

    private PickOption.Builder getPickDefaultOptionBuilder(Context context) {
        // Shared title styling: gray cancel on the left and blue done on the right.
        return PickOption.getPickDefaultOptionBuilder(context)
                .setLeftTitleColor(getColor(R.color.dk_plugin_gray_normal))
                .setRightTitleColor(0xFF007AFF)
                .setMiddleTitleColor(0xFF333333)
                .setTitleBackground(0xFFDDDDDD)
                .setLeftTitleText("取消")
                .setRightTitleText("完成");
    }

    @Override
    public void initObservable() {
        initQueryUserAgreement();
        initGetVehiclesObservable();
    }

    private void initQueryUserAgreement() {

        viewModel.queryUserAgreementLiveData.observe(this, code -> {
            // Code 0 means the agreement query succeeded; any other code skips the dialog and
            // falls through to the vehicle request below.
            if (code == 0) {
                if (viewModel.userAgreement != null && viewModel.userAgreement.data != null) {
                    // A status other than 1 means the agreement is not accepted, so loading is
                    // hidden, the dialog is shown unless the activity is finishing, and the stored
                    // flag is reset so initData waits for the agreement next time.
                    if (viewModel.userAgreement.data.getUserStatus() != 1) {
                        QuaririaPluginDialogUtils.setLoadingState(DkPluginVehicleSelectActivity.this, false);
                        if (!isFinishing()) {
                            showPermissionDialog();
                        }
                        QuaririaPluginSPUtils.getIns(QuaririaPluginApplicationUtils.getCurApplication()).setValue("quariria_elc_dk_agree_protocol", false);
                        return;
                    }
                }

            }
            // Reached when the agreement is accepted or the query failed. If the flag was not set,
            // initData did not fetch the list, so it is fetched here; otherwise the earlier
            // request is already running.
            if (!QuaririaPluginSPUtils.getIns(DkPluginVehicleSelectActivity.this).isTrue("quariria_elc_dk_agree_protocol")) {
                viewModel.requestVehicles();
            }


        });
    }


    /**
     * 监听车辆列表获取
     */
    private void initGetVehiclesObservable() {

        viewModel.listMutableLiveData.observe(this, code -> {
            QuaririaPluginDialogUtils.setLoadingState(DkPluginVehicleSelectActivity.this, false);

            // Code 1 is what SelectVehicleViewModel posts for a null response, so it is handled as
            // a hard failure even if a list exists.
            if (code == 1) {
                TToast.show(DkPluginVehicleSelectActivity.this, DkElcAppErrorCode.getErrorCodeDes(code));
                finish();
            } else if (viewModel != null && viewModel.getVehicles().size() > 0) {
                showDialog();
                if (code == DkElcAppErrorCode.NOT_NET) {
                    TToast.show(DkPluginVehicleSelectActivity.this, DkElcAppErrorCode.getErrorCodeDes(code));
                }
            } else {
                // With no vehicles at all, the error text for the code is shown and the screen
                // closes.
                TToast.show(DkPluginVehicleSelectActivity.this, DkElcAppErrorCode.getErrorCodeDes(code));
                finish();
            }

        });
    }
}
