/*
 * Checks that MyLocation's locating dialog, shown when it starts, closes when its cancel button is
 * clicked.
 */
package cn.co.alridor.smartGLINKGRHome.location;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import cn.co.alridor.smartGLINKGRHome.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // until AppMain is in the build
public class MyLocationTest {

    @Test
    public void theLocatingDialogsCancelButtonClosesIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MyLocation myLocation = new MyLocation(activity, new Handler(Looper.getMainLooper()));
        // The dialog this call shows is taken as the latest one Robolectric recorded, and its
        // progress_cancel view is then clicked directly.
        myLocation.start(0, true, 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.progress_cancel).performClick();

        assertFalse(dialog.isShowing());
    }
}
