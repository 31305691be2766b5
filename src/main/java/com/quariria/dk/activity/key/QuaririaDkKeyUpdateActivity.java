/*
 * Lets the user change an existing share's permissions and time window, then submits the change
 * and hands the updated share back to the caller. The share arrives as an intent extra and is
 * stored in the view model. The start and end text views hold the edited times in local
 * YYYYMMDDHHMM form. Submitting validates those texts, asks for confirmation, writes them into the
 * share as UTC strings and calls the view model's update. The code observed in initObservable then
 * either closes the screen with the share or shows an error.
 */
package com.quariria.dk.activity.key;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.bumptech.glide.Glide;
import com.quariria.dk.R;
import com.quariria.dk.activity.base.DKPluginBaseActivity;
import com.quariria.dk.activity.share.QuaririaDkShareActivity;
import com.quariria.dk.analysis.DKPAnalysisEvent;
import com.quariria.dk.constants.DkElcAppErrorCode;
import com.quariria.dk.databinding.ActivityKeyUpdateLayoutBinding;
import com.quariria.dk.http.response.share.ShareInfoBean;
import com.quariria.dk.log.DkLogUtils;
import com.quariria.dk.util.DimensionUtils;
import com.quariria.dk.util.QuaririaPluginDeviceUtils;
import com.quariria.dk.util.QuaririaPluginDialogUtils;
import com.quariria.dk.util.QuaririaPluginTextUtils;
import com.quariria.dk.util.QuaririaPluginTimeUtil;
import com.quariria.dk.util.TToast;
import com.quariria.dk.widget.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;
import java.util.Date;

