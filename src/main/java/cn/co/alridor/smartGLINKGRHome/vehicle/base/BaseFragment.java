/*
 * Fragment counterpart of the activity base: it inflates the subclass layout into the shared
 * fragment_base container, wires a view model and manages one loading dialog. onCreate hands
 * non-null arguments to handleArguments, calls initViewModel, registers the view model as a
 * lifecycle observer and creates dialogs against the host activity. Each onCreateView rebuilds the
 * bindings and calls bindViewModel and initView, but initData runs only once per fragment
 * instance. On view destruction, extra children are stripped from the container. On fragment
 * destruction, the dialog is dismissed and the observer is removed.
 */
package cn.co.alridor.smartGLINKGRHome.vehicle.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import cn.co.alridor.smartGLINKGRHome.AppMain;
import cn.co.alridor.smartGLINKGRHome.R;
import cn.co.alridor.smartGLINKGRHome.databinding.FragmentBaseBinding;
import cn.co.alridor.smartGLINKGRHome.vehicle.base.viewmodel.BaseViewModel;
import cn.co.alridor.smartGLINKGRHome.vehicle.utils.CustomProgress;
import cn.co.alridor.smartGLINKGRHome.vehicle.utils.MessageDialog;
import cn.co.alridor.smartGLINKGRHome.vehicle.utils.PromptDialog;

import org.piwik.sdk.Tracker;

public abstract class BaseFragment<DB extends ViewDataBinding, VM extends BaseViewModel> extends Fragment {

    private FragmentBaseBinding mFragmentBaseBinding;
    protected DB mDataBinding;
    protected VM mViewModel;
    /**
     * Set to true after the first initData call and kept for the life of the instance, so a view
     * rebuilt from the back stack gets initView but not initData.
     */
    protected boolean isDataInitiated;
    public MessageDialog messageDialog;
    public PromptDialog promptDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            handleArguments(args);
        }
        // Runs in onCreate, which precedes onCreateView, so mViewModel is ready when bindViewModel
        // is called there.
        initViewModel();
        if (mViewModel != null) {
            // The observer is tied to the fragment's own lifecycle, and removed in onDestroy.
            getLifecycle().addObserver(mViewModel);
        }
        // getActivity() supplies the dialogs' context, so they belong to the host activity.
        messageDialog = new MessageDialog(getActivity());
        promptDialog = new PromptDialog(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the returned root is added to container by the fragment
        // manager.
        mFragmentBaseBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_base, container, false);
        // The subclass layout becomes the first child of flContentContainer, which removeLoadView
        // relies on when it keeps index 0.
        mDataBinding = DataBindingUtil.inflate(inflater, getLayoutResId(), mFragmentBaseBinding.flContentContainer, true);
        bindViewModel();
        // The fragment itself, not its view, is the lifecycle owner for LiveData in the layout.
        mDataBinding.setLifecycleOwner(this);
        initView();
        // Example: the first onCreateView calls initData and sets the flag; after a back-stack
        // return the view is rebuilt and only initView runs.
        if (!isDataInitiated) {
            initData();
            isDataInitiated = true;
        }

        return mFragmentBaseBinding.getRoot();
    }


    /**
     * 绑定视图
     */
    protected abstract void bindViewModel();

    /**
     * 初始化视图
     */
    protected abstract void initView();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 根据id加载layout
     */
    protected abstract int getLayoutResId();

    /**
     * 初始化viewModel，必须先于bindViewModel
     */
    protected abstract void initViewModel();

    /**
     * 处理传入Fragment的参数
     */
    protected void handleArguments(Bundle args) {
    }

    protected boolean isSupportLoad() {
        return false;
    }

    /**
     * Same sharing rule as the activity: the first show method to run fixes the dialog style for
     * later calls.
     */
    private CustomProgress dialog;

    public void showLoading() {
        if (!activityIsAlive()) {
            return;
        }
        if (dialog == null) {
            dialog = CustomProgress.show(getActivity());
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void showUserProfileLoading() {
        if (!activityIsAlive()) {
            return;
        }
        if (dialog == null) {
            dialog = CustomProgress.showUserProfile(getActivity());
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismissLoading() {
        if (!activityIsAlive()) {
            return;
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    protected boolean activityIsAlive() {
        // getActivity() is null when the fragment is detached, which counts as not alive and makes
        // the loading methods return early.
        return getActivity() != null && !getActivity().isFinishing();
    }

    /**
     * Keeps child 0, the subclass content, and removes any later children; for example, with 3
     * children removeViews(1, 2) drops indices 1 and 2, while 0 or 1 children leave the container
     * unchanged.
     */
    private void removeLoadView() {
        int childCount = mFragmentBaseBinding.flContentContainer.getChildCount();
        if (childCount > 1) {
            mFragmentBaseBinding.flContentContainer.removeViews(1, childCount - 1);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super.onDestroyView, using mFragmentBaseBinding from the last onCreateView.
        removeLoadView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The loading dialog is dismissed before the fragment goes away.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (mViewModel != null) {
            // Removed in onDestroy, matching its registration in onCreate.
            getLifecycle().removeObserver(mViewModel);
        }
    }

    public Tracker getTracker() {
        // Requires an attached fragment; if getActivity() is null, this throws
        // NullPointerException.
        return ((AppMain) getActivity().getApplication()).getTracker();
    }
}
