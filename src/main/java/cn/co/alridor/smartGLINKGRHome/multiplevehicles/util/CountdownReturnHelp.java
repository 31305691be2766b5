/*
 * Counts down ten seconds on a button, appending the remaining seconds to a label chosen by the
 * result type. When the count ends, it acts on that type: it opens the settings form, logs the
 * user out and returns to the login form, or does nothing. The type is fixed at construction. The
 * button must be set through setCountdownView before startTimer, since every tick writes to it.
 * The inner timer keeps underwayTime current so restartTimer can resume a paused count, and
 * onFinish clears both the timer and underwayTime. For the types that navigate, context is cast to
 * Activity, so it must be one.
 */
package cn.co.alridor.smartGLINKGRHome.multiplevehicles.util;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.Button;

import cn.co.alridor.smartGLINKGRHome.AppMain;
import cn.co.alridor.smartGLINKGRHome.R;
import cn.co.alridor.smartGLINKGRHome.activity.ActivityFactory;
import cn.co.alridor.smartGLINKGRHome.form.FormItem;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.CommonResultActivity;
import cn.co.alridor.smartGLINKGRHome.util.DkHelp;

public class CountdownReturnHelp {
    private final long INTERVAL = 1000;
    private MyCountDownReturnTimer timer;
    private String countdownStr;
    private final String returnType;
    private long underwayTime = 0;
    private final Context context;
    /**
     * 10 s in total, ticked once per second by INTERVAL.
     */
    private static final long TIME = 10000;
    private Button countdownBtn;
    private String ownersId;
    private String vin;

    public CountdownReturnHelp( Context context, String type) {
        this.returnType = type;
        this.context = context;
        // Picks the label by result type; a type that matches none of these branches leaves
        // countdownStr unassigned.
        if (CommonResultActivity.TYPE_DELDET_CAR_OK.equals(returnType)) {
            countdownStr = context.getString(R.string.common_result_1);
        } else if (CommonResultActivity.TYPE_DELETE_CAR_LAST.equals(returnType)){
            countdownStr = context.getString(R.string.common_result);
        } else if (CommonResultActivity.TYPE_EMPOWER_ERROR.equals(returnType) ||
                CommonResultActivity.TYPE_EMPOWER_OK.equals(returnType)) {
            countdownStr = context.getString(R.string.common_result_4);
        } else if (CommonResultActivity.TYPE_CHANGE_PHONE_ERROR.equals(returnType)) {
            countdownStr = context.getString(R.string.change_phone4);
        } else if (CommonResultActivity.TYPE_CHANGE_PHONE_OK.equals(returnType)) {
            countdownStr = context.getString(R.string.charging_appraise_btn);
        }
    }

    public void setVin (String vin) {
        this.vin = vin;
    }

    public void setOwnersId(String ownersId) {
        this.ownersId=ownersId;
    }

    public void setCountdownView(Button countdownBtn) {
        this.countdownBtn = countdownBtn;
    }

    public void startTimer() {
        if (timer == null) {
            timer = new MyCountDownReturnTimer(TIME, INTERVAL);
        }
        timer.start();
    }

    public void restartTimer() {
        // There is nothing to resume after onFinish or before the first tick, because underwayTime
        // is 0 at both points.
        if (underwayTime != 0) {
            timer = new MyCountDownReturnTimer(underwayTime * 1000, INTERVAL);
            timer.start();
        } else
            return;
    }


    public void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }


    class MyCountDownReturnTimer extends CountDownTimer {

        public MyCountDownReturnTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            long underTime = millisUntilFinished / 1000;
            underwayTime = underTime;
            // Adds one to the floored seconds, so a tick at 9500 ms left gives 9 + 1 and reads
            // "(10s)" rather than "(9s)".
            String s = countdownStr + "(" + (underTime + 1) + "s)";
            countdownBtn.setText(s);
        }

        @Override
        public void onFinish() {

            countdownBtn.setText(countdownStr);
            countdownBtn.setEnabled(true);
            // Zeroing here makes any later restartTimer call a no-op until startTimer runs again.
            underwayTime = 0;
            //要结束了
            cancelTimer();

            if (CommonResultActivity.TYPE_DELDET_CAR_OK.equals(returnType)) {

            } else if (CommonResultActivity.TYPE_EMPOWER_OK.equals(returnType) ||
                    CommonResultActivity.TYPE_EMPOWER_ERROR.equals(returnType)) {

            } else if (CommonResultActivity.TYPE_CHANGE_PHONE_ERROR.equals(returnType)) {
                //跳转到我的设置页面
                Bundle bundle = ActivityFactory.getInstance().prepareNextFormParams(new FormItem("my_setting"));
                ActivityFactory.getInstance().gotoNextForm((Activity) context, bundle);
            } else if (CommonResultActivity.TYPE_CHANGE_PHONE_OK.equals(returnType) ||
                    CommonResultActivity.TYPE_DELETE_CAR_LAST.equals(returnType)) {
                // The logout runs in this order: clear the login flag, clear login state through
                // ActivityFactory, unload the user through DkHelp, then open the login form with
                // gotoFinishForm.
                AppMain.getInstance().isLogin = false;
                //退出登录
                ActivityFactory.getInstance().clearLogin((Activity) context);
                /**
                 *退出登陆GUUSER里卸载用户信息
                 */
                DkHelp.DkLoginOut();

                AppMain.getInstance().isShowEmDialog = false;
                Bundle bundle = ActivityFactory.getInstance().prepareNextFormParams(new FormItem("login"));
                ActivityFactory.getInstance().gotoFinishForm((Activity) context, bundle);
            }
        }
    }

}
