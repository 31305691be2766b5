/*
 * Changes the account password using a verification code requested for the user's phone. On a
 * fresh start it creates the resend countdown, fetches the user's phone number with task 64001 and
 * restores the new and repeated passwords from the formParams bundle. sendCode posts an SPML
 * request for that phone number; on 0B1000 it disables the request button and hands it to the
 * countdown. Saving runs a two-step flow: task 75002 checks phone, code, infoId and both
 * passwords, then a confirmation dialog sends the same values as task 75001. A 075000 reply to
 * that second task logs the user out and leads to the login form.
 */
package cn.co.alridor.smartGLINKGRHome.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import cn.co.alridor.smartGLINKGRHome.AppMain;
import cn.co.alridor.smartGLINKGRHome.R;
import cn.co.alridor.smartGLINKGRHome.form.FormItem;
import cn.co.alridor.smartGLINKGRHome.net.AccountSettingConntor;
import cn.co.alridor.smartGLINKGRHome.net.AsyncTaskManager;
import cn.co.alridor.smartGLINKGRHome.net.AuthConnector;
import cn.co.alridor.smartGLINKGRHome.net.DlrSearchNearConnector;
import cn.co.alridor.smartGLINKGRHome.util.CountdownHelp;
import cn.co.alridor.smartGLINKGRHome.util.DialogHint;
import cn.co.alridor.smartGLINKGRHome.util.DkHelp;
import cn.co.alridor.smartGLINKGRHome.util.MyAddress;
import cn.co.alridor.smartGLINKGRHome.util.MyPersonalInformationBean;
import cn.co.alridor.smartGLINKGRHome.util.Utils;

import java.util.HashMap;

public class ChangePasswrodMsgAuthentyActivity extends BaseFormActivity {
    private ImageView page_back;
    private EditText verification_code, change_passwrod_againpsd, change_passwrod_newpsd;
    private Button code_get, change_password_msg_sure;
    private TextView change_pwd_code_success_text;
    /**
     * Sent as the third parameter of both password tasks.
     */
    private String infoId = "";
    /**
     * Set only when the GetDataList reply parses to 064000; sendCode and both password tasks use
     * whatever value it holds when they run.
     */
    private String phone = "";//电话

