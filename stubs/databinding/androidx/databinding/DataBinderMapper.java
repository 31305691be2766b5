// Stand-in for androidx.databinding:databinding-runtime (DataBinderMapper), written from this
// project's callers: the modules' DataBinderMapperImpl classes extend it.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/** Turns a layout id and its inflated root into the binding class of that layout. */
public abstract class DataBinderMapper {

    /** The binding of the layout whose root is view, or null when layoutId isn't this mapper's. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
            int layoutId);

    /** The same for a layout with several roots (a merge inflated into a parent). */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view,
            int layoutId);

    /** The layout id of a root tag "layout/<name>_0", or 0 when the tag isn't this mapper's. */
    public abstract int getLayoutId(String tag);

    /** The name of a BR id, or null. */
    public abstract String convertBrIdToString(int id);

    /** The mappers of the libraries whose layouts this mapper's layouts may use. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
