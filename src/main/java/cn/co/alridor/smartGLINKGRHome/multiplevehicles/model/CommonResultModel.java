/*
 * Adds nothing to MvBaseViewModel: the constructor passes the Application up, and onCleared only
 * calls the base clean-up.
 */
package cn.co.alridor.smartGLINKGRHome.multiplevehicles.model;

import android.app.Application;

import androidx.annotation.NonNull;

import cn.co.alridor.smartGLINKGRHome.multiplevehicles.MvBaseViewModel;

public class CommonResultModel extends MvBaseViewModel {
    public CommonResultModel(@NonNull Application application) {
        super(application);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
    }
}
