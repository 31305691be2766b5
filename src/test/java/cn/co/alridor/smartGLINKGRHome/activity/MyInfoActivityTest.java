/*
 * Opens the my-info tab through its ActivityFactory action after signing in against a StubServer.
 * The first test waits until the member's nickname and the car-list image are shown, then clicks
 * settings and expects the account-security screen. The second test creates the tab without
 * starting it, finishes it and destroys it, checking the destroy succeeds.
 */
package cn.co.alridor.smartGLINKGRHome.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import cn.co.alridor.smartGLINKGRHome.R;
import cn.co.alridor.smartGLINKGRHome.form.FormItem;
import cn.co.alridor.smartGLINKGRHome.start.StartHost;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.VehiclesHost;
import stubserver.StubServer;

/** The my-info tab, opened by its tab action: the member's name and car list, its settings action. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "stubserver")
public class MyInfoActivityTest {
    static {
        StartHost.androidCallbacks();
    }

    @AfterClass
    public static void hostCallbacks() {
        StartHost.hostCallbacks();
    }

    @Test
    public void theTabShowsTheMembersNameAndCarListAndOpensTheSettings() throws Exception {
        StartHost.dropCrashLoopTakeover();
        StubServer server = StartHost.startServer();
        try {
            Activity from = ScreensHost.signIn(server, "13800000001");
            ActivityFactory factory = ActivityFactory.getInstance();
            factory.gotoNextForm(from, factory.prepareNextFormParams(new FormItem(ActivityFactory.ACTION_MYINFO)));
            Intent opened = shadowOf(from).getNextStartedActivity();
            // The form action must resolve to MyInfoActivity; the intent is only recorded, so it
            // is then built by hand.
            assertEquals(MyInfoActivity.class.getName(), opened.getComponent().getClassName());

            MyInfoActivity tab = Robolectric.buildActivity(MyInfoActivity.class, opened).setup().get();
            TextView name = tab.findViewById(R.id.tv_user_name);
            ImageView carList = tab.findViewById(R.id.iv_car_list);
            // Name and image load asynchronously, so both are polled together before either is
            // compared.
            StartHost.runUntil("the member's data", () -> name.getText().length() > 0 && carList.getDrawable() != null);
            // The shown name must equal the nickname stored for that account in the server state.
            assertEquals(server.state().account("13800000001").nickname, name.getText().toString());
            // getCreatedFromResId identifies which drawable resource the image was loaded from.
            assertEquals(R.drawable.screens_my_info_car_list, shadowOf(carList.getDrawable()).getCreatedFromResId());

            // VehiclesHost.freshClickGuard is called right before the settings click.
            VehiclesHost.freshClickGuard();
            tab.findViewById(R.id.iv_setting).performClick();
            // Settings must start MyAccountSecurityActivity, read from the intent Robolectric
            // recorded.
            assertEquals(MyAccountSecurityActivity.class.getName(), shadowOf(tab).getNextStartedActivity().getComponent().getClassName());
        } finally {
            server.stop();
        }
    }

    /** The tab closed while it is still being created (never shown) is destroyed without a crash. */
    @Test
    public void theTabClosedBeforeItIsShownIsDestroyed() throws Exception {
        StartHost.dropCrashLoopTakeover();
        StubServer server = StartHost.startServer();
        try {
            Activity from = ScreensHost.signIn(server, "13800000001");
            ActivityFactory factory = ActivityFactory.getInstance();
            factory.gotoNextForm(from, factory.prepareNextFormParams(new FormItem(ActivityFactory.ACTION_MYINFO)));
            // Only create() runs, not setup(), so the tab is never started, resumed or shown.
            ActivityController<MyInfoActivity> tab = Robolectric.buildActivity(MyInfoActivity.class, shadowOf(from).getNextStartedActivity()).create();
            tab.get().finish();
            tab.destroy();
            // Reaching this line shows that finish followed by destroy on a created-only tab did
            // not throw.
            assertTrue(tab.get().isDestroyed());
        } finally {
            server.stop();
        }
    }
}
