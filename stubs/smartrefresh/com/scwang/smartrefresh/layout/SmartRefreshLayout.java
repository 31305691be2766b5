// Stand-in for SmartRefreshLayout 1.x's SmartRefreshLayout, written from this project's callers
// (layouts and bindings of the remote-check screen and the vehicle home tab). The served
// io.github.scwang90:refresh-layout-kernel 2.1.0 does the work: this is its layout under the 1.x
// name, taking the 1.x refresh listener.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends com.scwang.smart.refresh.layout.SmartRefreshLayout implements RefreshLayout {

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        super.setOnRefreshListener(layout -> listener.onRefresh(this));
        return this;
    }
}
