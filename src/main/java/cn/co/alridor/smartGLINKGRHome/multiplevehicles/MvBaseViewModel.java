/*
 * Empty AndroidViewModel base for the screens' models, also used when no model type argument is
 * found.
 */
package cn.co.alridor.smartGLINKGRHome.multiplevehicles;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

public class MvBaseViewModel extends AndroidViewModel {

    public MvBaseViewModel(Application application) {
        super(application);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
    }
}
