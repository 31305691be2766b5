/*
 * WebView that exposes Bluetooth card reading to page JavaScript. Scripts call an object
 * registered as "android" to read a card, disconnect, or close the hosting activity. A read uses
 * the stored device address, or else opens a device picker once Bluetooth, location and runtime
 * permissions check out. BleUtils reports results through a listener, and they are pushed into the
 * page as a javascript: URL loaded on the UI thread. Every construction path casts getContext() to
 * Activity, so the view must be created with an Activity context.
 */
package cn.co.alridor.smartGLINKGRHome.multiplevehicles.view;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import cn.co.alridor.smartGLINKGRHome.AppMain;
import cn.co.alridor.smartGLINKGRHome.R;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.util.BleUtils;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.util.SelectDeviceListDialog;
import cn.co.alridor.smartGLINKGRHome.util.DialogHint;
import cn.co.alridor.smartGLINKGRHome.util.PermissionHelp;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;

import org.piwik.sdk.extra.TrackHelper;

public class RnWebview extends WebView {
    BleUtils bleUtils;
    public static final int OPEN_BLE_TOSELECTBLE = 6666;
    /**
     * Request codes passed with the permission requests in toSelectBle, so the host activity can
     * match the results.
     */
    public static final int REQUEST_BLE_PERMISSION_12 = 1005;
    public static final int REQUEST_LOC_PERMISSION = 1006;


    public RnWebview(Context context) {
        super(context);
        initView();
    }