public class QuaririaDkKeyUpdateActivity extends DKPluginBaseActivity<ActivityKeyUpdateLayoutBinding, KeyInfoViewModel> {
    /**
     * 底部弹窗时间范围 起始点时间
     */
    Calendar pickerStartDate = Calendar.getInstance();
    /**
     * Null until the picker is first confirmed; after that it holds the chosen end and becomes the
     * picker's end point. pickerStartDate likewise starts at the moment the screen was created and
     * is moved to each chosen start, serving as the picker's lower bound.
     */
    Calendar selectOverCalendar = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_key_update_layout;
    }

    @Override
    public void initData() {
        // A missing extra ends the screen at once; the return is needed because finish does not
        // stop the rest of this method.
        viewModel.sharedBean = (ShareInfoBean) getIntent().getSerializableExtra("dk_shareBean");
        if (viewModel.sharedBean == null) {
            TToast.show(this, "没有车辆");
            finish();
            return;
        }
        // The permissions are copied into the view model's own list, so choices made here leave
        // the bean's list untouched and reach the server only through updateKey.
        viewModel.permissions.addAll(viewModel.sharedBean.getLuk().getPermission());
        viewModel.setVin(viewModel.sharedBean.getVinNo());
        viewModel.setTitle(getString(R.string.title_key_update));
        dataBinding.setVehicleBean(viewModel.sharedBean);
        Glide.with(this).load(viewModel.sharedBean.getAvatar()).placeholder(R.mipmap.ic_default_header).into(dataBinding.userHeader);
        // Only above API level 34 is the header image set to 160dp high and the back button pinned
        // to the parent's top with a 30dp margin.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            ImageView topBgImg = findViewById(R.id.topBgImg);
            ConstraintLayout.LayoutParams topBgImgParams = (ConstraintLayout.LayoutParams) topBgImg.getLayoutParams();
            topBgImgParams.height = DimensionUtils.dp2px(160F);
            topBgImg.setLayoutParams(topBgImgParams);
            ImageView back = findViewById(R.id.back);
            ConstraintLayout.LayoutParams backparams = (ConstraintLayout.LayoutParams) back.getLayoutParams();
            backparams.topMargin = DimensionUtils.dp2px(30F);
            backparams.topToTop = ConstraintSet.PARENT_ID;
            back.setLayoutParams(backparams);
        }
    }


    /**
     * 选择权限
     */
    public void selectPermissions(View view) {
        QuaririaPluginDialogUtils.showSelectPermissionsDialog(this, viewModel.permissions, viewModel.sharedBean.getVmiNo(), true, list -> {
            // The list is refilled in place, so it stays the same object that the view model later
            // sends.
            viewModel.permissions.clear();
            viewModel.permissions.addAll(list);
        });
    }

    /**
     * 检查分享信息
     */
    private boolean checkInfo() {
        if (viewModel.sharedBean == null) {
            TToast.show(QuaririaDkKeyUpdateActivity.this, "请选择分享好友");
            return false;
        }
        if (viewModel.permissions == null || viewModel.permissions.size() == 0) {
            TToast.show(QuaririaDkKeyUpdateActivity.this, "请选择车辆控制权限");
            return false;
        }

        String startTime = dataBinding.startTimeTv.getText().toString();
        String overTime = dataBinding.shareEndTimeTv.getText().toString();
        long start = QuaririaPluginTimeUtil.str2timestamp(startTime, QuaririaPluginTimeUtil.YYYYMMDDHHMM);
        long end = QuaririaPluginTimeUtil.str2timestamp(overTime, QuaririaPluginTimeUtil.YYYYMMDDHHMM);
        DkLogUtils.i(QuaririaDkShareActivity.class, "开始时间：" + start);
        // A start after the end gets the same warning as a window that is too short.
        if (start > end) {
            // 开始时间晚于结束时间
            TToast.show(QuaririaDkKeyUpdateActivity.this, getString(R.string.share_time_10_min_warning));
            return false;
        }
        // 如果结束时间减去开始时间小于10分钟
        if (end - start < 600 * 1000) {
            // 600 * 1000 is 600,000 ms. For example, 10:00 to 10:09 gives 540,000 ms and is
            // rejected, while 10:00 to 10:10 gives exactly 600,000 ms and passes.
            TToast.show(QuaririaDkKeyUpdateActivity.this, getString(R.string.share_time_10_min_warning));
            return false;
        }

        // 分享时长不能超过30天
        if (end - start > 30 * 24 * 60 * 60 * 1000L) {
            // The limit is 30 * 24 * 60 * 60 * 1000 = 2,592,000,000 ms. This exceeds the int
            // maximum of 2,147,483,647, so the L suffix is what keeps the product from
            // overflowing.
            Toast.makeText(QuaririaDkKeyUpdateActivity.this, getString(R.string.share_time_count_warning), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }


    @Override
    public void initObservable() {
        // The observer is bound to this activity's lifecycle and removed when it is destroyed. The loading state is
        // cleared and the event logged before the code is checked, and 0 counts as success.
        viewModel.updateLiveData.observe(this, code -> {
            QuaririaPluginDialogUtils.setLoadingState(this, false);
            DKPAnalysisEvent.eventUpdateKey("001011001", viewModel.sharedBean, code);
            if (code == 0) {
                TToast.show(QuaririaDkKeyUpdateActivity.this, getString(R.string.update_success));
                Intent intent = new Intent();
                // The bean is returned under the same key it arrived with, and its luk times
                // already hold the new UTC values written in updateKey(View).
                intent.putExtra("dk_shareBean", viewModel.sharedBean);
                setResult(Activity.RESULT_OK, intent);
                finish();
            } else {
                // On failure the screen stays open with its edits, so the user can submit again.
                TToast.show(QuaririaDkKeyUpdateActivity.this, getString(R.string.update_fail) + DkElcAppErrorCode.getErrorCodeDes(code));
            }
        });
    }

    /**
     * 选择分享时间
     */
    public void selectStartTime(View view) {
        if (QuaririaPluginDeviceUtils.isFastClick()) {
            return;
        }

        Calendar selectDate = Calendar.getInstance();
        String startTime = dataBinding.startTimeTv.getText().toString();
        DkLogUtils.d(this, "startTime == " + startTime);
        // When the start text is empty, the share's stored UTC start is converted to local form,
        // so the picker opens on the current value.
        Date date = QuaririaPluginTimeUtil.strToDate(QuaririaPluginTextUtils.isEmpty(startTime) ? QuaririaPluginTimeUtil.UTCStr2Normal(viewModel.sharedBean.getLuk().getStartTime(), QuaririaPluginTimeUtil.YYYYMMDDHHMMTZ00000) : startTime, QuaririaPluginTimeUtil.YYYYMMDDHHMM);
        selectDate.setTime(date);
        DkLogUtils.d(this, "startTime == " + selectDate.get(Calendar.HOUR));

        Calendar selectDateEnd = Calendar.getInstance();
        String overTime = dataBinding.shareEndTimeTv.getText().toString();
        DkLogUtils.d(this, "overTime == " + overTime);

        //结束时间直接取接口返回中配置的时间
        overTime = QuaririaPluginTextUtils.isEmpty(overTime) ? QuaririaPluginTimeUtil.UTCStr2Normal(viewModel.sharedBean.getLuk().getExpireTime(), QuaririaPluginTimeUtil.YYYYMMDDHHMMTZ00000) : overTime;

        // The text, or the stored expiry behind it, is used only until the picker is first
        // confirmed; after that, the last chosen end is reused.
        if (selectOverCalendar == null) {
            Date dateOver = QuaririaPluginTimeUtil.strToDate(overTime, QuaririaPluginTimeUtil.YYYYMMDDHHMM);
            selectDateEnd.setTime(dateOver);
        } else {
            selectDateEnd.setTime(selectOverCalendar.getTime());
        }

        Calendar maxDate = Calendar.getInstance();
        Date beforeDate = QuaririaPluginTimeUtil.getNextDate(30);
        maxDate.setTime(beforeDate);

        // One picker edits both ends of the window. Its time type is 0 when the start view was
        // tapped and 1 otherwise. Its range runs from pickerStartDate to maxDate with
        // selectDateEnd as the end point, and it opens on selectDate.
        TimePickerBuilder builder = new TimePickerBuilder(this, (startDate, endDate, v) -> {
            //选中事件回调
            pickerStartDate.setTime(startDate);
            selectOverCalendar = Calendar.getInstance();
            selectOverCalendar.setTime(endDate);

            if (null != startDate) {
                dataBinding.startTimeTv.setText(QuaririaPluginTimeUtil.DateToString(startDate, QuaririaPluginTimeUtil.YYYYMMDDHHMM));
            }
            if (null != endDate) {
                dataBinding.shareEndTimeTv.setText(QuaririaPluginTimeUtil.DateToString(endDate, QuaririaPluginTimeUtil.YYYYMMDDHHMM));
            }
        })
                .setDecorView(findViewById(R.id.rootView))
                .setType(new boolean[]{false, false, true, true, true, false})
                .setLabel("年", "月", "", "点", "分", "")
                .isCenterLabel(false)
                .setTitleText("开始日期") // 标题textview内容
                .setTitleSize(16) // 标题 文字大小
                .setTitleColor(getResources().getColor(R.color.color_1296db)) // 标题 字体颜色
                .setCancelText("取消") // 取消按钮文字
                .setCancelColor(getResources().getColor(R.color.color_1296db)) // 取消字体颜色
                .setSubmitText("确定") // 确定按钮文字
                .setSubmitColor(getResources().getColor(R.color.dk_plugin_tab_color)) //确定 按钮字体颜色
                .setContentTextSize(18) // 滚轮文字大小
                .setTimeType(view.getId() == R.id.startTimeTv ? 0 : 1)
                .setTextColorCenter(getResources().getColor(R.color.dk_plugin_tab_color)) // 设置选中项文字颜色
                .setLineSpacingMultiplier(1.8F) // 设置两横线之间的间隔倍数
                .setDividerColor(getResources().getColor(R.color.dk_plugin_gray_normal)) // 设置分割线的颜色
                .setRangDate(pickerStartDate, maxDate, selectDateEnd) // 设置时间起始点日期 selectDateEnd:结束点日期
                .setDate(selectDate);
        builder.build().show();
    }

    /**
     * 修改
     */
    public void updateKey(View view) {
        // Returns early when isFastClick is true, before any validation or dialog.
        if (QuaririaPluginDeviceUtils.isFastClick()) {
            return;
        }

        if (!checkInfo()) {
            return;
        }

        //展示对话框
        QuaririaPluginDialogUtils.showAppDialog(this,
                getString(R.string.update_key_warn, viewModel.sharedBean.getNickName(), viewModel.sharedBean.getPhoneNo()),
                getString(R.string.update_key),
                canceled -> {
                    // Cancelling does nothing; confirming turns on the loading state, which the
                    // update observer turns off again.
                    if (!canceled) {
                        QuaririaPluginDialogUtils.setLoadingState(this, true);
                        //设置分享的最新时间
                        String startTime = dataBinding.startTimeTv.getText().toString();
                        String endTime = dataBinding.shareEndTimeTv.getText().toString();
                        // The texts are converted to UTC strings and stored in the share before
                        // updateKey runs, because the view model copies the request times from the
                        // bean.
                        viewModel.sharedBean.getLuk().setStartTime(QuaririaPluginTimeUtil.getUTCDate(startTime, QuaririaPluginTimeUtil.YYYYMMDDHHMMTZ00000));
                        viewModel.sharedBean.getLuk().setExpireTime(QuaririaPluginTimeUtil.getUTCDate(endTime, QuaririaPluginTimeUtil.YYYYMMDDHHMMTZ00000));

                        viewModel.updateKey();
                    }
                });
    }
}
