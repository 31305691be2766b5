package com.quariria.dk.widget.pickerview.listener;

public interface OnTimeSelectListener {
}
