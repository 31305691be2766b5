/*
 * Subclasses the library's ClassicsHeader and tracks whether a refresh is running from the state
 * changes the layout reports, so isRefreshing can be asked at any time. It returns false until the
 * first state change.
 */
package com.quariria.dk.widget.refresh.refresh.header;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

/**
 * 经典刷新头，记录是否正在刷新
 */
public class ClassicsHeader extends com.scwang.smart.refresh.header.ClassicsHeader {
    private boolean refreshing;

    public ClassicsHeader(Context context) {
        super(context);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        super.onStateChanged(refreshLayout, oldState, newState);
        // Set again on every change. Refreshing and RefreshReleased count as refreshing, and every
        // other state clears the flag.
        refreshing = newState == RefreshState.Refreshing || newState == RefreshState.RefreshReleased;
    }

    public boolean isRefreshing() {
        return refreshing;
    }
}
