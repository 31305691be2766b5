/*
 * Holds at most one loading dialog per helper instance, replacing it on each show and clearing the
 * reference on each dismiss.
 */
package cn.co.alridor.smartGLINKGRHome.multiplevehicles.util;

import android.content.Context;

import cn.co.alridor.smartGLINKGRHome.R;
import cn.co.alridor.smartGLINKGRHome.util.LoadDialog;

/**
 * 通用dialog
 */
public class MvDialogHelp {
    private LoadDialog loadDialog;

    /**
     * 显示加载对话框
     */
    public void showLoadDialog(Context context){
        // Each call closes any previous dialog, then creates a new dialog and replaces the field.
        dismissLoadDialog();
        loadDialog = new LoadDialog(context,R.style.loadDialog);
        loadDialog.setCancelable(false);
        // Uses the loading layout in the loadDialog style, with cancel turned off.
        loadDialog.setView(R.layout.layout_loading);
        // An exception from show is only logged; the field still holds the unshown dialog until
        // the next dismiss or show.
        try {
            if (loadDialog != null && !loadDialog.isShowing()) {
                loadDialog.show();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 关闭加载对话框
     */
    public void dismissLoadDialog(){
        if (loadDialog != null) {
            if(loadDialog.isShowing())
                loadDialog.dismiss();
        }
        // The field is cleared even when the dialog was not showing, so no stale reference
        // survives into the next show.
        loadDialog = null;
    }

}
