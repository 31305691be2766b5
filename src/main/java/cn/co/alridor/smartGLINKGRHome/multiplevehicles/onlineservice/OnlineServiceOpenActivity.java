/*
 * Shows a portrait screen that is opened when the online service is tapped and can be left only
 * through its own back frame. If it is recreated from saved state, it restarts the app from
 * LoginSplashActivity in a new, cleared task. When it is restarted, it sets a shared flag in
 * AppMain.
 */
package cn.co.alridor.smartGLINKGRHome.multiplevehicles.onlineservice;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import cn.co.alridor.smartGLINKGRHome.AppMain;
import cn.co.alridor.smartGLINKGRHome.R;
import cn.co.alridor.smartGLINKGRHome.activity.LoginSplashActivity;

/**
 * 线上服务点击跳转界面
 */
public class OnlineServiceOpenActivity extends Activity {
    protected boolean tabActionFlg =false;
    protected static final String PARAM_LAST_ACTION = "lastAction";
    protected String tempLastAction ="";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onlineservice_open);
        // Android O 以上版本固定竖屏
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // A non-null bundle means the system rebuilt the activity; the app is relaunched from the
        // splash screen and setup stops, unless startActivity throws, in which case normal setup
        // continues.
        if (null != savedInstanceState) {
            try {
                Intent intent = new Intent(OnlineServiceOpenActivity.this, LoginSplashActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        FrameLayout frameLayoutClose = (FrameLayout)findViewById(R.id.frame_onlineservice_back);
        frameLayoutClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
    @Override
    protected void onRestart() {
        super.onRestart();
        // Tells other code that reads AppMain that this screen came back to the foreground instead
        // of being created anew.
        AppMain.getInstance().openActivityIsReStart = true;
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed, so the back frame's click handler is the only way this screen
        // finishes itself.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
