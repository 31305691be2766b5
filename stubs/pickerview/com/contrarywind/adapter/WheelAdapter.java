// Stand-in for Android-PickerView's WheelAdapter (the items of a wheel), written from this
// project's callers.
package com.contrarywind.adapter;

public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);
}
