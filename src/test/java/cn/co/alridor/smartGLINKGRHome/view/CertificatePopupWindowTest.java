package cn.co.alridor.smartGLINKGRHome.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import cn.co.alridor.smartGLINKGRHome.R;

/**
 * The certificate date pop-up: a drag on a wheel settles on the nearest row, and confirm reports
 * that row's value and index; a year turned under February cuts the days to that February.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // until AppMain is in the build
@GraphicsMode(GraphicsMode.Mode.NATIVE) // real font metrics give the rows their height
public class CertificatePopupWindowTest {
    private final List<String> reported = new ArrayList<>();

    @Test
    public void aDragOfTwoAndAThirdRowsSettlesTwoRowsOnAndConfirmReportsIt() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CertificatePopupWindow window = CertificatePopupWindow.instance(activity);
        ArrayList<String> years = new ArrayList<>();
        for (int y = 2015; y <= 2026; y++) {
            years.add(String.valueOf(y));
        }
        window.setYear(years, 0, "年");
        window.setMonth(new ArrayList<>(Arrays.asList("1", "2", "3")), 1, "月");
        window.setListener(new CertificatePopupWindow.OnDateValueListener() {
            @Override
            public void onDateValue(String year, String month, String day, String state) {
                reported.add(year + "/" + month);
            }

            @Override
            public void onDatePosition(int year, int month, int day, int state) {
                reported.add(year + "/" + month);
            }
        });
        window.openShareWindow(activity.getWindow().getDecorView());
        View content = window.getContentView();
        LoopViewCenter wheel = content.findViewById(R.id.loop_year);
        wheel.layout(0, 0, 300, (int) (wheel.itemHeight() * LoopView.VISIBLE_ROWS));

        // The finger moves up by 2.3 rows, slowly, so the wheel eases back to two rows on.
        float drag = wheel.itemHeight() * 2.3f;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 150, 400, 0));
        for (int i = 1; i <= 10; i++) {
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 100L * i, MotionEvent.ACTION_MOVE, 150, 400 - drag * i / 10, 0));
        }
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 150, 400 - drag, 0));
        // The wheel eases on a timer thread; confirm is pressed until the settled row is reported.
        for (int i = 0; i < 500; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            reported.clear();
            content.findViewById(R.id.loop_ok).performClick();
            if ("2017/1".equals(reported.get(0))) {
                break;
            }
        }
        assertEquals(Arrays.asList("2017/1", "2/0"), reported);
    }

    /** The popup with 2016/2017, twelve months and 31 days, the given month and the 31st selected, opened. */
    private View open(int monthState, int monthPosition) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CertificatePopupWindow window = CertificatePopupWindow.instance(activity);
        ArrayList<String> months = new ArrayList<>();
        ArrayList<String> days = new ArrayList<>();
        for (int i = 1; i <= 31; i++) {
            if (i <= 12) {
                months.add(i + "月");
            }
            days.add(String.valueOf(i));
        }
        window.setMonthState(monthState);
        window.setYear(new ArrayList<>(Arrays.asList("2016", "2017")), 0, "年");
        window.setMonth(months, monthPosition, "月");
        window.setDay(days, 31, "日");
        window.setListener(new CertificatePopupWindow.OnDateValueListener() {
            @Override
            public void onDateValue(String year, String month, String day, String state) {
                reported.add(year + "/" + month + "/" + day);
            }

            @Override
            public void onDatePosition(int year, int month, int day, int state) {
                reported.add(year + "/" + month + "/" + day);
            }
        });
        window.openShareWindow(activity.getWindow().getDecorView());
        return window.getContentView();
    }

    @Test
    public void aYearTurnedUnderFebruaryCutsTheDaysToThatFebruaryAndConfirmReportsItsLastDay() {
        View content = open(3, 2);

        // the year wheel settles on 2017 while February 31st is selected
        ((LoopView) content.findViewById(R.id.loop_year)).loopListener.onItemSelect(1);
        content.findViewById(R.id.loop_ok).performClick();

        assertEquals(Arrays.asList("2017/2月/28", "1/1/27"), reported);
    }

    @Test
    public void aMonthTurnedToAprilInMode2CutsTheDaysToThirtyAndConfirmReportsItsLastDay() {
        View content = open(2, 1);

        // the month wheel settles on April while the 31st is selected
        ((LoopView) content.findViewById(R.id.loop_month)).loopListener.onItemSelect(3);
        content.findViewById(R.id.loop_ok).performClick();

        assertEquals(Arrays.asList("2016/4月/30", "0/3/29"), reported);
    }
}
