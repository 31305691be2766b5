package cn.co.alridor.smartGLINKGRHome.multiplevehicles.util;

import android.app.Activity;

/**
 * 通用progressDialog/dialog
 */
public class ProgressDialogUtil {
    /**
     * One dialog is shared by all callers. It keeps the Activity it was created with until it is
     * cleared.
     */
    private static CustomProgressDialog mMyProgressDialog;

    public static CustomProgressDialog getmMyProgressDialog() {
        return mMyProgressDialog;
    }

    /**
     * 关闭对话框
     */
    public static void closeProgressDialog() {

        if (mMyProgressDialog != null) {
            // The reference is cleared only when the dialog is showing. A dialog already hidden
            // stays cached until the next showProgressDialog replaces it.
            if (mMyProgressDialog.isShowing()) {
                //关闭当前dialog
                mMyProgressDialog.dismiss();
                //销毁当前对象
                mMyProgressDialog = null;
            }
        }
    }

    /**
     * 显示对话框，默认可取消
     *
     * @param activity
     * @return
     */
    public static CustomProgressDialog showProgressDialog(Activity activity) {
        return showProgressDialog(activity, 0);
    }

    /**
     * 自定义文案，默认可取消
     *
     * @param activity
     * @param message
     * @return
     */
    public static CustomProgressDialog showProgressDialog(Activity activity, String message) {

        return showProgressDialog(activity, message, 0);
    }

    /**
     * 显示对话框并设置可取消
     *
     * @param activity
     * @param cancelable 0：可以取消，1：可以取消且返回键退出当前页面，其他：无法取消
     * @return
     */
    public static CustomProgressDialog showProgressDialog(Activity activity, int cancelable) {

        return showProgressDialog(activity, "请稍等。。。", cancelable);
    }

    /**
     * 自定义文案，并设置是否可取消
     *
     * @param activity
     * @param message
     * @param cancelable 0：可以取消，1：可以取消且返回键退出当前页面，其他：无法取消
     * @return
     */
    public static CustomProgressDialog showProgressDialog(Activity activity, String message, int cancelable) {
        //如果动画正在显示，则直接return dialog,不会去显示新的dialog
        if (mMyProgressDialog != null && mMyProgressDialog.isShowing()) {

            // While a dialog is showing, the new message and cancelable are ignored.
            return mMyProgressDialog;
        }

        if (mMyProgressDialog != null && !mMyProgressDialog.isShowing()) {
            // A hidden dialog may belong to an earlier activity, so it is not reused.
            mMyProgressDialog = null;
        }

        if (mMyProgressDialog == null && !activity.isFinishing()) {
            mMyProgressDialog = new CustomProgressDialog(activity);
            // The message is set on creation.
            mMyProgressDialog.setMessage(message);
        }

        if (mMyProgressDialog != null) {
            // 0 and 1 make the dialog cancelable; any other value does not.
            mMyProgressDialog.setCancelable(cancelable == 0 || cancelable == 1);
            if (!activity.isFinishing()) {
                try {
                    mMyProgressDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            //设置点击返回键，直接退出当前页面
            if (cancelable == 1) {
                // Set only for 1.
                mMyProgressDialog.setOnBackPassed(() -> activity.onBackPressed());
            }
        }
        return mMyProgressDialog;
    }
}
