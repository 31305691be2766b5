// Stand-in for Android-PickerView's OnItemSelectedListener, written from this project's callers
// (SelectDeviceListDialog).
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
