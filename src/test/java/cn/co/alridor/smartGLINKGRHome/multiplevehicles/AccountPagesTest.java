/*
 * Opens the account settings screen for a signed-in member and follows its rows to the community
 * agreement page and to the privacy settings page. Setup starts a stub server, signs in on the
 * online service screen, asks ActivityFactory for the settings form and builds
 * MyAccountSecurityActivity from the intent it started. Teardown destroys that activity before
 * stopping the server. Each test clicks a row, builds the next page from the started intent and
 * checks what the page loaded or shows: the agreement URL and its member id, a link handed to a
 * browser, the photo picker after permissions, and the status text for each permission.
 */
package cn.co.alridor.smartGLINKGRHome.multiplevehicles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.webkit.WebView;
import android.widget.TextView;

import cn.co.alridor.smartGLINKGRHome.R;
import cn.co.alridor.smartGLINKGRHome.activity.ActivityFactory;
import cn.co.alridor.smartGLINKGRHome.activity.MyAccountSecurityActivity;
import cn.co.alridor.smartGLINKGRHome.form.FormItem;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.onlineservice.OnlineServiceOpenActivity;
import cn.co.alridor.smartGLINKGRHome.net.GBookUser;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The vehicle part's pages of the account settings: the community's user agreement (a web page
 * with the member's sealed id) and the privacy settings (the phone's permissions, as granted).
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "stubserver")
public class AccountPagesTest {
    static {
        StartHost.androidCallbacks();
    }

    @AfterClass
    public static void hostCallbacks() {
        StartHost.hostCallbacks();
    }

    private StubServer server;
    private GBookUser member;
    /**
     * Kept as a controller, not the activity, so that After can destroy the screen before the
     * server stops.
     */
    private ActivityController<MyAccountSecurityActivity> controller;

    @Before
    public void openSettings() throws Exception {
        StartHost.dropCrashLoopTakeover();
        server = StartHost.startServer();
        Activity from = Robolectric.buildActivity(OnlineServiceOpenActivity.class).setup().get();
        // The signed-in member is kept so the agreement test can look for its user GUID in the
        // page the server returns.
        member = VehiclesHost.signIn(from, "13800000001", "Passw0rd1");
        ActivityFactory factory = ActivityFactory.getInstance();
        factory.gotoNextForm(from, factory.prepareNextFormParams(new FormItem(ActivityFactory.ACTION_MY_SETTING)));
        // The settings screen is built from the intent the factory started, as the app would
        // launch it.
        controller = Robolectric.buildActivity(MyAccountSecurityActivity.class, StartHost.next(from)).setup();
    }

    @After
    public void stopServer() {
        controller.destroy();
        server.stop();
    }

    @Test
    public void theCommunityAgreementOpensForTheMember() throws Exception {
        MyAccountSecurityActivity settings = controller.get();
        settings.findViewById(R.id.relative_privacysetting_serviceagreement).performClick();
        Intent opened = StartHost.next(settings);
        assertEquals(CommunityCommonActivity.class.getName(), opened.getComponent().getClassName());
        CommunityCommonActivity page = Robolectric.buildActivity(CommunityCommonActivity.class, opened).setup().get();

        // The URL comes from the WebView's shadow, since the test loads no real page. The param
        // value holds the member's id in sealed form, so the page is fetched from the server to
        // find the GUID in plain text.
        String url = shadowOf((WebView) page.findViewById(R.id.web_community_common)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(server.baseUrl() + "community/?param="));
        assertTrue(VehiclesHost.fetch(url).contains("GUID=" + member.getUserGuid()));
        assertEquals("社区用户协议", ((TextView) page.findViewById(R.id.tv_community_common_title)).getText().toString());
    }

    @Test
    public void aLinkTheCommunityPageOpensGoesToAnAppThatOpensWebLinks() {
        MyAccountSecurityActivity settings = controller.get();
        settings.findViewById(R.id.relative_privacysetting_serviceagreement).performClick();
        CommunityCommonActivity page = Robolectric.buildActivity(CommunityCommonActivity.class, StartHost.next(settings)).setup().get();

        String link = server.baseUrl() + "web/faq";
        // The page's bridge method gets a JSON argument with a URL key. The intent it starts must
        // carry that link as its data and have the browsable category.
        page.jsCallOpenURL("{\"URL\":\"" + link + "\"}");
        Intent sent = shadowOf(page).getNextStartedActivity();
        assertEquals(link, sent.getDataString());
        assertTrue(sent.hasCategory(Intent.CATEGORY_BROWSABLE));
    }

    @Test
    public void theCommunityPageOutlivesAnInterruptedPermissionRequestAndOpensThePhotosOnceGranted() {
        MyAccountSecurityActivity settings = controller.get();
        settings.findViewById(R.id.relative_privacysetting_serviceagreement).performClick();
        CommunityCommonActivity page = Robolectric.buildActivity(CommunityCommonActivity.class, StartHost.next(settings)).setup().get();

        // A result with empty arrays, as when a request is interrupted, must be handled without a
        // crash before the real result arrives.
        page.onRequestPermissionsResult(1001, new String[0], new int[0]);
        // The permission is granted on the shadow application before the result is delivered, so
        // any check the page makes afterwards finds it granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        page.onRequestPermissionsResult(1002, new String[]{Manifest.permission.READ_MEDIA_IMAGES}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(page).getNextStartedActivity().getAction());
    }

    @Test
    public void thePrivacySettingsShowWhatThePhoneGranted() {
        // Granted before the settings row is clicked, so the privacy page finds it when it is
        // built. text_permission_maillist stays ungranted and must show different text.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MyAccountSecurityActivity settings = controller.get();
        settings.findViewById(R.id.relative_privacysetting).performClick();
        Intent opened = StartHost.next(settings);
        assertEquals(PrivacySettingActivity.class.getName(), opened.getComponent().getClassName());
        PrivacySettingActivity page = Robolectric.buildActivity(PrivacySettingActivity.class, opened).setup().get();

        String granted = page.getString(R.string.text_permission_opened);
        assertEquals(granted, ((TextView) page.findViewById(R.id.text_permission_camera)).getText().toString());
        assertNotEquals(granted, ((TextView) page.findViewById(R.id.text_permission_maillist)).getText().toString());
    }
}
