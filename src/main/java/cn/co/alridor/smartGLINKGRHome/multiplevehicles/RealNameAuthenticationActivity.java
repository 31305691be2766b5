/*
 * Shows a remote web page in a WebView, opened with a signed query built from an app id, the
 * vehicle VIN, the user id and a timestamp. It routes payment schemes to external apps, sends tel:
 * links to a confirm-then-dial prompt and loads every other link in the same view. It also answers
 * the page's file-chooser and camera/microphone requests. A pending chooser is kept in
 * mUploadCallbackAboveL and a pending media request in requestTemp, and myRequestCode records
 * which permission flow is open (1001 photo, 1002 gallery, 1003 video, 1004 page media). Those
 * parked requests are answered later from onActivityResult, onRequestPermissionsResult, a refusal
 * dialog or onRestart. Bluetooth steps started by the page come back through the same two result
 * callbacks, which call toSelectBle on the web view once the needed permissions are held.
 */
package cn.co.alridor.smartGLINKGRHome.multiplevehicles;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.icu.text.SimpleDateFormat;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.KeyEvent;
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
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import cn.co.alridor.smartGLINKGRHome.AppMain;
import cn.co.alridor.smartGLINKGRHome.R;
import cn.co.alridor.smartGLINKGRHome.databinding.ActivityRealnameAuthenticationBinding;
import cn.co.alridor.smartGLINKGRHome.lib.GbmoInterface;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.model.RealNameAuthenticationModel;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.view.RnWebview;
import cn.co.alridor.smartGLINKGRHome.net.GBookUser;
import cn.co.alridor.smartGLINKGRHome.util.DialogHint;
import cn.co.alridor.smartGLINKGRHome.util.PermissionHelp;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.piwik.sdk.extra.TrackHelper;

/**
 * afterCreate is the setup hook: it wires the header, configures the WebView and its two clients,
 * then loads the signed URL. viewDataBind gives access to the layout's views and the RnWebview,
 * and getLayoutId supplies the layout.
 */
public class RealNameAuthenticationActivity extends MvBaseActivity<RealNameAuthenticationModel, ActivityRealnameAuthenticationBinding> {

    private final static int FILECHOOSER_RESULTCODE = 1;
    /**
     * These request codes go to startActivityForResult. onActivityResult treats all three the same
     * way and hands the returned intent to the chooser callback.
     */
    private final static int REQ_CAMERA = 2;
    private final static int REQ_VIDEO = 3;
    private final static int REQ_PHOTO = 4;
    private ValueCallback<Uri> mUploadMessage;
    /**
     * The WebView waits on this callback from onShowFileChooser until it gets a value. The flows
     * here pass it the picked Uris or an empty array on cancel, and the gallery refusal path
     * passes null.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    /**
     * This is the FileProvider content Uri of the file that the camera or video app is told to
     * write. onActivityResultAboveL returns it when a successful result carries no data of its
     * own.
     */
    private Uri mImageUri;
    /**
     * Set in onShowFileChooser when any accepted type contains "video", and reset right after
     * recordVideo starts so the next chooser begins false.
     */
    private boolean mVideoFlag = false;
    /**
     * afterCreate replaces this with a service value before getParamUrl runs. It only enters the
     * hashed string and is never placed in the query.
     */
    String SECURITY_KEY = "PASSWORD";
    /**
     * afterCreate replaces this with the service URL for key "H5015", and getParamUrl appends "?"
     * and the parameters to it.
     */
    String url = "https://realname-dev.service.example/";
    private PackageManager packageManager;

