// Stand-in for the Aliyun phone-number auth SDK (com.mobile.auth.gatewayauth), written from this
// project's callers: the SDK's auth page, drawn plainly. It shows the app's registered layout and,
// over it, the device's number (masked), the agreement box and the login button.
package com.mobile.auth.gatewayauth;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class LoginAuthActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PhoneNumberAuthHelper helper = PhoneNumberAuthHelper.current();
        if (helper == null || !helper.pagePending) {
            finish();
            return;
        }
        helper.page = this;
        AuthUIConfig ui = helper.getUiConfig();
        // The page draws only the masked number, the agreement box and the login button over the
        // app's layout. The SDK's page also shows its own navigation bar, logo and slogan.
        FrameLayout root = new FrameLayout(this);
        AuthRegisterXmlConfig xml = helper.getXmlConfig();
        if (xml != null && xml.layoutId != 0) {
            View custom = LayoutInflater.from(this).inflate(xml.layoutId, root, false);
            root.addView(custom);
            if (xml.delegate != null) {
                xml.delegate.setRootView(custom);
                xml.delegate.onViewCreated(custom);
            }
        }
        LinearLayout panel = new LinearLayout(this);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER_HORIZONTAL);
        TextView number = new TextView(this);
        number.setText(mask(helper.ownNumber()));
        number.setTextColor(ui.numberColor);
        number.setTextSize(ui.numberSizeDp);
        panel.addView(number);
        CheckBox agree = new CheckBox(this);
        // The agreement names are joined as plain text with no links, and privacyOneUrl and
        // privacyTwoUrl go unused. The SDK's page makes each name a link to its URL.
        agree.setText(ui.privacyBefore + ui.privacyOneName + ui.privacyTwoName);
        agree.setChecked(helper.queryCheckBoxIsChecked());
        agree.setVisibility(ui.checkboxHidden ? View.GONE : View.VISIBLE);
        agree.setOnCheckedChangeListener((b, checked) -> helper.setCheckBoxChecked(checked));
        panel.addView(agree);
        Button login = new Button(this);
        login.setText(ui.logBtnText.isEmpty() ? "Login" : ui.logBtnText);
        login.setTextColor(ui.logBtnTextColor);
        if (ui.logBtnBackground != null) {
            login.setBackground(ui.logBtnBackground);
        } else {
            login.setBackgroundColor(Color.parseColor("#3674BA"));
        }
        login.setOnClickListener(v -> helper.loginClicked(this));
        panel.addView(login);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER);
        root.addView(panel, lp);
        setContentView(root);
        helper.pageShown();
    }

    /** 138****0001 */
    private static String mask(String number) {
        if (number.length() < 7) {
            return number;
        }
        return number.substring(0, 3) + "****" + number.substring(number.length() - 4);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PhoneNumberAuthHelper helper = PhoneNumberAuthHelper.current();
        if (keyCode == KeyEvent.KEYCODE_BACK && helper != null) {
            helper.pageClosed(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        PhoneNumberAuthHelper helper = PhoneNumberAuthHelper.current();
        if (helper != null && helper.page == this) {
            helper.page = null;
        }
        super.onDestroy();
    }
}
