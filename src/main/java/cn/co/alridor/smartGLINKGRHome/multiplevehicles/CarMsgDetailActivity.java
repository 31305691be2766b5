/*
 * Shows the detail page for one vehicle chosen in the multi-vehicle list. The launching intent
 * says whether the car is a PHEV, an EV or a fuel car and may carry a picture URL. initView hides
 * the sections that do not apply, then asks CarMsgDetailModel for electric or fuel status, the
 * vehicle picture and base info. initData registers one LiveData observer per request; each closes
 * the shared loading dialog and writes its response into the data-bound views, turning missing or
 * unparseable values into "-". When the charge plug status is "0" or "3", the electric observer
 * schedules a new request on refreshHandler 15 seconds later, and onDestroy clears any pending
 * one.
 */
package cn.co.alridor.smartGLINKGRHome.multiplevehicles;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import cn.co.alridor.smartGLINKGRHome.R;
import cn.co.alridor.smartGLINKGRHome.databinding.ActivityCarmsgDetailBinding;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.model.CarMsgDetailModel;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.util.MvDialogHelp;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.util.MvUtils;
import cn.co.alridor.smartGLINKGRHome.util.DisplayUtil;
import cn.co.alridor.smartGLINKGRHome.vehicle.base.BaseActivity;
import cn.co.alridor.smartGLINKGRHome.vehicle.bean.ChargeInfo;
import cn.co.alridor.smartGLINKGRHome.vehicle.bean.DrivingMonitorInfoItem;

import com.bumptech.glide.Glide;

/**
 * 多车车辆详细Activity
 */
public class CarMsgDetailActivity extends BaseActivity<ActivityCarmsgDetailBinding, CarMsgDetailModel> implements View.OnClickListener {
    // PHEV行驶距离Rage
    private String phevRage;
    // PHEV空调开
    private String phevOpenair;
    // PHEV空调关
    private String phevCloseair;
    // 是否是PHEV车
    private boolean isPhevCar;
    // 车辆图片链接
    private String imgUrl;
    // 收起伸缩标志
    private boolean isOpen;

    /**
     * Loading dialog shown once in initView before the first request; every observer in initData
     * calls dismissLoadDialog, so whichever response arrives first closes it.
     */
    public MvDialogHelp dialogHelp = new MvDialogHelp();

    // 充电插头状态轮询用Handler
    private final Handler refreshHandler = new Handler(Looper.getMainLooper()) {
        // Runs on the main looper 15 seconds after the electric-status observer posts message 0.
        // The new request feeds that same observer, which posts again while the plug status stays
        // "0" or "3", so polling continues until the status changes or the activity finishes. The
        // isFinishing check keeps a closing screen from starting a request.
        @Override
        public void handleMessage(Message msg) {
            if (!isFinishing()) {
                mViewModel.requestCarElecInfo();
            }
        }
    };

