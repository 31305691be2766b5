package com.quariria.dk.widget.refresh.refresh.listener;

public interface OnRefreshListener {
}
