// Stand-in for Android-PickerView's TimePickerView, written from this project's callers (the GR
// personal-info screen's birthday): year, month and day wheels (Android's DatePicker in spinner
// mode); confirm reports the chosen date at midnight.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.DatePicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private final OnTimeSelectListener listener;
    private DatePicker picker;

    public TimePickerView(Context context, OnTimeSelectListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected View createContent() {
        picker = new DatePicker(context);
        picker.setCalendarViewShown(false);
        picker.setSpinnersShown(true);
        return picker;
    }

    @Override
    protected void onConfirm(View confirm) {
        Calendar chosen = Calendar.getInstance();
        chosen.clear();
        chosen.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
        if (listener != null) {
            listener.onTimeSelect(chosen.getTime(), confirm);
        }
    }
}
