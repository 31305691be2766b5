/*
 * A plain ListView that only forwards the code and XML-attribute constructors, so layouts can
 * declare it by name.
 */
package cn.co.alridor.smartGLINKGRHome.form;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * FormView表示组件
 */
public class FormView extends ListView {

    public FormView(Context context) {
        super(context);
    }

    public FormView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
