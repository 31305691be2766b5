/*
 * Shows the result of an operation that the caller passes in through intent extras: a success or
 * failure image, a message and a return button whose label counts down from 10 seconds. Tapping
 * the button, pressing back or letting the countdown finish all run the same exit logic, which
 * uses the RETURN_CLASS_NAME extra to choose where to go. When an identity "5" user returns to
 * MvCarListActivity after a success, that exit logic clears login state and opens the login form
 * instead. afterCreate fills the fields the exit logic reads and then starts the timer, so they
 * are set before the countdown can finish.
 */
package cn.co.alridor.smartGLINKGRHome.multiplevehicles;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;

import cn.co.alridor.smartGLINKGRHome.AppMain;
import cn.co.alridor.smartGLINKGRHome.R;
import cn.co.alridor.smartGLINKGRHome.activity.ActivityFactory;
import cn.co.alridor.smartGLINKGRHome.databinding.ActivityNewCommonResultBinding;
import cn.co.alridor.smartGLINKGRHome.form.FormItem;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.model.CommonResultModel;
import cn.co.alridor.smartGLINKGRHome.net.GBookUser;
import cn.co.alridor.smartGLINKGRHome.util.DkHelp;

public class NewCommonResultActivity extends MvBaseActivity<CommonResultModel, ActivityNewCommonResultBinding> implements View.OnClickListener {
    /**
     * Read from the IS_SUCCESS extra, which defaults to true when absent, so a caller that omits
     * it gets the success image and can reach the logout path.
     */
    private boolean isSuccess;
    private String msg;
    /**
     * Fully qualified class name handed to Class.forName; null or empty makes every exit path
     * simply finish this screen.
     */
    private String returnClassName;
    /**
     * Base label for the return button; the countdown appends " (Ns)" to it, and onFinish restores
     * it without the suffix.
     */
    private String btnText;

