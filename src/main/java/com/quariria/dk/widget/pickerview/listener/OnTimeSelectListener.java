/*
 * Callback TimePickerView fires on confirm with the start and end after the edit; the side that
 * was not picked is null if the builder had none.
 */
package com.quariria.dk.widget.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * 时间选择回调：开始时间与结束时间
 */
public interface OnTimeSelectListener {
    void onTimeSelect(Date startDate, Date endDate, View v);
}