    @Override
    public void onClick(View v) {

        // Toggles the usage-condition panel and swaps the arrow drawable on the fold label; isOpen
        // starts false, so the first tap shows the panel with the open arrow.
        if (v.getId() == R.id.text_carmsgdetail_fold) {
            if (isOpen) {
                mDataBinding.linCarmsgdetailUsecondition.setVisibility(View.GONE);
                mDataBinding.textCarmsgdetailFold.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.carmsg_fold_close, 0);
            } else {
                mDataBinding.linCarmsgdetailUsecondition.setVisibility(View.VISIBLE);
                mDataBinding.textCarmsgdetailFold.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.carmsg_fold_open, 0);
            }
            // Flipped after the branch so the next tap takes the other path.
            isOpen = !isOpen;
        } else if (v.getId() == R.id.img_carmsgdetail_back) {
            finish();
        }
    }

    /**
     * Reads the vehicle type from the intent, hides the unused sections and starts the
     * type-specific status request; the picture and base-info requests after the try block run for
     * every type, even when the catch was taken.
     */
    @Override
    protected void initView() {
        // 设置背景图与车辆图片
        try {
            // 获取传递参数
            Intent intent = getIntent();
            // Both flags default to false when the extras are missing, which selects the fuel-car
            // branch.
            boolean isEvCar = intent.getBooleanExtra("ISEVCAR", false);
            isPhevCar = intent.getBooleanExtra("ISPHEVCAR", false);
            // Kept in a field so the picture observer can tell whether an intent image is already
            // shown before falling back to the default drawable.
            imgUrl = intent.getStringExtra("topImg");
            // 设置车辆图片
            if (imgUrl != null && !"".equals(imgUrl)) {
                // Loads the intent picture at once so an image is visible before the picture
                // request returns; dontAnimate skips Glide's transition.
                Glide.with(this).load(imgUrl).dontAnimate().into(mDataBinding.imgCarmsgdetailTop);
            }
            // 显示加载对话框
            dialogHelp.showLoadDialog(this);

            // PHEV is checked first, so a car flagged as both PHEV and EV is treated as a PHEV and
            // keeps all three sections visible.
            if (isPhevCar) {
                // PHEV车辆
                mDataBinding.textCarmsgdetailFold.setVisibility(View.VISIBLE);
                mDataBinding.textCarmsgdetailFold.setOnClickListener(this);
                // PHEVs and EVs both use the electric-status request; only fuel cars use
                // requestCarOilInfo.
                mViewModel.requestCarElecInfo();
            } else if (isEvCar) {
                // EV车辆
                // 隐藏加油相关，PHEV相关
                mDataBinding.viewCarmsgdetailOil.setVisibility(View.GONE);
                mDataBinding.linCarmsgdetailOil.setVisibility(View.GONE);
                mDataBinding.labelCarmsgdetailOil.setVisibility(View.GONE);
                mDataBinding.viewCarmsgdetailPhev.setVisibility(View.GONE);
                mDataBinding.linCarmsgdetailPhev.setVisibility(View.GONE);
                mDataBinding.labelCarmsgdetailPhev.setVisibility(View.GONE);
                mViewModel.requestCarElecInfo();
            } else {
                // 燃料车
                // 隐藏电动车相关，PHEV相关
                mDataBinding.viewCarmsgdetialEv.setVisibility(View.GONE);
                mDataBinding.linCarmsgdetialEv.setVisibility(View.GONE);
                mDataBinding.labelCarmsgdetialEv.setVisibility(View.GONE);
                mDataBinding.viewCarmsgdetailPhev.setVisibility(View.GONE);
                mDataBinding.linCarmsgdetailPhev.setVisibility(View.GONE);
                mDataBinding.labelCarmsgdetailPhev.setVisibility(View.GONE);
                // Fuel cars hide the EV and PHEV sections and request fuel status, whose observer
                // fills the oil, trip and range views.
                mViewModel.requestCarOilInfo();
            }
        } catch (Exception e) {
            // 隐藏加油相关、PHEV相关以及电动相关
            mDataBinding.viewCarmsgdetailOil.setVisibility(View.GONE);
            mDataBinding.linCarmsgdetailOil.setVisibility(View.GONE);
            mDataBinding.labelCarmsgdetailOil.setVisibility(View.GONE);
            mDataBinding.viewCarmsgdetailPhev.setVisibility(View.GONE);
            mDataBinding.linCarmsgdetailPhev.setVisibility(View.GONE);
            mDataBinding.labelCarmsgdetailPhev.setVisibility(View.GONE);
            mDataBinding.viewCarmsgdetialEv.setVisibility(View.GONE);
            mDataBinding.linCarmsgdetialEv.setVisibility(View.GONE);
            mDataBinding.labelCarmsgdetialEv.setVisibility(View.GONE);

        }

        // Sets a lambda that closes the screen directly when the back image is tapped.
        mDataBinding.imgCarmsgdetailBack.setOnClickListener(v -> finish());

        // 请求车辆图片信息
        mViewModel.requestVehicleImage();
        // 请求车辆基本信息
        mViewModel.requestCarBaseInfo();

        // 设置GBook分辨率差异格式化
        DisplayUtil.setGbookTopView(this, mDataBinding.imgCarmsgdetailTop);

    }

    /**
     * Registers one observer per LiveData exposed by the view model, with the activity as
     * lifecycle owner, so the callbacks run on the main thread and stop once the activity is
     * destroyed.
     */
    @Override
    protected void initData() {

        // 显示车辆图片信息
        mViewModel.getVehicleImageData().observe(this, bean -> {

            // 关闭加载对话框
            dialogHelp.dismissLoadDialog();
            // A server picture URL takes priority and replaces the intent image; each level of the
            // chain is null-checked before use.
            if (bean != null && bean.getMyCarPicture() != null && bean.getMyCarPicture().getImageUrl() != null) {
                String imgUrl = bean.getMyCarPicture().getImageUrl();
                Glide.with(this).load(imgUrl).dontAnimate().into(mDataBinding.imgCarmsgdetailTop);
            } else {
                // Without a server URL the intent image stays; the bundled default drawable is
                // used only when the intent gave no URL either.
                if (imgUrl == null || "".equals(imgUrl)) {
                    mDataBinding.imgCarmsgdetailTop.setImageResource(R.drawable.img_vehicle);
                }
            }

        });


        // 显示车辆基本信息
        mViewModel.getCarBaseInfo().observe(this, bean -> {

            // 关闭加载对话框
            dialogHelp.dismissLoadDialog();
            // A response counts as successful only when its result code starts with "0"; for
            // example "000" passes, while "E01" or a null code clears the type, plate and VIN
            // texts.
            if (bean == null || bean.getResult().getCode() == null || !bean.getResult().getCode().startsWith("0")) {
                mDataBinding.textCarmsgdetailType.setText("");
                mDataBinding.textCarmsgdetailCarnum.setText("");
                mDataBinding.textCarmsgdetailVin.setText("");
                return;
            }

            mDataBinding.textCarmsgdetailType.setText(MvUtils.nullSafe(bean.getDetailBaseInfoBean().getCarName()));
            mDataBinding.textCarmsgdetailCarnum.setText(MvUtils.nullSafe(bean.getDetailBaseInfoBean().getCarRegNo()));
            mDataBinding.textCarmsgdetailVin.setText(MvUtils.nullSafe(bean.getDetailBaseInfoBean().getVin()));


        });

        // 显示车辆状态（电动车）
        mViewModel.getCarElecInfo().observe(this, bean -> {

            // 关闭加载对话框
            dialogHelp.dismissLoadDialog();
            // A null response only closes the dialog and leaves previously shown values in place.
            if (bean == null) {
                return;
            }
            // The outer try swallows any exception from the response, so a malformed item leaves
            // the remaining views as they were.
            try {
                // 是否有DrivingMonitorInfoList
                if (bean.getDrivingMonitorInfo() != null && bean.getDrivingMonitorInfo().getDrivingMonitorInfoList() != null &&
                        bean.getDrivingMonitorInfo().getDrivingMonitorInfoList().getItemList() != null &&
                        bean.getDrivingMonitorInfo().getDrivingMonitorInfoList().getItemList().size() > 0) {
                    // First pass over the monitor items fills trip A and trip B. An empty or null
                    // data value shows "-", and a later item of the same type overwrites an
                    // earlier one.
                    for (DrivingMonitorInfoItem item : bean.getDrivingMonitorInfo().getDrivingMonitorInfoList().getItemList()) {
                        if (item.getType() != null && "TRIPA".equals(item.getType())) {
                            if (item.getData() != null && !"".equals(item.getData())) {
                                mDataBinding.textCarmsgdetailTripa.setText(item.getData());
                            } else {
                                mDataBinding.textCarmsgdetailTripa.setText("-");
                            }
                        } else if (item.getType() != null && "TRIPB".equals(item.getType())) {
                            if (item.getData() != null && !"".equals(item.getData())) {
                                mDataBinding.textCarmsgdetailTripb.setText(item.getData());
                            } else {
                                mDataBinding.textCarmsgdetailTripb.setText("-");
                            }
                        }
                    }
                }
                // Second pass over the same list fills the odometer for every electric car and,
                // for PHEVs only, the range and fuel percentage; an EV therefore never updates the
                // range or fuel views here.
                if (bean.getDrivingMonitorInfo() != null && bean.getDrivingMonitorInfo().getDrivingMonitorInfoList() != null &&
                        bean.getDrivingMonitorInfo().getDrivingMonitorInfoList().getItemList() != null &&
                        bean.getDrivingMonitorInfo().getDrivingMonitorInfoList().getItemList().size() > 0) {
                    for (DrivingMonitorInfoItem item : bean.getDrivingMonitorInfo().getDrivingMonitorInfoList().getItemList()) {
                        // Odo
                        if (item.getType() != null && "ODO".equals(item.getType())) {
                            if (item.getData() != null && !"".equals(item.getData())) {
                                mDataBinding.textCarmsgdetailTotalmileage.setText(item.getData());
                            } else {
                                mDataBinding.textCarmsgdetailTotalmileage.setText("-");
                            }
                        }

                        if (isPhevCar) {
                            if (item.getType() != null && "RAGE".equals(item.getType())) {
                                // 单位
                                if (item.getUnit() != null && !"".equals(item.getUnit())) {
                                    // Unit text is matched case-sensitively: "Miles" becomes
                                    // "miles", "Km" becomes "km", and anything else leaves the
                                    // unit empty, which in turn blocks the range value below.
                                    if (item.getUnit().equals("Miles")) {
                                        mDataBinding.textUnitMileage.setText("miles");
                                    } else if (item.getUnit().equals("Km")) {
                                        mDataBinding.textUnitMileage.setText("km");
                                    } else {
                                        mDataBinding.textUnitMileage.setText("");
                                    }
                                } else {
                                    mDataBinding.textUnitMileage.setText("");
                                }
                                // 显示续航里程具体值
                                if (item.getData() != null && !"".equals(item.getData()) && !"".equals(mDataBinding.textUnitMileage.getText().toString())) {
                                    // The range is shown only when a data value exists and the
                                    // unit above came out non-empty.
                                    try {
                                        // Rounds to the nearest integer, e.g. "123.6" shows 124.
                                        // The raw string is kept in phevRage for the combined
                                        // sums, and a missing or unparseable value stores "0"
                                        // instead.
                                        int mileage = Math.round(Float.parseFloat(item.getData()));
                                        mDataBinding.textCarmsgdetailMileage.setText(String.valueOf(mileage));
                                        phevRage = item.getData();
                                    } catch (Exception e2) {
                                        mDataBinding.textCarmsgdetailMileage.setText("-");
                                        phevRage = "0";
                                    }
                                } else {
                                    mDataBinding.textCarmsgdetailMileage.setText("-");
                                    phevRage = "0";
                                }
                            } else if (item.getType() != null && "FUGAGE".equals(item.getType())) {
                                // 油量百分比
                                // 特殊处理：百分比是否有小数点或负号，是的话不显示
                                if (item.getData() != null && !"".equals(item.getData()) && !item.getData().contains(".") && !item.getData().contains("-")) {
                                    // Fuel percent must be a whole number with no dot or minus
                                    // sign and lie in 0 to 100: "85" is shown, while "85.5", "-5",
                                    // "120" or "abc" show "-".
                                    try {
                                        int percent = Integer.parseInt(item.getData());
                                        if (percent >= 0 && percent <= 100) {
                                            mDataBinding.textCarmsgdetailOil.setText(item.getData());
                                        } else {
                                            mDataBinding.textCarmsgdetailOil.setText("-");
                                        }
                                    } catch (Exception e2) {
                                        mDataBinding.textCarmsgdetailOil.setText("-");
                                    }
                                } else {
                                    mDataBinding.textCarmsgdetailOil.setText("-");
                                }
                            }
                        }
                    }

                }

                if (bean.getGetVehicleStatus() != null && bean.getGetVehicleStatus().getEmodel() != null &&
                        bean.getGetVehicleStatus().getEmodel().getVehicleInfo() != null &&
                        bean.getGetVehicleStatus().getEmodel().getVehicleInfo().getChargeInfo() != null) {
                    // Charge info is read for PHEVs and EVs alike. The two distances fill the EV
                    // range views and, as strings, the phevOpenair and phevCloseair fields used in
                    // the PHEV sums.
                    ChargeInfo chargeInfo = bean.getGetVehicleStatus().getEmodel().getVehicleInfo().getChargeInfo();
                    // EV行驶距离（空调开）
                    // EV行驶距离（空调关）
                    // 是否有evDistanceAC
                    if (chargeInfo.getEvDistanceAC() != null && !"".equals(chargeInfo.getEvDistanceAC())) {
                        // The distance with air conditioning on comes from evDistanceAC and the
                        // one with it off from evTravelableDistance. Each is rounded the same way
                        // as the range, e.g. "45.6" shows 46, and a failure stores "0".
                        try {
                            int mileageEopen = Math.round(Float.parseFloat(chargeInfo.getEvDistanceAC()));
                            mDataBinding.textCarmsgdetailEopenair.setText(String.valueOf(mileageEopen));
                            phevOpenair = chargeInfo.getEvDistanceAC();
                        } catch (Exception e1) {
                            mDataBinding.textCarmsgdetailEopenair.setText("-");
                            phevOpenair = "0";
                        }
                    } else {
                        mDataBinding.textCarmsgdetailEopenair.setText("-");
                        phevOpenair = "0";
                    }
                    // 是否有evTravelableDistance
                    if (chargeInfo.getEvTravelableDistance() != null && !"".equals(chargeInfo.getEvTravelableDistance())) {
                        try {
                            int mileageEclose = Math.round(Float.parseFloat(chargeInfo.getEvTravelableDistance()));
                            mDataBinding.textCarmsgdetailEcloseair.setText(String.valueOf(mileageEclose));
                            phevCloseair = chargeInfo.getEvTravelableDistance();
                        } catch (Exception e1) {
                            mDataBinding.textCarmsgdetailEcloseair.setText("-");
                            phevCloseair = "0";
                        }
                    } else {
                        mDataBinding.textCarmsgdetailEcloseair.setText("-");
                        phevCloseair = "0";
                    }
                    // 电量百分比
                    // 特殊处理：百分比是否有小数点，是的话不显示
                    if (chargeInfo.getChargeRemainingAmount() != null && !"".equals(chargeInfo.getChargeRemainingAmount()) && !chargeInfo.getChargeRemainingAmount().contains(".")) {
                        // Battery percent rejects a dot but not a minus sign; a negative value
                        // such as "-5" still fails the 0 to 100 check and shows "-", as do "101"
                        // and non-numeric text.
                        try {
                            int percentage = Integer.parseInt(chargeInfo.getChargeRemainingAmount());
                            if (percentage >= 0 && percentage <= 100) {
                                mDataBinding.textCarmsgdetailElectricity.setText(chargeInfo.getChargeRemainingAmount());
                            } else {
                                mDataBinding.textCarmsgdetailElectricity.setText("-");
                            }
                        } catch (Exception e) {
                            mDataBinding.textCarmsgdetailElectricity.setText("-");
                        }
                    } else {
                        mDataBinding.textCarmsgdetailElectricity.setText("-");
                    }
                }

                // Combined PHEV range adds the engine range to each electric distance. The fields
                // keep their values between responses, so a response without a RAGE item or charge
                // info reuses the last ones, and fields never set count as zero.
                if (isPhevCar) {
                    try {
                        // 累计续航里程
                        int mileage = 0;
                        int phevOpenInt = 0;
                        int phevCloseInt = 0;
                        if (phevRage != null && !"".equals(phevRage)) {
                            mileage = Math.round(Float.parseFloat(phevRage));
                        }
                        if (phevOpenair != null && !"".equals(phevOpenair)) {
                            phevOpenInt = Math.round(Float.parseFloat(phevOpenair));
                        }
                        if (phevCloseair != null && !"".equals(phevCloseair)) {
                            phevCloseInt = Math.round(Float.parseFloat(phevCloseair));
                        }
                        // For example, phevRage "300.4" rounds to 300 and phevOpenair "45.6" to
                        // 46, giving 346 with air conditioning on; phevCloseair "50" gives 350
                        // with it off.
                        int resultOpen = mileage + phevOpenInt;
                        int resultClose = mileage + phevCloseInt;
                        // 累计续航里程
                        mDataBinding.textCarmsgdetailOpenair.setText(String.valueOf(resultOpen));
                        mDataBinding.textCarmsgdetailCloseair.setText(String.valueOf(resultClose));
                    } catch (Exception e) {
                        // 这里不处理
                    }
                    // If this block throws, the observer returns before the EV suffixes and the
                    // poll scheduling below.
                    try {
                        // 显示加入空调开关的单位
                        if (!mDataBinding.textUnitOpen.getText().toString().contains("（空调开）")) {
                            // The suffix is appended only when the open label lacks it, because
                            // this observer runs again on every poll. Both labels get their suffix
                            // together, shrunk to 70 percent of the text size over its whole
                            // length.
                            SpannableStringBuilder spanCarmsgdetailOpen = new SpannableStringBuilder("（空调开）");
                            spanCarmsgdetailOpen.setSpan(new RelativeSizeSpan(0.7f), 0, "（空调开）".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            mDataBinding.textUnitOpen.append(spanCarmsgdetailOpen);
                            SpannableStringBuilder spanCarmsgdetailClose = new SpannableStringBuilder("（空调关）");
                            spanCarmsgdetailClose.setSpan(new RelativeSizeSpan(0.7f), 0, "（空调关）".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            mDataBinding.textUnitClose.append(spanCarmsgdetailClose);
                        }
                    } catch (Exception e) {
                        // 出错时不再继续处理
                        return;
                    }
                }

                // Runs for every electric-status response, PHEV or EV; its exceptions are
                // swallowed without undoing the values already set.
                try {
                    // 显示加入空调开关的单位
                    if (!mDataBinding.textCarmsgdetailEopen.getText().toString().contains("（空调开）")) {
                        // Same append-once check as for the PHEV labels, keyed on the EV open
                        // label.
                        SpannableStringBuilder spanCarmsgdetailOpen = new SpannableStringBuilder("（空调开）");
                        spanCarmsgdetailOpen.setSpan(new RelativeSizeSpan(0.7f), 0, "（空调开）".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        mDataBinding.textCarmsgdetailEopen.append(spanCarmsgdetailOpen);
                        SpannableStringBuilder spanCarmsgdetailClose = new SpannableStringBuilder("（空调关）");
                        spanCarmsgdetailClose.setSpan(new RelativeSizeSpan(0.7f), 0, "（空调关）".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        mDataBinding.textCarmsgdetailEclose.append(spanCarmsgdetailClose);
                    }

                    // 充电插头状态为"0"或"3"时，15秒后重新请求一次
                    if (bean.getGetVehicleStatus() != null && bean.getGetVehicleStatus().getEmodel() != null &&
                            bean.getGetVehicleStatus().getEmodel().getVehicleInfo() != null &&
                            bean.getGetVehicleStatus().getEmodel().getVehicleInfo().getChargeInfo() != null &&
                            bean.getGetVehicleStatus().getEmodel().getVehicleInfo().getChargeInfo().getChargePlugStatus() != null &&
                            ("0".equals(bean.getGetVehicleStatus().getEmodel().getVehicleInfo().getChargeInfo().getChargePlugStatus()) ||
                                    "3".equals(bean.getGetVehicleStatus().getEmodel().getVehicleInfo().getChargeInfo().getChargePlugStatus()))) {
                        // Removing pending message 0 first keeps at most one refresh queued, so
                        // repeated responses do not stack polls; the request fires 15000 ms, i.e.
                        // 15 seconds, later.
                        refreshHandler.removeMessages(0);
                        refreshHandler.sendEmptyMessageDelayed(0, 15000);
                    }
                } catch (Exception e) {
                    // 这里不处理
                }

            } catch (Exception e) {
                // 数据异常时不再继续处理
            }

        });

        // 显示车辆状态（燃料车）
        mViewModel.getCarOilInfo().observe(this, bean -> {

            // 关闭加载对话框
            dialogHelp.dismissLoadDialog();
            // Fuel-car status has a single flat item list. One pass handles trip A, trip B,
            // odometer, range and fuel percent, and an empty or null list leaves the views
            // untouched.
            if (bean != null && bean.getList() != null && bean.getList().getItemList() != null && bean.getList().getItemList().size() > 0) {
                for (DrivingMonitorInfoItem item : bean.getList().getItemList()) {
                    if (item.getType() != null && "TRIPA".equals(item.getType())) {
                        if (item.getData() != null && !"".equals(item.getData())) {
                            mDataBinding.textCarmsgdetailTripa.setText(item.getData());
                        } else {
                            mDataBinding.textCarmsgdetailTripa.setText("-");
                        }
                    } else if (item.getType() != null && "TRIPB".equals(item.getType())) {
                        if (item.getData() != null && !"".equals(item.getData())) {
                            mDataBinding.textCarmsgdetailTripb.setText(item.getData());
                        } else {
                            mDataBinding.textCarmsgdetailTripb.setText("-");
                        }
                    } else if (item.getType() != null && "ODO".equals(item.getType())) {
                        if (item.getData() != null && !"".equals(item.getData())) {
                            mDataBinding.textCarmsgdetailTotalmileage.setText(item.getData());
                        } else {
                            mDataBinding.textCarmsgdetailTotalmileage.setText("-");
                        }
                    } else if (item.getType() != null && "RAGE".equals(item.getType())) {
                        // 单位
                        if (item.getUnit() != null && !"".equals(item.getUnit())) {
                            // Same unit mapping as the electric observer; an unknown unit empties
                            // the unit text, so the range shows "-".
                            if (item.getUnit().equals("Miles")) {
                                mDataBinding.textUnitMileage.setText("miles");
                            } else if (item.getUnit().equals("Km")) {
                                mDataBinding.textUnitMileage.setText("km");
                            } else {
                                mDataBinding.textUnitMileage.setText("");
                            }
                        } else {
                            mDataBinding.textUnitMileage.setText("");
                        }
                        // 显示续航里程具体值
                        if (item.getData() != null && !"".equals(item.getData()) && !"".equals(mDataBinding.textUnitMileage.getText().toString())) {
                            try {
                                int mileage = Math.round(Float.parseFloat(item.getData()));
                                mDataBinding.textCarmsgdetailMileage.setText(String.valueOf(mileage));
                            } catch (Exception e2) {
                                mDataBinding.textCarmsgdetailMileage.setText("-");
                            }
                        } else {
                            mDataBinding.textCarmsgdetailMileage.setText("-");
                        }
                    } else if (item.getType() != null && "FUGAGE".equals(item.getType())) {
                        // 特殊处理：百分比是否有小数点，是的话不显示
                        if (item.getData() != null && !"".equals(item.getData()) && !item.getData().contains(".")) {
                            // Unlike the PHEV branch, only a dot is rejected up front; "-5" parses
                            // but fails the 0 to 100 check, so the result shown is the same "-".
                            try {
                                int percent = Integer.parseInt(item.getData());
                                if (percent >= 0 && percent <= 100) {
                                    mDataBinding.textCarmsgdetailOil.setText(item.getData());
                                } else {
                                    mDataBinding.textCarmsgdetailOil.setText("-");
                                }
                            } catch (Exception e2) {
                                mDataBinding.textCarmsgdetailOil.setText("-");
                            }
                        } else {
                            mDataBinding.textCarmsgdetailOil.setText("-");
                        }
                    }
                }
            }

        });

    }

    @Override
    protected void initViewModel() {
        // Scoped to this activity through ViewModelProvider, so the same CarMsgDetailModel
        // instance survives configuration changes such as rotation.
        mViewModel = new ViewModelProvider(this).get(CarMsgDetailModel.class);
    }

    @Override
    protected void bindViewModel() {
        // Hands the view model and this activity, as click listener, to the layout's binding
        // variables so layout expressions can use them.
        mDataBinding.setViewModel(mViewModel);
        mDataBinding.setOnClickListener(this);

    }

    @Override
    protected int getLayoutResId() {
        // Layout whose generated binding class is ActivityCarmsgDetailBinding, the binding type
        // this activity declares.
        return R.layout.activity_carmsg_detail;
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending message and callback, which stops the poll so no
        // request runs after the activity is gone; this happens before super.onDestroy.
        refreshHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


}
