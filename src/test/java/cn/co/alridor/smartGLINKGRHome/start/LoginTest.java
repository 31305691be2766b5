package cn.co.alridor.smartGLINKGRHome.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.co.alridor.smartGLINKGRHome.AppMain;
import cn.co.alridor.smartGLINKGRHome.R;

import cn.co.alridor.smartGLINKGRHome.activity.LoginActivity;
import cn.co.alridor.smartGLINKGRHome.activity.LoginMsgActivity;
import cn.co.alridor.smartGLINKGRHome.activity.LoginSplashActivity;
import cn.co.alridor.smartGLINKGRHome.activity.SingleSignOnAlert;
import cn.co.alridor.smartGLINKGRHome.activity.VehicleHomeActivity;
import cn.co.alridor.smartGLINKGRHome.net.SingleSignOnService;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.VehiclesHost;
import cn.co.alridor.smartGLINKGRHome.util.LoginPhoneWithWXDialog;
import cn.co.alridor.smartGLINKGRHome.wxapi.WXEntryActivity;

import com.mobile.auth.gatewayauth.LoginAuthActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.time.Duration;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/**
 * The login ways, through the app's own screens and HTTP code to the stand-in server: one-click
 * (the phone-number-auth stand-in, the device's own number), its hand-off to the SMS login, the
 * SMS-code screen, the WeChat login from the phone-number screen, and the single sign-on check that
 * signs a user out after a login elsewhere.
 */
@RunWith(RobolectricTestRunner.class)
// A sandbox of its own (a different instrumentation), so that Retrofit decides its platform here alone.
@Config(instrumentedPackages = "stubserver")
public class LoginTest {
    static {
        StartHost.androidCallbacks();
    }

    @AfterClass
    public static void hostCallbacks() {
        StartHost.hostCallbacks();
    }

    private static final String PHONE = "13800000001";
    private static final String USER = "GR0000000001";

    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer server;
    private Activity splash;
    private Intent loginScreen;

    @Before
    public void start() throws Exception {
        server = StartHost.startServer();
        StartHost.dropCrashLoopTakeover();
        // A start with the privacy consent given earlier: the splash checks the version and,
        // with no stored user, opens the login screen.
        app.getSharedPreferences("msgVer", Context.MODE_PRIVATE).edit().putString("AgreementState", "1").commit();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        splash = Robolectric.buildActivity(LoginSplashActivity.class, launcher).setup().get();
        loginScreen = StartHost.next(splash);
        assertEquals(LoginActivity.class.getName(), loginScreen.getComponent().getClassName());
    }

    @After
    public void stop() {
        server.stop();
    }

    private LoginActivity openLogin() {
        return Robolectric.buildActivity(LoginActivity.class, loginScreen).setup().get();
    }

    /** The code screen as the phone-number screen hands it on once a code was asked for. */
    private LoginMsgActivity openCodeScreen(String phone) {
        Bundle formParams = new Bundle();
        formParams.putInt("resId", R.layout.activity_ndms_login_identifyingcode);
        Intent intent = new Intent(app, LoginMsgActivity.class)
                .putExtra("PHONE_NUM", phone).putExtra("UNION_ID", "").putExtra("formParams", formParams);
        return Robolectric.buildActivity(LoginMsgActivity.class, intent).setup().get();
    }

