/*
 * Shows a blocking alert whose text comes from a message code and resets the app's login state as
 * it opens. The code comes from the "code" extra or a default, its message splits into body text
 * and button label, and the back key is swallowed, so the button is the only way out. The button
 * finishes the alert and moves to the "login" form through ActivityFactory. When restored from
 * saved state it instead restarts LoginSplashActivity in a cleared task.
 */
package cn.co.alridor.smartGLINKGRHome.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import cn.co.alridor.smartGLINKGRHome.AppMain;
import cn.co.alridor.smartGLINKGRHome.R;
import cn.co.alridor.smartGLINKGRHome.form.FormItem;
import cn.co.alridor.smartGLINKGRHome.lib.MessageHelp;
import cn.co.alridor.smartGLINKGRHome.util.DkHelp;

public class SingleSignOnAlert
        extends
        Activity
        implements
        View.OnClickListener {
    /**
     * Key under which a pending tab action is passed to the next form.
     */
    protected static final String PARAM_LAST_ACTION = "lastAction";
    // TABの処理かどうかのフラグ
    protected boolean tabActionFlg = false;
    protected String tempLastAction = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_singlesignon);
        // 縦画面設定
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // On restore it launches LoginSplashActivity as a new task and returns before the logout
        // steps; if that launch throws, normal setup continues below.
        if (savedInstanceState != null) {
            try {
                Intent intent = new Intent(this, LoginSplashActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                        | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        TextView textView = (TextView) findViewById(R.id.text_single_content1);
        TextView determine = (TextView) findViewById(R.id.text_single_determine);
        determine.setOnClickListener(this);
        // メッセージ取得
        String strErrCode = this.getIntent().getStringExtra("code");
        if (strErrCode == null || strErrCode.equals("")) {
            // Used when the intent has no code or an empty one.
            strErrCode = "1C1826";
        }
        String message = MessageHelp.getMsgContent(strErrCode);
        if (message != null && message.contains("\\n")) {
            message = message.replace("\\n", "\n");
        }
        if (message == null || message.equals("")) {
            textView.setText(getResources().getString(R.string.text_dialog_default));
            determine.setText("OK");
        } else {
            // The message uses "§" between body and button label: "Signed out§Login" gives body
            // "Signed out" and button "Login"; with no "§" the button reads "OK", and parts past
            // the second are ignored.
            String[] msgArray = message.split("§");
            if (msgArray.length == 1) {
                textView.setText(msgArray[0]);
                determine.setText("OK");
            } else {
                textView.setText(msgArray[0]);
                determine.setText(msgArray[1]);
            }

        }
        // Login state is reset on every normal creation, before the user taps anything.
        AppMain.getInstance().isLogin = false;
        ActivityFactory.getInstance().clearLogin1(this);
        DkHelp.DkLoginOut();
        AppMain.getInstance().isShowDialog = false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_single_determine:
                // The alert finishes before the login form is requested, so it is not left beneath
                // it.
                finish();
                clickOK();
                break;
        }
    }

    private void clickOK() {
        String nextFormId = "login";
        FormItem formItem = new FormItem(nextFormId);

        Bundle formParams = prepareNextFormParams(formItem);

        ActivityFactory.getInstance().gotoFinishForm1(this, formParams);
    }

    /**
     * 次画面へ渡すデータを編集して、FormParams生成する
     */
    protected Bundle prepareNextFormParams(FormItem formItem) {
        Bundle formParams = ActivityFactory.getInstance().prepareNextFormParams(formItem);
        // When a tab action is pending it is sent once, and both fields reset so a later call does
        // not repeat it.
        if (tabActionFlg) {
            formParams.putString(PARAM_LAST_ACTION, tempLastAction);
            tabActionFlg = false;
            tempLastAction = "";
        }
        return formParams;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // Consumes back so the alert can only be closed with its button.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
