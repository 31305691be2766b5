/*
 * Opens the community tab from the signed-in activity through ActivityFactory and checks two
 * things against a stub server. First, the WebView loads the server's community address with a
 * param query, and fetching that address shows the member's name and GUID. Second, the bridge
 * method jsCallOpenURL starts a view intent for a given link and reports a result code back to the
 * page through appOpenURLCallBack.
 */
package cn.co.alridor.smartGLINKGRHome.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import cn.co.alridor.smartGLINKGRHome.R;
import cn.co.alridor.smartGLINKGRHome.form.FormItem;
import cn.co.alridor.smartGLINKGRHome.start.StartHost;
import stubserver.StubServer;

/** The community tab: the community page with the member's encrypted data, and its JS bridge. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "stubserver")
public class CarLifeActivityTest {
    static {
        StartHost.androidCallbacks();
    }

    @AfterClass
    public static void hostCallbacks() {
        StartHost.hostCallbacks();
    }

    @Test
    public void theCommunityPageGetsTheMemberAndThePageOpensLinksThroughTheBridge() throws Exception {
        StartHost.dropCrashLoopTakeover();
        StubServer server = StartHost.startServer();
        try {
            Activity from = ScreensHost.signIn(server, "13800000001");
            ActivityFactory factory = ActivityFactory.getInstance();
            factory.gotoNextForm(from, factory.prepareNextFormParams(new FormItem(ActivityFactory.ACTION_OWNERS_CARLIFE)));
            Intent opened = shadowOf(from).getNextStartedActivity();
            assertEquals(CarLifeActivity.class.getName(), opened.getComponent().getClassName());

            CarLifeActivity tab = Robolectric.buildActivity(CarLifeActivity.class, opened).setup().get();
            ShadowWebView web = shadowOf((WebView) tab.findViewById(R.id.web_carlife_active));
            // The page URL is set asynchronously, so the test waits for the first loadUrl.
            StartHost.runUntil("the community page", () -> web.getLastLoadedUrl() != null);
            String page = web.getLastLoadedUrl();
            assertTrue(page, page.startsWith(server.baseUrl() + "community/?param="));
            // the community site reads the member out of the page's parameter
            String shown;
            // Fetched from the stub server, so the check covers what the param really carries and
            // not just the URL's shape.
            try (InputStream in = new URL(page).openStream()) {
                shown = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            assertTrue(shown, shown.contains("zhangwei") && shown.contains("GUID=" + server.state().account("13800000001").guid));

            String link = server.baseUrl() + "web/faq";
            // Called as the page's script would call it, with a JSON object holding URL; a link
            // starts an activity whose data is that link.
            tab.jsCallOpenURL("{\"URL\":\"" + link + "\"}");
            assertEquals(link, shadowOf(tab).getNextStartedActivity().getDataString());
            // The callback to the page is evaluated through the main looper, so the looper runs
            // before the script is read.
            StartHost.idleMain();
            // A link that opened answers with code 000000.
            assertTrue(web.getLastEvaluatedJavascript(), web.getLastEvaluatedJavascript().startsWith("javascript:appOpenURLCallBack('{\"code\":\"000000\""));

            // An empty URL opens nothing, and the callback carries code 10001.
            tab.jsCallOpenURL("{\"URL\":\"\"}");
            StartHost.idleMain();
            assertTrue(web.getLastEvaluatedJavascript(), web.getLastEvaluatedJavascript().startsWith("javascript:appOpenURLCallBack('{\"code\":\"10001\""));
        } finally {
            server.stop();
        }
    }
}
