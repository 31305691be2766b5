/*
 * Tests the account and security screen. Before each test a member signs in against a fresh stub
 * server, and the screen is opened through ActivityFactory's my-settings action and kept with its
 * controller. Each test clicks one row and checks the effect. Logout is checked on the server's
 * token table and on AppMain. Clearing the cache is checked on a preferences file. The other rows
 * are checked on the started screen and its web content against the server's texts, and the WeChat
 * flag is round-tripped through WXEntryActivity. After each test the screen is destroyed before
 * the server stops. The last test resets AppMain to check the tab bar setup with no member.
 */
package cn.co.alridor.smartGLINKGRHome.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import com.tencent.mm.opensdk.modelmsg.SendAuth;

import cn.co.alridor.smartGLINKGRHome.AppMain;
import cn.co.alridor.smartGLINKGRHome.R;
import cn.co.alridor.smartGLINKGRHome.form.FormItem;
import cn.co.alridor.smartGLINKGRHome.start.StartHost;
import cn.co.alridor.smartGLINKGRHome.wxapi.WXEntryActivity;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.CommunityCommonActivity;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.VehiclesHost;
import stubserver.StubServer;

/**
 * Account and security, opened from the my-info tab's settings action: clear the cache, log out,
 * the personal-information list, the privacy agreement and policy, the community convention, WeChat
 * bound by a WeChat authorization (and read back at the next sign-in); the tab bar left out while
 * no member is signed in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "stubserver")
public class MyAccountSecurityActivityTest {
    static {
        StartHost.androidCallbacks();
    }

    @AfterClass
    public static void hostCallbacks() {
        StartHost.hostCallbacks();
    }

    private StubServer server;
    /**
     * Kept so stopServer can destroy the screen after each test.
     */
    private ActivityController<MyAccountSecurityActivity> controller;
    private MyAccountSecurityActivity screen;

    @Before
    public void openSettings() throws Exception {
        StartHost.dropCrashLoopTakeover();
        server = StartHost.startServer();
        Activity from = ScreensHost.signIn(server, "13800000001");
        ActivityFactory factory = ActivityFactory.getInstance();
        factory.gotoNextForm(from, factory.prepareNextFormParams(new FormItem(ActivityFactory.ACTION_MY_SETTING)));
        Intent opened = shadowOf(from).getNextStartedActivity();
        assertEquals(MyAccountSecurityActivity.class.getName(), opened.getComponent().getClassName());
        controller = Robolectric.buildActivity(MyAccountSecurityActivity.class, opened).setup();
        screen = controller.get();
    }

    @After
    public void stopServer() {
        // off the event bus again, where it waits for WeChat's answers
        controller.destroy();
        server.stop();
    }

    @Test
    public void logoutEndsTheMembersSessionAtTheServerAndSignsOut() {
        // The token is captured before logout, because logout empties AppMain.A_TOKEN.
        String token = AppMain.A_TOKEN;
        // The token must be known to the server beforehand, so the null after logout shows the
        // server dropped it.
        assertNotNull(server.state().tokenAccount("A", token));
        screen.findViewById(R.id.me_quit).performClick();
        ScreensHost.clickInDialog(R.id.dialog_confirm);
        // Logout finishes asynchronously; isLogin turning false marks its end.
        StartHost.runUntil("the logout", () -> !AppMain.getInstance().isLogin);
        assertNull(server.state().tokenAccount("A", token));
        assertEquals("", AppMain.A_TOKEN);
    }

    @Test
    public void clearCacheRemovesTheGuideFlags() {
        // Mode 0 is MODE_PRIVATE; the guide flag is written first so that its removal can be
        // observed.
        SharedPreferences guides = screen.getSharedPreferences("orderNo", 0);
        guides.edit().putBoolean("carlist_guide", true).commit();
        screen.findViewById(R.id.relative_setting_delete_cache).performClick();
        ScreensHost.clickInDialog(R.id.dialog_confirm);
        // No wait comes before this check, so the flag must already be gone when the confirm click
        // returns.
        assertFalse(guides.contains("carlist_guide"));
    }

    @Test
    public void thePersonalInformationListShowsItsDocument() throws Exception {
        // Resets the repeated-tap guard, so this row's tap is not dropped as too close to the
        // sign-in's taps.
        VehiclesHost.freshClickGuard();
        screen.findViewById(R.id.relative_infodetailedlist).performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(DetailedListActivity.class.getName(), opened.getComponent().getClassName());
        DetailedListActivity list = Robolectric.buildActivity(DetailedListActivity.class, opened).setup().get();
        assertEquals(list.getString(R.string.text_detailed1), ((TextView) list.findViewById(R.id.text_detailedlist_title)).getText().toString());
        ShadowWebView web = shadowOf((WebView) list.findViewById(R.id.web_detailedlist));
        // The document arrives asynchronously and is shown with loadDataWithBaseURL, so the
        // shadow's last such call stays null until then.
        StartHost.runUntil("the list", () -> web.getLastLoadDataWithBaseURL() != null);
        // The shown HTML must equal the server's PersonalInfoCollectUseList text without change.
        assertEquals(server.state().settings.texts.get("PersonalInfoCollectUseList"), web.getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void thePrivacyAgreementShowsItsText() {
        screen.findViewById(R.id.me_agreement).performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(PrivacyAgreementsActivity.class.getName(), opened.getComponent().getClassName());
        PrivacyAgreementsActivity agreement = Robolectric.buildActivity(PrivacyAgreementsActivity.class, opened).setup().get();
        ShadowWebView web = shadowOf((WebView) agreement.findViewById(R.id.lexus_user_info_yin_list));
        StartHost.runUntil("the agreement", () -> web.getLastLoadDataWithBaseURL() != null);
        assertEquals(server.state().settings.texts.get("PrivacyAgreementDescription"), web.getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void thePrivacyPolicyRowOpensTheServersPolicy() throws Exception {
        screen.findViewById(R.id.relative_privacynew).performClick();
        // The row's intent carries the policy as its data URL; only that URL is checked, not the
        // activity that would open it.
        String url = shadowOf(screen).getNextStartedActivity().getDataString();
        assertTrue(url, url.startsWith(server.baseUrl()));
        // fetch yields the status and body joined by a space, so "200 " plus the text means the
        // server served the policy text at that URL.
        assertEquals("200 " + server.state().settings.texts.get("PrivacyDescriptionAddLink"), VehiclesHost.fetch(url));
    }

    @Test
    public void theCommunityConventionOpensForTheMember() throws Exception {
        screen.findViewById(R.id.relative_privacysetting_convention).performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(CommunityCommonActivity.class.getName(), opened.getComponent().getClassName());
        CommunityCommonActivity page = Robolectric.buildActivity(CommunityCommonActivity.class, opened).setup().get();
        // The page's URL is fetched, so the check covers what the server serves there, not just
        // the form of the URL.
        String shown = VehiclesHost.fetch(shadowOf((WebView) page.findViewById(R.id.web_community_common)).getLastLoadedUrl());
        // The served page must contain the member's GUID, which shows the URL identifies the
        // signed-in member.
        assertTrue(shown, shown.startsWith("200 ") && shown.contains("社区公约") && shown.contains("GUID=" + AppMain.getGBookUser().getUserGuid()));
    }

    @Test
    public void weChatIsBoundByItsAuthorizationAndUnboundAgain() {
        // The tap starts the authorization; WeChat's answer is simulated by building
        // WXEntryActivity and calling onResp directly.
        screen.findViewById(R.id.whether_open).performClick();
        // WeChat answers the authorization in the app's WXEntryActivity
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp answer = new SendAuth.Resp();
        // errCode 0 is a successful authorization in the WeChat SDK; the code is what the app
        // sends on to the server.
        answer.errCode = 0;
        answer.code = "wx-auth-0001";
        entry.onResp(answer);
        StartHost.runUntil("the binding", () -> "1".equals(AppMain.getGBookUser().getWechat_sign()));
        // WXEntryActivity finishes itself after handing the answer on.
        assertTrue(entry.isFinishing());

        // With the flag now "1", the same row unbinds instead.
        screen.findViewById(R.id.whether_open).performClick();
        StartHost.runUntil("the unbinding", () -> "0".equals(AppMain.getGBookUser().getWechat_sign()));
    }

    @Test
    public void theWeChatBindingIsReadBackAtTheNextSignIn() {
        // The binding is put on the server before signing in again, so the user data read at
        // sign-in carries it.
        server.state().wechatBindings.put(AppMain.getGBookUser().getUserId(), "wx-auth-0001");
        ScreensHost.signIn(server, "13800000001");

        // bound: the row unbinds it
        screen.findViewById(R.id.whether_open).performClick();
        // The server's bindings emptying shows the still-open screen treated the member as bound
        // after the new sign-in.
        StartHost.runUntil("the unbinding", () -> server.state().wechatBindings.isEmpty());
    }

    @Test
    public void theTabBarIsLeftOutWhileNoMemberIsSignedIn() {
        // no member, as at the app's start before a sign-in
        AppMain.initialize();
        // Both tab bar setups are called with no member signed in; neither may add linear_tab_menu
        // to the screen.
        screen.setTabMenuBar(ActivityFactory.ACTION_MY_SETTING);
        screen.setTabMenuBarNoCar();
        assertNull(screen.findViewById(R.id.linear_tab_menu));
    }
}