    /** The code screen's "send again", once its 60 s countdown is over. */
    private static void sendCodeAgain(LoginMsgActivity codeScreen) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        View again = codeScreen.findViewById(R.id.tv_phone_text3);
        assertTrue(again.isEnabled());
        again.performClick();
    }

    /** The last view of a type in the tree: on the auth page, the SDK's own controls come after the app's layout. */
    private static <T extends View> T last(View root, Class<T> type) {
        T found = type.isInstance(root) ? type.cast(root) : null;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T inChild = last(((ViewGroup) root).getChildAt(i), type);
                if (inChild != null) found = inChild;
            }
        }
        return found;
    }

    /** Whether the app's own toast (ToastHelp, a layout with toast_text) has shown this text. */
    private boolean toastShown(String text) {
        for (Toast toast : shadowOf(app).getShownToasts()) {
            TextView shown = toast.getView() == null ? null : toast.getView().findViewById(R.id.toast_text);
            if (shown != null && text.contentEquals(shown.getText())) return true;
        }
        return false;
    }

    /** One-click login with the device's number: its auth page, the agreement ticked, the login button. */
    private LoginActivity oneClickLogin() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_NUMBERS);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number(PHONE);
        LoginActivity login = openLogin();
        Intent authPage = StartHost.next(login);
        assertEquals(LoginAuthActivity.class.getName(), authPage.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(LoginAuthActivity.class, authPage).setup().get();
        View root = page.getWindow().getDecorView();
        assertTrue(StartHost.visibleText(root).contains("138****0001"));
        last(root, CheckBox.class).setChecked(true);
        last(root, Button.class).performClick();
        return login;
    }

    @Test
    public void oneClickLoginSignsTheDevicesNumberInAndOpensTheHome() {
        LoginActivity login = oneClickLogin();

        assertEquals(VehicleHomeActivity.class.getName(), StartHost.next(login).getComponent().getClassName());
        assertEquals(USER, AppMain.getGBookUser().getUserId());
        assertTrue(AppMain.getInstance().isLogin);
    }

    @Test
    public void oneClickLoginWithoutANumberGoesOnToTheSmsLogin() {
        LoginActivity login = openLogin();

        assertEquals(LoginPhoneWithWXDialog.class.getName(), StartHost.next(login).getComponent().getClassName());
    }

    @Test
    public void theLoginScreensTextsStandOutFromItsPlainBackground() {
        LoginActivity login = openLogin();
        // the background's answer (99006) sets the colours and starts the one-click login, which hands on
        StartHost.next(login);

        int background = ((ColorDrawable) login.findViewById(R.id.RelativeLayoutForm).getBackground()).getColor();
        assertNotEquals(background, ((TextView) login.findViewById(R.id.welcome)).getCurrentTextColor());
        TextView other = login.findViewById(R.id.btn_login_otherlogin);
        assertNotEquals(((GradientDrawable) other.getBackground()).getColor().getDefaultColor(), other.getCurrentTextColor());
    }

    @Test
    public void aWeChatLoginFromThePhoneNumberScreenSignsInTheBoundAccountOnly() {
        server.state().wechatBindings.put(USER, "wx-user-0001");
        LoginActivity login = openLogin();
        LoginPhoneWithWXDialog phone = Robolectric.buildActivity(LoginPhoneWithWXDialog.class, StartHost.next(login)).setup().get();
        ((CheckBox) phone.findViewById(R.id.check_phone_privacy)).setChecked(true);
        VehiclesHost.freshClickGuard();
        phone.findViewById(R.id.btn_login_wxlogin).performClick();
        assertEquals("com.tencent.mm", StartHost.nextStarted(phone).getComponent().getPackageName());

        weChatAnswers("wx-user-0002");
        StartHost.runUntil("the refusal", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertNull(StartHost.nextStarted(phone));
        assertFalse(AppMain.getInstance().isLogin);

        weChatAnswers("wx-user-0001");
        assertEquals(VehicleHomeActivity.class.getName(), StartHost.next(phone).getComponent().getClassName());
        assertEquals(USER, AppMain.getGBookUser().getUserId());
        // the phone-number screen took WeChat's answer, not the login screen under it
        assertTrue(phone.isFinishing());
        assertFalse(login.isFinishing());
    }

    /** WeChat's answer to the authorization, as it reaches the app's WXEntryActivity. */
    private static void weChatAnswers(String code) {
        SendAuth.Resp answer = new SendAuth.Resp();
        answer.errCode = 0;
        answer.code = code;
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(answer);
    }

    @Test
    public void smsCodeLoginOpensTheHome() {
        LoginMsgActivity codeScreen = openCodeScreen(PHONE);
        sendCodeAgain(codeScreen);
        StartHost.runUntil("the code", () -> server.state().lastSms(PHONE) != null);

        ((EditText) codeScreen.findViewById(R.id.et_code_input)).setText(server.state().lastSms(PHONE).code);

        assertEquals(VehicleHomeActivity.class.getName(), StartHost.next(codeScreen).getComponent().getClassName());
        assertEquals(USER, AppMain.getGBookUser().getUserId());
        // kept for the member's screens (the password change reads the mobile)
        assertEquals(PHONE, AppMain.getGRUerInfo().getMobile());
    }

    @Test
    public void aWrongSmsCodeIsRefused() {
        LoginMsgActivity codeScreen = openCodeScreen(PHONE);
        sendCodeAgain(codeScreen);
        StartHost.runUntil("the code", () -> server.state().lastSms(PHONE) != null);
        String wrong = server.state().lastSms(PHONE).code.equals("000000") ? "111111" : "000000";

        ((EditText) codeScreen.findViewById(R.id.et_code_input)).setText(wrong);

        // the refusal's dialog, not the loading one before it
        StartHost.runUntil("the refusal", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.text_dialog_content1) != null);
        // the server's reason (not the fallback 登录失败 for an answer the app could not read)
        assertEquals("验证码或密码不正确", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text_dialog_content1)).getText().toString());
        assertNull(StartHost.nextStarted(codeScreen));
        assertFalse(AppMain.getInstance().isLogin);
    }

    @Test
    public void anEmptyPhoneNumberGetsNoCode() {
        LoginMsgActivity codeScreen = openCodeScreen("");
        sendCodeAgain(codeScreen);

        StartHost.runUntil("the refusal", () -> toastShown("发送失败"));
        assertNull(server.state().lastSms(""));
        assertTrue(codeScreen.findViewById(R.id.tv_phone_text3).isEnabled());
    }

    @Test
    public void aLoginElsewhereSignsThisDeviceOutWithTheSingleSignOnAlert() {
        LoginActivity login = oneClickLogin();
        StartHost.next(login);
        Intent sso = shadowOf(app).getNextStartedService();
        assertEquals(SingleSignOnService.class.getName(), sso.getComponent().getClassName());

        // The same user signs in on another device, then this device's check runs.
        server.state().openSession(server.state().account(PHONE));
        ServiceController<SingleSignOnService> check = Robolectric.buildService(SingleSignOnService.class, sso).create();
        try {
            Intent[] alert = new Intent[1];
            StartHost.runUntil("the single sign-on alert", () -> (alert[0] = shadowOf(app).getNextStartedActivity()) != null
                    && SingleSignOnAlert.class.getName().equals(alert[0].getComponent().getClassName()));

            SingleSignOnAlert screen = Robolectric.buildActivity(SingleSignOnAlert.class, alert[0]).setup().get();
            assertFalse(AppMain.getInstance().isLogin);
            // the text of 1C1826 in the server's message list, which the splash loaded
            assertEquals("您的账号已在其他设备登录，请重新登录", ((TextView) screen.findViewById(R.id.text_single_content1)).getText().toString());
            assertEquals("确定", ((TextView) screen.findViewById(R.id.text_single_determine)).getText().toString());
            screen.findViewById(R.id.text_single_determine).performClick();
            assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        } finally {
            // its polling thread would go on into the next tests
            check.destroy();
        }
    }
}
