/*
 * Shares a vehicle key with a friend for a time window. The vehicle from the intent goes into the
 * view model, which also holds the chosen friend and permission list that shareVehicle uses. The
 * friend comes back from DKFriendsListActivity through onActivityResult, permissions come from a
 * dialog, and the window from a time picker. The window is kept only as formatted text in the two
 * time TextViews and parsed back to milliseconds for checks. shareKey validates, asks for
 * confirmation and calls shareVehicle; shareLiveData reports the result, and success closes the
 * screen. On each resume the remaining share count is requested, and the bottom note is rebuilt
 * from the local database.
 */
package com.quariria.dk.activity.share;

import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.quariria.dk.R;
import com.quariria.dk.activity.base.DKPluginBaseActivity;
import com.quariria.dk.activity.friend.list.DKFriendsListActivity;
import com.quariria.dk.analysis.DKPAnalysisEvent;
import com.quariria.dk.databinding.ActivityKeyShareLayoutBinding;
import com.quariria.dk.db.DKDBManager;
import com.quariria.dk.http.response.friends.FriendBean;
import com.quariria.dk.http.response.vehicles.VehicleBean;
import com.quariria.dk.log.DkLogUtils;
import com.quariria.dk.util.DimensionUtils;
import com.quariria.dk.util.QuaririaPluginDeviceUtils;
import com.quariria.dk.util.QuaririaPluginDialogUtils;
import com.quariria.dk.util.QuaririaPluginTextUtils;
import com.quariria.dk.util.QuaririaPluginTimeUtil;
import com.quariria.dk.util.TToast;
import com.quariria.dk.widget.pickerview.builder.TimePickerBuilder;
import com.quariria.dk.widget.pickerview.listener.OnTimeSelectListener;
import com.quariria.dk.widget.pickerview.view.TimePickerView;

import java.util.Calendar;
import java.util.Date;

public class QuaririaDkShareActivity extends DKPluginBaseActivity<ActivityKeyShareLayoutBinding, KeyShareViewModel> {

    /**
     * Rebuilt on each selectStartTime call, so each opening uses the latest range.
     */
    private TimePickerView mStartDatePickerView;

