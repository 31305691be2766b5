/*
 * A view model built on MvBaseViewModel that receives the Application, whose loginPwd method
 * creates and returns a new MutableLiveData<String> on each call.
 */
package cn.co.alridor.smartGLINKGRHome.activity.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import cn.co.alridor.smartGLINKGRHome.multiplevehicles.MvBaseViewModel;

public class LoginForPwdModel extends MvBaseViewModel {
    public LoginForPwdModel(Application application) {
        super(application);
    }

    public MutableLiveData<String> loginPwd(String lpwd){
        MutableLiveData<String> stringMutableLiveData = new MutableLiveData<>();

        return stringMutableLiveData;
    }
}
