/*
 * Changes the account password in two server round trips. CheckPassword sends the old, new and
 * repeated passwords as task 75002. Only when that reply parses to 075000 does a confirmation
 * dialog let the user start ChangePassword, which sends the same three values as task 75001. A
 * 075000 reply to the second task clears the stored login state and, once the dialog is dismissed,
 * moves to the login form. The new and repeated password texts are written into every outgoing
 * form bundle under message and message1, and read back from the incoming formParams bundle on a
 * fresh start.
 */
package cn.co.alridor.smartGLINKGRHome.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.co.alridor.smartGLINKGRHome.AppMain;
import cn.co.alridor.smartGLINKGRHome.R;
import cn.co.alridor.smartGLINKGRHome.form.FormItem;
import cn.co.alridor.smartGLINKGRHome.net.AccountSettingConntor;
import cn.co.alridor.smartGLINKGRHome.net.AsyncTaskManager;
import cn.co.alridor.smartGLINKGRHome.util.DialogHint;
import cn.co.alridor.smartGLINKGRHome.util.DkHelp;
import cn.co.alridor.smartGLINKGRHome.util.MyAddress;
import cn.co.alridor.smartGLINKGRHome.view.PasswordEditText;

public class ChangePasswordTopActivity extends BaseFormActivity {
    private Button change_password_sure = null;
    private ImageView page_back = null;
    private TextView chang_psd_msg;
    /**
     * Entry fields read by both server tasks; values are trimmed before being sent to the server
     * but put into outgoing bundles untrimmed.
     */
    private PasswordEditText oldpasswrod;
    private PasswordEditText newpasswrod;
    private PasswordEditText againpasswrod;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A recreated activity skips the bundle copy, so only a fresh start fills the fields from
        // formParams.
        if (savedInstanceState != null) {
            return;
        } else {
            // The keys read here match the ones prepareNextFormParams writes, and each falls back
            // to empty text when absent.
            Bundle bundle = getIntent().getExtras().getBundle("formParams");
            if (bundle != null) {
                String strMessage = bundle.getString("message", "");
                String strMessage1 = bundle.getString("message1", "");
                // newpasswrod and againpasswrod must already be bound by resetControls at this
                // point, otherwise setText would throw.
                newpasswrod.setText(strMessage);
                againpasswrod.setText(strMessage1);
            }
        }
    }

    @Override
    protected void resetControls() {
        super.resetControls();
        // These lookups must run before onCreate writes the password fields; the back icon, the
        // link text and the confirm button all route their clicks to onClick below.
        page_back = findViewById(R.id.page_back_change_passwrod);
        chang_psd_msg = findViewById(R.id.chang_passwrod_msg);
        oldpasswrod = findViewById(R.id.change_password_old);
        newpasswrod = findViewById(R.id.change_passwrod_new);
        againpasswrod = findViewById(R.id.change_password_new_again);
        change_password_sure = findViewById(R.id.change_password_sure);
        change_password_sure.setOnClickListener(this);
        chang_psd_msg.setOnClickListener(this);
        page_back.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.page_back_change_passwrod:
                finish();
                break;
            case R.id.change_password_sure:
                //校验修改密码
                CheckPassword();
                break;
            case R.id.chang_passwrod_msg:
                // The change_passwrod form receives the typed new and repeated passwords through
                // the overridden prepareNextFormParams.
                Bundle bundle = prepareNextFormParams(new FormItem("change_passwrod"));
                ActivityFactory.getInstance().gotoNextForm(this, bundle, true);
                break;
            default:
                break;
        }
    }

    @Override
    protected Bundle prepareNextFormParams(FormItem destForm) {
        // Every destination built through this method, including the login form in quitLogin, gets
        // the current new and repeated password texts on top of the base bundle.
        Bundle bundle = super.prepareNextFormParams(destForm);

        bundle.putString("message", newpasswrod.getText().toString());
        bundle.putString("message1", againpasswrod.getText().toString());

        return bundle;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    //密码校验
    private void CheckPassword() {
        // Bound to the main looper so the dialogs below are created on the UI thread when the task
        // reports back.
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Any status other than TASK_OK closes the screen, while a TASK_OK with a null
                // payload does nothing at all.
                switch (msg.what) {
                    case AsyncTaskManager.TASK_OK:
                        MyAddress addrInfo = new MyAddress();
                        if (msg.obj != null) {
                            // The reply string is parsed into a result code, and addrInfo is
                            // passed in for the parser to fill.
                            String errorMes = AccountSettingConntor.getInstance().receiveChangePasswordTop((String) msg.obj, addrInfo);
                            // 075000 is the only code that continues the flow, and the change
                            // request is sent only after the user confirms this dialog.
                            if (errorMes.equals("075000")) {
                                DialogHint.showModifyPsw(ChangePasswordTopActivity.this,
                                        R.string.modify_password_info, 0, new DialogHint.OnClickOKListener() {
                                            @Override
                                            public void onClickOK() {
                                                ChangePassword();
                                            }
                                        });
                            } else if (errorMes.equals("175613")) {
                                // 175613 shows a prompt whose OK moves to the change_passwrod
                                // form.
                                DialogHint.showPromptDialog(ChangePasswordTopActivity.this,
                                        new DialogHint.OnClickOKListener() {
                                            @Override
                                            public void onClickOK() {
                                                gotoNextForm(new FormItem("change_passwrod"));
                                            }
                                        }, null, errorMes);
                            } else if (!errorMes.equals("") && errorMes != null) {
                                // Any other non-empty code is shown as it is, in a dialog whose OK
                                // does nothing.
                                DialogHint.showPromptDialogBlueBtn(ChangePasswordTopActivity.this,
                                        new DialogHint.OnClickOKListener() {
                                            @Override
                                            public void onClickOK() {
                                            }
                                        }, errorMes);
                            } else if (errorMes.contains("777")) {
                                DialogHint.showPromptDialogBlueBtn(ChangePasswordTopActivity.this,
                                        new DialogHint.OnClickOKListener() {
                                            @Override
                                            public void onClickOK() {
                                            }
                                        }, errorMes);
                            } else {
                                // Only an empty code gets this far, and the fixed code E99999 is
                                // shown in its place.
                                DialogHint.showPromptDialog(ChangePasswordTopActivity.this,
                                        new DialogHint.OnClickOKListener() {
                                            @Override
                                            public void onClickOK() {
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
        // Task 75002 receives the three trimmed passwords in the order old, new, repeated.
        new AsyncTaskManager(this, "75002", handler, true)
                .execute(oldpasswrod.getText().toString().trim(), newpasswrod.getText().toString().trim(), againpasswrod.getText().toString().trim());
    }

    /*修改密码*/
    private void ChangePassword() {

        // Runs only from the confirmation dialog of CheckPassword, and it rereads the fields at
        // send time instead of reusing the checked values.
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case AsyncTaskManager.TASK_OK:
                        MyAddress addrInfo = new MyAddress();
                        if (msg.obj != null) {
                            String errorMes = AccountSettingConntor.getInstance().receiveChangePasswordTop((String) msg.obj, addrInfo);
                            if (errorMes.equals("075000")) {
                                // Removes the entry string from the tellnum preferences with a
                                // synchronous commit, so the removal is written before the dialog
                                // appears.
                                SharedPreferences pref = getSharedPreferences("tellnum",
                                        MODE_PRIVATE);
                                SharedPreferences.Editor editor = pref.edit();
                                editor.remove("string");
                                editor.commit();
                                // The login flag, the stored login and the DkHelp session are all
                                // cleared before the dialog shows, so the user is logged out
                                // whether or not OK is pressed.
                                AppMain.getInstance().isLogin = false;
                                ActivityFactory.getInstance().clearLogin(ChangePasswordTopActivity.this);
                                DkHelp.DkLoginOut();
                                AppMain.getInstance().isShowEmDialog = false;
                                // 修改成功之后跳转
                                DialogHint.showPromptDialogBlueBtn(ChangePasswordTopActivity.this,
                                        new DialogHint.OnClickOKListener() {
                                            @Override
                                            public void onClickOK() {
                                                // Only pressing OK navigates to the login form.
                                                quitLogin();
                                            }
                                        }, errorMes);
                            } else if (errorMes.equals("175613")) {
                                DialogHint.showPromptDialog(ChangePasswordTopActivity.this,
                                        new DialogHint.OnClickOKListener() {
                                            @Override
                                            public void onClickOK() {
                                                gotoNextForm(new FormItem("change_passwrod"));
                                            }
                                        }, null, errorMes);
                            } else if (!errorMes.equals("") && errorMes != null) {
                                DialogHint.showPromptDialogBlueBtn(ChangePasswordTopActivity.this,
                                        new DialogHint.OnClickOKListener() {
                                            @Override
                                            public void onClickOK() {
                                            }
                                        }, errorMes);
                            } else if (errorMes.contains("777")) {
                                DialogHint.showPromptDialogBlueBtn(ChangePasswordTopActivity.this,
                                        new DialogHint.OnClickOKListener() {
                                            @Override
                                            public void onClickOK() {
                                            }
                                        }, errorMes);
                            } else {
                                DialogHint.showPromptDialog(ChangePasswordTopActivity.this,
                                        new DialogHint.OnClickOKListener() {
                                            @Override
                                            public void onClickOK() {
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
        // Task 75001 gets the same three trimmed values, in the same order, as the 75002 check.
        new AsyncTaskManager(this, "75001", handler, true)
                .execute(oldpasswrod.getText().toString().trim(), newpasswrod.getText().toString().trim(), againpasswrod.getText().toString().trim());
    }

    //退出登录，并跳转到登陆界面
    private void quitLogin() {
        // The login bundle is built by the overridden prepareNextFormParams, so it also carries
        // message and message1.
        Bundle bundle = prepareNextFormParams(new FormItem("login"));
        ActivityFactory.getInstance().gotoFinishForm(ChangePasswordTopActivity.this, bundle);
    }

}
