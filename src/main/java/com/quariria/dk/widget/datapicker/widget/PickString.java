/*
 * Gives the label DataPicker shows for each item on its wheel.
 */
package com.quariria.dk.widget.datapicker.widget;

/**
 * 可在选择器中显示的条目
 */
public interface PickString {
    String pickDisplayName();
}
