/*
 * Shows a community web page in a WebView and connects it to the phone's camera, gallery and
 * WeChat sharing. An async request named "64001" returns the user's profile. The handler turns it
 * into an encrypted query string, puts that into the service URL and loads the page. The
 * WebChromeClient sends camera-permission and file-chooser requests through runtime permissions
 * and camera or gallery intents, and returns the result through the stored ValueCallback. Two
 * JavaScript-bridge methods let the page open URLs in outside apps and share to WeChat; each
 * reports a code and message by calling a named page function.
 */
package cn.co.alridor.smartGLINKGRHome.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import cn.co.alridor.smartGLINKGRHome.AppMain;
import cn.co.alridor.smartGLINKGRHome.R;
import cn.co.alridor.smartGLINKGRHome.form.FormItem;
import cn.co.alridor.smartGLINKGRHome.grSpecial.util.TabBarHelper;
import cn.co.alridor.smartGLINKGRHome.lib.GbmoInterface;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.util.CipherHelp;
import cn.co.alridor.smartGLINKGRHome.net.AsyncTaskManager;
import cn.co.alridor.smartGLINKGRHome.net.DlrSearchNearConnector;
import cn.co.alridor.smartGLINKGRHome.net.GBookUser;
import cn.co.alridor.smartGLINKGRHome.sharehelp.WxHelp;
import cn.co.alridor.smartGLINKGRHome.util.AppJsCallbackBean;
import cn.co.alridor.smartGLINKGRHome.util.Constants;
import cn.co.alridor.smartGLINKGRHome.util.DialogHint;
import cn.co.alridor.smartGLINKGRHome.util.JsOpenUrlBean;
import cn.co.alridor.smartGLINKGRHome.util.JsShareBean;
import cn.co.alridor.smartGLINKGRHome.util.MyPersonalInformationBean;
import cn.co.alridor.smartGLINKGRHome.util.PermissionHelp;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import java.io.File;
import java.net.URLDecoder;

import org.piwik.sdk.extra.TrackHelper;

/**
 * 车生活界面
 *
 */
public class CarLifeActivity extends BaseFormActivity {

    /**
     * The WebView created in resetControls; callBackJS later runs script in it from the main
     * looper.
     */
    private WebView carlife_web_active;

    private final static int FILECHOOSER_RESULTCODE = 1;

    /**
     * The multi-file callback handed over by onShowFileChooser. Every chooser path ends by giving
     * it a value: picked Uris, an empty array to cancel, or null from the storage-permission OK
     * button.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    /**
     * The single-Uri callback; onActivityResult uses it only when mUploadCallbackAboveL is null.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Content Uri of the file the camera app writes into; onActivityResultAboveL returns it when
     * the camera result carries no Intent.
     */
    private Uri mImageUri;
    /**
     * The page's pending camera request, kept while the runtime permission dialog is open. Null
     * means the permission request came from takePhoto, so a later grant relaunches the camera
     * instead of granting a web request.
     */
    private PermissionRequest mPermissionRequest;
    MyPersonalInformationBean personalInfo;
    /**
     * Request codes for startActivityForResult; onActivityResult ignores any other code.
     */
    private final static int REQ_CAMERA = 2;
    private final static int REQ_VIDEO = 3;
    private final static int REQ_PHOTO = 4;

    /**
     * Marks a pending runtime permission request: 1001 for camera, 1002 for storage, 0 for none.
     * It is reset to 0 when the result arrives or the activity restarts.
     */
    private int myRequestCode = 0;

