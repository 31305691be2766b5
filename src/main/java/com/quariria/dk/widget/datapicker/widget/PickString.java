package com.quariria.dk.widget.datapicker.widget;

public class PickString {
}
