/*
 * Base for data-bound screens. onCreate inflates the subclass layout through data binding and
 * builds the view model whose class is the second type argument. It binds that model as the
 * layout's viewModel variable, then calls the subclass hooks initData and initObservable. Back
 * requests posted to the view model's backFun LiveData reach backFun, which subclasses may
 * override to block leaving. Each screen also sets a black status bar, configures the keep-alive
 * notification and SDK dispatch, and starts the crash handler.
 */
package com.quariria.dk.activity.base;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.quariria.dk.BR;
import com.quariria.dk.R;
import com.quariria.dk.http.response.vehicles.VehicleBean;
import com.quariria.dk.util.QuaririaPluginCrashHandler;
import com.quariria.dk.util.QuaririaPluginStatusBarUtil;
import com.quariria.dk.util.QuaririaPluginTextUtils;
import com.quariria.dk.util.WindowInsetsUtils;
import com.quariria.key.config.QuaririaSdkConfig;
import com.quariria.vck.alive.AliveKeeper;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class DKPluginBaseActivity<V extends ViewDataBinding, VM extends DkBaseViewModel> extends AppCompatActivity  {
    public VM viewModel;
    public V dataBinding;
    public CompositeDisposable mCompositeDisposable;



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        QuaririaPluginStatusBarUtil.setStatusBarColor(this, Color.parseColor("#000000"));


        super.onCreate(savedInstanceState);

        int layoutID = getLayoutId();
        mCompositeDisposable = new CompositeDisposable();
        // The binding must exist before createViewModel, because setVariable and the subclass
        // hooks below all use dataBinding.
        dataBinding = DataBindingUtil.setContentView(this, layoutID);

        // Runs only on SDK levels above UPSIDE_DOWN_CAKE. A layout holding a titleLayout view gets
        // 80 pixels of top padding, and the root view gets window insets applied; layouts without
        // that id skip only the padding.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.UPSIDE_DOWN_CAKE){
            RelativeLayout titleLayout = findViewById(R.id.titleLayout);
            if(titleLayout != null){
                titleLayout.setPadding(0,80,0,0);
            }

            android15EdgeToEdge();
        }


        // initData and initObservable run after this, so subclasses can use viewModel there; the
        // enable screen calls viewModel.setTitle in initData.
        createViewModel();
        dataBinding.setVariable(BR.viewModel, viewModel);



        initData();
        initObservable();
        // Observed with this activity as owner, so back requests are delivered only while it is at
        // least started, and the observer is dropped on destroy.
        viewModel.backFun.observe(this, v->backFun());
        initQuaririaDigitalKey();

        QuaririaPluginCrashHandler.getInstance().init(getApplicationContext());
    }

    public void backFun(){
        finish();
    }

    /**
     * 创建viewModel
     */
    private void createViewModel() {
        // The view model class is read from the direct superclass's type arguments, where index 1
        // is VM, so QuaririaDkEnableActivity yields EnableViewModel. The factory's create builds a
        // new instance on every call rather than fetching one from a store.
        if (viewModel == null) {
            Class modelClass;
            Type type = getClass().getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                modelClass = (Class) ((ParameterizedType) type).getActualTypeArguments()[1];
            } else {
                //如果没有指定泛型参数，则默认使用DkBaseViewModel
                modelClass = DkBaseViewModel.class;
            }
            viewModel = (VM) new ViewModelProvider.AndroidViewModelFactory(this.getApplication()).create(modelClass);
        }
    }

    public abstract int getLayoutId();
    //注册 ViewModel 与View 的契约 UI回调
    public abstract void initObservable();

    public abstract void initData();

    public void menuClick(View view){

    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void startActivity(String path) {
        startActivity(new Intent(path));
    }

    /**
     * 界面跳转
     *
     * @param clz    目标类
     * @param bundle 数据传递bundle
     */
    public void startActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(this, clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void startActivity(Class<?> clz, VehicleBean bundle) {
        Intent intent = new Intent(this, clz);
        if (bundle != null) {
            intent.putExtra("dk_vehicleBean", bundle);
        }
        startActivity(intent);
    }

    public void startActivity(String path, String vinNo) {
        Intent intent = new Intent(path);
        // The dk_vinNo extra is added only when the text is non-empty, so receivers must allow it
        // to be missing.
        if (QuaririaPluginTextUtils.isNotEmpty(vinNo)) {
            intent.putExtra("dk_vinNo", vinNo);
        }
        startActivity(intent);
    }
    /**
     * 界面跳转
     * @param clz    目标类
     * @param vinNo  车辆vinNo
     */
    public void startActivity(Class<?> clz, String vinNo) {
        Intent intent = new Intent(this, clz);
        if (QuaririaPluginTextUtils.isNotEmpty(vinNo)) {
            intent.putExtra("dk_vinNo", vinNo);
        }
        startActivity(intent);
    }


    //配置保活通知及SDK回调线程
    public void initQuaririaDigitalKey() {

        AliveKeeper.configAliveNotificationColor(
                getApplication(), "#00FF00");
        AliveKeeper.configAliveNotificationIconResId(
                getApplication(), R.drawable.ic_notify_test);
        AliveKeeper.configAliveNotificationTitle(
                getApplication(), "数字钥匙");
        AliveKeeper.configAliveNotificationId(
                getApplication(), 1024);
        AliveKeeper.configAliveNotificationAction(
                getApplication(), "com.dk.main");
        // These notification settings are applied to the Application each time a screen is
        // created, not once per process.
        QuaririaSdkConfig.getInstance().setDispatchedOnMainQueue(true);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // clear disposes the held subscriptions, and the field is then nulled, so code running
        // after destroy must check it before adding to it.
        if(mCompositeDisposable!=null){
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
        }
    }


    //Android 15以上 适配窗口边衬区
    private void android15EdgeToEdge(){
        // Insets go on the data binding root, which is the view set as content.
        WindowInsetsUtils.applyWindowInsets(getContentViewWithoutBackground());
    }

    private View getContentViewWithoutBackground() {
        return dataBinding.getRoot();
    }

}
