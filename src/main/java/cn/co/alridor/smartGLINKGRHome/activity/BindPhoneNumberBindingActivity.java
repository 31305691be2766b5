/*
 * Runs the second step of changing the bound phone number. The user types a new number and
 * requests a verification code for it, then enters that code; a successful bind stores the number
 * and opens the result screen. Two panels share the screen: phoneLin holds the number and codeLin
 * holds the code, and a successful code request swaps from the first to the second. The hidden
 * etCodeInput feeds six display boxes, and once it holds six characters the bind request is sent
 * with the number still held in etphone. Back, from the toolbar or the key, returns from the code
 * panel to the number panel, or from the number panel to the verification form.
 */
package cn.co.alridor.smartGLINKGRHome.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.co.alridor.smartGLINKGRHome.R;
import cn.co.alridor.smartGLINKGRHome.form.FormItem;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.CommonResultActivity;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.util.CountdownCodeHelp;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.util.MvUtils;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.util.ToastHelp;
import cn.co.alridor.smartGLINKGRHome.net.AsyncTaskManager;
import cn.co.alridor.smartGLINKGRHome.net.AuthConnector;
import cn.co.alridor.smartGLINKGRHome.net.DlrSearchNearConnector;
import cn.co.alridor.smartGLINKGRHome.util.MyAddress;
import cn.co.alridor.smartGLINKGRHome.util.NetWorkErrorNotice;
import cn.co.alridor.smartGLINKGRHome.util.Utils;

import java.util.HashMap;

public class BindPhoneNumberBindingActivity extends BaseFormActivity {
    private EditText etphone;
    private CountdownCodeHelp countDown;
    private LinearLayout phoneLin;
    private LinearLayout codeLin;
    private TextView getCodeTv;
    /**
     * Trimmed number captured when the code request is built and shown in the code panel once that
     * request succeeds; the bind request reads etphone again instead.
     */
    private String phone;
    private TextView phoneTv;
    /**
     * Six display boxes, one per character of etCodeInput; their texts are joined in order to form
     * the code that is sent.
     */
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
        // Setup runs only on a fresh start; on restore the method returns after the base class and
        // leaves the fields null, which the null checks in onStop and onRestart cover.
        if (savedInstanceState != null) {
            return;
        }

