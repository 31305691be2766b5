/*
 * Opens the version screen through its ActivityFactory action after signing in against a
 * StubServer. A newer version is stored in AppMain before the screen is built, and the test checks
 * the current-version and update texts. Clicking the record line must start a URL that returns the
 * server's ICP record text. Clicking the update text opens the up-link list, whose first button
 * must start the server's download URL.
 */
package cn.co.alridor.smartGLINKGRHome.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.co.alridor.smartGLINKGRHome.AppMain;
import cn.co.alridor.smartGLINKGRHome.R;
import cn.co.alridor.smartGLINKGRHome.form.FormItem;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.VehiclesHost;
import cn.co.alridor.smartGLINKGRHome.start.StartHost;
import stubserver.StubServer;

/**
 * The version screen, opened by its form action, shows the current version and offers a newer one;
 * its record line opens the server's ICP record page, its update link the server's version-up links
 * for the app's version.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "stubserver")
public class VersionInformationActivityTest {
    static {
        StartHost.androidCallbacks();
    }

    @AfterClass
    public static void hostCallbacks() {
        StartHost.hostCallbacks();
    }

    @Test
    public void theVersionActionOpensTheScreenWhoseUpdateLinkListsTheDownloads() throws Exception {
        StartHost.dropCrashLoopTakeover();
        StubServer server = StartHost.startServer();
        try {
            // An up-link entry is added to the server's settings before sign-in. The list later
            // expects two links, with the download link first.
            server.state().settings.upLinks.put("更新说明", "web/faq");
            Activity from = ScreensHost.signIn(server, "13800000001");
            ActivityFactory factory = ActivityFactory.getInstance();
            factory.gotoNextForm(from, factory.prepareNextFormParams(new FormItem(ActivityFactory.ACTION_VERSION_INFORMATION)));
            Intent opened = shadowOf(from).getNextStartedActivity();
            assertEquals(VersionInformationActivity.class.getName(), opened.getComponent().getClassName());

            // The version check stores a newer version while a screen is current, as after login.
            AppMain.setUpdateVersion("99.0");
            // The screen is built after setUpdateVersion, so its creation already sees "99.0" and
            // shows the update line.
            VersionInformationActivity screen = Robolectric.buildActivity(VersionInformationActivity.class, opened).setup().get();
            // The label is the fixed prefix with its spaces followed by AppMain.getVersion().
            assertEquals("当前版本     " + AppMain.getVersion(),
                    ((TextView) screen.findViewById(R.id.current_version)).getText().toString());
            TextView update = screen.findViewById(R.id.update_version);
            assertEquals(View.VISIBLE, update.getVisibility());
            // The update text is the fixed prefix plus the stored version, so "99.0" gives
            // "立即更新99.0".
            assertEquals("立即更新99.0", update.getText().toString());

            // the record line opens the server's ICP record page
            screen.findViewById(R.id.tv_version_beian).performClick();
            // VehiclesHost.fetch returns the status and body of the started URL; a match means
            // status 200 and the server's IcpRecord text.
            assertEquals("200 " + server.state().settings.texts.get("IcpRecord"),
                    VehiclesHost.fetch(shadowOf(screen).getNextStartedActivity().getDataString()));

            update.performClick();
            Intent links = shadowOf(screen).getNextStartedActivity();
            assertEquals(VersionUpLinkActivity.class.getName(), links.getComponent().getClassName());
            VersionUpLinkActivity upLinks = Robolectric.buildActivity(VersionUpLinkActivity.class, links).setup().get();
            RecyclerView list = upLinks.findViewById(R.id.recycler_uplink);
            StartHost.runUntil("the links", () -> list.getAdapter() != null);
            // A RecyclerView creates its item views only when laid out. Measuring and laying it
            // out at 1080 by 1920 makes getChildAt(0) available.
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            Button link = list.getChildAt(0).findViewById(R.id.btn_link);
            // the links of the server's data, in their order
            assertEquals(2, list.getAdapter().getItemCount());
            assertEquals("应用下载", link.getText().toString());
            link.performClick();
            // The first link must start the server's base URL followed by "download/".
            assertEquals(server.baseUrl() + "download/", shadowOf(upLinks).getNextStartedActivity().getDataString());
        } finally {
            server.stop();
        }
    }
}