    /**
     * Lower limit and initial date for the picker. It is moved to each chosen start, so later
     * openings cannot go earlier than the last chosen start.
     */
    Calendar pickerStartDate = Calendar.getInstance();
    /**
     * Last chosen end, null until the picker is first confirmed. It is used to preselect the end
     * on the next opening.
     */
    Calendar selectOverCalendar = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_key_share_layout;
    }

    @Override
    public void initData() {
        viewModel.vehicleBean = (VehicleBean) getIntent().getSerializableExtra("dk_vehicleBean");
        // The VIN is read without a null check, so the screen needs the "dk_vehicleBean" extra to
        // start.
        viewModel.setVin(viewModel.vehicleBean.getVinNo());
        viewModel.setTitle(getString(R.string.title_key_share));
        dataBinding.setVehicleBean(viewModel.vehicleBean);
        // Prepares viewModel.permissions, which selectPermissions and checkInfo read.
        viewModel.initPermission();
        //默认开始日期为当前日期
        dataBinding.startTimeTv.setText(QuaririaPluginTimeUtil.getStringToday(QuaririaPluginTimeUtil.YYYYMMDDHHMM));
        // 默认结束日期为当前日期之后的1天
        dataBinding.shareEndTimeTv.setText(QuaririaPluginTimeUtil.getNextDay(1, QuaririaPluginTimeUtil.YYYYMMDDHHMM));

        dataBinding.shareWarnTv.setText(R.string.share_warn);

        setBottomLayout();

        // Above API 34 the top image is set to 160dp high. The back button is pinned 30dp below
        // the parent top.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            ImageView topBgImg = findViewById(R.id.topBgImg);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) topBgImg.getLayoutParams();
            layoutParams.height = DimensionUtils.dp2px(160);
            topBgImg.setLayoutParams(layoutParams);
            ImageView back = findViewById(R.id.back);
            ConstraintLayout.LayoutParams backParams = (ConstraintLayout.LayoutParams) back.getLayoutParams();
            backParams.topMargin = DimensionUtils.dp2px(30);
            backParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            back.setLayoutParams(backParams);
        }
    }

    /**
     * Builds the note from the view model's vehicle counts. It runs again whenever the
     * remaining-share observer updates those counts.
     */
    private void setBottomLayout() {
        // The ideographic spaces (&#12288;) indent item 2 to line up under item 1 after the line
        // break.
        String html = "注：1、您还可以分享" + viewModel.vehicleBean.getRemainNum() + "位（每辆车最多可分享" + viewModel.vehicleBean.getTotal() + "位好友）<br/>" +
                "&#12288;&#12288;2、已分享的钥匙可在<u><font color=\"#3D83E9\">分享记录</font></u>中撤回";
        dataBinding.keyShareWarnTv.setText(Html.fromHtml(html));
    }

    public void selectStartTime(View v) {
        if (QuaririaPluginDeviceUtils.isFastClick()) {
            return;
        }
        // The picker's upper limit is getNextDate(pickerStartDate, 30). shareKey also rejects
        // spans over 30 days in milliseconds, whatever the picker allowed.
        Calendar endDateCalendar = Calendar.getInstance();
        endDateCalendar.setTime(QuaririaPluginTimeUtil.getNextDate(pickerStartDate.getTime(), 30));
        Calendar selectOverSlectCalendar = Calendar.getInstance();
        // Before any pick, the preselected end is getNextDate(start, 1), the same offset as the
        // default end text. After a pick it is the last chosen end.
        if (selectOverCalendar == null) {
            selectOverSlectCalendar.setTime(QuaririaPluginTimeUtil.getNextDate(pickerStartDate.getTime(), 1));
        } else {
            selectOverSlectCalendar.setTime(selectOverCalendar.getTime());
        }
        mStartDatePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date startDate, Date endDate, View v) {
                // Both picker fields are updated before the null checks; only the TextViews depend
                // on the dates being non-null.
                pickerStartDate.setTime(startDate);
                selectOverCalendar = Calendar.getInstance();
                selectOverCalendar.setTime(endDate);
                if (null != startDate) {
                    dataBinding.startTimeTv.setText(QuaririaPluginTimeUtil.DateToString(startDate, QuaririaPluginTimeUtil.YYYYMMDDHHMM));
                }
                if (null != endDate) {
                    dataBinding.shareEndTimeTv.setText(QuaririaPluginTimeUtil.DateToString(endDate, QuaririaPluginTimeUtil.YYYYMMDDHHMM));
                }

            }
        })
                .setDecorView(findViewById(R.id.rootView))
                .setType(new boolean[]{false, false, true, true, true, false})
                .setLabel("年", "月", "", "点", "分", "")
                .isCenterLabel(false)
                .setTitleText("开始日期")
                .setTitleSize(16)
                .setTitleColor(getResources().getColor(R.color.color_1296db))
                .setCancelText("取消")
                .setCancelColor(getResources().getColor(R.color.color_1296db))
                .setSubmitText("确定")
                .setSubmitColor(getResources().getColor(R.color.dk_plugin_tab_color))
                .setTimeType(v.getId() == R.id.startTimeTv ? 0 : 1)
                .setContentTextSize(18)
                .setTextColorCenter(getResources().getColor(R.color.dk_plugin_tab_color))
                .setLineSpacingMultiplier(1.8f)
                .setDividerColor(getResources().getColor(R.color.dk_plugin_gray_normal))
                .setRangDate(pickerStartDate, endDateCalendar, selectOverSlectCalendar)
                .setDate(pickerStartDate)
                .build();
        mStartDatePickerView.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requests the remaining share count on every resume; the observer below applies the
        // result.
        viewModel.getShareRemainNum(viewModel.vehicleBean.getVinNo());
    }

    private void initGetRemainShareNumObservable() {
        viewModel.remainShareNumLiveData.observe(this, s -> {
            // The emitted value is ignored: counts are re-read from the local database by VIN.
            // They are applied only when a record exists with remainNum above 0, so a count of 0
            // leaves the previous note.
            VehicleBean vehicleBean = DKDBManager.getInstance().queryVehicle(viewModel.vehicleBean.getVinNo());
            if (null != vehicleBean && vehicleBean.getRemainNum() > 0) {
                viewModel.vehicleBean.setRemainNum(vehicleBean.getRemainNum());
                viewModel.vehicleBean.setTotal(vehicleBean.getTotal());
                setBottomLayout();
            }
        });
    }

    @Override
    public void initObservable() {
        initGetRemainShareNumObservable();
        viewModel.shareLiveData.observe(this, bleConnectErrorCode -> {
            QuaririaPluginDialogUtils.setLoadingState(QuaririaDkShareActivity.this, false);
            // Loading is hidden for any result. Only code 0 closes the screen; other codes leave
            // the form for a retry.
            if (bleConnectErrorCode == 0) {
                //分享成功
                Toast.makeText(QuaririaDkShareActivity.this, getString(R.string.share_success),
                        Toast.LENGTH_SHORT).show();
                finish();
            } else {
                Toast.makeText(QuaririaDkShareActivity.this, getString(R.string.share_fail), Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void selectContact(View v) {
        gotoContactListActivity();
    }

    public void selectPermissions(View view) {
        QuaririaPluginDialogUtils.showSelectPermissionsDialog(this, viewModel.permissions, viewModel.vehicleBean.getVmiNo(), true, (data) -> {
            DkLogUtils.d(QuaririaDkShareActivity.class, "分享钥匙选择的权限是：" + new Gson().toJson(data));
            // The list is cleared and refilled in place, so the view model keeps the same list
            // object.
            viewModel.permissions.clear();
            viewModel.permissions.addAll(data);
        });
    }

    /**
     * 跳转到联系人页面
     **/
    private void gotoContactListActivity() {
        Intent intent = new Intent(this, DKFriendsListActivity.class);
        intent.putExtra("dk_select_friend", true);
        // Request code 1 is the one onActivityResult checks for.
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            // A cancelled or empty result keeps the previously chosen friend.
            if (resultCode == RESULT_OK && data != null) {
                viewModel.friendBean = (FriendBean) data.getSerializableExtra("dk_friendBean");
                dataBinding.setFriendBean(viewModel.friendBean);
                Glide.with(this).load(viewModel.friendBean.getAvatarUrl()).placeholder(R.mipmap.ic_default_header).into(dataBinding.userHeader);
            }
        }
    }

    /**
     * Order of steps: fast-click guard, checkInfo, 30-day limit, then confirmation. shareVehicle
     * receives the displayed strings, not the parsed timestamps.
     */
    public void shareKey(View view) {
        if (QuaririaPluginDeviceUtils.isFastClick()) {
            return;
        }
        if (!checkInfo()) {
            return;
        }
        String startTime = dataBinding.startTimeTv.getText().toString();
        String endTime = dataBinding.shareEndTimeTv.getText().toString();
        long startTimeLong = QuaririaPluginTimeUtil.str2timestamp(startTime, QuaririaPluginTimeUtil.YYYYMMDDHHMM);
        long endTimeLong = QuaririaPluginTimeUtil.str2timestamp(endTime, QuaririaPluginTimeUtil.YYYYMMDDHHMM);
        // 30 days is 2,592,000,000 ms. That is above Integer.MAX_VALUE (2,147,483,647), so the 30L
        // literal keeps the product in long arithmetic.
        if (endTimeLong - startTimeLong > 30L * 24 * 60 * 60 * 1000) {
            TToast.show(this, getString(R.string.share_time_count_warning), Toast.LENGTH_SHORT);
            return;
        }
        // Shows the friend's remark if it is not empty, otherwise the user name, along with the
        // phone number.
        String text = getString(R.string.share_key_warn, QuaririaPluginTextUtils.isNotEmpty(viewModel.friendBean.getRemark()) ? viewModel.friendBean.getRemark() : viewModel.friendBean.getUserName(), viewModel.friendBean.getPhoneNo());
        QuaririaPluginDialogUtils.showAppDialog(QuaririaDkShareActivity.this, text,
                getString(R.string.share), cancelled -> {
                    if (!cancelled) {
                        viewModel.shareVehicle(startTime, endTime);
                        // The loading state is cleared in the shareLiveData observer.
                        QuaririaPluginDialogUtils.setLoadingState(QuaririaDkShareActivity.this, true);
                    }
                });
    }

    public void gotoShareList(View view) {
        if (QuaririaPluginDeviceUtils.isFastClick()) {
            return;
        }
        //跳转到分享记录页面
        startActivity(QuaririaDkShareListActivity.class, viewModel.vehicleBean.getVinNo());
        DKPAnalysisEvent.baseEvent("001007002", 0);
    }

    /**
     * Checks in order: a friend is chosen, at least one permission is chosen, the window is at
     * least 10 minutes, and the start is not more than 5 minutes in the past. The first failure
     * shows its message and returns false.
     */
    private boolean checkInfo() {
        if (viewModel.friendBean == null) {
            TToast.show(QuaririaDkShareActivity.this, "请选择分享好友");
            return false;
        }
        if (viewModel.permissions == null || viewModel.permissions.size() == 0) {
            TToast.show(QuaririaDkShareActivity.this, "请选择车辆控制权限");
            return false;
        }
        String startTime = dataBinding.startTimeTv.getText().toString();
        String endTime = dataBinding.shareEndTimeTv.getText().toString();
        long startTimeLong = QuaririaPluginTimeUtil.str2timestamp(startTime, QuaririaPluginTimeUtil.YYYYMMDDHHMM);
        long endTimeLong = QuaririaPluginTimeUtil.str2timestamp(endTime, QuaririaPluginTimeUtil.YYYYMMDDHHMM);
        DkLogUtils.i(QuaririaDkShareActivity.class, "开始时间：" + startTimeLong);
        // 判断有效期大于等于10min
        if (startTimeLong > endTimeLong || endTimeLong - startTimeLong < 10 * 60 * 1000) {
            TToast.show(QuaririaDkShareActivity.this, getString(R.string.share_time_10_min_warning));
            return false;
        }
        DkLogUtils.i(QuaririaDkShareActivity.class, "当前时间：" + System.currentTimeMillis());
        // 开始时间不早于当前时间时通过
        if (startTimeLong >= System.currentTimeMillis()) {
            return true;
        } else {
            // 开始时间早于当前时间超过5min时提示
            if (System.currentTimeMillis() - startTimeLong > 5 * 60 * 1000) {
                TToast.show(QuaririaDkShareActivity.this, getString(R.string.share_time_current_start));
                return false;
            }
            return true;
        }
    }


}
