/*
 * Has no fields or requests; it forwards the Application to MvBaseViewModel and leaves onCleared
 * entirely to the base class.
 */
package cn.co.alridor.smartGLINKGRHome.multiplevehicles.model;

import android.app.Application;

import androidx.annotation.NonNull;

import cn.co.alridor.smartGLINKGRHome.multiplevehicles.MvBaseViewModel;

public class CommunityCommonModel extends MvBaseViewModel {
    public CommunityCommonModel(@NonNull Application application) {
        super(application);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
    }
}
