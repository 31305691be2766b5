/*
 * Lets JavaScript in a WebView finish the hosting Activity, holding it only weakly so this bridge
 * does not keep it from being collected.
 */
package cn.co.alridor.smartGLINKGRHome.vehicle.utils;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import java.lang.ref.WeakReference;

public class JsInterface {
    WeakReference<Activity> acWr;

    public JsInterface(Activity activity)
    {
        acWr = new WeakReference<>(activity);
    }

    @JavascriptInterface
    public void jsCLoseWebView(){
        if (acWr.get()!=null)
        {
            acWr.get().finish();
        }
    }


}
