/*
 * Drives DatePopupWindow in the order a caller uses: instance, then the setters for title, month
 * state and the year, month and day lists with their positions and suffixes, then the listener,
 * then openShareWindow. Only after opening is the content view read. The month wheel is turned by
 * calling its loopListener directly. One click on confirm fires both listener callbacks, and both
 * are collected into reported.
 */
package cn.co.alridor.smartGLINKGRHome.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.co.alridor.smartGLINKGRHome.R;

/**
 * The date pop-up, opened after its setters: it shows its title and wheels, and confirm reports
 * the turned wheels' values.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // until AppMain is in the build
public class DatePopupWindowTest {
    /**
     * Gathers both callbacks as slash-joined strings in call order: the values first, then the
     * positions.
     */
    private final List<String> reported = new ArrayList<>();

    @Test
    public void theOpenedPopupShowsItsTitleAndConfirmReportsAMonthTurnedToApril() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DatePopupWindow window = DatePopupWindow.instance(activity);
        ArrayList<String> months = new ArrayList<>();
        ArrayList<String> days = new ArrayList<>();
        for (int i = 1; i <= 31; i++) {
            if (i <= 12) {
                months.add(i + "月");
            }
            days.add(String.valueOf(i));
        }
        window.setTitle("日期");
        // Mode 2 is the month state under which this test expects April to cut the days to thirty.
        window.setMonthState(2);
        window.setYear(new ArrayList<>(Arrays.asList("2016", "2017")), 0, "年");
        window.setMonth(months, 1, "月");
        window.setDay(days, 31, "日");
        window.setListener(new DatePopupWindow.OnDateValueListener() {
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
        View content = window.getContentView();
        // The title set before opening shows in the loop_title view.
        assertEquals("日期", ((TextView) content.findViewById(R.id.loop_title)).getText().toString());

        // the month wheel settles on April while the 31st is selected
        ((LoopView) content.findViewById(R.id.loop_month)).loopListener.onItemSelect(3);
        // A single click produces both entries that the next line compares.
        content.findViewById(R.id.loop_ok).performClick();

        // Traced: April is index 3 of the 1..12 list; its days are cut to thirty, so the selected
        // 31st falls to 30, the last row at index 29; the year stays 2016 at index 0.
        assertEquals(Arrays.asList("2016/4月/30", "0/3/29"), reported);
    }
}
