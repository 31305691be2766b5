/*
 * Keeps no list data itself; construction and clearing both go straight to MvBaseViewModel, so all
 * of its behaviour comes from that base.
 */
package cn.co.alridor.smartGLINKGRHome.multiplevehicles.model;

import android.app.Application;

import androidx.annotation.NonNull;

import cn.co.alridor.smartGLINKGRHome.multiplevehicles.MvBaseViewModel;

/**
 * 具体列表
 */
public class DetailedListModel extends MvBaseViewModel {
    public DetailedListModel(@NonNull Application application) {
        super(application);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
    }
}
