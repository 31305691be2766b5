/*
 * Combines several DataBinderMapper instances behind one. The constructor seeds the list with a
 * single mapper, and addMapper walks that mapper's dependencies depth-first. Each lookup then asks
 * the mappers in list order and stops at the first real answer. The list and the class set are
 * filled only during construction and are only read after that.
 */
package androidx.databinding;

import android.view.View;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The app's mapper, which DataBindingUtil asks: it hands each question on to the app module's
 * mapper and to the mappers that one lists in collectDependencies() (the modules', the adapters'),
 * and theirs, each once.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * List order is lookup order: the seed comes first, then its dependencies depth-first, so the
     * earlier mapper wins if two know the same layout id.
     */
    private final List<DataBinderMapper> mMappers = new ArrayList<>();
    private final Set<Class<?>> mMapperClasses = new HashSet<>();

    DataBinderMapperImpl() {
        addMapper(new cn.co.alridor.smartGLINKGRHome.DataBinderMapperImpl());
    }

    private void addMapper(DataBinderMapper mapper) {
        // Set.add returns false for a class already seen, so a repeated or circular dependency is
        // neither added nor walked again.
        if (mMapperClasses.add(mapper.getClass())) {
            mMappers.add(mapper);
            for (DataBinderMapper dependency : mapper.collectDependencies()) {
                addMapper(dependency);
            }
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
            int layoutId) {
        for (DataBinderMapper mapper : mMappers) {
            ViewDataBinding binding = mapper.getDataBinder(bindingComponent, view, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
            int layoutId) {
        for (DataBinderMapper mapper : mMappers) {
            ViewDataBinding binding = mapper.getDataBinder(bindingComponent, views, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        for (DataBinderMapper mapper : mMappers) {
            int layoutId = mapper.getLayoutId(tag);
            // 0 is the not-found value, so a mapper that answers 0 hands the tag on to the next
            // one.
            if (layoutId != 0) {
                return layoutId;
            }
        }
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        for (DataBinderMapper mapper : mMappers) {
            String name = mapper.convertBrIdToString(id);
            if (name != null) {
                return name;
            }
        }
        return null;
    }
}
