/*
 * Checks that the add-vehicle screen's buy-type field opens a picker dialog and then shows the
 * option confirmed in it. The activity is only created. The test clicks the field and takes the
 * latest dialog. It uses find to locate the wheel and the "确定" button in the dialog's decor view,
 * then idles the main looper. Finally it expects the field to change from "初购" to "增换购" after
 * index 1 is chosen.
 */
package com.vellavio.grsdk.vehicle;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.contrarywind.view.WheelView;
import com.vellavio.grsdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The option picker (Android-PickerView stand-in) as the add-vehicle screen uses it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // until AppMain is in the build
public class BuyTypePickerTest {

    /**
     * Depth-first search that returns the first view that is of the given type and, when text is
     * non-null, whose text equals it. It returns null if nothing matches. When a text is given, a
     * view of a type that is not a TextView throws, because the cast comes before the comparison.
     */
    private static <T extends View> T find(View view, Class<T> type, String text) {
        if (type.isInstance(view) && (text == null || text.contentEquals(((TextView) view).getText()))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup && !(view instanceof WheelView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void confirmingThePickerSetsTheChosenBuyType() {
        // Created only: on resume the screen reports the page view to the GR SDK, which AppMain starts.
        GRAddVehicleActivity activity = Robolectric.buildActivity(GRAddVehicleActivity.class).create().get();
        TextView buyType = activity.findViewById(R.id.tv_buy_type);
        assertEquals("初购", buyType.getText().toString());

        buyType.performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        View content = picker.getWindow().getDecorView();
        find(content, WheelView.class, null).setValue(1);
        find(content, Button.class, "确定").performClick();
        // Runs pending main-looper tasks, so any work the confirm click posted is done before the
        // text is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("增换购", buyType.getText().toString());
    }
}
