/*
 * Builds a panel of day, hour and minute NumberPickers at runtime and adds it to the builder's
 * decorView at the bottom; showing and hiding mean adding and removing that view. show works out
 * the days from startDate to endDate and keeps the first one in firstDay, which getPickedDate adds
 * the wheel values to, so show must run before getPickedDate. On confirm the picked time replaces
 * the start or the end, depending on timeType, and the listener receives both.
 */
package com.quariria.dk.widget.pickerview.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.quariria.dk.widget.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 开始或结束时间的选择面板：日、时、分三列，范围由 setRangDate 限定，铺在 decorView 底部
 */
public class TimePickerView {
    private static final long DAY = 24L * 60 * 60 * 1000;
    private final TimePickerBuilder options;
    /**
     * The panel that is showing or was last shown; it counts as showing while it has a parent.
     */
    private View panel;
    private NumberPicker dayPicker;
    private NumberPicker hourPicker;
    private NumberPicker minutePicker;
    /**
     * Midnight of the range's first day, the base the day wheel counts from.
     */
    private Calendar firstDay;

    public TimePickerView(TimePickerBuilder options) {
        this.options = options;
    }

    public boolean isShowing() {
        return panel != null && panel.getParent() != null;
    }

    public void show() {
        // A second call while showing does not stack another panel.
        if (isShowing() || options.decorView == null) {
            return;
        }
        Context context = options.context;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = text(context, options.cancelText, options.cancelColor, options.titleSize);
        TextView title = text(context, options.titleText, options.titleColor, options.titleSize);
        TextView submit = text(context, options.submitText, options.submitColor, options.titleSize);
        title.setGravity(Gravity.CENTER);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        root.addView(bar);

        Calendar start = options.startDate == null ? Calendar.getInstance() : options.startDate;
        // With no end, the range is just the start day.
        Calendar end = options.endDate == null ? start : options.endDate;
        Calendar current = options.timeType == 0 ? options.date : options.selectEndDate;
        if (current == null) {
            current = start;
        }
        firstDay = dayStart(start);
        // Rounding the gap between midnights absorbs a one-hour daylight-saving shift. Example: a
        // start at 14:00 and an end two calendar days later at 09:00 give days = 2, so three
        // labels.
        int days = (int) Math.round((dayStart(end).getTimeInMillis() - firstDay.getTimeInMillis()) / (double) DAY);
        String[] dayLabels = new String[days + 1];
        Calendar day = (Calendar) firstDay.clone();
        for (int i = 0; i <= days; i++) {
            // Each label is the month number from the zero-based MONTH plus one, then labels[1],
            // the day of the month and a fixed day suffix.
            dayLabels[i] = String.format(Locale.CHINA, "%d%s%d日", day.get(Calendar.MONTH) + 1, options.labels[1], day.get(Calendar.DAY_OF_MONTH));
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        LinearLayout wheels = new LinearLayout(context);
        dayPicker = picker(context, 0, days, dayLabels);
        hourPicker = picker(context, 0, 23, null);
        minutePicker = picker(context, 0, 59, null);
        // Day of the starting value, clamped on the next line so a time outside the range lands on
        // the first or last day.
        int dayIndex = (int) Math.round((dayStart(current).getTimeInMillis() - firstDay.getTimeInMillis()) / (double) DAY);
        dayPicker.setValue(Math.max(0, Math.min(days, dayIndex)));
        // The hour and minute wheels always cover the full day; the range limits apply only on
        // confirm, in getPickedDate.
        hourPicker.setValue(current.get(Calendar.HOUR_OF_DAY));
        minutePicker.setValue(current.get(Calendar.MINUTE));
        // A wheel left out by type is still built and set but not added, so it keeps its value
        // from current and still feeds getPickedDate.
        if (options.type[2]) {
            // Weights of 2, 1 and 1 give the day column half the width.
            wheels.addView(dayPicker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 2));
        }
        if (options.type[3]) {
            wheels.addView(hourPicker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        if (options.type[4]) {
            wheels.addView(minutePicker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(wheels);

        cancel.setOnClickListener(v -> dismiss());
        submit.setOnClickListener(v -> {
            Date picked = getPickedDate();
            // Both ends start from the builder's values, and only the side chosen by timeType is
            // replaced.
            Date startDate = options.date == null ? null : options.date.getTime();
            Date endDate = options.selectEndDate == null ? null : options.selectEndDate.getTime();
            if (options.timeType == 0) {
                startDate = picked;
            } else {
                endDate = picked;
            }
            // The panel is removed before the listener runs, so the listener can call show on this
            // view again.
            dismiss();
            if (options.listener != null) {
                options.listener.onTimeSelect(startDate, endDate, v);
            }
        });
        // The bottom gravity takes effect when decorView is a FrameLayout, such as an Activity's
        // decor view.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        panel = root;
        options.decorView.addView(panel, params);
    }

    /**
     * 当前滚轮所选时间，限制在可选范围内
     */
    public Date getPickedDate() {
        // Depends on show having set firstDay and built the wheels; before that these fields are
        // null.
        Calendar picked = (Calendar) firstDay.clone();
        picked.add(Calendar.DAY_OF_MONTH, dayPicker.getValue());
        // Setting hour and minute keeps firstDay's seconds and milliseconds, which are 0.
        picked.set(Calendar.HOUR_OF_DAY, hourPicker.getValue());
        picked.set(Calendar.MINUTE, minutePicker.getValue());
        // Clamping example: if the range starts today at 14:30 and the wheels read today at 09:00,
        // the range start itself is returned.
        if (options.startDate != null && picked.before(options.startDate)) {
            return options.startDate.getTime();
        }
        if (options.endDate != null && picked.after(options.endDate)) {
            return options.endDate.getTime();
        }
        return picked.getTime();
    }

    /**
     * Does nothing when not showing, so a second call has no effect.
     */
    public void dismiss() {
        if (isShowing()) {
            ((ViewGroup) panel.getParent()).removeView(panel);
        }
    }

    private TextView text(Context context, String text, int color, int size) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        // The one-argument setTextSize reads size as sp.
        view.setTextSize(size);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    private NumberPicker picker(Context context, int min, int max, String[] labels) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        if (labels != null) {
            picker.setDisplayedValues(labels);
        }
        // Without wrap-around, the wheel stops at the range ends instead of jumping from the last
        // day back to the first.
        picker.setWrapSelectorWheel(false);
        return picker;
    }

    private static Calendar dayStart(Calendar calendar) {
        // Works on a copy, so the caller's Calendar keeps its time of day.
        Calendar day = (Calendar) calendar.clone();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day;
    }
}
