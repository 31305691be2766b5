/*
 * Subclasses the library's SmartRefreshLayout with only its two constructors, so this package's
 * name can be used in layouts and code.
 */
package com.quariria.dk.widget.refresh.refresh;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 下拉刷新布局，由 refresh-layout-kernel 实现
 */
public class SmartRefreshLayout extends com.scwang.smart.refresh.layout.SmartRefreshLayout {

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
