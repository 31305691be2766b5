/*
 * Callback that DataPicker fires after confirm, once its sheet has been dismissed.
 */
package com.quariria.dk.widget.datapicker;

/**
 * 选中回调：位置、显示文字与条目
 */
public interface OnDataPickListener<T> {
    void onDataPick(int position, String text, T data);
}
