package cn.co.alridor.smartGLINKGRHome.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * Sizes on screen: dp to pixels, and the top picture of a full-screen page kept clear of the
 * status bar.
 */
public class DisplayUtil {

    public static int dip2px(Context context, float dpValue) {
        return Util.dip2px(context, dpValue);
    }

    /** Moves the view's content below the status bar by adding the bar's height to its top padding. */
    public static void setGbookTopView(Activity activity, View view) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBar = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBar,
                view.getPaddingRight(), view.getPaddingBottom());
    }
}
