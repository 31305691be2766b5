/*
 * Exercises MyCarInfoRemoteCheckAdapter directly with three rows and no screen. Views are built
 * with getView into a plain FrameLayout. Clicking the lock row's button must report its operation
 * code to the listener. Binding the rows again must then show the lock row pending and the hazard
 * button disabled.
 */
package cn.co.alridor.smartGLINKGRHome.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.co.alridor.smartGLINKGRHome.R;
import cn.co.alridor.smartGLINKGRHome.form.FormItem;

/**
 * The remote-check list: a "caution" row offers its remote operation; tapping it reports the
 * operation, shows that row as pending and greys the other operations until the screen resets them.
 */
@RunWith(RobolectricTestRunner.class)
public class MyCarInfoRemoteCheckAdapterTest {

    @Test
    public void tappingTheLockButtonReportsItMarksItPendingAndGreysTheHazardButton() {
        // Two "caution" rows carry operation codes; the third row is "safe".
        ArrayList<FormItem> rows = new ArrayList<>(Arrays.asList(
                new FormItem(1, "caution", "车门", "未锁", "LSWD", true),
                new FormItem(2, "caution", "警报灯", "未关", "HAZB", true),
                new FormItem(3, "safe", "车窗", "已关", "PWDRD", true)));
        MyCarInfoRemoteCheckAdapter adapter = new MyCarInfoRemoteCheckAdapter(
                RuntimeEnvironment.getApplication(), rows, false, false);
        List<String> reported = new ArrayList<>();
        // Each code the adapter reports is appended to `reported`, so its contents show both the
        // codes and how many calls were made.
        adapter.setRemoteOperateListener(reported::add);
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());

        // A null convertView makes the adapter inflate a new row view.
        View lock = adapter.getView(0, null, parent);
        View hazard = adapter.getView(1, null, parent);
        // Before any tap the hazard button is enabled, so the later disabled state comes from the
        // tap.
        assertTrue(hazard.findViewById(R.id.img_item_vehicleconfirm_btn).isEnabled());
        lock.findViewById(R.id.img_item_vehicleconfirm_btn).performClick();
        assertEquals(Arrays.asList("LSWD"), reported);

        // The rows are bound again with the old views as convertView, as a ListView would do, so
        // the assertions read the state after the tap.
        lock = adapter.getView(0, lock, parent);
        hazard = adapter.getView(1, hazard, parent);
        assertEquals(View.VISIBLE, lock.findViewById(R.id.pb_item_vehicleconfirm).getVisibility());
        assertEquals(View.GONE, lock.findViewById(R.id.img_item_vehicleconfirm_btn).getVisibility());
        assertFalse(hazard.findViewById(R.id.img_item_vehicleconfirm_btn).isEnabled());
    }
}
