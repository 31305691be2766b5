/*
 * Runs a 60-second countdown that updates a caller-supplied TextView once per second, disabling it
 * and showing the remaining seconds while it runs. When the count ends or is reset, it restores
 * the view's label, color and enabled state. On every tick the inner timer writes the remaining
 * whole seconds into underwayTime, which restartTimer uses to resume. cancelTimer stops the count
 * without clearing underwayTime, while resetTimer clears it, so a later restart does nothing.
 * setTextView must be called before startTimer or resetTimer, because both paths write to the
 * view.
 */
package cn.co.alridor.smartGLINKGRHome.multiplevehicles.util;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import cn.co.alridor.smartGLINKGRHome.R;

/**
 * 验证码倒计时
 */
public class CountdownCodeHelp {
    /**
     * Total span in milliseconds, 60 s, ticked once per INTERVAL of 1 s.
     */
    private  final long TIME = 60000;
    private  final long INTERVAL = 1000;
    private MyCountDownTimer timer;
    private TextView countdownText;
    private final String countdownStr;
    /**
     * Remaining seconds from the latest tick, floored; 0 means there is nothing to resume.
     */
    private long underwayTime = 0;
    private final Context context;

    public CountdownCodeHelp( Context context) {
        this.context = context;
        countdownStr = context.getResources().getString(R.string.change_phone2);
    }

    public void setTextView(TextView countdownText) {
        this.countdownText = countdownText;
    }

    public void startTimer() {
        if (timer == null) {
            timer = new MyCountDownTimer(TIME, INTERVAL);
        }
        timer.start();
    }

    public void restartTimer() {
        if (underwayTime != 0) {
            // Builds a fresh timer from the saved seconds, so 37 seconds left resumes as a 37000
            // ms count.
            timer = new MyCountDownTimer(underwayTime * 1000, INTERVAL);
            timer.start();
        } else
            return;
    }

    public void resetTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        underwayTime = 0;
        countdownText.setText("重新获取验证码");
        countdownText.setTextColor(context.getResources().getColor(R.color.color_ndms_3674BA, null));//初始颜色
        countdownText.setEnabled(true);
    }

    public void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }


    class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division floors, so 36800 ms left is shown and stored as 36.
            long underTime = millisUntilFinished / 1000;
            underwayTime = underTime;
            countdownText.setText(underTime + "S" + countdownStr);
            countdownText.setEnabled(false);
            countdownText.setTextColor(context.getResources().getColor(R.color.color_ndms_A3A3A3, null));
        }

        @Override
        public void onFinish() {
            countdownText.setText("重新获取验证码");
            countdownText.setEnabled(true);
            countdownText.setTextColor(context.getResources().getColor(R.color.color_ndms_3674BA, null));
            //要结束了
            cancelTimer();
        }
    }

}