    @Override
    public void onClick(View v) {
        // Like the timer and back key paths, this branch logs out an identity "5" user returning
        // to the car list only after a success.
        if (v.getId() == R.id.btn_common_result_return) {
            // Class.forName throws when the name does not resolve, and the exception is rethrown
            // unchecked, so such a name ends the app with a RuntimeException.
            try {
                if (returnClassName != null && !returnClassName.isEmpty()) {
                    // Only the suffix is tested, so any class name ending in MvCarListActivity
                    // takes this branch.
                    if (returnClassName.endsWith("MvCarListActivity")) {
                        GBookUser user = AppMain.getGBookUser();
                        if (user != null && "5".equals(user.getUserIdentity()) && isSuccess) {
                            // Login flags are cleared before ActivityFactory opens the login form;
                            // this branch makes no finish() call of its own.
                            AppMain.getInstance().isLogin = false;
                            ActivityFactory.getInstance().clearLogin(NewCommonResultActivity.this);
                            DkHelp.DkLoginOut();
                            AppMain.getInstance().isShowEmDialog = false;
                            FormItem item = new FormItem("login");
                            Bundle b = ActivityFactory.getInstance().prepareNextFormParams(item);
                            ActivityFactory.getInstance().gotoFinishForm(NewCommonResultActivity.this, b);
                        } else {
                            Intent intent = new Intent(AppMain.getApp().getApplicationContext(), Class.forName(returnClassName));
                            // CLEAR_TOP removes the activities above an existing instance of the
                            // target in the task, and finish() also closes this screen when the
                            // target is not already in the task.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                        }
                    } else {
                        Intent intent = new Intent(AppMain.getApp().getApplicationContext(), Class.forName(returnClassName));
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    }
                } else {
                    finish();
                }
            } catch (ClassNotFoundException e) {
                throw new RuntimeException(e);
            }

        }
    }

    @Override
    protected void afterCreate() {
        viewDataBind.setOnClickListener(this);
        isSuccess = getIntent().getBooleanExtra("IS_SUCCESS", true);
        msg = getIntent().getStringExtra("MSG");
        returnClassName = getIntent().getStringExtra("RETURN_CLASS_NAME");
        btnText = getIntent().getStringExtra("BTN_TEXT");
        if (isSuccess) {
            viewDataBind.imgCommonResult.setImageResource(R.drawable.result_success);
            // This repeats the logout condition, with the success test already made above, so the
            // label changes exactly when the button will lead to the login form.
            if (returnClassName != null && returnClassName.endsWith("MvCarListActivity")) {
                GBookUser user = AppMain.getGBookUser();
                if (user != null && "5".equals(user.getUserIdentity())) {
                    btnText = getResources().getString(R.string.common_result);
                }
            }
        } else {
            viewDataBind.imgCommonResult.setImageResource(R.drawable.result_fail);
        }
        viewDataBind.tvCommonResult.setText(msg);
        // The first label shows 10s to match the timer's 10,000 ms span until the first tick
        // replaces it.
        viewDataBind.btnCommonResultReturn.setText(btnText + " (10s)");
        countDownTimer.start();
    }

    /**
     * Created with the activity but started only in afterCreate; it ticks every 1,000 ms over
     * 10,000 ms.
     */
    CountDownTimer countDownTimer = new CountDownTimer(10000, 1000) {
        @Override
        public void onTick(long l) {
            // The remaining time is rounded up by integer division plus one: with 9,980 ms left,
            // 9980 / 1000 = 9, so 10s is shown; with 980 ms left, 1s is shown.
            viewDataBind.btnCommonResultReturn.setText(btnText + " (" + (l / 1000 + 1) + "s)");
        }

        @Override
        public void onFinish() {
            // When the countdown expires it acts like a tap: the label loses its suffix and the
            // same exit logic runs.
            viewDataBind.btnCommonResultReturn.setText(btnText);
            viewDataBind.btnCommonResultReturn.setEnabled(true);
            try {
                if (returnClassName != null && !returnClassName.isEmpty()) {
                    if (returnClassName.endsWith("MvCarListActivity")) {
                        GBookUser user = AppMain.getGBookUser();
                        if (user != null && "5".equals(user.getUserIdentity()) && isSuccess) {
                            AppMain.getInstance().isLogin = false;
                            ActivityFactory.getInstance().clearLogin(NewCommonResultActivity.this);
                            DkHelp.DkLoginOut();
                            AppMain.getInstance().isShowEmDialog = false;
                            FormItem item = new FormItem("login");
                            Bundle b = ActivityFactory.getInstance().prepareNextFormParams(item);
                            ActivityFactory.getInstance().gotoFinishForm(NewCommonResultActivity.this, b);
                        } else {
                            Intent intent = new Intent(AppMain.getApp().getApplicationContext(), Class.forName(returnClassName));
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                        }
                    } else {
                        Intent intent = new Intent(AppMain.getApp().getApplicationContext(), Class.forName(returnClassName));
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    }
                } else {
                    finish();
                }
            } catch (ClassNotFoundException e) {
                throw new RuntimeException(e);
            }
        }
    };

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back runs the same exit logic as the button, and true is returned so the default back
        // handling does not also finish the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                if (returnClassName != null && !returnClassName.isEmpty()) {
                    if (returnClassName.endsWith("MvCarListActivity")) {
                        GBookUser user = AppMain.getGBookUser();
                        if (user != null && "5".equals(user.getUserIdentity()) && isSuccess) {
                            AppMain.getInstance().isLogin = false;
                            ActivityFactory.getInstance().clearLogin(NewCommonResultActivity.this);
                            DkHelp.DkLoginOut();
                            AppMain.getInstance().isShowEmDialog = false;
                            FormItem item = new FormItem("login");
                            Bundle b = ActivityFactory.getInstance().prepareNextFormParams(item);
                            ActivityFactory.getInstance().gotoFinishForm(NewCommonResultActivity.this, b);
                        } else {
                            Intent intent = new Intent(AppMain.getApp().getApplicationContext(), Class.forName(returnClassName));
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                        }
                    } else {
                        Intent intent = new Intent(AppMain.getApp().getApplicationContext(), Class.forName(returnClassName));
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    }
                } else {
                    finish();
                }
            } catch (ClassNotFoundException e) {
                throw new RuntimeException(e);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling keeps a pending onFinish from navigating after this screen has been
        // destroyed.
        countDownTimer.cancel();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_common_result;
    }
}
