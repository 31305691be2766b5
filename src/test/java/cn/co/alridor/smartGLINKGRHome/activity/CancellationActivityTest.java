/*
 * Exercises account cancellation against a stub server that each test starts. The first test
 * reaches CancellationActivity from the account-and-security screen and compares each WebView page
 * with the server's configured texts. It checks at the server that the token's account exists
 * until confirmation succeeds and is gone afterwards, then makes a login through the Retrofit API
 * that must fail. The second test opens the screen straight on its failure state and checks that
 * the retry shows the conditions text for a vehicle whose model year is 19.
 */
package cn.co.alridor.smartGLINKGRHome.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import cn.co.alridor.smartGLINKGRHome.AppMain;
import cn.co.alridor.smartGLINKGRHome.R;
import cn.co.alridor.smartGLINKGRHome.form.FormItem;
import cn.co.alridor.smartGLINKGRHome.grSpecial.bean.LoginReq;
import cn.co.alridor.smartGLINKGRHome.grSpecial.bean.LoginResp;
import cn.co.alridor.smartGLINKGRHome.grSpecial.bean.base.ErrorGr;
import cn.co.alridor.smartGLINKGRHome.grSpecial.net.retrofit.CallbackGr;
import cn.co.alridor.smartGLINKGRHome.grSpecial.net.retrofit.RetrofitManagerGr;
import cn.co.alridor.smartGLINKGRHome.start.StartHost;
import stubserver.StubServer;

/**
 * Account cancellation, opened from account and security: its conditions page, then, confirmed by
 * a member without a vehicle, the cancellation at the server (the account gone: its login refused)
 * and the progress page; and the failure page's retry, which shows the conditions again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "stubserver")
public class CancellationActivityTest {
    static {
        // Runs once before any test in this class; hostCallbacks runs after the last one.
        StartHost.androidCallbacks();
    }

    @AfterClass
    public static void hostCallbacks() {
        StartHost.hostCallbacks();
    }

    @Test
    public void aConfirmedCancellationEndsTheAccountAndShowsItsProgress() throws Exception {
        StartHost.dropCrashLoopTakeover();
        StubServer server = StartHost.startServer();
        try {
            Activity from = ScreensHost.signIn(server, "13900000002");
            ActivityFactory factory = ActivityFactory.getInstance();
            // The setting action opens MyAccountSecurityActivity, whose cancellation row starts
            // CancellationActivity.
            factory.gotoNextForm(from, factory.prepareNextFormParams(new FormItem(ActivityFactory.ACTION_MY_SETTING)));
            MyAccountSecurityActivity settings = Robolectric.buildActivity(MyAccountSecurityActivity.class,
                    shadowOf(from).getNextStartedActivity()).setup().get();
            settings.findViewById(R.id.relative_cancellation).performClick();
            Intent opened = shadowOf(settings).getNextStartedActivity();
            assertEquals(CancellationActivity.class.getName(), opened.getComponent().getClassName());

            CancellationActivity screen = Robolectric.buildActivity(CancellationActivity.class, opened).setup().get();
            ShadowWebView web = shadowOf((WebView) screen.findViewById(R.id.web_cancellation));
            // Pages are put into the WebView through loadDataWithBaseURL, so the shadow's last
            // such call is the page being shown.
            StartHost.runUntil("the conditions page", () -> web.getLastLoadDataWithBaseURL() != null);
            assertEquals(server.state().settings.texts.get("CancellationVerificationConditions"), web.getLastLoadDataWithBaseURL().data);

            // The sign-in token, kept so the server can be asked about its account both before and
            // after cancelling.
            String token = AppMain.A_TOKEN;
            // not before the reminder is accepted
            screen.findViewById(R.id.btn_cancellation_confirm).performClick();
            // The reminder dialog is dismissed with its determine button; with the box unchecked
            // the tap cancels nothing, so the token still maps to an account.
            ScreensHost.clickInDialogWhenShown("the reminder", R.id.text_dialog_determine);
            assertNotNull(server.state().tokenAccount("A", token));

            ((CheckBox) screen.findViewById(R.id.check_cancellation)).setChecked(true);
            screen.findViewById(R.id.btn_cancellation_confirm).performClick();
            String progress = server.state().settings.texts.get("LogoffProgress");
            // The progress page replacing the conditions means the server call is done: by then
            // the token has no account and the confirm button is gone.
            StartHost.runUntil("the progress page", () -> progress.equals(web.getLastLoadDataWithBaseURL().data));
            assertNull(server.state().tokenAccount("A", token));
            assertEquals(View.GONE, screen.findViewById(R.id.btn_cancellation_confirm).getVisibility());
            // the account is gone: the password login with its old password is refused
            AtomicReference<Boolean> signedIn = new AtomicReference<>();
            // Calls the login API directly rather than through a screen, so only the server's
            // answer decides the result.
            RetrofitManagerGr.INSTANCE.getGrApi().login(new LoginReq("13900000002", "01", "Secret22", "", ""))
                    .enqueue(new CallbackGr<LoginResp>() {
                        @Override
                        public void success(LoginResp resp) {
                            signedIn.set(true);
                        }

                        @Override
                        public void failure(ErrorGr e) {
                            signedIn.set(false);
                        }
                    });
            StartHost.runUntil("the login's answer", () -> signedIn.get() != null);
            assertFalse(signedIn.get());
        } finally {
            server.stop();
        }
    }

    @Test
    public void theFailurePagesRetryShowsTheConditionsOfAModelYear19Unit() throws Exception {
        StartHost.dropCrashLoopTakeover();
        StubServer server = StartHost.startServer();
        try {
            // Set in the stub's data before signing in, so the screen works with a vehicle whose
            // DCM model year is 19.
            server.state().firstVehicle(server.state().account("13800000001")).dcmModelYear = "19";
            Activity from = ScreensHost.signIn(server, "13800000001");
            // Started directly with signoutStatus 2, which, as the assertion below shows, loads
            // the ProcessingFailed text.
            CancellationActivity screen = Robolectric.buildActivity(CancellationActivity.class,
                    new Intent(from, CancellationActivity.class).putExtra("signoutStatus", "2")).setup().get();
            ShadowWebView web = shadowOf((WebView) screen.findViewById(R.id.web_cancellation));
            String failed = server.state().settings.texts.get("ProcessingFailed");
            StartHost.runUntil("the failure page", () -> web.getLastLoadDataWithBaseURL() != null);
            assertEquals(failed, web.getLastLoadDataWithBaseURL().data);

            screen.findViewById(R.id.btn_cancellation_goto).performClick();
            // Polls until the page is no longer the failure text, then checks that it is the 19DCM
            // variant of the conditions.
            StartHost.runUntil("the conditions page", () -> !failed.equals(web.getLastLoadDataWithBaseURL().data));
            assertEquals(server.state().settings.texts.get("CancellationVerificationConditions19DCM"), web.getLastLoadDataWithBaseURL().data);
        } finally {
            server.stop();
        }
    }
}
