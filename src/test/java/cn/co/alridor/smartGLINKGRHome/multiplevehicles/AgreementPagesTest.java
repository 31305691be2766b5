package cn.co.alridor.smartGLINKGRHome.multiplevehicles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import cn.co.alridor.smartGLINKGRHome.R;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.onlineservice.OnlineServiceOpenActivity;
import cn.co.alridor.smartGLINKGRHome.start.StartHost;

import stubserver.StubServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The login screen's agreement links (as their spans start the page): the user-usage protocol
 * ("web_protocol") and the privacy policy ("web_policy"), each under its title with its text
 * fetched from the server (E6010), and the link inside the policy to the personal-information
 * list, which opens the sub-page with that list's text.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "stubserver")
public class AgreementPagesTest {
    static {
        StartHost.androidCallbacks();
    }

    @AfterClass
    public static void hostCallbacks() {
        StartHost.hostCallbacks();
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer server;

    @Before
    public void start() throws Exception {
        StartHost.dropCrashLoopTakeover();
        server = StartHost.startServer();
        VehiclesHost.serviceList(Robolectric.buildActivity(OnlineServiceOpenActivity.class).setup().get());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The page's shown HTML, once loaded. */
    private static String loaded(WebView web) {
        StartHost.runUntil("the page", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    /** The agreement page as the login screen's link of {@code type} opens it. */
    private LoginSplashAgreementsActivity open(String type) {
        Intent link = new Intent(app, LoginSplashAgreementsActivity.class).putExtra("AgreementType", type);
        return Robolectric.buildActivity(LoginSplashAgreementsActivity.class, link).setup().get();
    }

    private static String title(LoginSplashAgreementsActivity page) {
        return ((TextView) page.findViewById(R.id.text_login_privacy_title)).getText().toString();
    }

    @Test
    public void theAgreementsAndThePolicysPersonalInformationListOpen() {
        LoginSplashAgreementsActivity usage = open("web_protocol");
        assertEquals("用户协议", title(usage));
        assertTrue(loaded(usage.findViewById(R.id.web_login_privacy)).contains("《用户使用协议》"));

        LoginSplashAgreementsActivity agreement = open("web_policy");
        WebView web = agreement.findViewById(R.id.web_login_privacy);
        assertEquals("隐私政策", title(agreement));
        assertEquals(server.state().settings.texts.get("PrivacyDescriptionAddLink"), loaded(web));

        assertTrue(VehiclesHost.follow(web, "http://www.brand.example/privacy"));

        Intent sub = StartHost.next(agreement);
        assertEquals(LoginSplashAgreementsSubpageActivity.class.getName(), sub.getComponent().getClassName());
        LoginSplashAgreementsSubpageActivity list = Robolectric.buildActivity(LoginSplashAgreementsSubpageActivity.class, sub).setup().get();
        assertEquals(server.state().settings.texts.get("PersonalInfoCollectUseList"), loaded(list.findViewById(R.id.web_login_privacy)));
    }
}
