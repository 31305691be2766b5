package cn.co.alridor.smartGLINKGRHome.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;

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
import stubserver.StubServer;

/** Account and security, opened from the my-info tab's settings action: clear the cache, log out. */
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
        screen = Robolectric.buildActivity(MyAccountSecurityActivity.class, opened).setup().get();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void logoutEndsTheMembersSessionAtTheServerAndSignsOut() {
        String token = AppMain.A_TOKEN;
        assertNotNull(server.state().tokenAccount("A", token));
        screen.findViewById(R.id.me_quit).performClick();
        ScreensHost.clickInDialog(R.id.dialog_confirm);
        StartHost.runUntil("the logout", () -> !AppMain.getInstance().isLogin);
        assertNull(server.state().tokenAccount("A", token));
        assertEquals("", AppMain.A_TOKEN);
    }

    @Test
    public void clearCacheRemovesTheGuideFlags() {
        SharedPreferences guides = screen.getSharedPreferences("orderNo", 0);
        guides.edit().putBoolean("carlist_guide", true).commit();
        screen.findViewById(R.id.relative_setting_delete_cache).performClick();
        ScreensHost.clickInDialog(R.id.dialog_confirm);
        assertFalse(guides.contains("carlist_guide"));
    }
}
