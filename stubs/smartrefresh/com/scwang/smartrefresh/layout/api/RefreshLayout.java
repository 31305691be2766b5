// Stand-in for SmartRefreshLayout 1.x's RefreshLayout, written from this project's callers (the
// refresh listeners of the remote-check screen and the vehicle home tab). It is the served 2.x
// kernel's RefreshLayout (finishRefresh and the rest) under its 1.x name.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout extends com.scwang.smart.refresh.layout.api.RefreshLayout {
}
