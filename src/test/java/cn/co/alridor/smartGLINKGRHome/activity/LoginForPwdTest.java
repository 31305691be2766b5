/*
 * Tests LoginForPwdActivity against a fresh stub server in each test. Before each test the consent
 * flag is written and LoginSplashActivity is run from the launcher intent, which prepares the
 * login status; open then builds the screen with the phone and union-id extras. One test checks
 * that the binding found on the content view holds the same views as findViewById. The others type
 * a password through logIn and check either the refusal dialog or the home screen and the
 * signed-in user. That includes a second login after the password was changed with an SMS code.
 */
package cn.co.alridor.smartGLINKGRHome.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import cn.co.alridor.smartGLINKGRHome.AppMain;
import cn.co.alridor.smartGLINKGRHome.R;
import cn.co.alridor.smartGLINKGRHome.databinding.ActivityLoginForPwdBinding;
import cn.co.alridor.smartGLINKGRHome.form.FormItem;
import cn.co.alridor.smartGLINKGRHome.grSpecial.ui.activity.ChangePasswordActivity;
import cn.co.alridor.smartGLINKGRHome.start.StartHost;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.VehiclesHost;

import java.time.Duration;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/**
 * The password login screen: its layout bound through the app's binding mapper as MvBaseActivity
 * binds it, and a login with the account's password against the stand-in server, also after the
 * member changed it with an SMS code.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "stubserver")
public class LoginForPwdTest {
    static {
        StartHost.androidCallbacks();
    }

    @AfterClass
    public static void hostCallbacks() {
        StartHost.hostCallbacks();
    }

    private static final String PHONE = "13800000001";

    /**
     * The Robolectric application, used for preferences and for building intents outside any
     * activity.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer server;

    @Before
    public void start() throws Exception {
        // The server is started before the splash runs, since the splash loads the server's data,
        // such as the message list checked later.
        server = StartHost.startServer();
        StartHost.dropCrashLoopTakeover();
        VehiclesHost.freshClickGuard();
        // The splash, with the consent given earlier, sets up the login status the screen needs.
        app.getSharedPreferences("msgVer", Context.MODE_PRIVATE).edit().putString("AgreementState", "1").commit();
        // The launch intent is the app's main entry, so the splash is started as on a real launch.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // StartHost.next takes the splash's started intent, so the splash has finished its
        // hand-off before any test opens the login screen.
        StartHost.next(Robolectric.buildActivity(LoginSplashActivity.class, launcher).setup().get());
    }

    @After
    public void stop() {
        server.stop();
    }

    /** As the phone-number screen opens it. */
    private LoginForPwdActivity open() {
        Intent intent = new Intent(app, LoginForPwdActivity.class).putExtra("phone", PHONE).putExtra("UNION_ID", "");
        return Robolectric.buildActivity(LoginForPwdActivity.class, intent).setup().get();
    }

    @Test
    public void theScreensBindingPointsAtItsLayoutsViews() {
        Activity screen = open();

        ViewGroup content = screen.findViewById(android.R.id.content);
        // The binding is attached to the layout's root, the first child of android.R.id.content;
        // getBinding gives null for a layout inflated without binding, which would fail the checks
        // below.
        ActivityLoginForPwdBinding binding = DataBindingUtil.getBinding(content.getChildAt(0));
        // assertSame checks identity: the binding's fields must be the very views in the
        // hierarchy, not views from a second inflation.
        assertSame(screen.findViewById(R.id.btn_login_for_pwd), binding.btnLoginForPwd);
        assertSame(screen.findViewById(R.id.et_code_input), binding.etCodeInput);
        assertSame(screen.findViewById(R.id.iv_pwd_start), binding.ivPwdStart);
        // the screen's close is wired through the binding's field
        binding.imgCodeClose.performClick();
        assertTrue(screen.isFinishing());
    }

    private LoginForPwdActivity logIn(String password) {
        LoginForPwdActivity screen = open();
        ((EditText) screen.findViewById(R.id.et_code_input)).setText(password);
        // the time it takes to type: taps closer than the app's double-tap guard are dropped
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        screen.findViewById(R.id.btn_login_for_pwd).performClick();
        return screen;
    }

    @Test
    public void aWrongPasswordIsRefused() {
        LoginForPwdActivity screen = logIn("wrong-password");

        // the refusal's dialog, not the loading one before it
        StartHost.runUntil("the refusal", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.text_dialog_content1) != null);
        // the server's reason (not the fallback 登录失败 for an answer the app could not read)
        assertEquals("验证码或密码不正确", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text_dialog_content1)).getText().toString());
        // No screen may follow a refusal, so the next started intent is expected to be null.
        assertNull(StartHost.nextStarted(screen));
        assertFalse(AppMain.getInstance().isLogin);
    }

    @Test
    public void thePasswordLogsInAndOpensTheHome() {
        LoginForPwdActivity screen = logIn("Passw0rd1");

        // The user id comes from the server's account for this phone, which shows the login answer
        // was stored in AppMain.
        assertEquals(VehicleHomeActivity.class.getName(), StartHost.next(screen).getComponent().getClassName());
        assertEquals("GR0000000001", AppMain.getGBookUser().getUserId());
        assertTrue(AppMain.getInstance().isLogin);
    }

    @Test
    public void aPasswordChangedWithAnSmsCodeSignsInThen() {
        LoginForPwdActivity first = logIn("Passw0rd1");
        // The home intent is taken off first, so the call after gotoNextForm yields the settings
        // screen.
        StartHost.next(first);
        // account security, as the my-info tab's settings action opens it, and its password change
        ActivityFactory factory = ActivityFactory.getInstance();
        factory.gotoNextForm(first, factory.prepareNextFormParams(new FormItem(ActivityFactory.ACTION_MY_SETTING)));
        // The controller is kept so the settings screen can be destroyed once the change is done.
        ActivityController<MyAccountSecurityActivity> settings = Robolectric.buildActivity(MyAccountSecurityActivity.class, StartHost.next(first)).setup();
        settings.get().findViewById(R.id.change_pwd).performClick();
        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class, StartHost.next(settings.get())).setup().get();
        View getCode = change.findViewById(R.id.btn_send_code);
        getCode.performClick();
        // A disabled button marks the code as sent; the code is then read from the server's last
        // SMS for the phone.
        StartHost.runUntil("the SMS code", () -> !getCode.isEnabled());
        ((EditText) change.findViewById(R.id.et_vf_code)).setText(server.state().lastSms(PHONE).code);
        ((EditText) change.findViewById(R.id.et_pwd_new)).setText("NewPassw0rd2");
        ((EditText) change.findViewById(R.id.et_pwd_reconfirm)).setText("NewPassw0rd2");
        change.findViewById(R.id.btn_change_pwd).performClick();
        ScreensHost.clickInDialogWhenShown("the confirmation", R.id.dialog_confirm);
        ScreensHost.clickInDialogWhenShown("the result", R.id.text_dialog_determine);
        // the text of 075000 in the server's message list, which the splash loaded
        assertEquals("密码修改成功，请使用新密码重新登录", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text_dialog_content1)).getText().toString());
        assertEquals(LoginActivity.class.getName(), StartHost.next(change).getComponent().getClassName());
        // destroy runs the settings screen's teardown before the second login, so it no longer
        // acts on what follows.
        settings.destroy();

        // Reset again before the second login, since the change flow's taps went through the same
        // guard.
        VehiclesHost.freshClickGuard();
        LoginForPwdActivity again = logIn("NewPassw0rd2");
        // The home opening with the new password shows the server stored the SMS-code change.
        assertEquals(VehicleHomeActivity.class.getName(), StartHost.next(again).getComponent().getClassName());
        assertTrue(AppMain.getInstance().isLogin);
    }
}
