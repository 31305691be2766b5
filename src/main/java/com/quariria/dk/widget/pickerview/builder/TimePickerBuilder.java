/*
 * Collects the settings for TimePickerView in public fields; the fluent setters return the
 * builder, and build passes the builder to a new TimePickerView. The view reads these fields when
 * it is shown, so changes made after build but before show still apply. timeType decides whether
 * the picked time replaces the start (date) or the end (selectEndDate), and startDate and endDate
 * set the day range.
 */
package com.quariria.dk.widget.pickerview.builder;

import android.content.Context;
import android.view.ViewGroup;

import com.quariria.dk.widget.pickerview.listener.OnTimeSelectListener;
import com.quariria.dk.widget.pickerview.view.TimePickerView;

import java.util.Calendar;

/**
 * 开始/结束时间选择器的参数
 */
public class TimePickerBuilder {
    public final Context context;
    public final OnTimeSelectListener listener;
    /**
     * Container the panel is added to; TimePickerView.show does nothing while this is null.
     */
    public ViewGroup decorView;
    /**
     * Flags for year, month, day, hour, minute and second, in that order; the view only reads
     * indexes 2 to 4 to choose which wheels appear.
     */
    public boolean[] type = {true, true, true, true, true, true};
    /**
     * Unit labels in the same order; the view puts index 1 between month and day in its day
     * labels.
     */
    public String[] labels = {"", "", "", "", "", ""};
    public boolean centerLabel = true;
    public String titleText = "";
    public String cancelText = "取消";
    public String submitText = "确定";
    /**
     * The view passes this to TextView.setTextSize, which treats it as sp.
     */
    public int titleSize = 16;
    public int contentTextSize = 18;
    public int titleColor = 0xFF1296DB;
    public int cancelColor = 0xFF1296DB;
    public int submitColor = 0xFF1296DB;
    public int textColorCenter = 0xFF1A1A1A;
    public int dividerColor = 0xFFB8BEC3;
    public float lineSpacingMultiplier = 1.6f;
    /** 0 选择开始时间，1 选择结束时间 */
    public int timeType;
    /**
     * A null startDate makes the range begin now, and a null endDate shrinks the range to the
     * start day.
     */
    public Calendar startDate;
    public Calendar endDate;
    /**
     * The wheel's starting value when timeType is 1, and the end passed back unchanged when the
     * start is picked.
     */
    public Calendar selectEndDate;
    /**
     * The wheel's starting value when timeType is 0, and the start passed back unchanged when the
     * end is picked; if the value for the current mode is null, the wheel starts at startDate.
     */
    public Calendar date;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public TimePickerBuilder setDecorView(ViewGroup decorView) {
        this.decorView = decorView;
        return this;
    }

    public TimePickerBuilder setType(boolean[] type) {
        // The array reference is kept as given; the view reads index 4, so it needs at least five
        // entries.
        this.type = type;
        return this;
    }

    public TimePickerBuilder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
        // Replaces all six labels at once, in the order of type.
        this.labels = new String[]{year, month, day, hours, mins, seconds};
        return this;
    }

    public TimePickerBuilder isCenterLabel(boolean centerLabel) {
        this.centerLabel = centerLabel;
        return this;
    }

    public TimePickerBuilder setTitleText(String titleText) {
        this.titleText = titleText;
        return this;
    }

    public TimePickerBuilder setTitleSize(int titleSize) {
        this.titleSize = titleSize;
        return this;
    }

    public TimePickerBuilder setTitleColor(int titleColor) {
        this.titleColor = titleColor;
        return this;
    }

    public TimePickerBuilder setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public TimePickerBuilder setCancelColor(int cancelColor) {
        this.cancelColor = cancelColor;
        return this;
    }

    public TimePickerBuilder setSubmitText(String submitText) {
        this.submitText = submitText;
        return this;
    }

    public TimePickerBuilder setSubmitColor(int submitColor) {
        this.submitColor = submitColor;
        return this;
    }

    public TimePickerBuilder setContentTextSize(int contentTextSize) {
        this.contentTextSize = contentTextSize;
        return this;
    }

    public TimePickerBuilder setTimeType(int timeType) {
        this.timeType = timeType;
        return this;
    }

    public TimePickerBuilder setTextColorCenter(int textColorCenter) {
        this.textColorCenter = textColorCenter;
        return this;
    }

    public TimePickerBuilder setLineSpacingMultiplier(float lineSpacingMultiplier) {
        this.lineSpacingMultiplier = lineSpacingMultiplier;
        return this;
    }

    public TimePickerBuilder setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        return this;
    }

    /**
     * 可选范围 [startDate, endDate]，selectEndDate 为当前的结束时间
     */
    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate, Calendar selectEndDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        this.selectEndDate = selectEndDate;
        return this;
    }

    /**
     * 当前的开始时间
     */
    public TimePickerBuilder setDate(Calendar date) {
        this.date = date;
        return this;
    }

    public TimePickerView build() {
        // Each call makes a new view that reads this builder's fields.
        return new TimePickerView(this);
    }
}
