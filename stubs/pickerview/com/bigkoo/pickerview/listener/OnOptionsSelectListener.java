// Stand-in for Android-PickerView's OnOptionsSelectListener, written from this project's callers
// (the GR personal-info and add-vehicle screens).
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
