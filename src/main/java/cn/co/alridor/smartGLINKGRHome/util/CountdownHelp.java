/*
 * Runs a 60-second countdown with one-second ticks on a single TextView, showing the base text
 * followed by the remaining seconds, such as "(42s)". At the end, and on reset, it restores the
 * base text and enables the view. setTextView must be called before startTimer or resetTimer,
 * because both the ticks and the reset write to that view. underwayTime keeps the last whole
 * second seen so that restartTimer can resume from there.
 */
package cn.co.alridor.smartGLINKGRHome.util;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import cn.co.alridor.smartGLINKGRHome.R;

/**
 * 功能:倒计时60秒
 */
public class CountdownHelp {
    private MyCountDownTimer timer; // 倒计时
    private TextView countdownText; // 倒计时显示的控件
    private final long TIME = 1000 * 60; // 总时间
    private final long INTERVAL = 1000; // 时间间隔
    private String countdownStr; // 获取验证码"的文字
    private long underwayTime = 0l; // 正在倒计时的时间


    /**
     * 获取 验证码按钮的文字
     * @param mContext
     */
    public CountdownHelp(Context mContext){
        countdownStr = mContext.getResources().getString(R.string.text_count_down);
    }

    /**
     * 使用指定的按钮文字
     * @param countdownStr  //获取验证码 按钮的文字
     * 				countdownString 未使用
     */
    public CountdownHelp(Context mContext,String countdownStr,String countdownString){
        this.countdownStr = countdownStr;
    }

    /** 设置显示控件   */
    public void setTextView(TextView textView){
        this.countdownText = textView;
    }

    /** 开启定时器   */
    public void startTimer(){
        if(timer == null){
            timer = new MyCountDownTimer(TIME,INTERVAL);
        }
        timer.start();
    }

    /** 重启定时器  */
    public void restartTimer(){
        // Zero means the countdown was never started, has finished or was reset, so there is
        // nothing to resume.
        if(underwayTime != 0){
            // Builds a fresh timer from the saved seconds, so 42 seconds left gives a 42000 ms
            // timer. The fraction of a second dropped by the division in onTick is not added back.
            timer = new MyCountDownTimer(underwayTime * 1000,INTERVAL);
            timer.start();
        }else{
            return;
        }
    }

    /** 重置定时器  */
    public void resetTimer(){
        if(timer != null){
            timer.cancel();
            timer = null;
        }
        underwayTime = 0;
        countdownText.setText(countdownStr);
        countdownText.setEnabled(true);
    }

    /** 取消定时器   */
    public void cancelTimer(){
        if(timer != null){
            timer.cancel();
            timer = null;
        }
    }

    class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }
        //倒计时过程中调用
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 42700 ms left shows "42s" and stores 42.
            long time = millisUntilFinished / 1000;
            underwayTime = time;
            countdownText.setText(countdownStr+"("+time+"s)");

        }
        //倒计时完成后调用
        @Override
        public void onFinish() {
            countdownText.setText(countdownStr);
            countdownText.setEnabled(true);
            underwayTime = 0;
            // Drops the finished timer so that the next startTimer creates a new one instead of
            // reusing it.
            cancelTimer();
        }
    }
}
