/*
 * Finds a child view by id, first in a SparseArray expected as the parent's tag and then through
 * findViewById, and puts a looked-up view into that array. A tag of any other type makes the cast
 * throw.
 */
package cn.co.alridor.smartGLINKGRHome.form;

import android.util.SparseArray;
import android.view.View;

public class ViewHolder {

    public static <T extends View> T get(View view, int id) {
        SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
        if(viewHolder == null) {
            viewHolder = new SparseArray<View>();
        }
        View childView = viewHolder.get(id);
        if(childView == null) {
            childView = view.findViewById(id);
            viewHolder.put(id, childView);
        }
        return (T) childView;
    }
}
