// Stand-in for SmartRefreshLayout 1.x's RefreshKernel, written from this project's callers
// (SimpleRefreshHeader.onInitialized takes one and uses none of it).
package com.scwang.smartrefresh.layout.api;

public interface RefreshKernel {
}
