// Stand-in for Android-PickerView's OnTimeSelectListener, written from this project's callers
// (the GR personal-info screen's birthday picker).
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
