/*
 * Drives the splash's privacy consent against a local server started fresh from the seed state
 * before each test. Each test drops AppCrashHandler's queued message and then opens the splash
 * from the launcher intent. consentPopup waits until the popup built from the server's text is
 * showing. From there the tests accept the consent, follow the policy link, or refuse twice. The
 * static block sets the VM name before Retrofit loads in this sandbox, and the AfterClass method
 * restores it for the other test classes.
 */
package cn.co.alridor.smartGLINKGRHome.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.webkit.WebView;
import android.widget.PopupWindow;

import cn.co.alridor.smartGLINKGRHome.R;
import cn.co.alridor.smartGLINKGRHome.activity.LoginActivity;
import cn.co.alridor.smartGLINKGRHome.activity.LoginSplashActivity;
import cn.co.alridor.smartGLINKGRHome.activity.MenuListTouristActivity;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.LoginSplashAgreementsActivity;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.VehiclesHost;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** The splash's privacy consent: accepted, the login; refused, the tourist menu; its policy link, the policy. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// A sandbox of its own (a different instrumentation), so that Retrofit decides its platform here alone.
@Config(instrumentedPackages = "stubserver")
public class SplashConsentTest {
    static {
        // Retrofit picks its platform when its classes load, so the name must be set in the static
        // initializer, before any test code reaches Retrofit.
        StartHost.androidCallbacks();
    }

    @AfterClass
    public static void hostCallbacks() {
        // Other test classes share the JVM property and expect the host's own VM name.
        StartHost.hostCallbacks();
    }

    private StubServer server;
    private LoginSplashActivity splash;

    @Before
    public void openSplash() throws Exception {
        // Retries for up to 3 minutes while another process holds the port.
        server = StartHost.startServer();
        // This must come before setup() idles the main looper, or the nested loop blocks the test
        // thread.
        StartHost.dropCrashLoopTakeover();
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // setup() creates, starts and resumes the splash, which begins its requests to the server.
        splash = Robolectric.buildActivity(LoginSplashActivity.class, launcher).setup().get();
    }

    @After
    public void stop() {
        server.stop();
    }

    /** The consent popup, once the splash has fetched its text (E6010) from the server. */
    private PopupWindow consentPopup() {
        // The popup appears only after the HTTP answer comes back, so this steps the looper and
        // polls, failing after 20 s.
        StartHost.runUntil("the consent popup", () -> {
            PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return p != null && p.isShowing();
        });
        // The popup that runUntil just saw showing.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void acceptedConsentIsStoredAndTheStartGoesOnToTheLogin() {
        consentPopup().getContentView().findViewById(R.id.btn_dialog_agree_confirm).performClick();

        SharedPreferences msgVer = splash.getSharedPreferences("msgVer", 0);
        // The default "" means an absent key fails the check, just as a wrong value does.
        assertEquals("1", msgVer.getString("AgreementState", ""));
        // Version check (E1006) and message list (57001/57002) from the server, then no stored user: the login.
        assertEquals(LoginActivity.class.getName(), StartHost.next(splash).getComponent().getClassName());
    }

    @Test
    public void thePolicyLinkOfThePopupOpensThePrivacyPolicy() {
        WebView text = consentPopup().getContentView().findViewById(R.id.web_view);
        // Takes the href of the policy link out of the HTML last loaded into the popup's WebView.
        Matcher link = Pattern.compile("<a href=\"([^\"]+)\">《隐私政策》</a>").matcher(shadowOf(text).getLastLoadDataWithBaseURL().data);
        assertTrue(link.find());
        // VehiclesHost.follow must report true for this URL, or the assertion fails before any
        // page is looked for.
        assertTrue(VehiclesHost.follow(text, link.group(1)));
        // the policy's text (E6010) from the server, shown by the agreement page
        Intent opened = StartHost.next(splash);
        assertEquals(LoginSplashAgreementsActivity.class.getName(), opened.getComponent().getClassName());
        LoginSplashAgreementsActivity page = Robolectric.buildActivity(LoginSplashAgreementsActivity.class, opened).setup().get();
        // The agreement page must show exactly the server's PrivacyDescriptionAddLink text,
        // unchanged.
        assertEquals(server.state().settings.texts.get("PrivacyDescriptionAddLink"),
                shadowOf((WebView) page.findViewById(R.id.web_login_privacy)).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void refusedConsentTwiceOpensTheTouristMenuAndIsRemembered() {
        // A first refusal does not leave the splash; it opens a reminder dialog instead.
        consentPopup().getContentView().findViewById(R.id.btn_dialog_agree_cancel).performClick();
        // The reminder asks again; its refusal button gives up.
        Dialog remind = ShadowDialog.getLatestDialog();
        assertTrue(remind.isShowing());
        // The reminder's own cancel button, looked up in the dialog, not in the popup.
        remind.findViewById(R.id.btn_dialog_agree_cancel).performClick();

        SharedPreferences msgVer = splash.getSharedPreferences("msgVer", 0);
        assertTrue(msgVer.getBoolean("isRefuseAgreement", false));
        // Any value but "1" counts as not agreed, including the absent key read as "".
        assertTrue(!"1".equals(msgVer.getString("AgreementState", "")));
        Intent next = StartHost.next(splash);
        assertEquals(MenuListTouristActivity.class.getName(), next.getComponent().getClassName());

        // The tourist home: the tourist tab bar and the way to the login.
        MenuListTouristActivity tourist = Robolectric.buildActivity(MenuListTouristActivity.class, next).setup().get();
        // isShown also needs every ancestor to be visible and the view to be attached to a window.
        assertTrue(tourist.findViewById(R.id.btn_tourist_tologin).isShown());
    }
}
