package com.quariria.dk.widget.refresh.refresh.listener;

/**
 * 下拉刷新监听
 */
public interface OnRefreshListener extends com.scwang.smart.refresh.layout.listener.OnRefreshListener {
}
