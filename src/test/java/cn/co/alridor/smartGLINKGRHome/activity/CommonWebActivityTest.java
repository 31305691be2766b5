/*
 * Signs a member in against a stub server and sends the FAQ action through ActivityFactory. It
 * then checks that the started intent names CommonWebActivity. The page is built from that intent,
 * and its web view's last loaded URL and its title text are compared with the server's FAQ page
 * and the app's link label.
 */
package cn.co.alridor.smartGLINKGRHome.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.co.alridor.smartGLINKGRHome.R;
import cn.co.alridor.smartGLINKGRHome.form.FormItem;
import cn.co.alridor.smartGLINKGRHome.start.StartHost;
import stubserver.StubServer;

/** An action no screen is registered for opens the common web page, which loads its service's page. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "stubserver")
public class CommonWebActivityTest {
    static {
        // Runs once, as the class loads and before any test; the @AfterClass method below pairs it
        // with StartHost.hostCallbacks after the last test.
        StartHost.androidCallbacks();
    }

    @AfterClass
    public static void hostCallbacks() {
        StartHost.hostCallbacks();
    }

    @Test
    public void anUnregisteredActionOpensTheWebPageOfItsService() throws Exception {
        StartHost.dropCrashLoopTakeover();
        StubServer server = StartHost.startServer();
        // The server is stopped in finally, so a failed assertion does not leave it running for
        // the next test.
        try {
            openFaq(ScreensHost.signIn(server, "13800000001"), server.baseUrl() + "web/faq");
        } finally {
            server.stop();
        }
    }

    private void openFaq(Activity from, String faqPage) {
        ActivityFactory factory = ActivityFactory.getInstance();
        factory.gotoNextForm(from, factory.prepareNextFormParams(new FormItem(ActivityFactory.ACTION_FAQ)));
        // getNextStartedActivity only hands back the recorded intent; the page itself is not
        // created until Robolectric.buildActivity is given that intent below.
        Intent opened = shadowOf(from).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), opened.getComponent().getClassName());

        CommonWebActivity page = Robolectric.buildActivity(CommonWebActivity.class, opened).setup().get();
        // If the page closed itself during setup, this fails before the URL and title checks run
        // against a finished screen.
        assertFalse(page.isFinishing());
        // the FAQ's service (06301) in the shipped service list: the stand-in server's page
        assertEquals(faqPage, shadowOf((WebView) page.findViewById(R.id.formWebView)).getLastLoadedUrl());
        assertEquals(page.getString(R.string.form_btn_link1), ((TextView) page.findViewById(R.id.website_image_title)).getText().toString());
    }
}
