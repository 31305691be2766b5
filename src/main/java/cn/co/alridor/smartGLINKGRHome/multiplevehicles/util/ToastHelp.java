/*
 * Shows a short toast with a custom view: the message goes into the toast_text view of the
 * inflated layout_toast layout. The toast is centred on screen with a vertical offset of
 * Util.dip2px(context, -160).
 */
package cn.co.alridor.smartGLINKGRHome.multiplevehicles.util;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.co.alridor.smartGLINKGRHome.R;
import cn.co.alridor.smartGLINKGRHome.util.Util;

public class ToastHelp {

    public static void showToast(Activity context , String message){
        LayoutInflater inflater = context.getLayoutInflater();
        // Inflated with a null parent, so layout params on the XML root are not applied; the toast
        // sizes the view itself.
        View layout = inflater.inflate(R.layout.layout_toast, null);
        TextView text = layout.findViewById(R.id.toast_text);
        text.setText(message);

        Toast toast = new Toast(context);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, Util.dip2px(context, -160));
        toast.setView(layout);
        toast.show();
    }

}
