package cn.co.alridor.smartGLINKGRHome.multiplevehicles.onlineservice;

import android.view.View;

/**
 * A floating view that its manager shows on the current screen (add) and takes off (remove).
 */
public interface IFloatView {
    void add();

    void remove();

    View getView();

    void setListener(OnlineServiceFloatView.ViewClickListener clickListener);
}