    /**
     * When the base form has no contract status, the app-wide contract form is used. Analytics is
     * sent only when AppMain.onOff is "1", with a screen path that depends on whether the tab bar
     * reports NoCar.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (contractStatus == null || contractStatus.equals("")) {
            contractStatus = AppMain.getContractForm();
        }
        // 初始化标题栏
        TabBarHelper.INSTANCE.setActiveTab(TabBarHelper.AppTab.Community);
        // setTabMenuBar both builds the tab bar and returns the user status that picks the
        // tracking path below.
        TabBarHelper.AutoDispatchedUserStatus autoDispatchedUserStatus = TabBarHelper.INSTANCE.setTabMenuBar((ViewGroup) findViewById(R.id.RelativeLayoutForm), this);
        if (autoDispatchedUserStatus== TabBarHelper.AutoDispatchedUserStatus.NoCar){
            if(AppMain.onOff.equals("1")){
                TrackHelper.track().screen(AppMain.getPiwikPath("/wuche/shequh5")).title("shequh5").dimension(1, "shequh5").with(getTracker());
            }
        }else {
            if(AppMain.onOff.equals("1")){
                TrackHelper.track().screen(AppMain.getPiwikPath("/youche/shequh5")).title("shequh5").dimension(1, "shequh5").with(getTracker());
            }
        }
        getToken();
    }


    /**
     * Configures the WebView: JavaScript, file access and DOM storage on, zoom controls off, no
     * cache. It then installs the error, alert, permission and file-chooser handlers, exposes the
     * bridge and starts the profile fetch.
     */
    protected void resetControls() {
        super.resetControls();

        carlife_web_active = (WebView) findViewById(R.id.web_carlife_active);
        carlife_web_active.setBackgroundColor(Color.TRANSPARENT);
        WebSettings webSettings = carlife_web_active.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        //设置不能进行缩小和放大
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDomStorageEnabled(true);
        // LOAD_NO_CACHE makes every load go to the network, so the page always reflects the latest
        // server content.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        carlife_web_active.setBackgroundResource(R.drawable.lx_nopicture);
        // On a load error the page is swapped for a blank white document, but only when the failed
        // URL equals the WebView's current URL. A failing sub-resource such as an image or script
        // therefore leaves the page in place.
        carlife_web_active.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                if (webResourceRequest.getUrl() != null) {
                    if (webView.getUrl() != null) {
                        // 获取失败的url地址
                        if (webResourceRequest.getUrl().toString().equals(webView.getUrl())) {
                            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><title></title></head><body style=\"background-color: white;\"></body></html>";
                            // 显示自定义错误页面的html样式
                            webView.loadDataWithBaseURL(null, html, "", "", null);
                        }
                    }
                }

            }

