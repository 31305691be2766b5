package cn.co.alridor.smartGLINKGRHome.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.co.alridor.smartGLINKGRHome.AppMain;
import cn.co.alridor.smartGLINKGRHome.R;
import cn.co.alridor.smartGLINKGRHome.form.FormItem;
import cn.co.alridor.smartGLINKGRHome.start.StartHost;

/** The version screen, opened by its form action, shows the current version and offers a newer one. */
@RunWith(RobolectricTestRunner.class)
public class VersionInformationActivityTest {

    @Test
    public void theVersionActionOpensTheScreenWithTheUpdateLinkForANewerVersion() {
        StartHost.dropCrashLoopTakeover();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityFactory factory = ActivityFactory.getInstance();
        factory.gotoNextForm(from, factory.prepareNextFormParams(new FormItem(ActivityFactory.ACTION_VERSION_INFORMATION)));
        Intent opened = shadowOf(from).getNextStartedActivity();
        assertEquals(VersionInformationActivity.class.getName(), opened.getComponent().getClassName());

        // The version check stores a newer version while a screen is current, as after login.
        AppMain.setActivity(from);
        AppMain.setUpdateVersion("99.0");
        VersionInformationActivity screen = Robolectric.buildActivity(VersionInformationActivity.class, opened).setup().get();
        assertEquals("当前版本     " + AppMain.getVersion(),
                ((TextView) screen.findViewById(R.id.current_version)).getText().toString());
        TextView update = screen.findViewById(R.id.update_version);
        assertEquals(View.VISIBLE, update.getVisibility());
        assertEquals("立即更新99.0", update.getText().toString());
    }
}
