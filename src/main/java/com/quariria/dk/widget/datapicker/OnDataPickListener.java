package com.quariria.dk.widget.datapicker;

public interface OnDataPickListener {
}