            // Same main-frame check as onReceivedError, applied to HTTP error statuses such as 404
            // or 500.
            @Override
            public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceErrorResponse) {
                if (webResourceRequest.getUrl() != null) {
                    if (webView.getUrl() != null) {
                        // 获取失败的url地址
                        if (webResourceRequest.getUrl().toString().equals(webView.getUrl())) {
                            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><title></title></head><body style=\"background-color: white;\"></body></html>";
                            // 显示自定义错误页面的html样式
                            webView.loadDataWithBaseURL(null, html, "", "", null);
                        }
                    }
                }
            }
        });
        carlife_web_active.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            // Confirming the JsResult and returning true lets the script continue as if the alert
            // had been dismissed, while no dialog is shown.
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                //在这里就能拿到js弹出的alert里的内容message
                result.confirm();
                //这样做，就把js里的alert彻底截掉了，连弹出来显示这一步都不执行了
                return true;
            }

            // Grants a page request only if its resource list contains video capture, and then
            // grants every listed resource. For example, a request for video plus audio is granted
            // in full once camera permission is held, while an audio-only request is denied.
            // Without camera permission, the request is parked in mPermissionRequest and
            // onRequestPermissionsResult finishes it.
            @Override
            public void onPermissionRequest(PermissionRequest request) {
                boolean havePermission = false;
                for (int i = 0; i < request.getResources().length; i++) {
                    if (request.getResources()[i] != null) {
                        if (request.getResources()[i].equals(PermissionRequest.RESOURCE_VIDEO_CAPTURE)) {
                            havePermission = true;
                        }
                    }
                }
                if (!havePermission) {
                    request.deny();
                    return;
                }
                if(PermissionHelp.checkPrivacyPermission(CarLifeActivity.this,"CAMERA")){
                    CarLifeActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The grant is posted to the UI thread before it is applied to the
                            // WebView request.
                            request.grant(request.getResources());
                        }
                    });
                }else {
                    mPermissionRequest = request;
                    myRequestCode = 1001;
                    requestPermission(1001);
                }
            }

            // Returning true tells the WebView the app owns the chooser and will answer through
            // filePathCallback. An input that asks for capture goes straight to the camera; other
            // inputs get the choice dialog.
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                mUploadCallbackAboveL = filePathCallback;
                if (fileChooserParams.isCaptureEnabled()) {
                    takePhoto();
                } else {
                    showAlterDialog();
                }
                return true;
            }

        });

        // Publishes this activity to page script as "android". Only the methods marked
        // @JavascriptInterface (jsCallOpenURL, jsCallShare) can be called from the page.
        carlife_web_active.addJavascriptInterface(this, "android");
        showNoticePermissionDialog();
        GetDataList();
    }

    /**
     * Finishes the flows started with codes 1001 (camera) and 1002 (storage). On grant, a parked
     * web request is granted, or else the camera or gallery is relaunched. On denial, any parked
     * web request is denied and the file chooser gets an empty array so the page stops waiting.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1001) {
            // Only the first permission and result entry is checked, because each request here
            // asks for a single permission.
            if (permissions.length > 0 && grantResults.length > 0 && Manifest.permission.CAMERA.equals(permissions[0]) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                myRequestCode = 0;
                if (mPermissionRequest != null) {
                    mPermissionRequest.grant(mPermissionRequest.getResources());
                    mPermissionRequest = null;
                } else {
                    takePhoto();
                }
            } else {
                myRequestCode = 0;
                if (mPermissionRequest != null) {
                    mPermissionRequest.deny();
                    mPermissionRequest = null;
                }
                Uri[] uris = new Uri[0];
                if(mUploadCallbackAboveL!=null) {
                    mUploadCallbackAboveL.onReceiveValue(uris);
                }
            }
        } else if (requestCode == 1002) {
            if (permissions.length > 0 && grantResults.length > 0 && Manifest.permission.READ_EXTERNAL_STORAGE.equals(permissions[0]) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                myRequestCode = 0;
                pickPhoto();
            } else {
                myRequestCode = 0;
                Uri[] uris = new Uri[0];
                if(mUploadCallbackAboveL!=null) {
                    mUploadCallbackAboveL.onReceiveValue(uris);
                }
            }
        }

    }

    /**
     * If the activity comes back to the foreground while a 1001 or 1002 request is still marked
     * pending, the file chooser is cancelled with an empty array. The mark is then cleared in all
     * cases.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (myRequestCode == 1001 ||
            myRequestCode == 1002) {
            Uri[] uris = new Uri[0];
            if(mUploadCallbackAboveL!=null) {
                mUploadCallbackAboveL.onReceiveValue(uris);
            }
        }
        myRequestCode = 0;
    }

    /**
     * 提示对话框，选择上传方式
     */
    private void showAlterDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("选择上传方式");
        builder.setPositiveButton("图片", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                pickPhoto();
            }
        });
        builder.setNegativeButton("拍照", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                takePhoto();
            }
        });
        builder.setNeutralButton("关闭", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Uri[] uris = new Uri[0];
                if(mUploadCallbackAboveL!=null) {
                    mUploadCallbackAboveL.onReceiveValue(uris);
                }
            }
        });
        // The dialog can't be dismissed by tapping outside it or pressing back, so the user must
        // choose one of the three buttons.
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * With storage access, opens any app that returns an image via ACTION_GET_CONTENT under
     * REQ_PHOTO. Without it, marks 1002 and asks through PermissionHelp, whose OK handler passes
     * null to the chooser callback.
     */
    private void pickPhoto() {
        if(PermissionHelp.checkStoragePermission(this,1)) {
            Intent i = new Intent();
            i.setAction(Intent.ACTION_GET_CONTENT);
            i.setType("image/*");
            startActivityForResult(i, REQ_PHOTO);
        }else {
            myRequestCode = 1002;
            PermissionHelp.requestPrivacyPermission(this, "IMAGES",
                    getResources().getString(R.string.text_permission_1),new DialogHint.OnClickOKListener() {
                        @Override
                        public void onClickOK() {
                            if(mUploadCallbackAboveL!=null) {
                                mUploadCallbackAboveL.onReceiveValue(null);
                            }
                        }
                    }, 1002);
        }
    }

    /**
     * With camera permission, creates the target file <current millis>.jpg in the GRHomeDir folder
     * of the app's external Pictures directory, making the folder if needed. It wraps the file in
     * a FileProvider content Uri and starts the camera with that Uri as EXTRA_OUTPUT.
     */
    private void takePhoto() {
        if(PermissionHelp.checkPrivacyPermission(this,"CAMERA")) {
            final String path = getExternalFilesDir(Environment.DIRECTORY_PICTURES) + File.separator + "GRHomeDir" + File.separator;
            File dir;
            File outFile;
            dir = new File(path);
            outFile = new File(dir, System.currentTimeMillis() + ".jpg");
            if (!outFile.getParentFile().exists()) {
                outFile.getParentFile().mkdirs();
            }
            mImageUri = Uri.fromFile(outFile);
            // This content Uri replaces the one from Uri.fromFile on the line above and is the one
            // handed to the camera app.
            mImageUri = FileProvider.getUriForFile(this, "com.gr.icon", outFile);
            Intent i = new Intent();
            // The read and write grants let the camera app write the photo into the FileProvider
            // Uri.
            i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            i.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            i.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
            i.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri);
            startActivityForResult(i, REQ_CAMERA);
        }else {
            // Clearing the parked web request makes a later grant for 1001 call takePhoto again
            // instead of granting a page request.
            mPermissionRequest = null;
            myRequestCode = 1001;
            requestPermission(1001);
        }
    }

    /**
     * Asks for the camera permission under the given request code. The OK handler of
     * PermissionHelp's dialog cancels the chooser with an empty array.
     */
    private void requestPermission(int requestCode) {
        PermissionHelp.requestPrivacyPermission(this, "CAMERA",
                getResources().getString(R.string.text_permission_6), new DialogHint.OnClickOKListener() {
                    @Override
                    public void onClickOK() {
                        Uri[] uris = new Uri[0];
                        if(mUploadCallbackAboveL!=null) {
                            mUploadCallbackAboveL.onReceiveValue(uris);
                        }
                    }
                }, requestCode);
    }


    /**
     * Runs the "64001" task and handles its reply on the main looper. On TASK_OK with a reply
     * body, the profile is parsed into personalInfo and the service URL is taken from
     * GbmoInterface "COMMUNITYURL", falling back to Constants.COMMUNITY_URL. A query template is
     * then filled, encrypted, encoded and loaded.
     */
    private void GetDataList() {
        Handler myMessageHandler = new Handler(Looper.getMainLooper()) {
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case AsyncTaskManager.TASK_OK:
                        String url = "";
                        personalInfo = new MyPersonalInformationBean();
                        if (msg.obj != null) {
                            // 普通车主获取信息
                            String resultCode = DlrSearchNearConnector.getInstance().receivetPersonalTop((String) msg.obj, personalInfo);
                            url = GbmoInterface.getServiceUrl("COMMUNITYURL");
                            if (url==null||"".equals(url)) {
                                url = Constants.COMMUNITY_URL;
                            }
                            try {
                                // When the parse result is 064000, gender, nickname, GUID and car
                                // model are filled in; otherwise only GUID and car model are. For
                                // example, GUID "abc", a sex value containing 男, nickname "Lee"
                                // and sal type "X" give
                                // "gender=0&GUID=abc&mobile=&name=Lee&carModel=X" before
                                // encryption.
                                if (resultCode.equals("064000")) {
                                    String params = "";
                                    String guid = AppMain.getGBookUser().getUserGuid();
                                    params = "gender=$gender$&GUID=$GUID$&mobile=$TEL$&name=$nickname$&carModel=$carModel$";
                                    if (guid != null && !"".equals(guid)) {
                                        params = params.replace("$GUID$", guid);
                                    } else {
                                        params = params.replace("$GUID$", "");
                                    }
                                    String gender = personalInfo.getSEX();
                                    if (gender != null && !"".equals(gender)) {
                                        // A sex value containing 男 becomes "0" and one containing
                                        // 女 becomes "1"; anything else becomes an empty value.
                                        if (gender.contains("男")) {
                                            gender = "0";
                                        } else if (gender.contains("女")) {
                                            gender = "1";
                                        } else {
                                            gender = "";
                                        }
                                        params = params.replace("$gender$", gender);
                                    } else {
                                        params = params.replace("$gender$", "");
                                    }

                                    // The mobile field is always sent empty.
                                    String phone = "";
                                    params = params.replace("$TEL$", phone);

                                    String nickName = personalInfo.getUSER_NAME();
                                    if (nickName != null && !"".equals(nickName)) {
                                        params = params.replace("$nickname$", nickName);
                                    } else {
                                        params = params.replace("$nickname$", "");
                                    }

                                    String vin = AppMain.getGBookUser().getSalType();
                                    if (vin != null && !"".equals(vin)) {
                                        params = params.replace("$carModel$", vin);
                                    } else {
                                        params = params.replace("$carModel$", "");
                                    }
                                    // The encrypted text is URI-encoded so it survives as one
                                    // query value. The base URL is decoded before the
                                    // substitution, so the encoded parameter is not decoded again
                                    // afterwards.
                                    String tempParam = CipherHelp.getEncodeValueCommunity(params);
                                    params = Uri.encode(tempParam);
                                    url = URLDecoder.decode(url, "UTF-8");
                                    url = url.replace("$param$", params);
                                    carlife_web_active.loadUrl(url);
                                } else {
                                    String params = "";
                                    String guid = AppMain.getGBookUser().getUserGuid();
                                    params = "gender=$gender$&GUID=$GUID$&mobile=$TEL$&name=$nickname$&carModel=$carModel$";
                                    if (guid != null && !"".equals(guid)) {
                                        params = params.replace("$GUID$", guid);
                                    } else {
                                        params = params.replace("$GUID$", "");
                                    }

                                    params = params.replace("$gender$", "");
                                    params = params.replace("$TEL$", "");
                                    String vin = AppMain.getGBookUser().getSalType();
                                    if (vin != null && !"".equals(vin)) {
                                        params = params.replace("$carModel$", vin);
                                    } else {
                                        params = params.replace("$carModel$", "");
                                    }

                                    params = params.replace("$nickname$", "");

                                    String tempParam = CipherHelp.getEncodeValueCommunity(params);
                                    params = Uri.encode(tempParam);
                                    url = URLDecoder.decode(url, "UTF-8");
                                    url = url.replace("$param$", params);
                                    carlife_web_active.loadUrl(url);
                                }
                            } catch (Exception e) {
                            }
                        }
                        break;
                    // Any reply other than TASK_OK closes the screen.
                    default:
                        finish();
                        break;

                }
            }
        };
        AsyncTaskManager getToken = new AsyncTaskManager(this, "64001", myMessageHandler, true);
        getToken.execute();
    }

    /**
     * Runs only on Android 13 or later, when notifications are off and the app-wide flag is still
     * set. The flag is then cleared, so later visits don't ask again while it stays false.
     */
    private void showNoticePermissionDialog() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU&&
                !PermissionHelp.postNotificationIsOpen(this)&&
                AppMain.getInstance().isRequestNoticePermission){
            PermissionHelp.requestPrivacyPermission(this,"NOTICE",
                    getResources().getString(R.string.text_permission_12),null);
            AppMain.getInstance().isRequestNoticePermission = false;
        }
    }

    /**
     * Adds the target URL as "skipUrl" to the parameters the base form builds for the next form.
     */
    protected Bundle prepareNextFormParams(FormItem formItem, String url) {
        Bundle ret = super.prepareNextFormParams(formItem);
        ret.putString("skipUrl", url);
        return ret;
    }


    /**
     * Rebuilds the tab bar with Community active unless the user's identity is "5". A null
     * identity also rebuilds it.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (AppMain.getGBookUser() != null) {
            String userIdentity = AppMain.getGBookUser().getUserIdentity();
            if(userIdentity==null||!userIdentity.equals("5")) {
                TabBarHelper.INSTANCE.setActiveTab(TabBarHelper.AppTab.Community);
                TabBarHelper.INSTANCE.setTabMenuBar((ViewGroup) findViewById(R.id.RelativeLayoutForm), this);
            }
        }
    }

    public void onClick(View v) {
        super.onClick(v);
    }

    /**
     * Expects mUploadCallbackAboveL to be non-null; onActivityResult checks this before calling.
     * On RESULT_OK with no Intent, the camera file Uri is returned. Otherwise the Uris come from
     * ClipData and the data string. A cancel, or a result with no Uris, sends an empty array. The
     * callback is then dropped so it can't be answered twice.
     */
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (intent == null) {
                results = new Uri[]{mImageUri};
            } else {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                // A data string, when present, replaces the ClipData list with that single Uri.
                if (dataString != null) results = new Uri[]{Uri.parse(dataString)};
            }
        }
        if (results != null) {
            mUploadCallbackAboveL.onReceiveValue(results);
        } else {
            Uri[] uris = new Uri[0];
            mUploadCallbackAboveL.onReceiveValue(uris);
        }
        mUploadCallbackAboveL = null;
    }

    /**
     * Only camera, video and photo request codes reach the upload callbacks. The array callback is
     * preferred, and the single-Uri callback is used only when it is absent.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQ_CAMERA:
            case REQ_VIDEO:
            case REQ_PHOTO:
                break;
            default:
                return;
        }
        if (mUploadMessage != null || mUploadCallbackAboveL != null) {
            // Null when the result was cancelled or carries no Intent.
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
            //这里是提交到web进行处理
            if (mUploadCallbackAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, data);
            } else if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
            }
        }
    }

    /**
     * Called from page script on a WebView background thread with JSON holding URL. Each check
     * reports one result through appOpenURLCallBack: 100001 for empty input, 100002 when the JSON
     * parses to null, 10001 for an empty URL, 100003 for no scheme, 100004 when no activity
     * handles it, 000000 after launch, 100005 or 299999 for other exceptions.
     */
    @JavascriptInterface
    public void jsCallOpenURL(String jsJson){
        try {
            if(jsJson==null||jsJson.length()<1){
                callBackJS("appOpenURLCallBack",new AppJsCallbackBean("100001","参数错误"));
                return;
            }
            JsOpenUrlBean openUrlBean = new Gson().fromJson(jsJson,JsOpenUrlBean.class);
            if(openUrlBean==null){
                callBackJS("appOpenURLCallBack",new AppJsCallbackBean("100002","参数格式错误"));
                return;
            }
            if(openUrlBean.URL==null||openUrlBean.URL.length()<1){
                callBackJS("appOpenURLCallBack",new AppJsCallbackBean("10001","参数错误,URL为空"));
                return;
            }
            try {
                Uri uri = Uri.parse(openUrlBean.URL);
                String scheme = uri.getScheme();
                if(uri==null||scheme==null||scheme.length()<1){
                    callBackJS("appOpenURLCallBack",new AppJsCallbackBean("100003","URL格式错误"));
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                // Clearing the component and selector leaves the URL's scheme and the BROWSABLE
                // category as the only guides for which app opens it.
                intent.setComponent(null);
                intent.setSelector(null);
                startActivity(intent);
                callBackJS("appOpenURLCallBack",new AppJsCallbackBean("000000","URL打开成功"));
            }catch (ActivityNotFoundException e){
                callBackJS("appOpenURLCallBack",new AppJsCallbackBean("100004","URL打开失败,无法打开ur或lscheme找不到"));
            } catch (Exception e) {
                callBackJS("appOpenURLCallBack",new AppJsCallbackBean("100005","URL打开失败"));
            }
        }catch (Exception e){
            callBackJS("appOpenURLCallBack",new AppJsCallbackBean("299999","URL打开失败，APP内部错误"));
        }
    }

    /**
     * Called from page script with JSON holding five required, non-empty fields; any missing field
     * gives 100001. Scene "01" shares to a WeChat chat and "02" to the timeline; for example, "03"
     * gives 100004. thumbData must be Base64 for an image BitmapFactory can decode, or the result
     * is 100005. The outcome is reported through appShareCallBack.
     */
    @JavascriptInterface
    public void jsCallShare(String jsJson){
        try {
            if(jsJson==null||jsJson.length()<1){
                callBackJS("appShareCallBack",new AppJsCallbackBean("100001","参数错误"));
                return;
            }
            JsShareBean shareBean = new Gson().fromJson(jsJson,JsShareBean.class);
            if(shareBean==null){
                callBackJS("appShareCallBack",new AppJsCallbackBean("100002","参数格式错误"));
                return;
            }
            if(shareBean.title==null||shareBean.title.length()<1||
                    shareBean.contentText==null||shareBean.contentText.length()<1||
                    shareBean.thumbData==null||shareBean.thumbData.length()<1||
                    shareBean.scene==null||shareBean.scene.length()<1||
                    shareBean.webpageUrl==null||shareBean.webpageUrl.length()<1
            ){
                callBackJS("appShareCallBack",new AppJsCallbackBean("100001","参数错误"));
                return;
            }
            int scene;
            if("01".equals(shareBean.scene)){
                scene = SendMessageToWX.Req.WXSceneSession;
            }else if("02".equals(shareBean.scene)){
                scene = SendMessageToWX.Req.WXSceneTimeline;
            }else{
                callBackJS("appShareCallBack",new AppJsCallbackBean("100004","未知的 SCENE"));
                return;
            }
            Bitmap webpageThumb;
            try {
                // Base64.decode throws IllegalArgumentException on malformed input, which the
                // first catch below turns into 100005.
                byte[] decode = Base64.decode(shareBean.thumbData, Base64.DEFAULT);
                if(decode==null||decode.length<1){
                    callBackJS("appShareCallBack",new AppJsCallbackBean("100005","thumbData 解码错误"));
                    return;
                }
                webpageThumb = BitmapFactory.decodeByteArray(decode, 0, decode.length);
                if(webpageThumb==null) {
                    callBackJS("appShareCallBack",new AppJsCallbackBean("100005","thumbData 解码错误"));
                    return;
                }
            } catch (IllegalArgumentException e) {
                callBackJS("appShareCallBack",new AppJsCallbackBean("100005","thumbData 解码错误"));
                return;
            } catch (Exception e) {
                callBackJS("appShareCallBack",new AppJsCallbackBean("100005","thumbData 解码错误"));
                return;
            }

            WxHelp wxHelp = new WxHelp(this);
            if(!wxHelp.isWxInstall()){
                callBackJS("appShareCallBack",new AppJsCallbackBean("100006","微信未安装"));
                return;
            }
            if(wxHelp.isSupportWxApi()){
                callBackJS("appShareCallBack",new AppJsCallbackBean("100007","当前微信的版本不支持OpenApi"));
                return;
            }
            // Reports 000000 when WxHelp says the share went out and 100008 otherwise.
            if(wxHelp.shareToWX(shareBean.webpageUrl,shareBean.title,shareBean.contentText,webpageThumb,scene)){
                callBackJS("appShareCallBack",new AppJsCallbackBean("000000","成功"));
                return;
            }else {
                callBackJS("appShareCallBack",new AppJsCallbackBean("100008","微信分享失败"));
                return;
            }
        }catch (Exception e){
            callBackJS("appShareCallBack",new AppJsCallbackBean("299999","分享失败，APP内部错误"));
        }
    }

    /**
     * Serialises the result bean with Gson and passes it to the string overload.
     */
    public void callBackJS(String method,AppJsCallbackBean bean){
        callBackJS(method,new Gson().toJson(bean));
    }

    /**
     * Builds a call such as javascript:appShareCallBack('{"..."}'), so the page function receives
     * the JSON as a string argument. The call is posted to the main looper because bridge methods
     * arrive off the UI thread. The script's return value is ignored.
     */
    public void callBackJS(String method,String json){
        try {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(() -> {
                String call = String.format("javascript:%s('%s')",method, json);
                carlife_web_active.evaluateJavascript(call, value -> {
                });
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Back opens the "menulist_tourist" form for either identity case, then finishes this activity
     * and consumes the key. Other keys go to the base class.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 触发事件
            GBookUser gu = AppMain.getGBookUser();
            if (gu != null && gu.getUserIdentity() != null&&"5".equals(gu.getUserIdentity())) {
                FormItem fi = new FormItem("menulist_tourist");
                gotoNextForm(fi);

            } else {
                FormItem fi = new FormItem("menulist_tourist");
                gotoNextForm(fi);
            }
            finish();

            return true;
        }
        return super.onKeyDown(keyCode, event);

    }


}
