/*
 * Runs the first step of changing the bound phone number. The current number is loaded from the
 * user's profile and a verification code is requested for it; a correct six-character code then
 * leads on to the binding form. GetDataList starts the profile request in onCreate, and its
 * handler fills phone, which sendCode needs before it sends anything. The hidden etCodeInput feeds
 * six display boxes, and reaching six characters calls Verification. When Verification succeeds it
 * opens the bind_phone_number_binding form and closes this screen.
 */
package cn.co.alridor.smartGLINKGRHome.activity;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.co.alridor.smartGLINKGRHome.R;
import cn.co.alridor.smartGLINKGRHome.form.FormItem;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.util.CountdownCodeHelp;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.util.MvUtils;
import cn.co.alridor.smartGLINKGRHome.net.AsyncTaskManager;
import cn.co.alridor.smartGLINKGRHome.net.AuthConnector;
import cn.co.alridor.smartGLINKGRHome.net.DlrSearchNearConnector;
import cn.co.alridor.smartGLINKGRHome.util.MyAddress;
import cn.co.alridor.smartGLINKGRHome.util.MyPersonalInformationBean;
import cn.co.alridor.smartGLINKGRHome.util.NetWorkErrorNotice;

import java.util.HashMap;

public class BindingPhoneVerificationActivity extends BaseFormActivity {
    private TextView getCodeTv;
    private CountdownCodeHelp countDown;
    private TextView phoneTv;
    /**
     * Null until the profile request succeeds; both the code request and the verification request
     * read it.
     */
    private String phone;
    private TextView psd1;
    private TextView psd2;
    private TextView psd3;
    private TextView psd4;
    private TextView psd5;
    private TextView psd6;
    private EditText etCodeInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setup runs only on a fresh start; on restore the method returns after the base class,
        // and the null checks in onStop and onRestart cover the fields left unset.
        if (savedInstanceState != null) {
            return;
        }
        ImageView back = (ImageView) findViewById(R.id.page_back_verification);
        back.setOnClickListener(this);
        getCodeTv = findViewById(R.id.tv_checkphone_getcode);
        getCodeTv.setOnClickListener(this);
        phoneTv = findViewById(R.id.tv_checkphone_phone);
        // The profile request starts before countDown is created; its handler runs later on the
        // main looper and never touches countDown.
        GetDataList();
        countDown = new CountdownCodeHelp(this);
        psd1 = findViewById(R.id.tv_check_psd1);
        psd2 = findViewById(R.id.tv_check_psd2);
        psd3 = findViewById(R.id.tv_check_psd3);
        psd4 = findViewById(R.id.tv_check_psd4);
        psd5 = findViewById(R.id.tv_check_psd5);
        psd6 = findViewById(R.id.tv_check_psd6);
        TextView[] tvs = {psd1, psd2, psd3, psd4, psd5, psd6};
        etCodeInput = findViewById(R.id.et_code_input);
        etCodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each change redraws all six boxes from the current text, with bold placeholders
                // in unfilled positions. Six or more characters send Verification, and each
                // further edit at that length sends it again.
                for (int i = 0; i < 6; i++) {
                    if (i < s.length()) {
                        tvs[i].setText(String.valueOf(s.charAt(i)));
                        tvs[i].setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    } else {
                        tvs[i].setText(getString(R.string.change_phone));
                        tvs[i].setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    }
                }
                if (s.length() >= 6) {
                    Verification();
                }
            }
        });


    }

    /**
     * Reached only for touches no view consumed; with a focused view it returns the result of
     * hiding the keyboard instead of passing the event on.
     */
    public boolean onTouchEvent(MotionEvent event) {
        if (getCurrentFocus() != null) {
            InputMethodManager manager = ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE));
            if (manager != null)
                return manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        return super.onTouchEvent(event);
    }

    /**
     * A null token is skipped; HIDE_NOT_ALWAYS leaves open a keyboard that was shown with
     * SHOW_FORCED.
     */
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (im != null)
                im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each ACTION_DOWN, a tap outside the focused EditText hides the keyboard before the
        // event is passed on; a null focus is handled because isShouldHideKeyboard returns false
        // for it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {

            // 获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹求或者实体案件会移动焦点）
            View v = getCurrentFocus();

            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * True when the touch falls outside the EditText's window rectangle, edges counted as outside.
     * A box at (0, 100) sized 200 by 40 spans y 100-140: a tap at (50, 120) keeps the keyboard,
     * and a tap at (50, 160) hides it.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v instanceof EditText) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // 保留点击EditText的事件
            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // Back only closes this screen; the code link sends a request on every tap, with no click
        // throttling here.
        if (id == R.id.page_back_verification) {
            finish();
        } else if (id == R.id.tv_checkphone_getcode) {
            sendCode();
        }
    }

    @Override
    protected void onStop() {
        // onStop cancels the countdown and onRestart calls restartTimer, bracketing the time the
        // screen is hidden.
        super.onStop();
        if (countDown != null) {
            countDown.cancelTimer();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (countDown != null) {
            countDown.restartTimer();
        }
    }


    private void GetDataList() {
        // A failed task closes the screen. With a reply, 064000 stores the profile number in phone
        // (nullSafe applied) and displays it; an empty result shows the generic E99999 notice, and
        // any other result is shown as its own code.
        @SuppressLint("HandlerLeak") Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what != AsyncTaskManager.TASK_OK) {
                    finish();
                    return;
                }
                MyPersonalInformationBean myAddress = new MyPersonalInformationBean();
                if (msg.obj != null) {
                    String result = DlrSearchNearConnector.getInstance().receivetPersonalTop((String) msg.obj, myAddress);
                    if (result.equals("064000")) {
                        phone = MvUtils.nullSafe(myAddress.getUSER_PHONE());
                        phoneTv.setText(MvUtils.nullSafe(phone));
                    } else if (result.isEmpty()) {
                        NetWorkErrorNotice.showErrorNotice(BindingPhoneVerificationActivity.this, "E99999", "", "");
                    } else {
                        NetWorkErrorNotice.showErrorNotice(BindingPhoneVerificationActivity.this, result, "", "");
                    }
                }
            }
        };
        AsyncTaskManager asyncTaskManager = new AsyncTaskManager(this, "64001", handler, true);
        asyncTaskManager.execute();

    }

    private void sendCode() {
        // A failed task is ignored. On success only 0B1000 relabels phoneTv with the prefix string
        // plus phone and starts the countdown on getCodeTv; this screen has no panels to switch.
        @SuppressLint("HandlerLeak") Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what != AsyncTaskManager.TASK_OK) {
                    return;
                }
                // 0B1000=验证码已经发送
                HashMap<String, String> hashMap = new HashMap<>();
                String result = AuthConnector.getInstance().receiveLoginAuthCode((String) msg.obj, hashMap);
                if ("0B1000".equals(result)) {
                    phoneTv.setText(getResources().getString(R.string.text_login_10) + phone);
                    countDown.setTextView(getCodeTv);
                    countDown.startTimer();
                } else if (result == null || result.isEmpty()) {
                    NetWorkErrorNotice.showErrorNotice(BindingPhoneVerificationActivity.this, "E99999", "", "");
                } else {
                    NetWorkErrorNotice.showErrorNotice(BindingPhoneVerificationActivity.this, result, "", "");

                }

            }
        };
        // phone is inserted unescaped and as loaded. No request is sent before the profile has
        // set it.
        if (phone == null) {
            return;
        }
        String content = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?><SPML><COMMON></COMMON><ISLOGIN>1</ISLOGIN><MOBILE_PHONE>" + phone + "</MOBILE_PHONE></SPML>";
        AsyncTaskManager asyncTaskManager = new AsyncTaskManager(this, "B1002", handler, content, true);
        asyncTaskManager.execute();
    }

    private void Verification() {

        // A failed task closes the screen. Any result other than 0E3000 first clears the code
        // input, resetting the boxes through the watcher, then shows an error notice, with E99999
        // for an empty result; 0E3000 opens the binding form.
        @SuppressLint("HandlerLeak") Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what != AsyncTaskManager.TASK_OK) {
                    finish();
                    return;
                }
                MyAddress myAddress = new MyAddress();
                if (msg.obj != null) {
                    String result = DlrSearchNearConnector.getInstance().receivetVerificationName((String) msg.obj, myAddress);

                    if (!result.equals("0E3000")) {
                        etCodeInput.getText().clear();
                    }

                    if (result.equals("0E3000")) {
                        gotoNextForm(new FormItem("bind_phone_number_binding"));
                        finish();

                    } else if (result.isEmpty()) {
                        NetWorkErrorNotice.showErrorNotice(BindingPhoneVerificationActivity.this, "E99999", "", "");
                    } else {
                        NetWorkErrorNotice.showErrorNotice(BindingPhoneVerificationActivity.this, result, "", "");

                    }

                }

            }
        };
        // The request passes two empty strings, -1, the loaded phone and the six box texts joined
        // in order; it runs only once six characters exist, so every box holds a typed character.
        AsyncTaskManager asyncTaskManager = new AsyncTaskManager(this, "E3001", handler, true);

        asyncTaskManager.execute("", "", "-1", phone, psd1.getText().toString() + psd2.getText().toString() + psd3.getText().toString() + psd4.getText().toString() + psd5.getText().toString() + psd6.getText().toString());
    }

    @Override
    protected boolean hasAuthorizedInfo() {
        return super.hasAuthorizedInfo();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hardware back closes the screen directly; the menu key is consumed and does nothing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MENU) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
