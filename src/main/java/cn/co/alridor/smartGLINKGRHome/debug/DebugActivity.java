/*
 * Debug screen that reads a set of text fields, pushes their values into the StubControl singleton
 * and then opens the login splash screen, so the following flow runs with those values. A second
 * button calls AuthConnector to clear its stored user. Every click goes through the one onClick
 * handler, which picks an action from the clicked view's ID.
 */
package cn.co.alridor.smartGLINKGRHome.debug;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.co.alridor.smartGLINKGRHome.AppMain;
import cn.co.alridor.smartGLINKGRHome.R;
import cn.co.alridor.smartGLINKGRHome.activity.LoginSplashActivity;
import cn.co.alridor.smartGLINKGRHome.net.AuthConnector;
import cn.co.alridor.smartGLINKGRHome.util.Log4z;

/**
 * Registers itself as the click listener for its buttons, so onClick must handle each one by view
 * ID.
 */
public class DebugActivity extends Activity implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Logs the instance so separate creations of this screen can be told apart in the trace.
        Log4z.trace("##### onCreate: " + this);

        setContentView(R.layout.form_debug_layout);

        // クリックとバインド
        Button buttonClearGBookUser = (Button)findViewById(R.id.ButtonClearGBookUser);
        // The buttons exist only once setContentView has run, so this wiring has to come after it.
        buttonClearGBookUser.setOnClickListener(this);
        Button buttonDebug = (Button)findViewById(R.id.ButtonDebug);
        buttonDebug.setOnClickListener(this);
        Button buttonBluetooth = (Button)findViewById(R.id.ButtonBluetooth);
        // The Bluetooth button gets this listener, but onClick only acts on the debug and clear
        // buttons.
        buttonBluetooth.setOnClickListener(this);
    }

    @Override
    public void onResume(){
        super.onResume();

        // Passes false on every resume, not only on create, so the setting is applied again each
        // time the screen returns to the foreground.
        AppMain.setTerminateEnabled(false);
    }



    @Override
    public void onClick(View view) {
        // Dispatch is by ID, so a click whose ID matches neither branch does nothing.
        int id = view.getId();
        if(id == R.id.ButtonDebug){
            // 遠隔ステータス
            EditText editTextZenryokuStatus = (EditText)findViewById(R.id.EditTextZenryokuStatus);
            // ログインステータス
            EditText editTextLoginStatus = (EditText)findViewById(R.id.EditTextLoginStatus);
            // SIMフラグ
            EditText editTextSimFlag = (EditText)findViewById(R.id.EditTextSimFlag);
            // コード
            EditText editTextCode = (EditText)findViewById(R.id.EditTextCode);
            // コードエントリ
            EditText editTextCodeEntry = (EditText)findViewById(R.id.EditTextCodeEntry);
            // ナビステータス
            EditText editTextNaviStatus = (EditText)findViewById(R.id.EditTextNaviStatus);
            // ナビプラン
            EditText editTextNaviPlan = (EditText)findViewById(R.id.EditTextNaviPlan);
            // ユーザID
            EditText editTextUserId = (EditText)findViewById(R.id.EditTextUserId);
            // 電話番号
            EditText editTextTelNo = (EditText)findViewById(R.id.EditTextTelNo);
            // HelpNetステータス
            EditText editTextHelpNetStatus = (EditText)findViewById(R.id.EditTextHelpNetStatus);
            // オペレータセンター電話番号
            EditText editTextOPSCenterTelNo = (EditText)findViewById(R.id.EditTextOPSCenterTelNo);
            // オペレータナビフラグ
            EditText editTextOPSNaviFlag = (EditText)findViewById(R.id.EditTextOPSNaviFlag);
            // G-Securityフラグ
            EditText editTextGSecurityFlag = (EditText)findViewById(R.id.EditTextGSecurityFlag);
            // eSPO利用可否
            EditText editTextEspoUse = (EditText)findViewById(R.id.EditTextEspoUse);
            // Pre Activateフラグ
            EditText editTextPreFlag = (EditText)findViewById(R.id.EditTextPreFlag);

            // A null login-status text is stored as an empty string instead of calling toString on
            // null.
            if(editTextLoginStatus.getText() == null || editTextLoginStatus.getText().equals("")) {
                StubControl.getInstance().setLoginStatus("");
            }else {
                StubControl.getInstance().setLoginStatus(editTextLoginStatus.getText().toString());
            }
            // The SIM flag gets only the null check; any non-null text is stored as it stands,
            // including an empty string.
            if(editTextSimFlag.getText() == null) {
                StubControl.getInstance().setSimFlag("");
            } else {
                StubControl.getInstance().setSimFlag(editTextSimFlag.getText().toString());
            }
            // The remaining fields have no null check and are read with toString, so each one
            // needs its EditText present in the layout.
            StubControl.getInstance().setZenryokuStatus(editTextZenryokuStatus.getText().toString());
            StubControl.getInstance().setCode(editTextCode.getText().toString());
            StubControl.getInstance().setCodeEntry(editTextCodeEntry.getText().toString());
            StubControl.getInstance().setNaviStatus(editTextNaviStatus.getText().toString());
            StubControl.getInstance().setNaviPlan(editTextNaviPlan.getText().toString());
            StubControl.getInstance().setUserId(editTextUserId.getText().toString());
            StubControl.getInstance().setTelNo(editTextTelNo.getText().toString());
            StubControl.getInstance().setHelpNetStatus(editTextHelpNetStatus.getText().toString());
            StubControl.getInstance().setOpsCenterTelNo(editTextOPSCenterTelNo.getText().toString());
            StubControl.getInstance().setOpsNaviFlag(editTextOPSNaviFlag.getText().toString());
            StubControl.getInstance().setgSecurityFlag(editTextGSecurityFlag.getText().toString());
            StubControl.getInstance().setEspoUse(editTextEspoUse.getText().toString());
            StubControl.getInstance().setPreFlag(editTextPreFlag.getText().toString());

            // Starts the splash screen only after every StubControl value is set, so that screen
            // sees the full set of values.
            Intent intent = new Intent(this, LoginSplashActivity.class);
            startActivity(intent);
        }else if(id == R.id.ButtonClearGBookUser) {
            // Hands this activity to AuthConnector as the context for clearing its stored user.
            AuthConnector auth = AuthConnector.getInstance();
            auth.clearGBookUser(this);
        }
    }
}
