package com.quariria.dk.widget.pickerview.builder;

public class TimePickerBuilder {
}
