/*
 * Drives the key module's help and agreement screens under Robolectric. The help test clicks the
 * more-services screen's help item, replays the recorded intent to build the help activity, then
 * checks the page URL, the title and the hotline dialog that leads to a dial intent. The second
 * test calls the help page's WebViewClient directly with a failed image request to show the page
 * stays shown. The agreement test expects building the screen to throw, and reads the stack to see
 * where it stopped.
 */
package com.quariria.dk.activity.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.quariria.dk.R;
import com.quariria.dk.activity.set.QuaririaMoreActionActivity;
import com.quariria.dk.constants.QuaririaDkConfig;
import com.quariria.dk.http.response.vehicles.VehicleBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import cn.co.alridor.smartGLINKGRHome.start.StartHost;

/**
 * The help page as the key module's "more services" screen opens it (the help page of the key
 * service, the hotline from its menu), and the agreement page as the vehicle select screen opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpAndAgreementTest {

    /**
     * The Robolectric application, used to grant permissions and to read string resources for the
     * expected texts.
     */
    private Application app;

    @Before
    public void setUp() {
        // Runs first in every test, before the application is looked up or any activity is built.
        StartHost.dropCrashLoopTakeover();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void helpPageLoadsTheServicesHelpAndItsMenuDialsTheHotline() {
        // The more-services screen is given a vehicle bean in its "dk_vehicleBean" extra, and an
        // empty bean is enough for setup to reach the help item.
        QuaririaMoreActionActivity more = Robolectric.buildActivity(QuaririaMoreActionActivity.class,
                new Intent().putExtra("dk_vehicleBean", new VehicleBean())).setup().get();
        more.findViewById(R.id.helpTv).performClick();
        // getNextStartedActivity removes the intent the click recorded, and that same intent then
        // builds the help activity as a real start would.
        Intent open = shadowOf(more).getNextStartedActivity();
        assertEquals(QuaririaDkHelpActivity.class.getName(), open.getComponent().getClassName());

        QuaririaDkHelpActivity help = Robolectric.buildActivity(QuaririaDkHelpActivity.class, open).setup().get();
        // The shadow web view records the URL passed to loadUrl, so no network is needed to see
        // that the configured help URL was loaded.
        assertEquals(QuaririaDkConfig.getHelpUrl(), shadowOf(help.dataBinding.webView).getLastLoadedUrl());
        assertEquals("帮助", ((TextView) help.findViewById(R.id.tvTitle)).getText().toString());

        // Granted before the menu click, so the hotline path runs with the call permission already
        // held.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        help.menuClick(help.findViewById(R.id.titleLayout));
        // getLatestDialog returns the dialog shown most recently, here the prompt whose message is
        // the tell string.
        Dialog hotline = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.tell), ((TextView) hotline.findViewById(R.id.tv_msg)).getText().toString());
        // Clicking tv_cancel is what starts the dial intent checked next.
        hotline.findViewById(R.id.tv_cancel).performClick();

        // The dial URI is "tel:" plus the same string resource the dialog showed, so the number
        // dialled matches the one displayed.
        Intent dial = shadowOf(help).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + app.getString(R.string.tell), dial.getDataString());
        // Runs the tasks still queued on the main looper, so work posted by the dialog finishes
        // inside the test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anImageOfTheHelpPageThatFailsToLoadLeavesThePageShown() {
        // Built without an intent, because the help screen needs no extras to load its page.
        QuaririaDkHelpActivity help = Robolectric.buildActivity(QuaririaDkHelpActivity.class).setup().get();
        WebView page = help.dataBinding.webView;
        // The client the activity installed, read from the shadow so its callbacks can be called
        // by hand.
        WebViewClient client = shadowOf(page).getWebViewClient();
        // An image under the help URL, standing for a subresource of the page rather than the page
        // itself.
        String image = QuaririaDkConfig.getHelpUrl() + "/banner.png";
        // isForMainFrame returns false, so this error concerns only a subresource of the help
        // page.
        client.onReceivedError(page, new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(image); }
            @Override public boolean isForMainFrame() { return false; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return false; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        }, new WebResourceError() {
            @Override public CharSequence getDescription() { return "net::ERR_CONNECTION_REFUSED"; }
            @Override public int getErrorCode() { return WebViewClient.ERROR_CONNECT; }
        });
        // The page then finishes loading, and getShowEmpty must still be false: the failed image
        // did not switch the screen to its empty state.
        client.onPageFinished(page, QuaririaDkConfig.getHelpUrl());
        assertFalse(help.dataBinding.getShowEmpty());
    }

    @Test
    public void agreementPageStopsAtTheDeviceIdWhenItQueuesItsRequestForTheAccessToken() {
        // The agreement request needs the key module's access token; the request is queued under
        // the phone's device id, whose digest name is a hidden string on this host.
        ArrayIndexOutOfBoundsException stop = assertThrows(ArrayIndexOutOfBoundsException.class,
                () -> Robolectric.buildActivity(QuaririaDkAgreementActivity.class).setup());
        // The two frames show the throw passed through addSendModel while the request was queued
        // and through getSHA256 while the device id was digested.
        assertTrue(Arrays.stream(stop.getStackTrace()).anyMatch(f -> f.getMethodName().equals("addSendModel")));
        assertTrue(Arrays.stream(stop.getStackTrace()).anyMatch(f -> f.getMethodName().equals("getSHA256")));
    }
}