    public RnWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RnWebview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public RnWebview(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    BleUtils.Listener bleListener = info -> {
        try {
            // URL-encoding keeps quotes in the card data from breaking the single-quoted JS
            // literal, so the page receives percent-encoded text with spaces turned into '+'. The
            // fallback branch passes the raw text unquoted.
            callJs("javascript:callJSCardInfo('" + URLEncoder.encode(info, "utf-8") + "')");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            callJs("javascript:callJSCardInfo(" + info + ")");
        }

    };

    private void initView() {
        // The Activity cast throws ClassCastException for a non-Activity context, which makes
        // construction fail.
        bleUtils = new BleUtils((Activity) getContext(), bleListener);
        clearCache(true);
        WebSettings webSettings = getSettings();
        webSettings.setJavaScriptEnabled(true); // 启动js脚本
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setAllowContentAccess(true); // 是否可访问Content Provider的资源
        webSettings.setAllowFileAccess(true);   // 是否可访问本地文件
        webSettings.setGeolocationEnabled(true); // 是否使用地理位置
        webSettings.setSupportZoom(true); //页面可支持缩放
        webSettings.setUseWideViewPort(true); //支持viewport
        webSettings.setDisplayZoomControls(true);//显示缩放控件
        webSettings.setDomStorageEnabled(true);
        // Methods in BleJsInterface marked @JavascriptInterface become callable from the page as
        // window.android.<method>.
        addJavascriptInterface(new BleJsInterface(), "android");
    }

    //js调用
    class BleJsInterface {

        /**
         * The weak reference lets jsCLoseWebView finish the activity without this bridge object
         * keeping it alive.
         */
        WeakReference<Activity> acWr = new WeakReference<>((Activity) getContext());

        // 读取卡片信息
        @JavascriptInterface //仍然必须提供
        public void readCardInfo() {
            // Bridge methods run on a WebView background thread. The read is called from there
            // directly, but toSelectBle shows dialogs, so it is posted to the UI thread.
            if (bleUtils.macAddr != null && !bleUtils.macAddr.equals("")) {
                bleUtils.read(bleUtils.macAddr);
            } else {
                ((Activity)getContext()).runOnUiThread(new Runnable() {  
                    @Override
                    public void run() {
                        toSelectBle();
                    }
                });
            }
        }

        @JavascriptInterface //仍然必须提供
        public void closeDevice() {
            disconnectBluetooth();
        }

        @JavascriptInterface
        public void jsCLoseWebView(){
            if (acWr.get() != null){
                acWr.get().finish();
            }
        }
    }

    //调用js传值到前端
    public void callJs(String jsStr) {

        // Tracking runs only when AppMain.onOff equals "1", and onOff must be non-null for this
        // check.
        if (AppMain.onOff.equals("1")) {
            TrackHelper.track().screen(AppMain.getPiwikPath("/shimingzhidukajieshu")).title("shimingzhidukajieshu")
                    .dimension(2,"shimingzhidukajieshu")
                    .with(((AppMain) getContext().getApplicationContext()).getTracker());
        }
        ((Activity) getContext()).runOnUiThread(() -> {
            loadUrl(jsStr);
        });
    }

    public void toSelectBle() {
        //验证用户蓝牙定位是否打开
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Shows a prompt and stops when the device has no adapter, Bluetooth is off, or location
        // services are off; permission checks happen only after this passes.
        if (null == mBluetoothAdapter || !mBluetoothAdapter.isEnabled() || !PermissionHelp.isOpenLocationFunction(getContext())) {
            DialogHint.showPromptDialogStringBlue(getContext(), "蓝牙或者定位未打开,请开启此功能后重试!;确定",0,null);
            return;
        }
        //用户是否打开了蓝牙以及定位的相关权限，进行后续操作
        if (Build.VERSION.SDK_INT >= 31) { //12.0以上
            boolean u12HavePer1 = PermissionHelp.checkPrivacyPermission(getContext(), "SCAN");
            boolean u12HavePer2 = PermissionHelp.checkPrivacyPermission(getContext(), "CONNECT");
            boolean u12HavePer3 = PermissionHelp.checkPrivacyPermission(getContext(), "FINE_LOCATION");
            boolean u12HavePer4 = PermissionHelp.checkPrivacyPermission(getContext(), "COARSE_LOCATION");
            if (u12HavePer1 && u12HavePer2 && u12HavePer3 && u12HavePer4) {
                // The picker callback reads the chosen address; the device name is not used.
                SelectDeviceListDialog.newInstance(getContext(), (address, name) -> {
                    bleUtils.read(address);
                });
            } else {
                if (AppMain.onOff.equals("1")) {
                    TrackHelper.track().screen(AppMain.getPiwikPath("/shimingzhi/shqingquanxian")).title("shqingquanxian")
                            .dimension(2,"shqingquanxian")
                            .with(((AppMain) getContext().getApplicationContext()).getTracker());
                }
                // When both Bluetooth permissions are held, only location can be missing, so
                // location is requested. Otherwise the Bluetooth permissions are requested first,
                // and both branches use the same request code.
                if (u12HavePer1 && u12HavePer2) {
                    PermissionHelp.requestPrivacyPermission((Activity) getContext(), "LOCATION",
                                    getResources().getString(R.string.text_permission_3), null, REQUEST_BLE_PERMISSION_12);
                } else {
                    PermissionHelp.requestPrivacyPermission((Activity) getContext(), "BLUETOOTH",
                                    getResources().getString(R.string.text_permission_8), null, REQUEST_BLE_PERMISSION_12);
                }
            }
        } else {
            // Below API 31, only the two location permissions gate the picker.
            boolean locPerm = PermissionHelp.checkPrivacyPermission(getContext(), "FINE_LOCATION");
            boolean locPerm2 = PermissionHelp.checkPrivacyPermission(getContext(), "COARSE_LOCATION");
            //<12.0
            if (locPerm && locPerm2) {
                SelectDeviceListDialog.newInstance(getContext(), (address, name) -> {
                    bleUtils.read(address);
                });
            } else {
                if (AppMain.onOff.equals("1")) {
                    TrackHelper.track().screen(AppMain.getPiwikPath("/shimingzhi/shqingquanxian")).title("shqingquanxian")
                            .dimension(2,"shqingquanxian")
                            .with(((AppMain) getContext().getApplicationContext()).getTracker());
                }
                //用户没有打开定位权限，申请定位权限
                PermissionHelp.requestPrivacyPermission((Activity) getContext(), "LOCATION",
                                getResources().getString(R.string.text_permission_3), null, REQUEST_LOC_PERMISSION);
            }
        }
    }

    public void disconnectBluetooth() {
        // Reached from the page through closeDevice.
        if(bleUtils != null){
            bleUtils.disconnect();
        }
    }
}