    /**
     * Created only on a fresh start, so it stays null after recreation from saved state; onStop
     * and onRestart both check for this.
     */
    private CountdownHelp countDown;
    private TextView chang_passwrod_msg;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            return;
        } else {
            // Both label arguments are the same string resource.
            countDown = new CountdownHelp(ChangePasswrodMsgAuthentyActivity.this,
                    getResources().getString(R.string.text_count_down), getResources().getString(R.string.text_count_down));

            // The phone lookup is started here, but its result is applied later from the handler,
            // not during onCreate.
            GetDataList();
            Bundle bundle = getIntent().getExtras().getBundle("formParams");
            if (bundle != null) {
                String Message = bundle.getString("message", "");
                String Message1 = bundle.getString("message1", "");
                change_passwrod_newpsd.setText(Message);
                change_passwrod_againpsd.setText(Message1);
            } else {
                // Without a formParams bundle a default notice is shown, and pressing OK closes
                // the screen.
                DialogHint.showRemindingDialog(ChangePasswrodMsgAuthentyActivity.this,
                        getResources().getString(R.string.text_dialog_default), "OK",
                        0, new DialogHint.OnClickOKListener() {
                            @Override
                            public void onClickOK() {
                                finish();
                            }
                        });
            }

        }

    }

    @Override
    protected void resetControls() {
        super.resetControls();
        page_back = (ImageView) findViewById(R.id.page_back_change_passwrod_msg);

        verification_code = (EditText) findViewById(R.id.change_pwd_msg_verification_code);
        code_get = (Button) findViewById(R.id.change_pwd_msg_code_get);
        change_pwd_code_success_text = (TextView) findViewById(R.id.change_pwd_code_success_text);
        change_passwrod_newpsd = (EditText) findViewById(R.id.change_passwrod_newpsd);
        change_passwrod_againpsd = findViewById(R.id.change_passwrod_againpsd);
        // The save button is bound from the change_phone_number_btn id, which is the id onClick
        // switches on for saving.
        change_password_msg_sure = findViewById(R.id.change_phone_number_btn);
        chang_passwrod_msg = findViewById(R.id.chang_passwrod_msg);
        code_get.setOnClickListener(this);
        change_password_msg_sure.setOnClickListener(this);
        chang_passwrod_msg.setOnClickListener(this);
        page_back.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        FormItem nextForm = null;
        switch (v.getId()) {
            case R.id.page_back_change_passwrod_msg:
                finish();
                break;
            case R.id.change_pwd_msg_code_get:
                // 获取验证码
                if (Utils.isClickAllowed1000Ms()) {
                    sendCode();
                }
                break;
            case R.id.change_phone_number_btn:
                // 点击保存按钮
                CheckPassword();
                break;
            case R.id.chang_passwrod_msg:
                //点击修改安全码
                FormItem securityForm = new FormItem("setting-g-security-code");
                Bundle securityFormParams = prepareNextFormParams(securityForm);
                ActivityFactory.getInstance().gotoNextForm(ChangePasswrodMsgAuthentyActivity.this, securityFormParams, true);
                break;
            default:
                break;
        }
        if (nextForm != null) {
            gotoNextForm(nextForm);
        }
    }

    @Override
    protected Bundle prepareNextFormParams(FormItem destForm) {
        Bundle bundle = super.prepareNextFormParams(destForm);

        // Same keys that onCreate reads, so the password texts go into every bundle built from
        // this screen.
        bundle.putString("message", change_passwrod_newpsd.getText().toString());
        bundle.putString("message1", change_passwrod_againpsd.getText().toString());

        return bundle;
    }

    @Override
    protected boolean hasAuthorizedInfo() {
        return super.hasAuthorizedInfo();

    }

    // 修改密码
    private void ChangePassword() {

        // Main-looper handler, so the dialogs and the logout steps run on the UI thread.
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case AsyncTaskManager.TASK_OK:
                        MyAddress addrInfo = new MyAddress();
                        if (msg.obj != null) {
                            String errorMes = AccountSettingConntor.getInstance().receiveChangePasswordTop((String) msg.obj, addrInfo);
                            // On 075000 the tellnum entry is removed with a synchronous commit and
                            // the login state is cleared before the dialog, so logout does not
                            // depend on pressing OK.
                            if (errorMes.equals("075000")) {
                                SharedPreferences pref = getSharedPreferences("tellnum",
                                        MODE_PRIVATE);
                                SharedPreferences.Editor editor = pref.edit();
                                editor.remove("string");
                                editor.commit();
                                AppMain.getInstance().isLogin = false;
                                ActivityFactory.getInstance().clearLogin(ChangePasswrodMsgAuthentyActivity.this);
                                DkHelp.DkLoginOut();
                                AppMain.getInstance().isShowEmDialog = false;
                                DialogHint.showPromptDialogBlueBtn(ChangePasswrodMsgAuthentyActivity.this,
                                        new DialogHint.OnClickOKListener() {
                                            @Override
                                            public void onClickOK() {
                                                // Only pressing OK moves on to the login form.
                                                quitLogin();
                                            }
                                        }, errorMes);
                            } else if (!errorMes.equals("") && errorMes != null) {
                                // Any other non-empty code is shown as it is, with no follow-up
                                // action.
                                DialogHint.showPromptDialogBlueBtn(ChangePasswrodMsgAuthentyActivity.this,
                                        new DialogHint.OnClickOKListener() {
                                            @Override
                                            public void onClickOK() {
                                            }
                                        }, errorMes);
                            } else if (errorMes.contains("777")) {
                                DialogHint.showPromptDialogBlueBtn(ChangePasswrodMsgAuthentyActivity.this,
                                        new DialogHint.OnClickOKListener() {
                                            @Override
                                            public void onClickOK() {
                                            }
                                        }, errorMes);
                            } else if (!errorMes.equals("") && errorMes != "") {
                                DialogHint.showPromptDialog(ChangePasswrodMsgAuthentyActivity.this,
                                        new DialogHint.OnClickOKListener() {
                                            @Override
                                            public void onClickOK() {
                                            }
                                        }, "E99999");
                            }else {
                                // An empty code ends here; unlike the other prompts, pressing OK
                                // closes the screen.
                                DialogHint.showPromptDialog(ChangePasswrodMsgAuthentyActivity.this, new DialogHint.OnClickOKListener() {
                                    @Override
                                    public void onClickOK() {
                                        finish();
                                    }
                                }, "E99999");
                            }
                        }
                        break;
                    default:
                        // Any status other than TASK_OK closes the screen.
                        finish();
                        break;
                }
            }
        };

        // Task 75001 takes five values in order: phone, trimmed verification code, infoId, trimmed
        // new password, trimmed repeated password. CheckPassword sends the same list as 75002.
        new AsyncTaskManager(this, "75001", handler, true)
                .execute(phone, verification_code.getText().toString().trim(), infoId,
                        change_passwrod_newpsd.getText().toString().trim(), change_passwrod_againpsd.getText().toString().trim());
    }

    // 校验密码
    private void CheckPassword() {
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case AsyncTaskManager.TASK_OK:
                        MyAddress addrInfo = new MyAddress();
                        if (msg.obj != null) {
                            String errorMes = AccountSettingConntor.getInstance().receiveChangePasswordTop((String) msg.obj, addrInfo);
                            // 075000 opens the confirmation dialog, and only its OK calls
                            // ChangePassword to send the real request.
                            if (errorMes.equals("075000")) {
                                DialogHint.showModifyPsw(ChangePasswrodMsgAuthentyActivity.this,
                                        R.string.modify_password_info, 0, new DialogHint.OnClickOKListener() {
                                            @Override
                                            public void onClickOK() {
                                                ChangePassword();
                                            }
                                        });
                            } else if (!errorMes.equals("") && errorMes != null) {
                                // Any other non-empty code is shown as it is, in a dialog whose OK
                                // does nothing.
                                DialogHint.showPromptDialogBlueBtn(ChangePasswrodMsgAuthentyActivity.this,
                                        new DialogHint.OnClickOKListener() {
                                            @Override
                                            public void onClickOK() {
                                            }
                                        }, errorMes);
                            } else if (errorMes.contains("777")) {
                                DialogHint.showPromptDialogBlueBtn(ChangePasswrodMsgAuthentyActivity.this,
                                        new DialogHint.OnClickOKListener() {
                                            @Override
                                            public void onClickOK() {
                                            }
                                        }, errorMes);
                            } else if (!errorMes.equals("") && errorMes != "") {
                                DialogHint.showPromptDialog(ChangePasswrodMsgAuthentyActivity.this,
                                        new DialogHint.OnClickOKListener() {
                                            @Override
                                            public void onClickOK() {
                                            }
                                        }, "E99999");
                            } else {
                                // An empty code shows E99999 here, and pressing OK closes the
                                // screen.
                                DialogHint.showPromptDialog(ChangePasswrodMsgAuthentyActivity.this, new DialogHint.OnClickOKListener() {
                                    @Override
                                    public void onClickOK() {
                                        finish();
                                    }
                                }, "E99999");
                            }
                        }
                        break;
                    default:
                        finish();
                        break;
                }
            }
        };

        // Same five parameters, in the same order, as the 75001 request in ChangePassword.
        new AsyncTaskManager(this, "75002", handler, true)
                .execute(phone, verification_code.getText().toString().trim(), infoId,
                        change_passwrod_newpsd.getText().toString().trim(), change_passwrod_againpsd.getText().toString().trim());
    }

    private void sendCode() {
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case AsyncTaskManager.TASK_OK:
                        // loginUserInfo is passed for the auth-code parser to fill; only the
                        // returned code is used below.
                        HashMap<String, String> loginUserInfo = new HashMap<String, String>();
                        String errorMes = AuthConnector.getInstance().receiveLoginAuthCode(
                                (String) msg.obj, loginUserInfo);
                        // The constant comes first, so a null code simply fails this test here.
                        if ("0B1000".equals(errorMes)) {

                            // The button is disabled and attached to the countdown through
                            // setTextView before the timer starts, so the countdown controls that
                            // button until it ends; the hint text also turns black.
                            code_get.setEnabled(false);
                            countDown.setTextView(code_get);
                            countDown.startTimer();
                            change_pwd_code_success_text.setTextColor(
                                    ResourcesCompat.getColor(getResources(), R.color.black, null));
                        } else if (!errorMes.equals("") && errorMes != null) {
                            // Both dialogs here get a null listener, unlike the other handlers in
                            // this class.
                            DialogHint.showPromptDialogBlueBtn(ChangePasswrodMsgAuthentyActivity.this,
                                    null, errorMes);
                        } else {
                            DialogHint.showPromptDialog(ChangePasswrodMsgAuthentyActivity.this,
                                    null, "E99999");
                        }
                        break;
                    // Other statuses are ignored here, whereas the other handlers in this class
                    // close the screen.
                    default:
                        break;
                }
            }
        };
        // The request body is an XML declaration followed by an SPML element holding an empty
        // COMMON element, ISLOGIN and MOBILE_PHONE.
        StringBuffer buffer = new StringBuffer();
        buffer.append("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
        buffer.append("<SPML><COMMON></COMMON>");
        // Identity 5 selects ISLOGIN 2, and any other identity selects 1. For example, identity 3
        // produces <ISLOGIN>1</ISLOGIN>.
        if (AppMain.getGBookUser().getUserIdentity().equals("5")) {
            buffer.append("<ISLOGIN>" + "2"
                    + "</ISLOGIN>");
        } else {
            buffer.append("<ISLOGIN>" + "1"
                    + "</ISLOGIN>");
        }
        buffer.append("<MOBILE_PHONE>" + phone
                + "</MOBILE_PHONE>");
        buffer.append("</SPML>");
        // Repeats the same identity test so the task id stays paired with the ISLOGIN value: B1001
        // goes with 2 and B1002 with 1.
        if (AppMain.getGBookUser().getUserIdentity().equals("5")) {
            new AsyncTaskManager(this, "B1001", handler, buffer.toString(), true).execute();
        } else {
            new AsyncTaskManager(this, "B1002", handler, buffer.toString(), true).execute();
        }

    }

    private void GetDataList() {
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case AsyncTaskManager.TASK_OK:
                        MyPersonalInformationBean myPersonalInfo = new MyPersonalInformationBean();
                        if (msg.obj != null) {
                            String errorMes = DlrSearchNearConnector.getInstance().receivetPersonalTop((String) msg.obj, myPersonalInfo);
                            // 064000 stores the phone number later used by sendCode and both
                            // password tasks.
                            if (errorMes.equals("064000")) {
                                phone = myPersonalInfo.getUSER_PHONE();
                            } else if (!errorMes.equals("") && !errorMes.contains("777")) {
                                // A non-empty code without 777 is only shown, and OK does nothing.
                                DialogHint.showPromptDialogBlueBtn(ChangePasswrodMsgAuthentyActivity.this,
                                        new DialogHint.OnClickOKListener() {
                                            @Override
                                            public void onClickOK() {

                                            }
                                        }, errorMes);
                            } else if (errorMes.contains("777")) {
                                // A code containing 777 is shown, and pressing OK closes the
                                // screen.
                                DialogHint.showPromptDialogBlueBtn(ChangePasswrodMsgAuthentyActivity.this,
                                        new DialogHint.OnClickOKListener() {
                                            @Override
                                            public void onClickOK() {
                                                finish();
                                            }
                                        }, errorMes);
                            } else {
                                // Only an empty code reaches the E99999 prompt.
                                DialogHint.showPromptDialog(ChangePasswrodMsgAuthentyActivity.this, new DialogHint.OnClickOKListener() {
                                    @Override
                                    public void onClickOK() {
                                    }
                                }, "E99999");
                            }
                        }
                        break;
                    default:
                        // Any status other than TASK_OK closes the screen.
                        finish();
                        break;
                }
            }
        };
        // Task 64001 is started with no parameters.
        new AsyncTaskManager(this, "64001", handler, true).execute();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // countDown is null after recreation from saved state, because onCreate returns before
        // creating it.
        if (countDown != null) {
            countDown.cancelTimer();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Pairs with cancelTimer in onStop, so the countdown resumes when the screen comes back.
        if (countDown != null) {
            countDown.restartTimer();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen directly, the menu key is consumed and does nothing, and every
        // other key goes to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MENU) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //退出登录，并跳转到登陆界面
    private void quitLogin() {
        // The login bundle also carries message and message1 through the overridden
        // prepareNextFormParams.
        Bundle bundle = prepareNextFormParams(new FormItem("login"));
        ActivityFactory.getInstance().gotoFinishForm(ChangePasswrodMsgAuthentyActivity.this,
                bundle);
    }
}
