package com.quariria.dk.widget.refresh.refresh.listener;

/**
 * 上拉加载监听
 */
public interface OnLoadMoreListener extends com.scwang.smart.refresh.layout.listener.OnLoadMoreListener {
}