        ImageView back = (ImageView) findViewById(R.id.page_back_binding);
        etphone = findViewById(R.id.bind_phone_number_binding);
        Button getPhoneCode = (Button) findViewById(R.id.bind_phone_number_code_get);
        back.setOnClickListener(this);
        getPhoneCode.setOnClickListener(this);
        countDown = new CountdownCodeHelp(this);
        phoneLin = findViewById(R.id.lin_phone);
        codeLin = findViewById(R.id.lin_check);
        getCodeTv = findViewById(R.id.tv_bind_getcode);
        getCodeTv.setOnClickListener(this);
        phoneTv = findViewById(R.id.tv_bindphone_phone);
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
                // Each change redraws all six boxes: filled positions show their character in
                // normal weight, the rest show the placeholder string in bold. After three typed
                // characters, boxes 1-3 show them and boxes 4-6 show the placeholder.
                for (int i = 0; i < 6; i++) {
                    if (i < s.length()) {
                        tvs[i].setText(String.valueOf(s.charAt(i)));
                        tvs[i].setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    } else {
                        tvs[i].setText(getString(R.string.change_phone));
                        tvs[i].setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    }
                }
                // Every edit that leaves six or more characters sends a bind request; clearing the
                // input after a failed bind drops the length to 0, so it does not resubmit.
                if(s.length()>=6){
                    BindPhoneNumber();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.bind_phone_number_code_get || id == R.id.tv_bind_getcode) {
            // Only a missing or short number is rejected: a 10-character entry is refused, while
            // 11 or more characters pass, and the text checked here is not yet trimmed.
            if (etphone.getText() == null || etphone.getText().toString().isEmpty() || etphone.getText().toString().length() < 11) {
                ToastHelp.showToast(this, "手机号错误");
                return;
            }
            // When isClickAllowed1000Ms returns false the tap is dropped, so repeated taps do not send
            // several code requests.
            if (!Utils.isClickAllowed1000Ms()) {
                return;
            }
            sendCode();
        } else if (id == R.id.page_back_binding) {
            // On the code panel, back returns to number entry and empties both inputs; clearing
            // etCodeInput also resets the six boxes through the watcher.
            if (codeLin.getVisibility() == View.VISIBLE) {
                etphone.setText("");
                codeLin.setVisibility(View.GONE);
                phoneLin.setVisibility(View.VISIBLE);
                etCodeInput.setText("");
            } else {

                gotoNextForm(new FormItem("bind_phone_number_verification"));
                finish();
            }
        }
    }

    private void sendCode() {
        // Runs on the main thread after the code request ends. A failed task is ignored; otherwise
        // only the result 0B1000 switches to the code panel and starts the countdown shown on
        // getCodeTv.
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
                    phoneLin.setVisibility(View.GONE);
                    codeLin.setVisibility(View.VISIBLE);
                    countDown.setTextView(getCodeTv);
                    countDown.startTimer();
                } else if (result == null || result.isEmpty()) {
                    NetWorkErrorNotice.showErrorNotice(BindPhoneNumberBindingActivity.this, "E99999", "", "");
                } else {
                    NetWorkErrorNotice.showErrorNotice(BindPhoneNumberBindingActivity.this, result, "", "");

                }

            }
        };
        phone = etphone.getText().toString().trim();
        // The number is HTML-escaped before it goes into the MOBILE_PHONE element of the request
        // body.
        String content = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?><SPML><COMMON></COMMON><ISLOGIN>1</ISLOGIN><MOBILE_PHONE>" + TextUtils.htmlEncode(phone) + "</MOBILE_PHONE></SPML>";
        AsyncTaskManager asyncTaskManager = new AsyncTaskManager(this, "B1002", handler, content, true);
        asyncTaskManager.execute();
    }

    private void BindPhoneNumber() {
        // A failed task closes the screen. With a reply, 066000 stores the number and opens the
        // success page; 166832 or 166833 show a notice and keep the user on the code panel to
        // retry; any other result opens the result page in its error form with the code as an
        // extra.
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what != AsyncTaskManager.TASK_OK) {
                    finish();
                    return;
                }
                MyAddress myAddress = new MyAddress();
                if (msg.obj != null) {
                    String result = DlrSearchNearConnector.getInstance().receiveBindPhoneNumberBinding((String) msg.obj, myAddress);

                    // Every result other than 066000 empties the code input before the branches
                    // below run, resetting the six boxes through the watcher.
                    if (!result.equals("066000")) {
                        etCodeInput.getText().clear();
                    }
                    if (result.equals("066000")) {

                        // The stored number is read from etphone again, Base64-encoded with
                        // default flags and saved in the private tellnum preferences under
                        // lastLoginId; apply writes it asynchronously.
                        SharedPreferences shared = getSharedPreferences("tellnum", Context.MODE_PRIVATE);
                        String encoded = Base64.encodeToString(etphone.getText().toString().getBytes(), Base64.DEFAULT);
                        SharedPreferences.Editor editor = shared.edit();
                        editor.putString("lastLoginId", encoded);
                        editor.apply();
                        Intent intent = new Intent(BindPhoneNumberBindingActivity.this, CommonResultActivity.class);
                        intent.putExtra("ResultType", CommonResultActivity.TYPE_CHANGE_PHONE_OK);
                        startActivity(intent);
                        finish();

                    } else if ("166832".equals(result) || "166833".equals(result)) {
                        NetWorkErrorNotice.showErrorNotice(BindPhoneNumberBindingActivity.this, result, "", "");
                    } else {
                        Intent intent = new Intent(BindPhoneNumberBindingActivity.this, CommonResultActivity.class);
                        intent.putExtra("ResultType", CommonResultActivity.TYPE_CHANGE_PHONE_ERROR);
                        intent.putExtra("code", MvUtils.nullSafe(result));
                        startActivity(intent);
                        finish();
                    }
                }
            }
        };
        // The bind request takes the trimmed number and the six box texts joined in order.
        // Submission starts only once six characters exist, so every box holds a typed character;
        // typing 123456 sends 123456.
        AsyncTaskManager asyncTaskManager = new AsyncTaskManager(this, "66001", handler, true);
        asyncTaskManager.execute(etphone.getText().toString().trim(),
                psd1.getText().toString() + psd2.getText().toString() + psd3.getText().toString() + psd4.getText().toString() + psd5.getText().toString() + psd6.getText().toString());
    }


    @Override
    protected void onStop() {
        super.onStop();
        // onStop cancels the timer and onRestart calls restartTimer, so the pair brackets the time
        // the screen is hidden.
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Mirrors the back-button path in onClick.
            if (codeLin.getVisibility() == View.VISIBLE) {
                etphone.setText("");
                codeLin.setVisibility(View.GONE);
                phoneLin.setVisibility(View.VISIBLE);
                etCodeInput.setText("");
            } else {
                gotoNextForm(new FormItem("bind_phone_number_verification"));
                finish();
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MENU) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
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

    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (im != null)
                im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checked on each ACTION_DOWN before any view sees the event, so a tap outside the focused
        // EditText hides the keyboard and still reaches its target.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹求或者实体案件会移动焦点）
            View v = getCurrentFocus();
            // isShouldHideKeyboard returns false for a null view, so getWindowToken is reached
            // only with a focused EditText.
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * True when the touch lies outside the view's window rectangle, edges counted as outside;
     * false for anything not an EditText. An EditText at (40, 200) sized 300 by 50 spans x 40-340
     * and y 200-250; a touch at (100, 300) fails y < 250, so the keyboard is hidden.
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
}
