/*
 * Base for the multiple-vehicle screens. onCreate binds the layout from getLayoutId, creates the
 * view model from the subclass's first generic argument, and then calls afterCreate, so subclasses
 * can use viewDataBind and viewModel there. If the activity is being recreated from saved state,
 * it instead restarts the login splash in a fresh task and stops. After setup, it restarts the
 * single-sign-on service whenever AppMain reports it is not alive.
 */
package cn.co.alridor.smartGLINKGRHome.multiplevehicles;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import cn.co.alridor.smartGLINKGRHome.AppMain;
import cn.co.alridor.smartGLINKGRHome.activity.ActivityFactory;
import cn.co.alridor.smartGLINKGRHome.activity.LoginSplashActivity;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.piwik.sdk.Tracker;

public abstract class MvBaseActivity<VM extends MvBaseViewModel, VDB extends ViewDataBinding> extends AppCompatActivity {
    protected VDB viewDataBind;
    protected VM viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("asxpgyp",getClass().getSimpleName());
        if (savedInstanceState != null) {
            // 捕获系统恢复后可能导致的异常，回到开始页面
            try {
                Intent intent = new Intent(this, LoginSplashActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
                return;
            } catch (Exception ignored) {

            }
        }

        setContentView(getLayoutId());
        viewDataBind = DataBindingUtil.setContentView(this, getLayoutId());
        // Setting the lifecycle owner lets LiveData bound in the layout update the views
        // automatically.
        viewDataBind.setLifecycleOwner(this);
        // This must run before afterCreate, because subclasses use viewModel there.
        createViewModel();
        afterCreate();
        if(!AppMain.getInstance().singleSignLive){
            ActivityFactory.getInstance().stopSSOService(MvBaseActivity.this);
            ActivityFactory.getInstance().startSSOService(MvBaseActivity.this);
        }

    }

    protected abstract void afterCreate();

    protected abstract int getLayoutId();

    @SuppressWarnings("unchecked")
    public void createViewModel() {
        if (viewModel == null) {
            Class modelClass;
            // Reads the generic superclass of the concrete class. For example, MvNoticeTopActivity
            // gives MvBaseActivity<MvNoticeModel, ActivityMvMsgtypeBinding>, so index 0 is
            // MvNoticeModel. This holds only when the subclass extends MvBaseActivity directly
            // with concrete arguments.
            Type type = getClass().getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                modelClass = (Class) ((ParameterizedType) type).getActualTypeArguments()[0];
            } else {
                //如果没有指定泛型参数，则默认使用MvBaseViewModel
                modelClass = MvBaseViewModel.class;
            }
            // A ViewModelProvider scoped to this activity returns the same instance across
            // configuration changes.
            viewModel = (VM) new ViewModelProvider(this).get(modelClass);
        }
    }

    public Tracker getTracker() {
        return ((AppMain)getApplication()).getTracker();
    }

    protected void closeActivities() {
        // Raises AppMain's terminate flag before finishing this activity.
        AppMain.setTerminateEnabled(true);
        finish();
    }

}
