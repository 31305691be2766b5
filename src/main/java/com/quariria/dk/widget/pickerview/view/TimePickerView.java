package com.quariria.dk.widget.pickerview.view;

public class TimePickerView {
}
