/*
 * Hosts a subclass screen inside the shared activity_base layout, wires its view model and manages
 * one loading dialog. onCreate runs a fixed sequence: handleIntent, inflate the outer layout,
 * inflate the subclass layout into its container, initViewModel, bindViewModel, set the lifecycle
 * owner, initView and initData. It then registers the view model as a lifecycle observer and
 * creates the two dialogs. When the activity is re-created from saved state, it starts
 * LoginSplashActivity in a cleared task and returns instead of building its views. The three
 * loading methods share a single lazily created CustomProgress.
 */
package cn.co.alridor.smartGLINKGRHome.vehicle.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import cn.co.alridor.smartGLINKGRHome.AppMain;
import cn.co.alridor.smartGLINKGRHome.R;
import cn.co.alridor.smartGLINKGRHome.activity.LoginSplashActivity;
import cn.co.alridor.smartGLINKGRHome.databinding.ActivityBaseBinding;
import cn.co.alridor.smartGLINKGRHome.vehicle.base.viewmodel.BaseViewModel;
import cn.co.alridor.smartGLINKGRHome.vehicle.utils.CustomProgress;
import cn.co.alridor.smartGLINKGRHome.vehicle.utils.MessageDialog;
import cn.co.alridor.smartGLINKGRHome.vehicle.utils.PromptDialog;

import org.piwik.sdk.Tracker;

public abstract class BaseActivity<DB extends ViewDataBinding, VM extends BaseViewModel> extends FragmentActivity {

    private ActivityBaseBinding mActivityBaseBinding;
    public DB mDataBinding;
    protected VM mViewModel;
    public MessageDialog messageDialog;
    public PromptDialog promptDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null bundle means the system is re-creating this activity, so none of the fields
        // below get set on the early return; if startActivity throws, the stack trace is printed
        // and normal setup continues.
        if (savedInstanceState != null) {
            try {
                Intent i = new Intent(BaseActivity.this, LoginSplashActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        handleIntent(getIntent());
        mActivityBaseBinding = DataBindingUtil.setContentView(this, R.layout.activity_base);
        // The subclass layout is attached as a child of flContentContainer (attachToRoot true), so
        // mDataBinding's root lives inside the shared outer layout.
        mDataBinding = DataBindingUtil.inflate(getLayoutInflater(), getLayoutResId(), mActivityBaseBinding.flContentContainer, true);
        // initViewModel must run before bindViewModel so that bindings receive a non-null
        // mViewModel.
        initViewModel();
        bindViewModel();

        // Giving the binding this activity as lifecycle owner lets LiveData used in the layout
        // push updates while the screen is active.
        mDataBinding.setLifecycleOwner(this);
        initView();
        initData();
        // The null check lets screens that assign no view model in initViewModel skip observer
        // registration.
        if (mViewModel != null) {
            getLifecycle().addObserver(mViewModel);
        }
        // The dialogs are created last, so they are still null while initView and initData run.
        messageDialog = new MessageDialog(this);
        promptDialog = new PromptDialog(this);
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
     * 处理传入Activity的参数
     */
    protected void handleIntent(Intent intent) {
    }

    protected boolean isSupportLoad() {
        return false;
    }

    /**
     * Shared by showLoading and showUserProfileLoading; whichever runs first creates the dialog,
     * and later calls reuse it, so showUserProfileLoading after showLoading shows the plain style.
     */
    private CustomProgress dialog;

    public void showLoading() {
        // Requests are ignored once the activity is finishing.
        if (!activityIsAlive()) {
            return;
        }
        if (dialog == null) {
            dialog = CustomProgress.show(BaseActivity.this);
        }
        // The isShowing check keeps a second call from showing the dialog again.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void showUserProfileLoading() {
        if (!activityIsAlive()) {
            return;
        }
        if (dialog == null) {
            dialog = CustomProgress.showUserProfile(BaseActivity.this);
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

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy so its window does not outlive the
        // activity.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    protected boolean activityIsAlive() {
        return !isFinishing();
    }

    public Tracker getTracker() {
        // Casts the Application to AppMain; a different application class would throw
        // ClassCastException.
        return ((AppMain) getApplication()).getTracker();
    }
}
