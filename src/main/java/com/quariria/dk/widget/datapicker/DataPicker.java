package com.quariria.dk.widget.datapicker;

public class DataPicker {
}