    /**
     * Zero means no permission flow is pending. Each flow stores its code here before asking,
     * success paths reset it to 0, and onRestart resolves whatever is still set.
     */
    private int myRequestCode = 0;
    /**
     * Holds the page's media request while camera and microphone permissions are being asked, so a
     * later callback can grant or deny it.
     */
    private PermissionRequest requestTemp;
    @Override
    protected void afterCreate() {
        // This is cached before any page loads because shouldOverrideUrlLoading calls
        // isWeixinAvilible, which reads this field.
        packageManager = getPackageManager();
        // When the "payTitle" extra is "实名认证", leaving needs confirmation in a dialog; any other
        // value or none finishes at once. onKeyDown repeats the same rule for the hardware back
        // key.
        viewDataBind.imgRealnameAuthBack.setOnClickListener(v -> {
            if ("实名认证".equals(getIntent().getStringExtra("payTitle"))) {
                DialogHint.showCustomService(this, "您是否退出申请流程？", 0, new DialogHint.OnClickOKListener() {
                    @Override
                    public void onClickOK() {
                        finish();
                    }
                });
            } else {
                finish();
            }
        });
        // Passing true also clears disk-cached files, so the signed page is fetched fresh rather
        // than served from an earlier session.
        viewDataBind.webRealnameAuth.clearCache(true);
        WebSettings webSettings = viewDataBind.webRealnameAuth.getSettings();
        //支持javascript
        webSettings.setJavaScriptEnabled(true);
        // 设置默认编码
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setAllowContentAccess(true); // 是否可访问Content Provider的资源，默认值 true
        webSettings.setAllowFileAccess(true);    // 是否可访问本地文件，默认值 true
        webSettings.setGeolocationEnabled(true);// 启用地理定位
        //是否支持缩放
        webSettings.setSupportZoom(true);
        // 扩大比例的缩放
        webSettings.setUseWideViewPort(true);
        //显示缩放控件，但是会导致页面可移动
        webSettings.setDisplayZoomControls(true);
        //增加对dom storage的支持
        webSettings.setDomStorageEnabled(true);
        // 支持自动播放
        // 默认为true，A user gesture is required to start media playback
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        //设置WebViewClient***********************************************
        viewDataBind.webRealnameAuth.setWebViewClient(new WebViewClient() {
            @Override   //开始访问页面
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override   //以什么方式（浏览器还是应用内部）去打开页面
            public boolean  shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String requestUrl = request.getUrl().toString();
                // The "alipay" prefix also matches "alipays:", so both schemes go to an external
                // ACTION_VIEW intent instead of loading in the WebView.
                if(requestUrl.startsWith("alipays:")||requestUrl.startsWith("alipay")){
                    //使用自定义webViewClient则需要手动打开alipays:相关页面
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(requestUrl));
                        startActivity(intent);
                    }catch (ActivityNotFoundException e){
                        //用于防止以为没有安装支付宝而造成后续代码不执行
                        if(!requestUrl.startsWith("alipay://alipayclient")){
                            Toast.makeText(RealNameAuthenticationActivity.this,"请安装支付宝",Toast.LENGTH_LONG).show();
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    // Returning true, even after a failed launch, stops the WebView from trying to
                    // load a scheme it cannot render.
                    return true;
                }
                // The scheme is handed to an external app only when package com.tencent.mm is
                // found among installed packages; otherwise a message dialog is shown and nothing
                // loads.
                if(requestUrl.startsWith("weixin://wap/pay?")){
                    if(isWeixinAvilible()) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(requestUrl));
                        startActivity(intent);
                    } else {
                        DialogHint.showEConnectMessageDialog(RealNameAuthenticationActivity.this, null, "未检测到微信客户端。");
                    }
                    return true;
                } else if(requestUrl.startsWith("https://wx.tenpay.com")) {
                    if(isWeixinAvilible()) {
                        Map<String, String> extraHeaders = new HashMap<String, String>();
                        // The reload adds a Referer header with a fixed origin instead of the
                        // page's own, when the same package check passes.
                        extraHeaders.put("Referer", "https://dev.service.example");
                        viewDataBind.webRealnameAuth.loadUrl(requestUrl, extraHeaders);
                        return true;
                    } else {
                        DialogHint.showEConnectMessageDialog(RealNameAuthenticationActivity.this, null, "未检测到微信客户端。");
                        return true;
                    }
                } else if (!requestUrl.startsWith("tel:")) {
                    // Loading in this same view and returning true keeps navigation inside the
                    // activity rather than handing it to a browser.
                    view.loadUrl(requestUrl);
                    return true;
                }
                if(requestUrl.startsWith("tel:")){
                    // The number is shown for confirmation first, so no call starts without a tap
                    // on the positive button.
                    callPhone(request.getUrl().toString());
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override   //加载完成页面
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override   //加载错误的时候会回调
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);

            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
            }

        });
        // The chrome client copies the page title into the header, silently confirms alerts,
        // filters media permission requests and decides how file choosers are answered.
        viewDataBind.webRealnameAuth.setWebChromeClient(new WebChromeClient() {
            //获取Web页中的标题
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                viewDataBind.textRealnameAuth.setText(title);
            }

            //js信息回调
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // The alert is confirmed without being shown, so page script continues and the
                // user never sees the message.
                result.confirm();
                return true;
            }

            //权限申请回调
            @Override
            public void onPermissionRequest(PermissionRequest request) {
                // findca becomes 1 if any requested resource is VIDEO_CAPTURE, and null entries
                // are skipped. For example, ["AUDIO_CAPTURE"] is denied outright, while
                // ["VIDEO_CAPTURE","AUDIO_CAPTURE"] goes on to the permission check.
                int findca = 0;
                for(int i=0;i<request.getResources().length;i++){
                    if(request.getResources()[i]!=null){
                        if(request.getResources()[i].equals("android.webkit.resource.VIDEO_CAPTURE")){
                            findca = 1;
                        }
                    }
                }
                if (findca == 0) {
                    request.deny();
                    return;
                }
                // Both camera and microphone must already be held. Only then is the grant posted
                // to the UI thread, limited by captureResources to video and audio capture.
                if(PermissionHelp.checkPrivacyPermission(RealNameAuthenticationActivity.this,"CAMERA")&&PermissionHelp.checkPrivacyPermission(RealNameAuthenticationActivity.this,"RECORD_AUDIO")){
                    //授权
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            request.grant(captureResources(request));
                        }
                    });
                }else{
                    // The request is parked under code 1004 and later granted or denied by
                    // onRequestPermissionsResult, a refusal dialog or onRestart.
                    myRequestCode = 1004;
                    requestTemp = request;
                    requestPermission(1004);
                }
            }

            //文件选择回调
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // The callback is stored before branching so that every later path, including
                // permission results and onRestart, can answer it.
                mUploadCallbackAboveL = filePathCallback;
                if(fileChooserParams.isCaptureEnabled()){
                    String[] acceptTypes = fileChooserParams.getAcceptTypes();
                    for (int i = 0; i < acceptTypes.length; i++ ) {
                        if(acceptTypes[i].contains("video")){
                            mVideoFlag = true;
                            break;
                        }
                    }
                    if(mVideoFlag){
                        recordVideo();
                        mVideoFlag = false;
                        return true;
                    }
                    takePhoto();
                    return true;
                } else {
                    // Every branch returns true, which tells the WebView that this activity owns
                    // the callback and will answer it later.
                    showAlterDialog();
                }
                return true;
            }
        });
        // The service values must be read before getParamUrl, because the signature uses
        // SECURITY_KEY and the base uses url.
        url = GbmoInterface.getServiceUrl("H5015");
        SECURITY_KEY = GbmoInterface.getServiceVal("REALNAME_SECRETKEY");
        String APPID = GbmoInterface.getServiceVal("REALNAME_APPID");
        // With no logged-in user, VIN and user id stay empty, and the signature is still computed
        // over those empty fields.
        String VIN = "";
        String UserID = "";
        GBookUser gBookUser = AppMain.getGBookUser();
        if (gBookUser != null) {
            VIN = gBookUser.getVIN();
            UserID = gBookUser.getUserId();
        }
        String authUrl = getParamUrl(VIN, APPID, UserID);
        viewDataBind.webRealnameAuth.loadUrl(authUrl);

        // With no "payTitle" extra, or an empty one, the header is dark with white text and an
        // arrow. With "实名认证" it is white with black text and a close icon. Any other value keeps
        // the layout's own look.
        String payTitle = getIntent().getStringExtra("payTitle");
        if (payTitle == null || "".equals(payTitle)) {
            viewDataBind.imgRealnameAuthBack.setImageResource(R.drawable.title_arrow_left);
            viewDataBind.relativeTitle.setBackgroundColor(Color.parseColor("#222222"));
            viewDataBind.textRealnameAuth.setTextColor(getResources().getColor(R.color.white));
        } else {
            if (payTitle.equals("实名认证")) {
                viewDataBind.imgRealnameAuthBack.setImageResource(R.drawable.title_back_close);
                viewDataBind.relativeTitle.setBackgroundColor(getResources().getColor(R.color.white));
                viewDataBind.textRealnameAuth.setTextColor(getResources().getColor(R.color.black));
            }
        }
    }

    //检测微信客户端
    private boolean isWeixinAvilible() {
        // The method scans installed packages for an exact package-name match and returns false
        // when the list is null or has no match.
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(PackageManager.GET_ACTIVITIES);
        if (pinfo != null){
            for(int i = 0; i < pinfo.size(); i++)    {
                String pn = pinfo.get(i).packageName;
                if("com.tencent.mm".equals(pn)){
                    return true;
                }
            }
        }
        return false;
    }

    private boolean isAliPayInstalled() {
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(getPackageManager());
        return componentName != null;
    }

    /**
     * The dialog title shows the number with "tel:" stripped. Confirming sends the original tel:
     * Uri with ACTION_VIEW, which opens the dialer rather than placing the call, and cancel just
     * dismisses.
     */
    private void callPhone(final String phoneUrl) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("是否跳转到拨打电话：\n" + phoneUrl.replace("tel:", ""));
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent( Intent.ACTION_VIEW , Uri.parse(phoneUrl));
                startActivity(intent);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                return;
            }
        });
        builder.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            case REQ_CAMERA:
            case REQ_VIDEO:
            case REQ_PHOTO:
                // Nothing happens unless a chooser is waiting. result is computed only for the
                // single-Uri callback, because the array callback reads the intent itself.
                if (mUploadMessage != null || mUploadCallbackAboveL != null) {
                    Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
                    // for L
                    if (mUploadCallbackAboveL != null) {
                        onActivityResultAboveL(requestCode, resultCode, intent);
                    }
                    // for pre L
                    else if (mUploadMessage != null) {
                        mUploadMessage.onReceiveValue(result);
                        mUploadMessage = null;
                    }
                }
                break;
            // Request OPEN_BLE_TOSELECTBLE (6666) logs the analytics screen when tracking is
            // switched on ("1"), then continues the BLE step in the web view.
            case RnWebview.OPEN_BLE_TOSELECTBLE:
                if (AppMain.onOff.equals("1")) {
                    TrackHelper.track().screen(AppMain.getPiwikPath("/shimingzhiduka")).title("shimingzhiduka").dimension(1, "shimingzhiduka").with(getTracker());
                }
                viewDataBind.webRealnameAuth.toSelectBle();
                break;
            default:
                break;
        }
    }

    /**
     * On RESULT_OK, an intent with neither data nor clip data means the camera wrote to mImageUri,
     * which is returned. Otherwise the clip items are collected, and a non-null data string then
     * replaces them with that single Uri. For example, two clip items with no data string give 2
     * Uris. A canceled result sends an empty array.
     */
    @SuppressWarnings("null")
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (intent == null || (intent.getData() == null && intent.getClipData() == null)) {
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
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        if(results!=null&& mUploadCallbackAboveL != null){
            mUploadCallbackAboveL.onReceiveValue(results);
        }else{
            Uri[] results_cancel = new Uri[]{};
            if (mUploadCallbackAboveL != null) {
                mUploadCallbackAboveL.onReceiveValue(results_cancel);
            }
        }
        // The callback is cleared after answering so a later result cannot deliver a second value
        // to it.
        mUploadCallbackAboveL = null;
    }


    /**
     * With storage access, the gallery opens under REQ_PHOTO. Without it, code 1002 is parked and
     * a permission prompt is shown whose refusal resets the code and hands null to the chooser.
     */
    private void pickPhoto() {
        if(PermissionHelp.checkStoragePermission(this,1)){
            Intent i = new Intent();
            i.setAction(Intent.ACTION_GET_CONTENT);
            i.setType("image/*");
            startActivityForResult(i, REQ_PHOTO);
        }else{
            myRequestCode = 1002;
            PermissionHelp.requestPrivacyPermission(this, "IMAGES", this.getResources().getString(R.string.text_permission_1), new DialogHint.OnClickOKListener() {
                @Override
                public void onClickOK() {
                    myRequestCode = 0;
                    if (mUploadCallbackAboveL != null) {
                        mUploadCallbackAboveL.onReceiveValue(null);
                    }
                }
            },1002);
        }
    }

    private boolean isContinue = false;
    /**
     * The dialog offers gallery, camera or close. Close answers the chooser with an empty array
     * and drops the callback.
     */
    private void showAlterDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(RealNameAuthenticationActivity.this);
        builder.setTitle("选择上传方式");
        builder.setPositiveButton("图片", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                isContinue = true;
                pickPhoto();
            }
        });
        builder.setNegativeButton("拍照", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                isContinue = true;
                takePhoto();
            }
        });
        builder.setNeutralButton("关闭", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if(mUploadCallbackAboveL!=null){
                    Uri[] results = new Uri[]{};
                    mUploadCallbackAboveL.onReceiveValue(results);
                    mUploadCallbackAboveL = null;
                }
            }
        });
        // Making the dialog non-cancelable stops back or an outside tap from dismissing it without
        // answering the chooser.
        builder.setCancelable(false);
        builder.show();
    }


    /**
     * This needs both camera and microphone. It writes to <app Movies dir>/GRHomeDir/<current
     * millis>.mp4 and creates the folder first if it is missing; otherwise it starts permission
     * flow 1003.
     */
    private void recordVideo() {
        if(PermissionHelp.checkPrivacyPermission(this,"CAMERA")&&PermissionHelp.checkPrivacyPermission(this,"RECORD_AUDIO")){
            String dirPath = this.getExternalFilesDir(Environment.DIRECTORY_MOVIES) + File.separator + "GRHomeDir" + File.separator;
            File file = new File(dirPath, System.currentTimeMillis() + ".mp4");
            if (!file.getParentFile().exists())
                file.getParentFile().mkdirs();
            mImageUri = Uri.fromFile(file);
            // getUriForFile throws IllegalArgumentException unless authority "com.gr.icon" and
            // this path match a FileProvider declared for the app.
            mImageUri = FileProvider.getUriForFile(this, "com.gr.icon", file);
            Intent i = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            // In MediaStore, video quality 1 requests high quality and 0 requests low. The
            // duration limit below is in seconds, so recordings stop at 10 s.
            i.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
            i.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri);
            i.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 10);
            startActivityForResult(i, REQ_VIDEO);
        } else {
            myRequestCode = 1003;
            requestPermission(1003);
        }
    }



    /**
     * onRestart runs on return from a permission dialog or settings. If a flow is still pending,
     * codes 1001–1003 answer the chooser with an empty array, and 1004 grants the parked request's
     * capture resources if it still has any. The code is then reset to 0.
     */
    protected void onRestart(){
        super.onRestart();
        if(myRequestCode==1001 || myRequestCode==1002 || myRequestCode==1003){
            Uri[] results = new Uri[]{};
            if (mUploadCallbackAboveL != null) {
                mUploadCallbackAboveL.onReceiveValue(results);
            }
        } else if (myRequestCode == 1004) {
            if (requestTemp != null && requestTemp.getResources() != null) {
                requestTemp.grant(captureResources(requestTemp));
            } else {
                Uri[] results = new Uri[]{};
                if (mUploadCallbackAboveL != null) {
                    mUploadCallbackAboveL.onReceiveValue(results);
                }
            }
        }
        myRequestCode = 0;
    }

    /**
     * For codes 1001–1004 only permissions[0] and grantResults[0] are read, and 0 equals
     * PackageManager.PERMISSION_GRANTED. Granting one permission triggers a check of the other,
     * and the capture is retried once both are held.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // This is the photo flow. If camera is granted but microphone is missing, the microphone
        // is requested under the same 1001 code, so its result lands back in this branch.
        if(requestCode == 1001){
            if(Manifest.permission.CAMERA.equals(permissions[0])&&grantResults[0] == 0){
                if(PermissionHelp.checkPrivacyPermission(this,"RECORD_AUDIO")){
                    myRequestCode = 0;
                    takePhoto();
                }else {
                    PermissionHelp.requestPrivacyPermission(this, "RECORD_AUDIO", this.getResources().getString(R.string.text_permission_11), new DialogHint.OnClickOKListener() {
                        @Override
                        public void onClickOK() {
                            myRequestCode = 0;
                            Uri[] results = new Uri[]{};
                            if (mUploadCallbackAboveL != null) {
                                mUploadCallbackAboveL.onReceiveValue(results);
                            }
                        }
                    },1001);
                }
            }else if(Manifest.permission.RECORD_AUDIO.equals(permissions[0])&&grantResults[0] == 0){
                if(PermissionHelp.checkPrivacyPermission(this,"CAMERA")){
                    myRequestCode = 0;
                    takePhoto();
                }else {
                    PermissionHelp.requestPrivacyPermission(this, "CAMERA", this.getResources().getString(R.string.text_permission_6), new DialogHint.OnClickOKListener() {
                        @Override
                        public void onClickOK() {
                            myRequestCode = 0;
                            Uri[] results = new Uri[]{};
                            if (mUploadCallbackAboveL != null) {
                                mUploadCallbackAboveL.onReceiveValue(results);
                            }
                        }
                    },1001);
                }
            }else{
                // A denial or an unexpected first permission answers the chooser with an empty
                // array so the page is not left waiting.
                myRequestCode = 0;
                Uri[] results = new Uri[]{};
                if (mUploadCallbackAboveL != null) {
                    mUploadCallbackAboveL.onReceiveValue(results);
                }
            }
        }else if(requestCode == 1002){
            // The gallery flow retries pickPhoto only when READ_EXTERNAL_STORAGE is first and
            // granted; any other outcome returns an empty array.
            if(Manifest.permission.READ_EXTERNAL_STORAGE.equals(permissions[0])&&grantResults[0] == 0){
                myRequestCode = 0;
                pickPhoto();
            }else{
                myRequestCode = 0;
                Uri[] results = new Uri[]{};
                if(mUploadCallbackAboveL!=null){
                    mUploadCallbackAboveL.onReceiveValue(results);
                }
            }
        }else if(requestCode == 1003){
            // The video flow mirrors the photo flow under 1003, retrying recordVideo once both
            // permissions are held.
            if(Manifest.permission.CAMERA.equals(permissions[0])&&grantResults[0] == 0){
                if(PermissionHelp.checkPrivacyPermission(this,"RECORD_AUDIO")){
                    myRequestCode = 0;
                    recordVideo();
                }
                else
                {
                        PermissionHelp.requestPrivacyPermission(this, "RECORD_AUDIO", this.getResources().getString(R.string.text_permission_11), new DialogHint.OnClickOKListener() {
                            @Override
                            public void onClickOK() {
                                myRequestCode = 0;
                                Uri[] results = new Uri[]{};
                                if (mUploadCallbackAboveL != null) {
                                    mUploadCallbackAboveL.onReceiveValue(results);
                                }
                            }
                        },1003);
                }
            }else if(Manifest.permission.RECORD_AUDIO.equals(permissions[0])&&grantResults[0] == 0){
                if(PermissionHelp.checkPrivacyPermission(this,"CAMERA")){
                    myRequestCode = 0;
                    recordVideo();
                }else {
                    PermissionHelp.requestPrivacyPermission(this, "CAMERA", this.getResources().getString(R.string.text_permission_6), new DialogHint.OnClickOKListener() {
                        @Override
                        public void onClickOK() {
                            myRequestCode = 0;
                            Uri[] results = new Uri[]{};
                            if (mUploadCallbackAboveL != null) {
                                mUploadCallbackAboveL.onReceiveValue(results);
                            }
                        }
                    },1003);
                }
            }else{
                myRequestCode = 0;
                Uri[] results = new Uri[]{};
                if(mUploadCallbackAboveL!=null){
                    mUploadCallbackAboveL.onReceiveValue(results);
                }
            }
        } else if(requestCode == 1004){
            // The page-media flow grants the parked request when both are held. Refusal, at any
            // step, denies it and clears requestTemp instead of touching the chooser.
            if(Manifest.permission.CAMERA.equals(permissions[0])&&grantResults[0] == 0){
                if(PermissionHelp.checkPrivacyPermission(this,"RECORD_AUDIO")){
                    myRequestCode = 0;
                    if (requestTemp != null && requestTemp.getResources() != null) {
                        requestTemp.grant(captureResources(requestTemp));
                    }

                } else {
                    PermissionHelp.requestPrivacyPermission(this, "RECORD_AUDIO", this.getResources().getString(R.string.text_permission_11), new DialogHint.OnClickOKListener() {
                        @Override
                        public void onClickOK() {
                            myRequestCode = 0;
                            if (requestTemp != null) {
                                requestTemp.deny();
                                requestTemp = null;
                            }
                        }
                    },1004);
                }
            }else if(Manifest.permission.RECORD_AUDIO.equals(permissions[0])&&grantResults[0] == 0){
                if(PermissionHelp.checkPrivacyPermission(this,"CAMERA")){
                    myRequestCode = 0;
                    if (requestTemp != null && requestTemp.getResources() != null) {
                        requestTemp.grant(captureResources(requestTemp));
                    }
                }else {
                    PermissionHelp.requestPrivacyPermission(this, "CAMERA", this.getResources().getString(R.string.text_permission_6), new DialogHint.OnClickOKListener() {
                        @Override
                        public void onClickOK() {
                            myRequestCode = 0;
                            if (requestTemp != null) {
                                requestTemp.deny();
                                requestTemp = null;
                            }
                        }
                    },1004);
                }
            }else{
                myRequestCode = 0;
                if (requestTemp != null) {
                    requestTemp.deny();
                    requestTemp = null;
                }
            }
        } else if(requestCode == RnWebview.REQUEST_BLE_PERMISSION_12) {
            // Either the Bluetooth pair or the location pair may come back here, in either order.
            // For example, if SCAN and CONNECT are granted but location is missing, LOCATION is
            // requested under the same code, and its result then matches the second branch, which
            // calls toSelectBle.
            if (grantResults.length == 2
                    && permissions.length == 2
                    && grantResults[0] == 0
                    && grantResults[1] == 0
                    && (Manifest.permission.BLUETOOTH_SCAN.equals(permissions[0]) || Manifest.permission.BLUETOOTH_CONNECT.equals(permissions[0]))
                    && (Manifest.permission.BLUETOOTH_SCAN.equals(permissions[1]) || Manifest.permission.BLUETOOTH_CONNECT.equals(permissions[1]))) {
                //Android12（API 31及以上）添加了新的permission
                if (PermissionHelp.checkPrivacyPermission(this, "FINE_LOCATION") && PermissionHelp.checkPrivacyPermission(this, "COARSE_LOCATION")) {
                    if (AppMain.onOff.equals("1")) {
                        TrackHelper.track().screen(AppMain.getPiwikPath("/shimingzhiduka")).title("shimingzhiduka").dimension(1, "shimingzhiduka").with(getTracker());
                    }
                    viewDataBind.webRealnameAuth.toSelectBle();
                } else {
                    PermissionHelp.requestPrivacyPermission(this, "LOCATION", this.getResources().getString(R.string.text_permission_3), null, RnWebview.REQUEST_BLE_PERMISSION_12);
                }
            } else if (grantResults.length == 2
                    && permissions.length == 2
                    && grantResults[0] == 0
                    && grantResults[1] == 0
                    && (Manifest.permission.ACCESS_FINE_LOCATION.equals(permissions[0]) || Manifest.permission.ACCESS_COARSE_LOCATION.equals(permissions[0]))
                    && (Manifest.permission.ACCESS_FINE_LOCATION.equals(permissions[1]) || Manifest.permission.ACCESS_COARSE_LOCATION.equals(permissions[1]))) {
                if (PermissionHelp.checkPrivacyPermission(this, "SCAN") && PermissionHelp.checkPrivacyPermission(this, "CONNECT")) {
                    if (AppMain.onOff.equals("1")) {
                        TrackHelper.track().screen(AppMain.getPiwikPath("/shimingzhiduka")).title("shimingzhiduka").dimension(1, "shimingzhiduka").with(getTracker());
                    }
                    viewDataBind.webRealnameAuth.toSelectBle();
                } else {
                    PermissionHelp.requestPrivacyPermission(this, "BLUETOOTH", this.getResources().getString(R.string.text_permission_8), null, RnWebview.REQUEST_BLE_PERMISSION_12);
                }
            } else {
                // Any other Bluetooth permission outcome answers a waiting chooser with an empty
                // array.
                Uri[] results = new Uri[]{};
                if(mUploadCallbackAboveL!=null){
                    mUploadCallbackAboveL.onReceiveValue(results);
                }
            }
        } else if (requestCode == RnWebview.REQUEST_LOC_PERMISSION) {
            // This branch continues the Bluetooth step only when exactly two results came back and
            // both were granted.
            if (grantResults.length == 2
                    && grantResults[0] == 0
                    && grantResults[1] == 0) {
                if (AppMain.onOff.equals("1")) {
                    TrackHelper.track().screen(AppMain.getPiwikPath("/shimingzhiduka")).title("shimingzhiduka").dimension(1, "shimingzhiduka").with(getTracker());
                }
                viewDataBind.webRealnameAuth.toSelectBle();
            } else {
                Uri[] results = new Uri[]{};
                if(mUploadCallbackAboveL!=null){
                    mUploadCallbackAboveL.onReceiveValue(results);
                }
            }
        }
    }

    /**
     * Both camera and microphone are required here as well. The photo goes to <app Pictures
     * dir>/GRHomeDir/<current millis>.jpg; otherwise permission flow 1001 starts.
     */
    private void takePhoto() {
        if(PermissionHelp.checkPrivacyPermission(this, "CAMERA")&&PermissionHelp.checkPrivacyPermission(this, "RECORD_AUDIO")) {
            String dirPath = this.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + File.separator + "GRHomeDir" + File.separator;
            File file = new File(dirPath, System.currentTimeMillis() + ".jpg");
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            mImageUri = Uri.fromFile(file);
            mImageUri = FileProvider.getUriForFile(this, "com.gr.icon", file);

            Intent i = new Intent();
            // The read and write grant flags let the camera app write to the content Uri passed as
            // EXTRA_OUTPUT.
            i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            i.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            i.setAction(MediaStore.ACTION_IMAGE_CAPTURE);

            i.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri);
            startActivityForResult(i, REQ_CAMERA);
        }else{
            myRequestCode = 1001;
            requestPermission(1001);
        }
    }

    /**
     * The result keeps only video and audio capture entries. For example,
     * ["VIDEO_CAPTURE","MIDI_SYSEX"] becomes ["VIDEO_CAPTURE"], and a request with neither gives
     * an empty array.
     */
    private String[] captureResources(PermissionRequest request) {
        List<String> granted = new ArrayList<>();
        for (String resource : request.getResources()) {
            if (PermissionRequest.RESOURCE_VIDEO_CAPTURE.equals(resource)
                    || PermissionRequest.RESOURCE_AUDIO_CAPTURE.equals(resource)) {
                granted.add(resource);
            }
        }
        return granted.toArray(new String[0]);
    }

    /**
     * Asks for whichever of camera or microphone is still missing, camera first. Refusal answers a
     * pending chooser with an empty array (for 1004 it denies the parked web request), and the
     * result returns under requestCode.
     */
    private void requestPermission(int requestCode){
        if(PermissionHelp.checkPrivacyPermission(this,"CAMERA")){
            PermissionHelp.requestPrivacyPermission(this, "RECORD_AUDIO", this.getResources().getString(R.string.text_permission_11), new DialogHint.OnClickOKListener() {
                @Override
                public void onClickOK() {
                    myRequestCode = 0;
                    // Returning here keeps a 1004 refusal from also answering a file chooser that
                    // belongs to a different flow.
                    if (requestCode == 1004 && requestTemp != null) {
                        requestTemp.deny();
                        requestTemp = null;
                        return;
                    }
                    Uri[] results = new Uri[]{};
                    if (mUploadCallbackAboveL != null) {
                        mUploadCallbackAboveL.onReceiveValue(results);
                    }
                }
            },requestCode);
        }else{
            PermissionHelp.requestPrivacyPermission(this, "CAMERA", this.getResources().getString(R.string.text_permission_6), new DialogHint.OnClickOKListener() {
                @Override
                public void onClickOK() {
                    myRequestCode = 0;
                    if (requestCode == 1004 && requestTemp != null) {
                        requestTemp.deny();
                        requestTemp = null;
                        return;
                    }
                    Uri[] results = new Uri[]{};
                    if (mUploadCallbackAboveL != null) {
                        mUploadCallbackAboveL.onReceiveValue(results);
                    }
                }
            },requestCode);
        }
    }
    /**
     * 获取带参数的授权链接
     */
    public String getParamUrl(String VIN, String APPID, String OWNERSID) {
        // The timestamp is 14 digits, year through second, in the device's local time, and it
        // enters both the hashed string and the query.
        String TIMESTAMP = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date());
        // 签名为各参数与secretKey以&拼接后的SHA-256值
        String rawValue = String.format("%s&%s&%s&%s&%s", APPID, VIN, OWNERSID, TIMESTAMP, SECURITY_KEY);
        String SIGN = getSHA256(rawValue);
        // The query carries APPID, VIN, OWNERSID, TIMESTAMP and SIGN, but not the key. With APPID
        // "a", VIN "v" and OWNERSID "u", the hashed string is "a&v&u&<TIMESTAMP>&<key>".
        String params = String.format("APPID=%s&VIN=%s&OWNERSID=%s&TIMESTAMP=%s&SIGN=%s", APPID, VIN, OWNERSID, TIMESTAMP, SIGN);
        return url + "?" + params;
    }

    /**
     * 计算SHA-256并返回大写16进制字符串
     */
    public String getSHA256(String data) {
        // If SHA-256 is unavailable the exception is printed and an empty string is returned;
        // otherwise the result is 64 uppercase hex characters.
        String result = "";
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(data.getBytes(StandardCharsets.UTF_8));
            byte[] messageDigest = digest.digest();
            result = byte2Hex(messageDigest);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return result.toUpperCase();
    }

    /**
     * SHA-256计算后的二进制数字流转16进制字符串
     */
    private String byte2Hex(byte[] bytes) {
        StringBuilder stringBuilder = new StringBuilder();
        String temp;
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF turns the signed byte into 0..255, and single digits are padded.
            // For example, byte -1 gives "ff" and byte 10 gives "a", padded to "0a".
            temp = Integer.toHexString(bytes[i] & 0xFF);
            if (temp.length() == 1) {
                stringBuilder.append("0");
            }
            stringBuilder.append(temp);
        }
        return stringBuilder.toString();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tears down the web view's Bluetooth connection when the activity is destroyed, so the
        // link does not outlive the screen.
        viewDataBind.webRealnameAuth.disconnectBluetooth();
    }

    /**
     * The back key follows the same confirm-or-finish rule as the header button, and all other
     * keys get default handling.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 点击返回按钮；
            if ("实名认证".equals(getIntent().getStringExtra("payTitle"))) {
                DialogHint.showCustomService(this, "您是否退出申请流程？", 0, new DialogHint.OnClickOKListener() {
                    @Override
                    public void onClickOK() {
                        finish();
                    }
                });
            } else {
                finish();
            }
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_realname_authentication;
    }
}
