/*
 * Subclasses the library's ClassicsFooter with only its two constructors, so this package's name
 * can be used.
 */
package com.quariria.dk.widget.refresh.refresh.footer;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 经典加载更多
 */
public class ClassicsFooter extends com.scwang.smart.refresh.footer.ClassicsFooter {

    public ClassicsFooter(Context context) {
        super(context);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
