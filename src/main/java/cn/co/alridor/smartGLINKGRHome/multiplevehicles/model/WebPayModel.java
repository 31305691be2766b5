/*
 * A view model with nothing beyond MvBaseViewModel; its constructor and onCleared only delegate to
 * the parent.
 */
package cn.co.alridor.smartGLINKGRHome.multiplevehicles.model;

import android.app.Application;

import cn.co.alridor.smartGLINKGRHome.multiplevehicles.MvBaseViewModel;

public class WebPayModel extends MvBaseViewModel {
    public WebPayModel(Application application) {
        super(application);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
    }
}
