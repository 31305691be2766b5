/*
 * Tests the connected-service account screen and the two password-change paths it leads to. Before
 * each test a member is signed in against a fresh stub server, and
 * IntelligentInternetAccountActivity is opened with the extras the home tab passes; after each
 * test the server is stopped. The tests follow started intents screen by screen, fill form fields
 * and confirm dialogs through ScreensHost. They check the result on the server's account record,
 * on AppMain's login flag and on the next started activity. openPasswordChange is the shared route
 * from the account screen to ChangePasswordTopActivity.
 */
package cn.co.alridor.smartGLINKGRHome.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.co.alridor.smartGLINKGRHome.AppMain;
import cn.co.alridor.smartGLINKGRHome.R;
import cn.co.alridor.smartGLINKGRHome.form.FormItem;
import cn.co.alridor.smartGLINKGRHome.start.StartHost;
import cn.co.alridor.smartGLINKGRHome.util.Gbook17ContractBean;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.VehiclesHost;
import stubserver.StubServer;

/**
 * The connected-service account, opened by the home tab's account action: its usage details, and
 * the password change with the old password or with an SMS code.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "stubserver")
public class IntelligentInternetAccountActivityTest {
    static {
        StartHost.androidCallbacks();
    }

    @AfterClass
    public static void hostCallbacks() {
        StartHost.hostCallbacks();
    }

    /**
     * The member every test signs in as; the server's account record under this number is read for
     * the old password and checked for the new one.
     */
    private static final String PHONE = "13800000001";
    private StubServer server;
    private IntelligentInternetAccountActivity account;

    @Before
    public void openAccount() throws Exception {
        StartHost.dropCrashLoopTakeover();
        server = StartHost.startServer();
        // signIn returns the activity that the account form is opened from.
        android.app.Activity home = ScreensHost.signIn(server, PHONE);
        // as the home tab's account entry hands it on
        Bundle params = ActivityFactory.getInstance().prepareNextFormParams(new FormItem("intelligent_internet_account"));
        // Empty values are enough for the screen's setup, because the tests use only its
        // usage-details and security-code entries.
        params.putString("newPayUrl", "");
        params.putSerializable("Gbook17ContractBean", new Gbook17ContractBean());
        params.putBoolean("formAccountManagement", false);
        ActivityFactory.getInstance().gotoNextForm(home, params);
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(IntelligentInternetAccountActivity.class.getName(), opened.getComponent().getClassName());
        // setup runs create, start and resume, so the account screen is fully shown when each test
        // begins.
        account = Robolectric.buildActivity(IntelligentInternetAccountActivity.class, opened).setup().get();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theUsageDetailsShowTheServicesValidityPeriods() {
        account.findViewById(R.id.customer_statement).performClick();
        Intent opened = shadowOf(account).getNextStartedActivity();
        assertEquals(SettingUsageDetailesActivity.class.getName(), opened.getComponent().getClassName());
        SettingUsageDetailesActivity details = Robolectric.buildActivity(SettingUsageDetailesActivity.class, opened).setup().get();
        // The details load asynchronously; relative_usage_19 becoming visible marks the periods as
        // shown, so the text checks do not read an empty row.
        StartHost.runUntil("the validity periods", () -> details.findViewById(R.id.relative_usage_19).getVisibility() == View.VISIBLE);
        // Each row's text is a label followed by the period from the server, compared literally,
        // so any change of format fails here.
        assertEquals("服务有效期：2024-01-01至2027-12-31", ((TextView) details.findViewById(R.id.text_usage_renewal1)).getText().toString());
        assertEquals("数字钥匙有效期：2024-01-01至2027-12-31", ((TextView) details.findViewById(R.id.text_usage_renewal5)).getText().toString());
    }

    @Test
    public void thePasswordIsChangedWithTheOldOneAndTheMemberSignsInAgain() {
        ChangePasswordTopActivity change = openPasswordChange();
        ((EditText) change.findViewById(R.id.change_password_old)).setText(server.state().account(PHONE).password);
        ((EditText) change.findViewById(R.id.change_passwrod_new)).setText("N3wPassw0rd");
        ((EditText) change.findViewById(R.id.change_password_new_again)).setText("N3wPassw0rd");
        // The change goes through two dialogs in order, a confirmation and then the result; the
        // screen moves on to login only after the result is dismissed.
        change.findViewById(R.id.change_password_sure).performClick();
        ScreensHost.clickInDialogWhenShown("the confirmation", R.id.dialog_confirm);
        ScreensHost.clickInDialogWhenShown("the result", R.id.text_dialog_determine);

        // A successful change is checked in four places: the server's stored password, the cleared
        // login flag, the preferences and the login screen started next.
        assertEquals("N3wPassw0rd", server.state().account(PHONE).password);
        assertFalse(AppMain.getInstance().isLogin);
        assertFalse(change.getSharedPreferences("tellnum", Context.MODE_PRIVATE).contains("string")); // no copy of the password
        assertEquals(LoginActivity.class.getName(), shadowOf(change).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aWrongOldPasswordIsRefusedAndTheMemberStaysSignedIn() {
        // The current password is captured first, so both the wrong input and the unchanged check
        // later derive from it.
        String password = server.state().account(PHONE).password;
        ChangePasswordTopActivity change = openPasswordChange();
        ((EditText) change.findViewById(R.id.change_password_old)).setText("not-" + password);
        ((EditText) change.findViewById(R.id.change_passwrod_new)).setText("N3wPassw0rd");
        ((EditText) change.findViewById(R.id.change_password_new_again)).setText("N3wPassw0rd");
        change.findViewById(R.id.change_password_sure).performClick();
        // No confirmation is clicked on this path, so the refusal is the first dialog the test
        // waits for.
        ScreensHost.clickInDialogWhenShown("the refusal", R.id.text_dialog_determine);

        assertEquals(password, server.state().account(PHONE).password);
        assertTrue(AppMain.getInstance().isLogin);
        // Null means no screen was started, so the member stays on the change screen and stays
        // signed in.
        assertNull(shadowOf(change).getNextStartedActivity());
    }

    @Test
    public void thePasswordIsChangedWithAnSmsCodeAndSignsInThen() throws Exception {
        VehiclesHost.serviceList(account); // the login status, as the splash set it up
        ChangePasswordTopActivity top = openPasswordChange();
        top.findViewById(R.id.chang_passwrod_msg).performClick();
        Intent opened = shadowOf(top).getNextStartedActivity();
        assertEquals(ChangePasswrodMsgAuthentyActivity.class.getName(), opened.getComponent().getClassName());
        ChangePasswrodMsgAuthentyActivity change = Robolectric.buildActivity(ChangePasswrodMsgAuthentyActivity.class, opened).setup().get();
        // Waits for the screen's load of the member's phone, so the code request below goes out
        // with it.
        ScreensHost.awaitLoaded("the member's phone");

        View getCode = change.findViewById(R.id.change_pwd_msg_code_get);
        // Resets the app's repeated-tap guard, so the get-code tap is not dropped as too close to
        // the taps made before it.
        VehiclesHost.freshClickGuard();
        getCode.performClick();
        // A disabled button marks the request as sent; the code is then taken from the last SMS
        // the server recorded for this phone.
        StartHost.runUntil("the SMS code", () -> !getCode.isEnabled());
        ((EditText) change.findViewById(R.id.change_pwd_msg_verification_code)).setText(server.state().lastSms(PHONE).code);
        ((EditText) change.findViewById(R.id.change_passwrod_newpsd)).setText("sms0Passw0rd");
        ((EditText) change.findViewById(R.id.change_passwrod_againpsd)).setText("sms0Passw0rd");
        // The same two dialogs follow as on the old-password path: confirmation first, then the
        // result.
        change.findViewById(R.id.change_phone_number_btn).performClick();
        ScreensHost.clickInDialogWhenShown("the confirmation", R.id.dialog_confirm);
        ScreensHost.clickInDialogWhenShown("the result", R.id.text_dialog_determine);

        assertEquals("sms0Passw0rd", server.state().account(PHONE).password);
        assertFalse(change.getSharedPreferences("tellnum", Context.MODE_PRIVATE).contains("string")); // no copy of the password
        assertEquals(LoginActivity.class.getName(), shadowOf(change).getNextStartedActivity().getComponent().getClassName());

        // the password login with the new one, as the phone-number screen opens it
        Intent byPassword = new Intent(change, LoginForPwdActivity.class).putExtra("phone", PHONE).putExtra("UNION_ID", "");
        LoginForPwdActivity login = Robolectric.buildActivity(LoginForPwdActivity.class, byPassword).setup().get();
        ((EditText) login.findViewById(R.id.et_code_input)).setText("sms0Passw0rd");
        VehiclesHost.freshClickGuard();
        // StartHost.next returns the intent the login started; VehicleHomeActivity there means the
        // server accepted the new password.
        login.findViewById(R.id.btn_login_for_pwd).performClick();
        assertEquals(VehicleHomeActivity.class.getName(), StartHost.next(login).getComponent().getClassName());
    }

    /** The account's security-code entry: the password change's first screen. */
    private ChangePasswordTopActivity openPasswordChange() {
        // Asserting the component first makes a wrong route fail here, rather than inside
        // buildActivity.
        account.findViewById(R.id.customer_pin).performClick();
        Intent opened = shadowOf(account).getNextStartedActivity();
        assertEquals(ChangePasswordTopActivity.class.getName(), opened.getComponent().getClassName());
        return Robolectric.buildActivity(ChangePasswordTopActivity.class, opened).setup().get();
    }
}
