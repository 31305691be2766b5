/*
 * Base fragment that builds its view model in onCreate from the subclass's first generic type
 * argument, then inflates the data-binding layout in onCreateView and hands off to afterCreate.
 * Any arguments reach handleArguments before the view model exists, and viewModel is set before
 * afterCreate runs.
 */
package cn.co.alridor.smartGLINKGRHome.multiplevehicles;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Fragment基类封装
 */

public abstract class BaseFragment<VM extends MvBaseViewModel,VDB extends ViewDataBinding> extends Fragment {

    protected VM viewModel;
    protected VDB dataBinding;

    /**
     * 获取布局文件
     */
    protected abstract int getLayoutId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle=getArguments();
        if (bundle!=null){
            handleArguments(bundle);
        }
        createViewModel();
    }

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        dataBinding = DataBindingUtil.inflate(inflater,getLayoutId(), container,false);
        dataBinding.setLifecycleOwner(this);
        afterCreate();
        return dataBinding.getRoot();
    }

    /**
     * 处理参数
     */
    protected void handleArguments(Bundle bundle){
    }

    /**
     * 布局加载完成后调用
     */
    protected abstract void afterCreate();

    public void createViewModel() {
        if (viewModel == null) {
            Class modelClass;
            // Reads the direct superclass of the runtime class, so for Foo extends
            // BaseFragment<FooVM, FooBinding> argument 0 is FooVM. A raw subclass falls back to
            // MvBaseViewModel.
            Type type = getClass().getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                modelClass = (Class<VM>) ((ParameterizedType) type).getActualTypeArguments()[0];
            } else {
                modelClass = MvBaseViewModel.class;
            }
            // The provider is scoped to this fragment, so a recreated fragment gets the same
            // instance back.
            viewModel=(VM) new ViewModelProvider(this).get(modelClass);
        }
    }
}
